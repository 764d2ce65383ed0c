/*
 * Holds the amount available for withdrawal and the list of bound bank cards, which is the payload
 * CashinResponse carries under its data key.
 */
package com.syvenor.pay.model.bean;

import java.util.List;

public class CashinBean {
    private double money; // 可提现金额

    public double getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    private List<BindBean> binding; // 已绑定银行卡

    public List<BindBean> getBinding() {
        return binding;
    }

    public void setBinding(List<BindBean> binding) {
        this.binding = binding;
    }
}
