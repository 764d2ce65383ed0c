/*
 * Screen that shows one fixed web page in a WebView under a title bar whose click goes back.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcXianYi extends BaseActivity {
    @BindView(R.id.cTitle)
    CustomTitleBar cTitle;
    @BindView(R.id.webView)
    WebView webView;

    private static final String TAG = "AcXianYi";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_xian_yi);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        setStatusBarColor(false, R.color.colorWhite);

        cTitle.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcXianYi.this.onBackPressed();
            }
        }, null);

        webView.loadUrl("http://admin.example/xieyi/index.htm");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed after the activity's own teardown, and the field is nulled so
        // the activity no longer holds it.
        webView.destroy();
        webView = null;
    }


}
