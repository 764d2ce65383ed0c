/*
 * Pairs the BaseResponse envelope with a FindRebateData payload from the data key; the rebate
 * entries sit one level deeper, inside its page.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public class FindRebateResponse extends BaseResponse {

    @SerializedName("data")
    FindRebateData data;

    public FindRebateData getData() {
        return data;
    }

    public void setData(FindRebateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FindRebateResponse{" +
                "data=" + data +
                '}';
    }
}
