/*
 * Pairs the BaseResponse envelope with a GetCodeBean payload that Gson reads from the data key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.GetCodeBean;

public class GetCodeResponse extends BaseResponse {

    @SerializedName("data")
    GetCodeBean data;

    public GetCodeBean getData() {
        return data;
    }

    public void setData(GetCodeBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload, so code and msg must be read through the inherited getters.
     */
    @Override
    public String toString() {
        return "GetCodeResponse{" +
                "data=" + data +
                '}';
    }
}
