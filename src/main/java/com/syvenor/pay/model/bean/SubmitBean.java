/*
 * Read-only reply carrying only a state code string.
 */
package com.syvenor.pay.model.bean;

public class SubmitBean {

    private String state;

    public String getState() {
        return state;
    }
}
