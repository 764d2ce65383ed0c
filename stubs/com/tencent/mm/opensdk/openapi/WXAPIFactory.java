package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat open SDK's API factory: makes the IWXAPI stand-in.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(context, appId);
    }
}
