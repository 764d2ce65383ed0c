/*
 * Read-only holder for one message row: its type, read flag, title, body and creation date, each
 * stored as a string.
 */
package com.syvenor.pay.model.bean;

public class MessageBean {

    private String messageType;
    private String isRead;
    private String title;
    private String content;
    private String createDate;

    public String getMessageType() {
        return messageType;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
