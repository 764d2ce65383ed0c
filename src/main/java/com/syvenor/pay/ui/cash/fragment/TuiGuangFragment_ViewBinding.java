/*
 * Connects the promotion page's list and refresh layout under the fragment's root view, and clears
 * both fields once in unbind().
 */
package com.syvenor.pay.ui.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;

/**
 * @Description 我的推广
 */

public class TuiGuangFragment_ViewBinding implements Unbinder {
  private TuiGuangFragment target;

  @UiThread
  public TuiGuangFragment_ViewBinding(TuiGuangFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the class differs.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangFragment target = this.target;
    // Blocks a second release, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
    target.layRefresh = null;
  }
}
