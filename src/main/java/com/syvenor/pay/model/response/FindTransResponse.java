/*
 * Pairs the BaseResponse envelope with a FindTransBean payload that Gson reads from the data key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.FindTransBean;

public class FindTransResponse extends BaseResponse {

    @SerializedName("data")
    FindTransBean data;

    public FindTransBean getData() {
        return data;
    }

    public void setData(FindTransBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload, so code and msg must be read through the inherited getters.
     */
    @Override
    public String toString() {
        return "FindTransResponse{" +
                "data=" + data +
                '}';
    }
}
