package unnamed;

import android.content.Context;

/**
 * Stand-in for the WeChat open SDK's API factory: makes the WxApi stand-in.
 */
public class WxApiFactory {

    public static WxApi create(Context context, String appId, boolean checkSignature) {
        return new WxApi(context, appId);
    }
}
