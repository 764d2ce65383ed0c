/*
 * Read-only reply that carries only a state code string.
 */
package com.syvenor.pay.model.bean;

public class InviteCodeBean {

    private String state;

    public String getState() {
        return state;
    }
}
