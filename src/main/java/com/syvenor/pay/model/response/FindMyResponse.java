/*
 * Pairs the BaseResponse envelope with a FindMyBean payload read from the data key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.FindMyBean;

public class FindMyResponse extends BaseResponse {

    @SerializedName("data")
    FindMyBean data;

    public FindMyBean getData() {
        return data;
    }

    public void setData(FindMyBean data) {
        this.data = data;
    }

    /**
     * Shows the payload alone, and the envelope fields come from the BaseResponse getters.
     */
    @Override
    public String toString() {
        return "FindMyResponse{" +
                "data=" + data +
                '}';
    }
}
