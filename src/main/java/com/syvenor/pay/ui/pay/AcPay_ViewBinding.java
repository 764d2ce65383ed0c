/*
 * Wires the AcPay screen's layout views into the activity's fields and sends clicks on four of
 * them (layScan, btnPay, layAliPay, layWeiChart) to AcPay.onClick. The two-argument constructor
 * looks up each id under the given root. A required view that is missing or of the wrong type
 * makes ButterKnife throw. unbind reverses the binding: it nulls every field, detaches the four
 * listeners, and may be called only once per instance.
 */
package com.syvenor.pay.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenor.pay.R;
import com.syvenor.pay.ui.myview.CustomTitleBar;

public class AcPay_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind call is detected.
   */
  private AcPay target;

  /**
   * The view objects that got click listeners are kept only so unbind can remove those listeners
   * again. The same applies to the three fields below.
   */
  private View layScanView;

  private View btnPayView;

  private View layAliPayView;

  private View layWeiChartView;

  @UiThread
  public AcPay_ViewBinding(AcPay target) {
    // Searches the activity's whole window decor view. The content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcPay_ViewBinding(final AcPay target, View source) {
    this.target = target;

    View view;
    target.cTitle = Utils.findRequiredViewAsType(source, R.id.cTitle, "field 'cTitle'", CustomTitleBar.class);
    // A clickable view is looked up once as a plain View and then cast for the field. The same
    // instance is stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layScan, "field 'layScan' and method 'onClick'");
    target.layScan = Utils.castView(view, R.id.layScan, "field 'layScan'", LinearLayout.class);
    layScanView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. All four clickable views call the single onClick, which must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layRedenvelopeNo = Utils.findRequiredViewAsType(source, R.id.layRedenvelopeNo, "field 'layRedenvelopeNo'", LinearLayout.class);
    target.layCanScan = Utils.findRequiredViewAsType(source, R.id.layCanScan, "field 'layCanScan'", LinearLayout.class);
    target.tvGiveHow = Utils.findRequiredViewAsType(source, R.id.tvGiveHow, "field 'tvGiveHow'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.etRmb = Utils.findRequiredViewAsType(source, R.id.etRmb, "field 'etRmb'", EditText.class);
    target.imgAliPay = Utils.findRequiredViewAsType(source, R.id.imgAliPay, "field 'imgAliPay'", ImageView.class);
    target.imgWeChat = Utils.findRequiredViewAsType(source, R.id.imgWeChat, "field 'imgWeChat'", ImageView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tvRedPacket, "field 'tvRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layCanPay = Utils.findRequiredViewAsType(source, R.id.layCanPay, "field 'layCanPay'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tvRefreshTime, "field 'tvRefreshTime'", TextView.class);
    target.layPaySuccess = Utils.findRequiredViewAsType(source, R.id.layPaySuccess, "field 'layPaySuccess'", LinearLayout.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tvCanUse, "field 'tvCanUse'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layAliPay, "field 'layAliPay' and method 'onClick'");
    target.layAliPay = Utils.castView(view, R.id.layAliPay, "field 'layAliPay'", LinearLayout.class);
    layAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layWeiChart, "field 'layWeiChart' and method 'onClick'");
    target.layWeiChart = Utils.castView(view, R.id.layWeiChart, "field 'layWeiChart'", LinearLayout.class);
    layWeiChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlData is only assigned here; this class sets no adapter or layout manager on it.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcPay target = this.target;
    // After the first unbind target is null, so a second call throws instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, code in AcPay that reads these fields sees null.
    target.cTitle = null;
    target.layScan = null;
    target.layRedenvelopeNo = null;
    target.layCanScan = null;
    target.tvGiveHow = null;
    target.tvName = null;
    target.imgHead = null;
    target.etRmb = null;
    target.imgAliPay = null;
    target.imgWeChat = null;
    target.tvRedPacket = null;
    target.btnPay = null;
    target.layCanPay = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvPerson = null;
    target.tvRefreshTime = null;
    target.layPaySuccess = null;
    target.tvCanUse = null;
    target.tvDate = null;
    target.layAliPay = null;
    target.layWeiChart = null;
    target.rlData = null;

    // These references were set in the constructor, so they are non-null here whenever
    // construction finished. Removing the listeners drops the views' hold on the activity.
    layScanView.setOnClickListener(null);
    layScanView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    layAliPayView.setOnClickListener(null);
    layAliPayView = null;
    layWeiChartView.setOnClickListener(null);
    layWeiChartView = null;
  }
}
