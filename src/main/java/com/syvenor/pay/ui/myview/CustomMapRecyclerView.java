/*
 * A RecyclerView that works only with MapBaseAdapter adapters. Setting an adapter first installs
 * it in the parent class, then passes this view to the adapter's bindToRecyclerView. Three helpers
 * each append one vertical DividerItemDecoration, each drawing a different divider drawable
 * between items.
 */
package com.syvenor.pay.ui.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.adapter.base.MapBaseAdapter;

public class CustomMapRecyclerView extends RecyclerView {

    public CustomMapRecyclerView(Context context) {
        super(context);
    }

    public CustomMapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The last call resolves to the inherited addItemDecoration(ItemDecoration), not back to this
     * overload. Each call appends another decoration, so calling it twice draws two dividers in
     * every gap.
     */
    public void addItemDecoration(Context context) {
        DividerItemDecoration dividerItemDecoration_ver = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration_ver.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider_ver));
        addItemDecoration(dividerItemDecoration_ver);
    }

    public void addItemDecorationPaddingLeft15(Context context) {
        DividerItemDecoration dividerItemDecoration_ver = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration_ver.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider_ver_15));
        addItemDecoration(dividerItemDecoration_ver);
    }

    public void addItemDecoration1dp(Context context) {
        DividerItemDecoration dividerItemDecoration_ver = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration_ver.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider_ver_1px));
        addItemDecoration(dividerItemDecoration_ver);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a non-null MapBaseAdapter. Any other type throws ClassCastException
        // here, after super.setAdapter has already installed it.
        MapBaseAdapter adapter_map = (MapBaseAdapter) adapter;
        adapter_map.bindToRecyclerView(this);
    }
}
