/*
 * Fills item_tuiguang_used_fg rows from InviteCodeItemBean with the name as the code, the pay date
 * and a state label; both invite fragments use it.
 */
package com.syvenor.pay.ui.me.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.InviteCodeItemBean;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import java.util.List;

public class TuiGuangUsedFragmentAdapter extends BaseAdapter<InviteCodeItemBean> {
    public TuiGuangUsedFragmentAdapter(@Nullable List<InviteCodeItemBean> data) {
        super(R.layout.item_tuiguang_used_fg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCodeItemBean item) {
        helper.setText(R.id.tvCode,item.getName());
        helper.setText(R.id.tvDate,item.getPayDate());
        // State "1" shows 已使用 (used) and "0" shows 未使用 (unused). Any other state writes no label,
        // so a recycled row keeps its old text.
        if ("1".equals(item.getState())){
            helper.setText(R.id.tvState,"已使用");
        }else if ("0".equals(item.getState())){
            helper.setText(R.id.tvState,"未使用");
        }
    }
}
