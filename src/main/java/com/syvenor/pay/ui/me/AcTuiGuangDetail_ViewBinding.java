/*
 * Links AcTuiGuangDetail's four annotated view fields to their views by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup requires
 * the view to exist with the stated type.
 */
package com.syvenor.pay.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcTuiGuangDetail_ViewBinding implements Unbinder {
  private AcTuiGuangDetail target;

  @UiThread
  public AcTuiGuangDetail_ViewBinding(AcTuiGuangDetail target) {
    // Uses the window's decor view as the root, so all four ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcTuiGuangDetail_ViewBinding(AcTuiGuangDetail target, View source) {
    this.target = target;

    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcTuiGuangDetail target = this.target;
    // target doubles as the bound flag: it is set to null after the first unbind, so a second call
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.rlData = null;
    target.layRefresh = null;
    target.tvMoney = null;
  }
}
