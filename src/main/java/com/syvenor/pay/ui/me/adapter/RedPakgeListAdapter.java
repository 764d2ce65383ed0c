/*
 * Binds FindRebateBean items to item_available_fg rows. It shows the creation date as given, the
 * money truncated to two decimals, and a text color and expiry image chosen by state.
 */
package com.syvenor.pay.ui.me.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.FindRebateBean;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import java.math.BigDecimal;
import java.util.List;

public class RedPakgeListAdapter extends BaseAdapter<FindRebateBean> {


    public RedPakgeListAdapter(@Nullable List<FindRebateBean> data) {
        super(R.layout.item_available_fg, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, FindRebateBean item) {
        helper.setText(R.id.tvDate,  item.getCreateDate());
        // Adds 0.0001 before truncating so that a double stored just below a cent still shows that
        // cent. For example, 12.3 held as 12.2999… becomes 12.3000…, which ROUND_DOWN at scale 2
        // turns into 12.30 rather than 12.29.
        helper.setText(R.id.tvMoney,String.valueOf(new BigDecimal(item.getMoney()+0.0001).setScale(2, BigDecimal.ROUND_DOWN)));
        ImageView imgTimeOut = helper.getView(R.id.imgTimeOut);
        TextView tvMoney = helper.getView(R.id.tvMoney);
            // State "0" uses the main color with no image, and "1" uses grey with no image. States
            // "2" and "3" use grey and show the image. Any other state sets nothing, so a recycled
            // row keeps its last look.
            if ("0".equals(item.getState())) {
                imgTimeOut.setVisibility(View.GONE);
                tvMoney.setTextColor( mContext.getResources().getColor(R.color.colorMain));
            } else if ("1".equals(item.getState())) {
                imgTimeOut.setVisibility(View.GONE);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.c999999));
            } else if ("2".equals(item.getState()) || "3".equals(item.getState())) {
                imgTimeOut.setVisibility(View.VISIBLE);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.c999999));
            }
    }
}
