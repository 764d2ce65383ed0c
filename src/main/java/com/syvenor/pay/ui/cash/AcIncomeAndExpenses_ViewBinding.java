/*
 * Connects the income-and-expenses screen to its title bar, tab strip and pager by id, and clears
 * those three fields again in unbind(). The first constructor searches from the window's decor
 * view, so it needs the content view to be set already.
 */
package com.syvenor.pay.ui.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

/**
 * @Description 收支明细界面
 */

public class AcIncomeAndExpenses_ViewBinding implements Unbinder {
  private AcIncomeAndExpenses target;

  @UiThread
  public AcIncomeAndExpenses_ViewBinding(AcIncomeAndExpenses target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcIncomeAndExpenses_ViewBinding(AcIncomeAndExpenses target, View source) {
    this.target = target;

    // Throws when an id is missing or the view's class does not match, naming the field in the
    // message.
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPagerConfirmation = Utils.findRequiredViewAsType(source, R.id.view_pager_confirmation, "field 'viewPagerConfirmation'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcIncomeAndExpenses target = this.target;
    // Guards against a second release; target becomes null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.tabs = null;
    target.viewPagerConfirmation = null;
  }
}
