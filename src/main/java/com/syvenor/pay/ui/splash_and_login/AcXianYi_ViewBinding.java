/*
 * Connects an AcXianYi activity to its title bar and WebView and later releases them. The
 * one-argument constructor searches the activity's whole window, and the two-argument one looks up
 * both required views by id under the given root. unbind clears them again.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

/**
 * Binds AcXianYi's title bar and WebView; no click listeners.
 */
public class AcXianYi_ViewBinding implements Unbinder {
  private AcXianYi target;

  @UiThread
  public AcXianYi_ViewBinding(AcXianYi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcXianYi_ViewBinding(AcXianYi target, View source) {
    this.target = target;

    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcXianYi target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.webView = null;
  }
}
