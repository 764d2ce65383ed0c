/*
 * Pairs the BaseResponse envelope with a CashinBean payload read from the data key, giving the
 * withdrawable amount and the bound cards.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.CashinBean;

public class CashinResponse extends BaseResponse {

    @SerializedName("data")
    CashinBean data;

    public CashinBean getData() {
        return data;
    }

    public void setData(CashinBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CashinResponse{" +
                "data=" + data +
                '}';
    }
}
