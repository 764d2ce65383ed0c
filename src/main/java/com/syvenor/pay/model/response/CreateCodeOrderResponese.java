/*
 * Pairs the BaseResponse envelope with a CreateCodeOrderBean payload that Gson reads from the data
 * key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.CreateCodeOrderBean;

public class CreateCodeOrderResponese extends BaseResponse {

    @SerializedName("data")
    CreateCodeOrderBean data;

    public CreateCodeOrderBean getData() {
        return data;
    }

    public void setData(CreateCodeOrderBean data) {
        this.data = data;
    }

    /**
     * Only the payload appears in the text, and the inherited code and msg have to be read through
     * their own getters.
     */
    @Override
    public String toString() {
        return "CreateCodeOrderResponese{" +
                "data=" + data +
                '}';
    }
}
