package com.syvenor.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 微信授权回调：errCode 0 时以广播 "com.syvenor.nej.binding" 转发 openId，随后立即关闭
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("errCode", -1) == 0) {
            sendBroadcast(new Intent("com.syvenor.nej.binding").setPackage(getPackageName())
                    .putExtra("openId", getIntent().getStringExtra("openId")));
        }
        finish();
    }
}
