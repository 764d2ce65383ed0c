/*
 * Payload of FindRebateResponse, holding a single Page of FindRebateBean entries.
 */
package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.FindRebateBean;

public class FindRebateData {

    private Page<FindRebateBean> page;

    public Page<FindRebateBean> getPage() {
        return page;
    }

    public void setPage(Page<FindRebateBean> page) {
        this.page = page;
    }
}
