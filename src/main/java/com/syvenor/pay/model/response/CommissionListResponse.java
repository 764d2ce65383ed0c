/*
 * Pairs the BaseResponse envelope with a CommissionListData payload read from the data key: a page
 * of commission items and their total share amount.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public class CommissionListResponse extends BaseResponse {

    @SerializedName("data")
    CommissionListData data;

    public CommissionListData getData() {
        return data;
    }

    public void setData(CommissionListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommissionListResponse{" +
                "data=" + data +
                '}';
    }
}
