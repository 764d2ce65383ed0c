/*
 * Connects the cash-withdrawal detail screen (AcCashDetail) to its views. The constructor looks up
 * the title bar, the two amount text views, the record list and the refresh layout by id under a
 * source view and stores each one in the activity's field. unbind() clears those fields, and each
 * binding can be released only once.
 */
package com.syvenor.pay.ui.cash;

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

/**
 * @Description 提现详情界面
 */

public class AcCashDetail_ViewBinding implements Unbinder {
  private AcCashDetail target;

  @UiThread
  public AcCashDetail_ViewBinding(AcCashDetail target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCashDetail_ViewBinding(AcCashDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.tvCashed = Utils.findRequiredViewAsType(source, R.id.tvCashed, "field 'tvCashed'", TextView.class);
    target.tvCashing = Utils.findRequiredViewAsType(source, R.id.tvCashing, "field 'tvCashing'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCashDetail target = this.target;
    // A second unbind() throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.tvCashed = null;
    target.tvCashing = null;
    target.rlData = null;
    target.layRefresh = null;
  }
}
