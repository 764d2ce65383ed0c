/*
 * Fills each commission row with the auxiliary info, the creation date and the amount, shown with
 * a "+" sign and truncated to two decimals.
 */
package com.syvenor.pay.ui.cash.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.CommissionItemBean;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import java.math.BigDecimal;
import java.util.List;

public class IncomeAndExpensesFragmentAdapter extends BaseAdapter<CommissionItemBean> {

  public IncomeAndExpensesFragmentAdapter(
      @Nullable List<CommissionItemBean> data) {
    super(R.layout.item_income_and_expenses_fg, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, CommissionItemBean bean) {
    holder.setText(R.id.tvNum, bean.getAuxInfo());
    holder.setText(R.id.tvDate, bean.getCreateDate());
    // The 0.0001 nudge keeps ROUND_DOWN from losing a cent to binary error. For example, 1.15 is
    // held as 1.1499… and becomes 1.1500…, which shows as +1.15.
    holder.setText(R.id.tvMoney, "+" + new BigDecimal(bean.getTxMoney() + 0.0001d).setScale(2, BigDecimal.ROUND_DOWN));
  }
}
