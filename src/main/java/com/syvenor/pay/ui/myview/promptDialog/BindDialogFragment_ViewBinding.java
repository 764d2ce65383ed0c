/*
 * Binds and releases the view fields of BindDialogFragment. The constructor, reached through
 * ButterKnife.bind in onCreateView, fills ten fields from the inflated view; unbind, called from
 * onDestroyView, sets them back to null.
 */
package com.syvenor.pay.ui.myview.promptDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;

public class BindDialogFragment_ViewBinding implements Unbinder {
  private BindDialogFragment target;

  @UiThread
  public BindDialogFragment_ViewBinding(BindDialogFragment target, View source) {
    // Kept so that unbind knows which fragment to clear.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view is not of the expected class. A layout change therefore fails at bind
    // time rather than later.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.imgAliPay, "field 'imgAliPay'", ImageView.class);
    target.imgWeChat = Utils.findRequiredViewAsType(source, R.id.imgWeChat, "field 'imgWeChat'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btnBind, "field 'btnBind'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
    target.layAliPay = Utils.findRequiredViewAsType(source, R.id.layAliPay, "field 'layAliPay'", LinearLayout.class);
    target.layWeChat = Utils.findRequiredViewAsType(source, R.id.layWeChat, "field 'layWeChat'", LinearLayout.class);
    target.layAliNum = Utils.findRequiredViewAsType(source, R.id.layAliNum, "field 'layAliNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.imgAliPay = null;
    target.imgWeChat = null;
    target.etName = null;
    target.etNumber = null;
    target.btnBind = null;
    target.rlData = null;
    target.layAliPay = null;
    target.layWeChat = null;
    target.layAliNum = null;
  }
}
