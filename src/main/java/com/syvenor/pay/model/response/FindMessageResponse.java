/*
 * Pairs the BaseResponse envelope with a FindMessageData payload from the data key, so a caller
 * reaches the messages through getData and then getPage.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public class FindMessageResponse extends BaseResponse {

    @SerializedName("data")
    FindMessageData data;

    public FindMessageData getData() {
        return data;
    }

    public void setData(FindMessageData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FindMessageResponse{" +
                "data=" + data +
                '}';
    }
}
