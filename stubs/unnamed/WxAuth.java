package unnamed;

/**
 * Stand-in for the WeChat open SDK's sign-in (auth) messages.
 */
public class WxAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
