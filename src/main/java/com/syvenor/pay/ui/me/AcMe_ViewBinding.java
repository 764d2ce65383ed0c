/*
 * Binds the eleven view fields of AcMe by id under a root view and makes five of them forward taps
 * to AcMe.onClick; unbind reverses both. The five clickable views are kept in private fields so
 * their listeners can be removed. The target field also serves as the flag that stops a second
 * unbind. The ids wired here must match the cases in AcMe's onClick switch, or a tap reaches
 * onClick and falls through with no action.
 */
package com.syvenor.pay.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcMe_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private AcMe target;

  /**
   * Holds the layTuiGuang view; this field and the four below, one per clickable view, are used
   * only by unbind to detach listeners.
   */
  private View view2131165347;

  private View view2131165339;

  private View view2131165328;

  private View view2131165342;

  private View view2131165480;

  @UiThread
  public AcMe_ViewBinding(AcMe target) {
    // The search root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcMe_ViewBinding(final AcMe target, View source) {
    this.target = target;

    View view;
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tvRedPacket, "field 'tvRedPacket'", TextView.class);
    target.tvTuiGuang = Utils.findRequiredViewAsType(source, R.id.tvTuiGuang, "field 'tvTuiGuang'", TextView.class);
    // Each clickable view is found as a plain View, cast for the field, then reused for the
    // listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.layTuiGuang, "field 'layTuiGuang' and method 'onClick'");
    target.layTuiGuang = Utils.castView(view, R.id.layTuiGuang, "field 'layTuiGuang'", LinearLayout.class);
    view2131165347 = view;
    // All five listeners forward the tapped view to the same onClick, whose switch on view.getId()
    // chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgUnRead = Utils.findRequiredViewAsType(source, R.id.imgUnRead, "field 'imgUnRead'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layMsg, "field 'layMsg' and method 'onClick'");
    target.layMsg = Utils.castView(view, R.id.layMsg, "field 'layMsg'", LinearLayout.class);
    view2131165339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layAbout, "field 'layAbout' and method 'onClick'");
    target.layAbout = Utils.castView(view, R.id.layAbout, "field 'layAbout'", LinearLayout.class);
    view2131165328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRedenvelope, "field 'layRedenvelope' and method 'onClick'");
    target.layRedenvelope = Utils.castView(view, R.id.layRedenvelope, "field 'layRedenvelope'", LinearLayout.class);
    view2131165342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
    view2131165480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvUserName gets no listener, so no reference to it is kept for unbind.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcMe target = this.target;
    // A repeated call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitle = null;
    target.tvRedPacket = null;
    target.tvTuiGuang = null;
    target.layTuiGuang = null;
    target.imgUnRead = null;
    target.tvMsg = null;
    target.layMsg = null;
    target.layAbout = null;
    target.layRedenvelope = null;
    target.tvLoginOut = null;
    target.tvUserName = null;

    // Removing each listener drops its hold on the activity, which the anonymous listener captures
    // through target.
    view2131165347.setOnClickListener(null);
    view2131165347 = null;
    view2131165339.setOnClickListener(null);
    view2131165339 = null;
    view2131165328.setOnClickListener(null);
    view2131165328 = null;
    view2131165342.setOnClickListener(null);
    view2131165342 = null;
    view2131165480.setOnClickListener(null);
    view2131165480 = null;
  }
}
