/*
 * Shared list helpers used here and by CashTest, plus tests of the account screen and of the
 * message and red-packet lists. The helpers find the list by the rlData id and drive paging
 * through the layRefresh layout. The first test checks the account summary, that it reloads the
 * unread count on resume, and logout. The second test checks pages of ten rows loaded by pull-up
 * and reloaded from page one by pull-down.
 */
package com.syvenor.pay.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.me.AcAboutUs;
import com.syvenor.pay.ui.me.AcMe;
import com.syvenor.pay.ui.me.AcMsg;
import com.syvenor.pay.ui.me.AcRedPakge;
import com.syvenor.pay.ui.me.AcTuiGuang;
import com.syvenor.pay.ui.splash_and_login.AcLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.SpUtils;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.rlData);
    }

    /** The row at the position of the list under root, scrolled into view. */
    public static View row(View root, int position) {
        // Scrolling alone does not lay out the rows; idling the main looper for 100 ms lets layout
        // run so the row can be found.
        list(root).scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(100, MILLISECONDS);
        // This is null if the position is not laid out.
        return list(root).getLayoutManager().findViewByPosition(position);
    }

    /** Waits until the list under root holds n rows. */
    public static void waitRows(final View root, final int n) throws Exception {
        waitUntil(() -> list(root).getAdapter().getItemCount() == n);
    }

    /** A finger drag of dy pixels on the refresh layout under root: down from the top or up from the end. */
    public static void pull(View root, int dy) {
        // The list is first scrolled to the edge the drag starts from: the first row for a
        // pull-down (dy > 0), otherwise the last row, so the refresh layout sees the list at that
        // edge.
        row(root, dy > 0 ? 0 : list(root).getAdapter().getItemCount() - 1);
        View lay = root.findViewById(R.id.layRefresh);
        // There is only a DOWN at y = 200 and an UP 50 ms later at 200 + dy, with no move events
        // between them.
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    @Test
    public void meShowsAccountReloadsOnResumeAndLogsOut() throws Exception {
        loggedIn("13900006001", "1");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<AcMe> me = Robolectric.buildActivity(AcMe.class).setup();
        final View root = me.get().getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tvUserName).equals("用户6001"));
        assertEquals("¥12.00", text(root, R.id.tvRedPacket)); // 状态 0 的红包之和
        assertEquals("3", text(root, R.id.tvTuiGuang));
        assertEquals("3", text(root, R.id.tvMsg));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgUnRead).getVisibility());
        // Parallel arrays; after the loop msg holds the intent for the message list, which is
        // started below.
        int[] rows = {R.id.layTuiGuang, R.id.layAbout, R.id.layRedenvelope, R.id.layMsg};
        Class<?>[] pages = {AcTuiGuang.class, AcAboutUs.class, AcRedPakge.class, AcMsg.class};
        Intent msg = null;
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            msg = nextStarted();
            assertEquals(pages[i].getName(), msg.getComponent().getClassName());
        }
        // 看过消息后回到本页：未读数与红点随之更新
        waitRows(start(AcMsg.class, msg).getWindow().getDecorView(), 10);
        me.pause().resume();
        waitUntil(() -> text(root, R.id.tvMsg).equals("0"));
        assertEquals(View.GONE, root.findViewById(R.id.imgUnRead).getVisibility());
        root.findViewById(R.id.tvLoginOut).performClick();
        Intent login = nextStarted();
        assertEquals(AcLogin.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default "x" would be returned if the key were missing, so "" shows the token was
        // stored empty.
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "token", "x"));
    }

    @Test
    public void messagesAndRedPacketsPageByPullAndLoadMore() throws Exception {
        loggedIn("13900006002", "1");
        View msg = start(AcMsg.class).getWindow().getDecorView();
        waitRows(msg, 10);
        // The newest message comes first; ten rows per page.
        assertTrue(texts(row(msg, 0)).matches("红包到账\\|20[-0-9]{8}\\|红包到账：第12条消息\\|"));
        // Pulling up from the last row loads the second page, bringing 12 rows, the last being the
        // oldest message.
        pull(msg, -300);
        waitRows(msg, 12);
        assertEquals("系统通知：第1条消息", text(row(msg, 11), R.id.msg_content));
        pull(msg, 300); // 下拉刷新：重新从第 1 页加载
        waitRows(msg, 10);
        View red = start(AcRedPakge.class).getWindow().getDecorView();
        waitRows(red, 10);
        pull(red, -300);
        waitRows(red, 12);
        assertEquals("7.50", text(row(red, 11), R.id.tvMoney));
    }
}
