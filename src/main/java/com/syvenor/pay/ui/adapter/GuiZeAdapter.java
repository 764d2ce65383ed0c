/*
 * Binds each GetJsonItem of a rules list to an item_guize row, showing its number followed by a
 * period and then its text.
 */
package com.syvenor.pay.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenor.pay.R;
import com.syvenor.pay.model.response.GetJsonItem;
import com.syvenor.pay.ui.adapter.base.BaseAdapter;

import java.util.List;

/**
 * 规则列表
 */
public class GuiZeAdapter extends BaseAdapter<GetJsonItem> {

    /**
     * Hands the row layout and the list to BaseAdapter, and the annotation allows the list to be
     * null.
     */
    public GuiZeAdapter(@Nullable List<GetJsonItem> data) {
        super(R.layout.item_guize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetJsonItem item) {
        // The number is joined with a period by string concatenation, so a value of 3 shows as
        // "3." in tvNo.
        helper.setText(R.id.tvNo, item.getNo() + ".");
        helper.setText(R.id.tvContent, item.getText());
    }
}
