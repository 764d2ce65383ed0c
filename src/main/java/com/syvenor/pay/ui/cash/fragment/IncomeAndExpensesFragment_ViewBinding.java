/*
 * Connects the charge-amount page to its list and refresh layout under the fragment's root view,
 * and nulls both fields in unbind(). A fragment whose view is recreated needs a new binding,
 * because each binding can be released only once.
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
 * @Description 收入金额
 */

public class IncomeAndExpensesFragment_ViewBinding implements Unbinder {
  private IncomeAndExpensesFragment target;

  @UiThread
  public IncomeAndExpensesFragment_ViewBinding(IncomeAndExpensesFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if either id is missing or has another view type.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpensesFragment target = this.target;
    // A repeated unbind() throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
    target.layRefresh = null;
  }
}
