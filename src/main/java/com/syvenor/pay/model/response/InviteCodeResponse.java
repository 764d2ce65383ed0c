/*
 * Pairs the BaseResponse envelope with an InviteCodeBean payload that Gson reads from the JSON key
 * data.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.InviteCodeBean;

public class InviteCodeResponse extends BaseResponse {

    @SerializedName("data")
    InviteCodeBean data;

    public InviteCodeBean getData() {
        return data;
    }

    public void setData(InviteCodeBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload and leaves out the inherited envelope fields such as code and msg.
     */
    @Override
    public String toString() {
        return "InviteCodeResponse{" +
                "data=" + data +
                '}';
    }
}
