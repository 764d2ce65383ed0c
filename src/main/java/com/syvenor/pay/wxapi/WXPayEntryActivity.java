package com.syvenor.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 微信支付结果回调：errCode 0 成功，-2 取消，其它失败；以广播 "com.syvenor.pay.wechartpay" 转发后立即关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errCode = getIntent().getIntExtra("errCode", -1);
        String code = errCode == 0 ? "success" : errCode == -2 ? "cancel" : "fail";
        sendBroadcast(new Intent("com.syvenor.pay.wechartpay").setPackage(getPackageName()).putExtra("code", code));
        finish();
    }
}
