package unnamed;

/**
 * Stand-in for the WeChat open SDK's pay request: the signed order fields the server returns.
 */
public class WeChatPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
