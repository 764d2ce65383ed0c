package com.syvenor.pay.model.bean;

/**
 * One bound cash-out account; cashinType "1" is Alipay, other WeChat.
 */
public class BindBean {

    private String cashinType;
    private String accountName;
    private String accountId;

    public String getCashinType() {
        return cashinType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountId() {
        return accountId;
    }
}
