/*
 * Displays a message with one button in a title-less dialog four fifths of the screen wide.
 * Tapping the button closes the dialog and then calls the listener if one was set; with none set,
 * the button only closes it.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvenor.pay.R;

/**
 * 单按钮提示框：一段提示文字和一个按钮（默认“确定”）。
 */
@SuppressLint("ValidFragment")
public class PromptDialogFragment extends DialogFragment {
    private String message;
    private String btnText;
    private PromptBtnListener promptBtnListener;

    public PromptDialogFragment(String message, String btnText) {
        this.message = message;
        // Null and "" both fall back to the default label; any other text, even a single space, is
        // used as given.
        this.btnText = TextUtils.isEmpty(btnText) ? "确定" : btnText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(message);
        TextView btnOk = view.findViewById(R.id.btnOk);
        btnOk.setText(btnText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is called first, so the listener reacts while this dialog is already
                // closing.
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
        // For example, a 720-pixel-wide screen gives 720 * 4 / 5 = 576 pixels.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        // Each call adds this instance tagged with its class name; commitAllowingStateLoss accepts
        // the add even after the host has saved its state.
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onClick(View view);
    }
}
