package com.syvenor.pay.model.response;

/**
 * One numbered rule line read from a config JSON array.
 */
public class GetJsonItem {

    private String no;
    private String text;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
