/*
 * Pairs the shared response envelope with a LoginBean read from the data key. toString prints only
 * the payload, so the inherited envelope fields do not appear in its output.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.LoginBean;

/**
 * Envelope plus a LoginBean payload.
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    LoginBean data;

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "data=" + data +
                '}';
    }
}
