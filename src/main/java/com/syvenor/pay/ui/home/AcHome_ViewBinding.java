/*
 * Binds the views of an AcHome screen to the activity's fields and sends taps on seven of them to
 * AcHome.onClick; unbind undoes both. The constructor looks up each view by id under the given
 * root and casts it to the field's type. It also keeps a private reference to every view that got
 * a click listener, so unbind can detach that listener later. The target field is the shared
 * state: unbind clears it first, so a second unbind throws instead of running twice. Construction
 * must run on the UI thread after the layout is set, because every lookup is required.
 */
package com.syvenor.pay.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.amap.api.maps.MapView;
import com.syvenor.pay.R;

public class AcHome_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AcHome target;

  /**
   * This field and the six below hold the clickable views so that unbind can remove their
   * listeners; the constructor assigns each of them exactly once.
   */
  private View view2131165340;

  private View view2131165334;

  private View view2131165338;

  private View view2131165346;

  private View view2131165310;

  private View view2131165313;

  private View view2131165486;

  @UiThread
  public AcHome_ViewBinding(AcHome target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcHome_ViewBinding(final AcHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up here at bind time rather than later as a null field.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    // Each clickable view is fetched once as a plain View, then cast for the field and reused both
    // for the listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.layPay, "field 'layPay' and method 'onClick'");
    target.layPay = Utils.castView(view, R.id.layPay, "field 'layPay'", LinearLayout.class);
    view2131165340 = view;
    // The debouncing listener ignores repeated taps until the pending one has been handled, so a
    // fast double tap on pay calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick and pass it the tapped view, so that
        // one method receives every tap.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCash, "field 'layCash' and method 'onClick'");
    target.layCash = Utils.castView(view, R.id.layCash, "field 'layCash'", LinearLayout.class);
    view2131165334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMe, "field 'layMe' and method 'onClick'");
    target.layMe = Utils.castView(view, R.id.layMe, "field 'layMe'", LinearLayout.class);
    view2131165338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySearch, "field 'laySearch' and method 'onClick'");
    target.laySearch = Utils.castView(view, R.id.laySearch, "field 'laySearch'", LinearLayout.class);
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgColse, "field 'imgColse' and method 'onClick'");
    target.imgColse = Utils.castView(view, R.id.imgColse, "field 'imgColse'", ImageView.class);
    view2131165310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.layDetail = Utils.findRequiredViewAsType(source, R.id.layDetail, "field 'layDetail'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgLocation, "field 'imgLocation' and method 'onClick'");
    target.imgLocation = Utils.castView(view, R.id.imgLocation, "field 'imgLocation'", ImageView.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProvinceName = Utils.findRequiredViewAsType(source, R.id.tvProvinceName, "field 'tvProvinceName'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tvCounty, "field 'tvCounty'", TextView.class);
    // imgDetail must be a ShapedImageView in the layout; a plain ImageView would fail this cast.
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    view2131165486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZheKo = Utils.findRequiredViewAsType(source, R.id.tvZheKo, "field 'tvZheKo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcHome target = this.target;
    // Guards against a second call; copying target into a local first lets the fields below be
    // cleared after this.target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references; any AcHome code that uses these
    // fields after unbind will see null.
    target.map = null;
    target.layPay = null;
    target.layCash = null;
    target.layMe = null;
    target.laySearch = null;
    target.tvTitle = null;
    target.imgColse = null;
    target.tvTime = null;
    target.tvContent = null;
    target.layDetail = null;
    target.tvDistance = null;
    target.imgLocation = null;
    target.tvProvinceName = null;
    target.tvCityName = null;
    target.tvCounty = null;
    target.imgDetail = null;
    target.tvPay = null;
    target.tvZheKo = null;

    // Listeners are removed because each anonymous listener captures target, so a view that
    // outlives the activity could otherwise keep it reachable.
    view2131165340.setOnClickListener(null);
    view2131165340 = null;
    view2131165334.setOnClickListener(null);
    view2131165334 = null;
    view2131165338.setOnClickListener(null);
    view2131165338 = null;
    view2131165346.setOnClickListener(null);
    view2131165346 = null;
    view2131165310.setOnClickListener(null);
    view2131165310 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165486.setOnClickListener(null);
    view2131165486 = null;
  }
}
