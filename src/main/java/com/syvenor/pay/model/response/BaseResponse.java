/*
 * Declares the envelope fields that each response subclass inherits: message, code, company id,
 * login name and member id, each read by Gson from the JSON key named in its annotation. There are
 * no setters, because Gson fills the fields through reflection.
 */
package com.syvenor.pay.model.response;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

    @SerializedName("msg")
    String msg;

    /**
     * Kept as a String, so callers compare the code as text.
     */
    @SerializedName("code")
    String code;

    @SerializedName("companyId")
    String companyId;

    @SerializedName("loginName")
    String loginName;

    @SerializedName("memberId")
    String memberId;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * The subclasses shown here override this and print only their payload, so these fields appear
     * only for a type that doesn't override it.
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", companyId='" + companyId + '\'' +
                ", loginName='" + loginName + '\'' +
                ", memberId='" + memberId + '\'' +
                '}';
    }
}
