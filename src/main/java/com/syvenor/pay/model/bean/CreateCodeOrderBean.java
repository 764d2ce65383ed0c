/*
 * Holds the reply to a code-order request: a state string and a nested InfoBean whose read-only
 * strings are the payment parameters a pay call needs. Callers check state before reading info,
 * since the getters only hand back whatever was deserialized and may return null.
 */
package com.syvenor.pay.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of CreateCodeOrderResponese: state "1" means the order exists and info carries the
 * pay parameters (for Alipay, prepayid holds the order string).
 */
public class CreateCodeOrderBean {

    private String state;
    private InfoBean info;

    public String getState() {
        return state;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The JSON key is package, which is a Java keyword, so Gson maps it onto packageX through
         * this annotation; without the annotation the field would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
