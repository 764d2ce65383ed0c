/*
 * Connects TuiGuangUsedFragment's rlData and layRefresh fields to views in an inflated layout and
 * clears them again on unbind.
 */
package com.syvenor.pay.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;

public class TuiGuangUsedFragment_ViewBinding implements Unbinder {
  private TuiGuangUsedFragment target;

  @UiThread
  public TuiGuangUsedFragment_ViewBinding(TuiGuangUsedFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted string names
    // the field in the failure message.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangUsedFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
    target.layRefresh = null;
  }
}
