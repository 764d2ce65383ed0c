/*
 * Binds and clears the five view fields of a CustomTitleBar. The constructor looks up each id in a
 * source view, which is the bar itself by default, and unbind sets the fields to null again. Each
 * instance can be unbound only once.
 */
package com.syvenor.pay.ui.myview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;

public class CustomTitleBar_ViewBinding implements Unbinder {
  private CustomTitleBar target;

  @UiThread
  public CustomTitleBar_ViewBinding(CustomTitleBar target) {
    this(target, target);
  }

  @UiThread
  public CustomTitleBar_ViewBinding(CustomTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source; otherwise it casts the view to the given class.
    target.titleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", RelativeLayout.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tvLeftText, "field 'tvLeftText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.titleBarLeft = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;
    target.btnLeft = null;
    target.tvLeftText = null;
  }
}
