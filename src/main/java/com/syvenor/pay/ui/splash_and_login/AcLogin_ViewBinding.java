/*
 * Binds AcLogin's two input fields and three clickable views and routes every click to
 * AcLogin.onClick(View), which switches on the view id. unbind nulls the fields, removes the
 * listeners and throws if it is called twice.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;

public class AcLogin_ViewBinding implements Unbinder {
  private AcLogin target;

  private View btnCodeView;

  private View btnLoginView;

  private View layXianYiView;

  @UiThread
  public AcLogin_ViewBinding(AcLogin target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcLogin_ViewBinding(final AcLogin target, View source) {
    this.target = target;

    View view;
    // The validator reads these two fields, so they must be bound before validate() runs.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // The debounced listener captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layXianYi, "field 'layXianYi' and method 'onClick'");
    target.layXianYi = Utils.castView(view, R.id.layXianYi, "field 'layXianYi'", LinearLayout.class);
    layXianYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcLogin target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnLogin = null;
    target.layXianYi = null;

    // Detaching the listeners drops the views' references to the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    layXianYiView.setOnClickListener(null);
    layXianYiView = null;
  }
}
