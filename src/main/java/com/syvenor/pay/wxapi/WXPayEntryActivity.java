/*
 * Turns the errCode extra of a payment result intent into a word, sends it as a local broadcast
 * and finishes: 0 gives "success", -2 "cancel", and any other value, including a missing extra
 * read as -1, gives "fail".
 */
package com.syvenor.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 微信支付结果回调：errCode 0 成功，-2 取消，其它失败；以应用内广播 "com.syvenor.pay.wechartpay" 转发后立即关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errCode = getIntent().getIntExtra("errCode", -1);
        String code = errCode == 0 ? "success" : errCode == -2 ? "cancel" : "fail";
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.syvenor.pay.wechartpay").putExtra("code", code));
        finish();
    }
}
