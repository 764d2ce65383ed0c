/*
 * Read-only holder for one commission entry: an auxiliary text, a creation date string and the
 * amount as a double.
 */
package com.syvenor.pay.model.bean;

public class CommissionItemBean {

    private String auxInfo;
    private String createDate;
    private double txMoney;

    public String getAuxInfo() {
        return auxInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getTxMoney() {
        return txMoney;
    }
}
