/*
 * Connects the withdrawal screen (AcCash) to its title bar, withdraw button and detail row. Both
 * the button and the detail row send clicks to the activity's single onClick(View), so that method
 * must branch on the view's id. The two clickable views are also kept here so that unbind() can
 * detach their listeners after the activity's fields are cleared.
 */
package com.syvenor.pay.ui.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

/**
 * @Description 提现界面
 */

public class AcCash_ViewBinding implements Unbinder {
  private AcCash target;

  /**
   * Held apart from the activity's fields so the listener can still be removed in unbind() after
   * those fields are set to null.
   */
  private View btnCashView;
  private View layCashDetailView;

  @UiThread
  public AcCash_ViewBinding(AcCash target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCash_ViewBinding(final AcCash target, View source) {
    this.target = target;

    View view;
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    // Found as a plain View first, because the same object is needed both for the typed field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.btnCash, "field 'btnCash' and method 'onClick'");
    target.btnCash = Utils.castView(view, R.id.btnCash, "field 'btnCash'", Button.class);
    btnCashView = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished being handled, so a fast double tap on withdraw calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCashDetail, "field 'layCashDetail' and method 'onClick'");
    target.layCashDetail = Utils.castView(view, R.id.layCashDetail, "field 'layCashDetail'", LinearLayout.class);
    layCashDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.btnCash = null;
    target.layCashDetail = null;

    // Removing the listeners drops the views' reference to the activity through the anonymous
    // classes.
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    layCashDetailView.setOnClickListener(null);
    layCashDetailView = null;
  }
}
