package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope plus the price of a new code and one page of codes.
 */
public class FindInviteResponse extends BaseResponse {

    @SerializedName("data")
    FindInviteData data;

    public FindInviteData getData() {
        return data;
    }

    public void setData(FindInviteData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; inherited fields are not printed.
        return "FindInviteResponse{" +
                "data=" + data +
                '}';
    }
}
