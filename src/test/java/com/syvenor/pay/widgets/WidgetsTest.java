/*
 * Checks the app's widgets through screens started while logged in, plus two widgets built
 * directly. The first test measures AcMe's title bar and its 3:1 block, builds a CustomTitleBar
 * from an attribute set, and measures the row gap on AcTuiGuangDetail. The second follows AcPay's
 * load dialog from start through a pay request to a back press. The third sends touch events to a
 * bare MyEditText inside a parent that records its requests.
 */
package com.syvenor.pay.widgets;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.me.AcMe;
import com.syvenor.pay.ui.me.AcTuiGuangDetail;
import com.syvenor.pay.ui.myview.CustomTitleBar;
import com.syvenor.pay.ui.myview.MyEditText;
import com.syvenor.pay.ui.myview.progress.CustomProgressDialog;
import com.syvenor.pay.ui.pay.AcPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's own widgets where its screens use them (SquareRelativeLayout and CustomMapRecyclerView: HomeTest). */
public class WidgetsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** CustomTitleBar and RectangleRelativeLayout (3:1) on AcMe; CustomRecyclerView's 1px divider on AcTuiGuangDetail. */
    @Test
    public void titleBarRectangleAndList() throws Exception {
        loggedIn("13900000007", "1");
        AcMe me = start(AcMe.class);
        settle();
        assertEquals("我的", ((TextView) me.findViewById(R.id.title_bar_title)).getText().toString());
        View rectangle = (View) me.findViewById(R.id.tvUserName).getParent();
        assertTrue(rectangle.getWidth() > 0);
        // Height is width / 3 in integer division: a width of 1000 gives 333.
        assertEquals(rectangle.getWidth() / 3, rectangle.getHeight());
        me.findViewById(R.id.btnLeft).performClick();
        assertTrue(me.isFinishing());
        // a left title without a left icon shows the text in place of the back icon
        View bar = new CustomTitleBar(me, Robolectric.buildAttributeSet().addAttribute(R.attr.ly_title_left_title, "关闭").build());
        assertEquals("关闭|", texts(bar.findViewById(R.id.tvLeftText)));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tvLeftText).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.title_bar_left).getVisibility());

        final RecyclerView list = start(AcTuiGuangDetail.class).findViewById(R.id.rlData);
        waitUntil(() -> list.getChildCount() > 1);
        // The divider leaves one pixel: a first row ending at 120 puts the second row's top at
        // 121.
        assertEquals(list.getChildAt(0).getBottom() + 1, list.getChildAt(1).getTop());
    }

    /** The load dialog shows while a request runs; back cancels it with a MyToast. */
    @Test
    public void loadDialogAndToast() throws Exception {
        loggedIn("13900000008", "1");
        AcPay pay = start(AcPay.class, new Intent(app, AcPay.class).putExtra("sellerId", "3"));
        // The dialog caught right after start is the load dialog; the same instance shows again
        // for the pay request.
        final Dialog load = ShadowDialog.getLatestDialog();
        assertTrue(load instanceof CustomProgressDialog);
        waitUntil(() -> !load.isShowing());
        ((TextView) pay.findViewById(R.id.etRmb)).setText("5");
        pay.findViewById(R.id.btnPay).performClick();
        assertTrue(load.isShowing());
        // It closes on back, not on a touch outside.
        assertFalse(shadowOf(load).isCancelableOnTouchOutside());
        load.onBackPressed();
        waitUntil(() -> ShadowToast.showedCustomToast("加载取消", R.id.txt_toast));
        assertFalse(load.isShowing());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
    }

    /** MyEditText (AcCashConfirm's amount) keeps a drag from its parent. */
    @Test
    public void editTextKeepsDrag() {
        // A one-element array lets the anonymous parent write the flag it records.
        final boolean[] kept = new boolean[1];
        // The parent keeps the last value the field passes to requestDisallowInterceptTouchEvent.
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                kept[0] = disallow;
            }
        };
        MyEditText field = new MyEditText(app);
        parent.addView(field);
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A down event alone leaves the parent free to intercept.
        assertFalse(kept[0]);
        // A move from y 1 to y 40 at time 10 makes the field ask its parent not to intercept.
        field.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, 40, 0));
        assertTrue(kept[0]);
    }
}
