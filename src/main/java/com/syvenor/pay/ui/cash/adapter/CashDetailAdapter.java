/*
 * Fills each withdrawal-record row with a channel label, a status label, the creation date and the
 * amount in yuan, truncated to two decimals.
 */
package com.syvenor.pay.ui.cash.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.CashDetailItemBean;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import java.math.BigDecimal;
import java.util.List;

public class CashDetailAdapter extends BaseAdapter<CashDetailItemBean> {

  public CashDetailAdapter(
      @Nullable List<CashDetailItemBean> data) {
    super(R.layout.item_cash_detail, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, CashDetailItemBean bean) {
    // Type "1" is a withdrawal to Alipay and "2" is a withdrawal to WeChat; any other value leaves
    // tvType as the layout or reused row already has it.
    if ("1".equals(bean.getCashinType())) {
      holder.setText(R.id.tvType, "收入提现-到支付宝");
    } else if ("2".equals(bean.getCashinType())) {
      holder.setText(R.id.tvType, "收入提现-到微信");
    }

    // Status "10" means in progress, "20" succeeded and "30" was rejected; any other code hides
    // the status view.
    if ("10".equals(bean.getState())) {
      holder.setText(R.id.tvState, "提现中");
    } else if ("30".equals(bean.getState())) {
      holder.setText(R.id.tvState, "驳回");
    } else if ("20".equals(bean.getState())) {
      holder.setText(R.id.tvState, "提现成功");
    } else {
      holder.setVisible(R.id.tvState, false);
    }

    holder.setText(R.id.tvDate, bean.getCreateDate());
    // Adds 0.0001 before cutting to two places, so a double stored just under a cent still shows
    // that cent. For example, 0.29 is held as 0.28999… and becomes 0.29009…, which shows as ¥0.29
    // rather than ¥0.28.
    holder.setText(R.id.tvMoney, "¥" + new BigDecimal(bean.getCashinMoney() + 0.0001d).setScale(2, BigDecimal.ROUND_DOWN));
  }
}
