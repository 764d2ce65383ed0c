/*
 * Pairs the BaseResponse envelope with a FindCashinData payload from the data key, giving a page
 * of cash details and the two amounts.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public class FindCashinResponse extends BaseResponse {

    @SerializedName("data")
    FindCashinData data;

    public FindCashinData getData() {
        return data;
    }

    public void setData(FindCashinData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FindCashinResponse{" +
                "data=" + data +
                '}';
    }
}
