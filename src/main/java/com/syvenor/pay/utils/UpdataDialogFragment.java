/*
 * Dialog fragment that shows a non-cancelable two-button alert with a title and message from its
 * caller; the positive button is labelled 确定 and the negative 取消, each wired to the caller's
 * listener.
 */
package com.syvenor.pay.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class UpdataDialogFragment extends DialogFragment {

    private static final String TAG = "UpdataDialogFragment";
    private String title;
    private String message;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Keeps the caller's text and listeners in fields for onCreateDialog; the lint check for
     * fragments without a default constructor is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public UpdataDialogFragment(String title, String message, DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener) {
        this.title = title;
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title, message and listeners come from the constructor. A null listener makes its button
        // just close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置对话框标题
        builder.setTitle(title);
        // 设置对话框内容
        builder.setMessage(message);
        //设置不可点击外部消失弹窗
        builder.setCancelable(false);
        // 添加对话框正面按钮（更新），并设置点击事件
        builder.setPositiveButton("确定", positiveListener);
        // 添加对话框反面按钮 （取消），并设置点击事件
        builder.setNegativeButton("取消", negativeListener);
        // 使用构建器创建出对话框对象
        return builder.create();
    }
}
