/*
 * Shows a code in a title-less dialog and copies it to the clipboard when the copy button is
 * tapped. The code comes in through the constructor and is used both for display and for the clip.
 * After copying, a toast appears, the dialog closes and then the optional listener runs. The width
 * is fixed in onStart to four fifths of the screen.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvenor.pay.R;

import unnamed.ToastUtils;

/**
 * 显示推广码，点击按钮复制到剪贴板。
 */
@SuppressLint("ValidFragment")
public class CopyCodeDialogFragment extends DialogFragment {
    /**
     * Shown in tvCode and put on the clipboard; only the constructor sets it.
     */
    private String code;
    private PromptBtnListener promptBtnListener;

    public CopyCodeDialogFragment(String code) {
        this.code = code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_copy_code, container, false);
        ((TextView) view.findViewById(R.id.tvCode)).setText(code);
        view.findViewById(R.id.btnCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "code" only describes the clip; the pasted content is the code string
                // itself.
                cm.setPrimaryClip(ClipData.newPlainText("code", code));
                ToastUtils.showToast("复制成功");
                // The listener runs after dismiss and only if one was set; without one the button
                // just copies and closes.
                dismiss();
                if (promptBtnListener != null) {
                    promptBtnListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The multiplication comes before the division, so a 1080-pixel-wide screen gives 1080 * 4
        // / 5 = 864 pixels; the height follows the content.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        // The dialog is tagged with its class name, and commitAllowingStateLoss lets it be added
        // even after the host has saved its state, though the addition may then not survive a
        // restore.
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onClick(View view);
    }
}
