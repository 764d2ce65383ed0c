/*
 * Asks for confirmation with OK and Cancel buttons whose labels come from the layout; only the
 * message is supplied by the caller. OK closes the dialog and then calls the listener, while
 * Cancel only closes it. The width is set to four fifths of the screen in onStart.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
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

/**
 * 退出确认框：确认时回调，取消只关闭。
 */
@SuppressLint("ValidFragment")
public class PromptExitDialogFragment extends DialogFragment {
    private String message;
    /**
     * Required before OK can be tapped, because the OK handler calls it directly.
     */
    private PromptBtnListener promptBtnListener;

    public PromptExitDialogFragment(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_prompt_exit, container, false);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(message);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss, so the listener runs while the dialog is already leaving.
                promptBtnListener.onClick(v);
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never reaches the listener, so the caller gets no callback for it.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a 1440-pixel-wide screen gives 1440 * 4 / 5 = 1152 pixels.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onClick(View v);
    }
}
