/*
 * Payload of CommissionListResponse: one Page of commission items plus the total share amount for
 * the distributor in question.
 */
package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.CommissionItemBean;

public class CommissionListData {

    private double shareMoney; // 某个一级分销商对于我们，或者一级分销商对于二级分销的总分成金额

    /**
     * The field keeps its type argument, so Gson can build CommissionItemBean elements inside the
     * page.
     */
    private Page<CommissionItemBean> page;

    public Page<CommissionItemBean> getPage() {
        return page;
    }

    public void setPage(Page<CommissionItemBean> page) {
        this.page = page;
    }

    public double getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(double shareMoney) {
        this.shareMoney = shareMoney;
    }
}
