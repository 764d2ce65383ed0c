/*
 * Pairs the BaseResponse envelope with a FindSellerData payload from the data key, carrying one
 * seller's info and its payType.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public class FindSellerResponse extends BaseResponse {

    @SerializedName("data")
    FindSellerData data;

    public FindSellerData getData() {
        return data;
    }

    public void setData(FindSellerData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FindSellerResponse{" +
                "data=" + data +
                '}';
    }
}
