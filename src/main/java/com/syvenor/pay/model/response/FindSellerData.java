/*
 * Payload of FindSellerResponse: one SellerBean under info and a payType string, each left null
 * when the JSON omits it.
 */
package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.SellerBean;

public class FindSellerData {

    private SellerBean info;

    private String payType;

    public SellerBean getInfo() {
        return info;
    }

    public void setInfo(SellerBean info) {
        this.info = info;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
