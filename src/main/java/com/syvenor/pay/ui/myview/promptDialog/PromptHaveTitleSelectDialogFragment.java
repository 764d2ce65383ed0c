/*
 * Shows a title, a message and two buttons, and reports which button was tapped through onYesClick
 * or onNoClick. Empty labels fall back to defaults. The dialog cannot be cancelled, so one of the
 * buttons is the only way to close it. Both buttons dismiss first and then call the listener.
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
 * 带标题的选择框：确定 / 取消，必须二选一（不可点外部关闭）。
 */
@SuppressLint("ValidFragment")
public class PromptHaveTitleSelectDialogFragment extends DialogFragment {
    private String title;
    private String message;
    private String yesText;
    private String noText;
    /**
     * Must be set before either button is tapped, since both handlers call it directly.
     */
    private PromptBtnListener promptBtnListener;

    public PromptHaveTitleSelectDialogFragment(String title, String message, String yesText, String noText) {
        this.title = title;
        this.message = message;
        // Null or "" yields the default label, while text such as a single space is kept.
        this.yesText = TextUtils.isEmpty(yesText) ? "确定" : yesText;
        this.noText = TextUtils.isEmpty(noText) ? "取消" : noText;
        // Set in the constructor and applied when the dialog is created; it blocks both the back
        // key and outside touches, so the caller always receives one of the two callbacks.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_prompt_title_select, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(message);
        TextView btnYes = view.findViewById(R.id.btnYes);
        TextView btnNo = view.findViewById(R.id.btnNo);
        btnYes.setText(yesText);
        btnNo.setText(noText);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                promptBtnListener.onYesClick(v);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                promptBtnListener.onNoClick(v);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a 1000-pixel-wide screen gives 1000 * 4 / 5 = 800 pixels.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        // Tagged with the class name; commitAllowingStateLoss still adds the dialog after the host
        // has saved its state.
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onYesClick(View view);

        void onNoClick(View view);
    }
}
