/*
 * Connects the seven view fields of AcAboutUs to views found by id under a root view, and clears
 * them again in unbind. No listeners are attached, so unbinding only nulls the fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.syvenor.pay.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcAboutUs_ViewBinding implements Unbinder {
  private AcAboutUs target;

  @UiThread
  public AcAboutUs_ViewBinding(AcAboutUs target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcAboutUs_ViewBinding(AcAboutUs target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so after construction none of
    // the fields is left null.
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.tvVisionCode = Utils.findRequiredViewAsType(source, R.id.tvVisionCode, "field 'tvVisionCode'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcAboutUs target = this.target;
    // A repeated unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.tvVisionCode = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tel = null;
  }
}
