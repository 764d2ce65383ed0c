package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * FindInviteData is in this package, so it needs no import.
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
