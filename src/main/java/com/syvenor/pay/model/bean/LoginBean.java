/*
 * Read-only login reply: state and desc strings, plus the session token, the isInvite flag and the
 * member id, all kept as text.
 */
package com.syvenor.pay.model.bean;

public class LoginBean {

    private String state;
    private String desc;
    private String token;
    private String isInvite;
    private String memberId;

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public String getIsInvite() {
        return isInvite;
    }

    public String getMemberId() {
        return memberId;
    }
}
