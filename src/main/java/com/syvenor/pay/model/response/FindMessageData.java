/*
 * Payload of FindMessageResponse, holding one Page of MessageBean entries and nothing else.
 */
package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.MessageBean;

public class FindMessageData {

    private Page<MessageBean> page;

    public Page<MessageBean> getPage() {
        return page;
    }

    public void setPage(Page<MessageBean> page) {
        this.page = page;
    }
}
