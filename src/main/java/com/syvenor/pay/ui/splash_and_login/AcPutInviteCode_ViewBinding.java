/*
 * Binds AcPutInviteCode's title bar, invite-code field and next button, and sends button clicks to
 * the no-argument onClick. unbind clears the fields and the listener and throws on a repeated
 * call.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcPutInviteCode_ViewBinding implements Unbinder {
  private AcPutInviteCode target;

  private View btnNextView;

  @UiThread
  public AcPutInviteCode_ViewBinding(AcPutInviteCode target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcPutInviteCode_ViewBinding(final AcPutInviteCode target, View source) {
    this.target = target;

    View view;
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view argument because this is the only clickable view
        // bound.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcPutInviteCode target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.etInviteCode = null;
    target.btnNext = null;

    // Removing the listener drops the button's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
