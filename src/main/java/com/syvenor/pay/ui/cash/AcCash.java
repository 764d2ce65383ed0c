/*
 * Entry screen for cash withdrawal that, once its views are bound, only routes taps: the title
 * bar's listener goes back, the cash button opens AcCashConfirm and the detail row opens
 * AcIncomeAndExpenses.
 */
package com.syvenor.pay.ui.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcCash extends BaseActivity {

    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.btnCash)
    Button btnCash;
    @BindView(R.id.layCashDetail)
    LinearLayout layCashDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cash);
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);
        // Only the first title listener is supplied here; the second argument is null, unlike
        // AcCashConfirm, which passes a second listener.
        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
    }

    @OnClick({R.id.btnCash, R.id.layCashDetail})
    public void onClick(View view) {
        // Both ids are wired to this method by @OnClick, so the switch picks the screen by the
        // tapped view's id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnCash:
                startActivity(new Intent(AcCash.this, AcCashConfirm.class));
                break;
            case R.id.layCashDetail:
                startActivity(new Intent(AcCash.this, AcIncomeAndExpenses.class));
                break;
        }
    }
}
