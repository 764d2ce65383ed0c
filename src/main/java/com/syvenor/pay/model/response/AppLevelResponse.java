/*
 * Pairs the shared envelope from BaseResponse with an AppLevelModel payload that Gson reads from
 * the JSON key data.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;
import com.syvenor.pay.model.bean.AppLevelModel;

public class AppLevelResponse extends BaseResponse {

    @SerializedName("data")
    AppLevelModel data;

    public AppLevelModel getData() {
        return data;
    }

    public void setData(AppLevelModel data) {
        this.data = data;
    }

    /**
     * Prints only the payload and leaves out envelope fields such as code and msg.
     */
    @Override
    public String toString() {
        return "AppLevelResponse{" +
                "data=" + data +
                '}';
    }
}
