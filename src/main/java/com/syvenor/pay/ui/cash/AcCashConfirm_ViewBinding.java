/*
 * Connects AcCashConfirm's @BindView fields to views in a layout and routes taps on btnCash and
 * layType to its onClick; ButterKnife.bind(this) in that activity creates it from the window's
 * decor view. Views are looked up as required, so a missing id or a wrong type fails at bind time.
 * unbind() undoes all of this exactly once.
 */
package com.syvenor.pay.ui.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcCashConfirm_ViewBinding implements Unbinder {
  private AcCashConfirm target;

  /**
   * Kept apart from the target's fields so unbind can still detach the click listeners after those
   * fields are nulled.
   */
  private View btnCashView;
  private View layTypeView;

  @UiThread
  public AcCashConfirm_ViewBinding(AcCashConfirm target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCashConfirm_ViewBinding(final AcCashConfirm target, View source) {
    this.target = target;

    View view;
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCash, "field 'btnCash' and method 'onClick'");
    target.btnCash = Utils.castView(view, R.id.btnCash, "field 'btnCash'", TextView.class);
    btnCashView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layType, "field 'layType' and method 'onClick'");
    target.layType = Utils.castView(view, R.id.layType, "field 'layType'", LinearLayout.class);
    layTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCashConfirm target = this.target;
    // The first call nulls target, so a second call throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.imgType = null;
    target.tvType = null;
    target.etMoney = null;
    target.btnCash = null;
    target.layType = null;
    target.tvMoney = null;
    target.rlData = null;

    btnCashView.setOnClickListener(null);
    btnCashView = null;
    layTypeView.setOnClickListener(null);
    layTypeView = null;
  }
}
