/*
 * Links AcTuiGuang's view fields to their views by id and sends taps on the back layout and the
 * get-code button to the activity's onClick. The constructor finds the views and installs the
 * listeners. unbind clears the fields, detaches both listeners and marks the binding as used, so
 * it can run only once.
 */
package com.syvenor.pay.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvenor.pay.R;

public class AcTuiGuang_ViewBinding implements Unbinder {
  private AcTuiGuang target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's
   * fields have been set to null.
   */
  private View layBackClickView;

  private View btnGetCodeClickView;

  @UiThread
  public AcTuiGuang_ViewBinding(AcTuiGuang target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcTuiGuang_ViewBinding(final AcTuiGuang target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onClick'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", RelativeLayout.class);
    layBackClickView = view;
    // DebouncingOnClickListener passes the clicked view to target.onClick and ignores repeated
    // taps that come too close together, so a double tap on the button does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPagerConfirmation = Utils.findRequiredViewAsType(source, R.id.view_pager_confirmation, "field 'viewPagerConfirmation'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", TextView.class);
    btnGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcTuiGuang target = this.target;
    // A second unbind finds target already null and throws, so the listener cleanup below never
    // runs on views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBack = null;
    target.cTitle = null;
    target.tabs = null;
    target.viewPagerConfirmation = null;
    target.btnGetCode = null;

    // Detaching the listeners drops their references to the activity, which the anonymous listener
    // classes capture through target.
    layBackClickView.setOnClickListener(null);
    layBackClickView = null;
    btnGetCodeClickView.setOnClickListener(null);
    btnGetCodeClickView = null;
  }
}
