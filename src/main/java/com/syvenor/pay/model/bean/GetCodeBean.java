/*
 * Read-only reply holding a state code and a desc message, both as text.
 */
package com.syvenor.pay.model.bean;

public class GetCodeBean {

    private String state;
    private String desc;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
