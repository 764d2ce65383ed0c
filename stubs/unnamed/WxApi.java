package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat open SDK's API object. There is no WeChat app here, so sendReq answers as
 * WeChat would: it starts the app's own entry activity with the answer. A payment ends unpaid
 * (errCode -2, cancelled) unless a test called setPaid(true); a sign-in succeeds with the
 * user's openId for the app id.
 */
public class WxApi {

    private static volatile boolean paid;

    private final Context context;
    private String appId;

    WxApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * For tests only: nothing in the app calls it.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean sendReq(WeChatPayRequest request) {
        Intent intent = entry("com.syvenor.pay.wxapi.WXPayEntryActivity");
        intent.putExtra("errCode", paid ? 0 : -2);
        context.startActivity(intent);
        return true;
    }

    public boolean sendReq(WxAuth.Req request) {
        Intent intent = entry("com.syvenor.pay.wxapi.WXEntryActivity");
        intent.putExtra("errCode", 0);
        // 同一用户在同一应用下的 openId 不变
        intent.putExtra("openId", "openid-" + appId);
        context.startActivity(intent);
        return true;
    }

    private Intent entry(String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
