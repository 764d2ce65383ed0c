/*
 * Read-only holder for one transaction. Every field is a string, including the amount and the
 * rebate, so any arithmetic or date handling has to parse the text first.
 */
package com.syvenor.pay.model.bean;

/**
 * findTrans 返回的交易信息；payType "1" 支付宝，"2" 微信；createDate 为 yyyy-MM-dd HH:mm:ss
 */
public class FindTransBean {

    private String money;
    private String payType;
    private String sellerName;
    private String createDate;
    private String rebate;

    public String getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRebate() {
        return rebate;
    }
}
