package com.syvenor.pay.model.bean;

/**
 * Payload of AppLevelResponse: state "0" latest, "1" update offered, other forced update.
 */
public class AppLevelModel {

    private String state;
    private String content;
    private String link;

    public String getState() {
        return state;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
