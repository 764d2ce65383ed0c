/*
 * Wraps one list of SellerBean entries, the payload SellerListResponse carries under its data key.
 */
package com.syvenor.pay.model.bean;

import java.util.List;

public class SellerListBean {

    private List<SellerBean> list;

    public List<SellerBean> getList() {
        return list;
    }

    public void setList(List<SellerBean> list) {
        this.list = list;
    }
}
