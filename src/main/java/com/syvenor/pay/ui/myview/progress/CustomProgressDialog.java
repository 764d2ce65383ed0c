/*
 * A dialog in the transparent_dialog style whose content is the dialog_view container from
 * custom_dialog_layout. It holds that layout's pb_Circle progress bar, and setProgress forwards to
 * whichever bar is currently held.
 */
package com.syvenor.pay.ui.myview.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syvenor.pay.R;

import unnamed.ToastUtils;

public class CustomProgressDialog extends Dialog {

    private ProgressBar progressBar;

    public CustomProgressDialog(Context context) {
        super(context, R.style.transparent_dialog);
        init(context);
    }

    public void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        LinearLayout linearLayout = contentView.findViewById(R.id.dialog_view);
        progressBar = contentView.findViewById(R.id.pb_Circle);
        // Taps outside do not dismiss it. A cancel, such as the back key, which is not disabled
        // here, runs the listener below and shows a toast.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showToast("加载取消");
            }
        });
        setContentView(linearLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Writes to the bar last passed to setProgressBar, which need not be the one shown in this
     * dialog.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

}
