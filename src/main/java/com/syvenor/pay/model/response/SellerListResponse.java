/*
 * Pairs the BaseResponse envelope with a SellerListBean payload from the data key, so the sellers
 * are reached through getData and then getList.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.SellerListBean;

public class SellerListResponse extends BaseResponse {

    @SerializedName("data")
    SellerListBean data;

    public SellerListBean getData() {
        return data;
    }

    public void setData(SellerListBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload, not the inherited envelope fields.
     */
    @Override
    public String toString() {
        return "SellerListResponse{" +
                "data=" + data +
                '}';
    }
}
