/*
 * Connects the three annotated AcMsg fields to their layout views and releases them again. The
 * one-argument constructor searches the activity's decor view, and unbind clears the fields and
 * then refuses to run a second time.
 */
package com.syvenor.pay.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomRecyclerView;
import com.syvenor.pay.ui.myview.CustomRefreshLayout;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcMsg_ViewBinding implements Unbinder {
  private AcMsg target;

  @UiThread
  public AcMsg_ViewBinding(AcMsg target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcMsg_ViewBinding(AcMsg target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type; the quoted field
    // name appears in that error message.
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", CustomRecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.layRefresh, "field 'layRefresh'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcMsg target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.rlData = null;
    target.layRefresh = null;
  }
}
