/*
 * Handles an authorization result intent: only when its errCode extra is 0 (a missing extra reads
 * as -1) does it send the openId extra as an in-app local broadcast, then it finishes in every
 * case without showing anything.
 */
package com.syvenor.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 微信授权回调：errCode 0 时以应用内广播 "com.syvenor.nej.binding" 转发 openId，随后立即关闭
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("errCode", -1) == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.syvenor.nej.binding")
                    .putExtra("openId", getIntent().getStringExtra("openId")));
        }
        finish();
    }
}
