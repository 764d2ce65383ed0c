/*
 * Pairs the BaseResponse envelope with a FindCouponBean payload that Gson reads from the data key.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.FindCouponBean;

public class FindCouponResponse extends BaseResponse {

    @SerializedName("data")
    FindCouponBean data;

    public FindCouponBean getData() {
        return data;
    }

    public void setData(FindCouponBean data) {
        this.data = data;
    }

    /**
     * Prints only the payload and leaves out the inherited envelope fields.
     */
    @Override
    public String toString() {
        return "FindCouponResponse{" +
                "data=" + data +
                '}';
    }
}
