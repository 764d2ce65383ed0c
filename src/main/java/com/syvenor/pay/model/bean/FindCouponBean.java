/*
 * Holds the red packet amount returned by findCoupon, kept as text rather than as a number.
 */
package com.syvenor.pay.model.bean;

/**
 * findCoupon 返回的红包信息
 */
public class FindCouponBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
