/*
 * Pairs the BaseResponse envelope with a SubmitBean payload that Gson reads from the data key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.SubmitBean;

public class SubmitResponse extends BaseResponse {

    @SerializedName("data")
    SubmitBean data;

    public SubmitBean getData() {
        return data;
    }

    public void setData(SubmitBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload, so code and msg must be read through the inherited getters.
     */
    @Override
    public String toString() {
        return "SubmitResponse{" +
                "data=" + data +
                '}';
    }
}
