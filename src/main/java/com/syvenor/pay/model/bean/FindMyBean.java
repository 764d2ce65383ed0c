package com.syvenor.pay.model.bean;

/**
 * Payload of FindMyResponse: red packet sum, promotion code figure and unread message count.
 */
public class FindMyBean {

    private UserBean info;
    private double coupon;
    private String code;
    private String message;

    public UserBean getInfo() {
        return info;
    }

    public double getCoupon() {
        return coupon;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
