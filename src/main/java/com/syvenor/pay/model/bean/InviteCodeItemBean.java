package com.syvenor.pay.model.bean;

/**
 * One promotion code; name is the code itself, state "0" unused, "1" used.
 */
public class InviteCodeItemBean {

    private String name;
    private String payDate;
    private String state;

    public String getName() {
        return name;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getState() {
        return state;
    }
}
