/*
 * Payload of FindCashinResponse: one page of cash detail items together with two amounts, txdMoney
 * and txingMoney, both held as double.
 */
package com.syvenor.pay.model.response;

import com.syvenor.pay.model.bean.CashDetailItemBean;

public class FindCashinData {

    /**
     * Declared with its type argument so Gson can build CashDetailItemBean elements inside the
     * page.
     */
    private Page<CashDetailItemBean> page;

    private double txdMoney;

    private double txingMoney;

    public Page<CashDetailItemBean> getPage() {
        return page;
    }

    public void setPage(Page<CashDetailItemBean> page) {
        this.page = page;
    }

    public double getTxdMoney() {
        return txdMoney;
    }

    public void setTxdMoney(double txdMoney) {
        this.txdMoney = txdMoney;
    }

    public double getTxingMoney() {
        return txingMoney;
    }

    public void setTxingMoney(double txingMoney) {
        this.txingMoney = txingMoney;
    }
}
