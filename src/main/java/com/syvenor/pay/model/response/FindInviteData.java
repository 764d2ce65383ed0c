package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.InviteCodeItemBean;

/**
 * Payload of FindInviteResponse: the price of a new code plus one page of codes.
 */
public class FindInviteData {

    private String price;
    private Page<InviteCodeItemBean> page;

    public String getPrice() {
        return price;
    }

    public Page<InviteCodeItemBean> getPage() {
        return page;
    }
}
