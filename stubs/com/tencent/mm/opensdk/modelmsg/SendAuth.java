package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's sign-in (auth) messages.
 */
public class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
