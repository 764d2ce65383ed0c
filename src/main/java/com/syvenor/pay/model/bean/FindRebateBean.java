/*
 * Read-only holder for one red packet row: creation date text, the amount as a double and the
 * state code described above.
 */
package com.syvenor.pay.model.bean;

/**
 * One red packet; state "0" usable, "1" used, "2"/"3" expired.
 */
public class FindRebateBean {

    private String createDate;
    private double money;
    private String state;

    public String getCreateDate() {
        return createDate;
    }

    public double getMoney() {
        return money;
    }

    public String getState() {
        return state;
    }
}
