/*
 * Read-only holder for one cash-out row: channel type and state code as text, creation date as a
 * string and the amount as a double, with no setters or constructor.
 */
package com.syvenor.pay.model.bean;

/**
 * One cash-out record; state "10" pending, "20" done, "30" rejected.
 */
public class CashDetailItemBean {

    private String cashinType;
    private String state;
    private String createDate;
    private double cashinMoney;

    public String getCashinType() {
        return cashinType;
    }

    public String getState() {
        return state;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getCashinMoney() {
        return cashinMoney;
    }
}
