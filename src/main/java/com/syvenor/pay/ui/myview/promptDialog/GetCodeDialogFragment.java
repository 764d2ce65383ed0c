/*
 * Lets the user pick one of two payment types for a shown price and reports the choice through
 * PromptBtnListener. The dialog sits at the bottom of the screen at full width. payType starts as
 * "1" and changes only through the two option rows, each of which also swaps the two check icons.
 * Confirming passes the current payType and leaves the dialog open, while the close icon only
 * dismisses it.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.pay.R;

/**
 * 购买推广码：显示价格，选择支付宝（"1"）或微信（"2"）后确认。
 * 确认不关闭弹窗，由页面在下单成功后关闭。
 */
@SuppressLint("ValidFragment")
public class GetCodeDialogFragment extends DialogFragment {
    private String price;
    /**
     * Default selection; confirm reports this value if the user never taps an option.
     */
    private String payType = "1";
    private ImageView imgAliPay;
    private ImageView imgWeChat;
    private PromptBtnListener promptBtnListener;

    public GetCodeDialogFragment(String price) {
        // Shown unformatted after the currency sign, e.g. "9.90" appears as "¥9.90".
        this.price = price;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_get_code, container, false);
        ((TextView) view.findViewById(R.id.tvPrice)).setText("¥" + price);
        imgAliPay = view.findViewById(R.id.imgAliPay);
        imgWeChat = view.findViewById(R.id.imgWeChat);
        // Must run after both ImageViews are found, because selectPayType sets their images; this
        // makes the icons match the default "1".
        selectPayType(payType);
        view.findViewById(R.id.layAliPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType("1");
            }
        });
        view.findViewById(R.id.layWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType("2");
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the user can confirm, because this handler calls
                // it directly.
                promptBtnListener.onClick(payType);
            }
        });
        return view;
    }

    private void selectPayType(String type) {
        payType = type;
        // Only "1" selects the first icon; any other value, such as "2", selects the second, so
        // exactly one icon shows as selected.
        imgAliPay.setImageResource("1".equals(type) ? R.drawable.cash_select : R.drawable.cash_not_select);
        imgWeChat.setImageResource("1".equals(type) ? R.drawable.cash_not_select : R.drawable.cash_select);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, together with the bottom gravity set in onCreateView, makes the dialog span
        // the bottom edge.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 页面可能在其已停止或已销毁时关闭本弹窗（onDestroy、下单回调），此时不能再提交事务。
     */
    @Override
    public void dismiss() {
        // When no fragment manager is attached the call does nothing, so a second dismiss or one
        // after detach passes quietly.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public void setPromptBtnListener(PromptBtnListener promptBtnListener) {
        this.promptBtnListener = promptBtnListener;
    }

    public interface PromptBtnListener {
        void onClick(String payType);
    }
}
