/*
 * Robolectric tests of the cash-out screens, built on the stub server's seeded data for each
 * logged-in phone number. The first test walks the whole flow: balance screen, binding a WeChat
 * account, three withdrawal attempts, the history list, and the two-tab income screen with its
 * timed refresh. The second test checks how the history list pages by ten rows. The third binds
 * adapters directly to Gson-built beans to check labels, colours, icons and two-decimal money. The
 * helpers keep no state; the list helpers (list, row, pull, waitRows, text) come from MeTest.
 */
package com.syvenor.pay.cash;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.model.bean.CashDetailItemBean;
import com.syvenor.pay.model.bean.CommissionItemBean;
import com.syvenor.pay.model.bean.FindRebateBean;
import com.syvenor.pay.model.bean.MessageBean;
import com.syvenor.pay.ui.cash.AcCash;
import com.syvenor.pay.ui.cash.AcCashConfirm;
import com.syvenor.pay.ui.cash.AcCashDetail;
import com.syvenor.pay.ui.cash.AcIncomeAndExpenses;
import com.syvenor.pay.ui.cash.adapter.CashDetailAdapter;
import com.syvenor.pay.ui.cash.adapter.IncomeAndExpensesFragmentAdapter;
import com.syvenor.pay.ui.me.adapter.MsgAdapter;
import com.syvenor.pay.ui.me.adapter.RedPakgeListAdapter;
import com.syvenor.pay.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.syvenor.pay.me.MeTest.list;
import static com.syvenor.pay.me.MeTest.pull;
import static com.syvenor.pay.me.MeTest.row;
import static com.syvenor.pay.me.MeTest.text;
import static com.syvenor.pay.me.MeTest.waitRows;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashTest extends AppTest {

    /** Waits for the prompt with the message and taps its button. */
    private static void prompt(FragmentActivity a, String message) throws Exception {
        // dialogText joins a dialog's texts with "|", so this matches only a one-button prompt
        // with exactly this message; a prompt left unconfirmed would block the next call from
        // matching its own message.
        waitUntil(() -> (message + "|确定|").equals(dialogText(a)));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments whose dialog is showing are confirmed, so dismissed prompts
            // still held by the fragment manager are left alone.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) {
                ((DialogFragment) f).getDialog().findViewById(R.id.btnOk).performClick();
            }
        }
    }

    /**
     * An empty amount is typed as it is, which is how the empty-input prompt is reached.
     */
    private static void withdraw(AcCashConfirm c, String money) {
        ((EditText) c.findViewById(R.id.etMoney)).setText(money);
        c.findViewById(R.id.btnCash).performClick();
    }

    /** True when a touch on the refresh layout of the fragment reaches its list. */
    private static boolean touchReachesList(Fragment f) {
        // A one-element array lets the lambda below record the touch, since a captured local must
        // be effectively final.
        boolean[] seen = {false};
        // The listener on the list fires only if the refresh layout passes the touch down; while
        // it is refreshing it intercepts the touch and this stays false.
        f.getView().findViewById(R.id.rlData).setOnTouchListener((v, e) -> seen[0] = true);
        View lay = f.getView().findViewById(R.id.layRefresh);
        // The arguments are down time, event time, action, x, y and meta state; a DOWN then an UP
        // at (10,10) make a tap.
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return seen[0];
    }

    @Test
    public void cashOutBindsWithdrawsAndListsHistory() throws Exception {
        // The member logged in here is seeded with a 128.50 balance and three history rows, which
        // the waits and assertions below depend on.
        loggedIn("13900006005", "1");
        AcCash cash = start(AcCash.class);
        cash.findViewById(R.id.btnCash).performClick();
        // The controller is kept, not just the activity, so the screen can be paused, stopped and
        // destroyed later with the bind dialog still open.
        ActivityController<AcCashConfirm> screen = Robolectric.buildActivity(AcCashConfirm.class, nextStarted()).setup();
        AcCashConfirm c = screen.get();
        View cv = c.getWindow().getDecorView();
        // Both conditions are awaited together because the balance and the list are filled by
        // separate answers.
        waitUntil(() -> text(cv, R.id.tvMoney).equals("128.50") && list(cv).getAdapter().getItemCount() == 3);
        assertEquals("还未绑定提现账号，前往绑定！", text(cv, R.id.tvType));
        assertFalse(c.findViewById(R.id.btnCash).isEnabled());
        // 绑定微信：微信的授权回答由宿主启动应用的回调页，回调页再广播 openId 给弹窗
        c.findViewById(R.id.layType).performClick();
        // The dialog fragment is added asynchronously, so its dialog can only be read once the tag
        // lookup stops returning null.
        waitUntil(() -> c.getSupportFragmentManager().findFragmentByTag("BindDialogFragment") != null);
        Dialog bind = ((DialogFragment) c.getSupportFragmentManager().findFragmentByTag("BindDialogFragment")).getDialog();
        bind.findViewById(R.id.layWeChat).performClick();
        ((EditText) bind.findViewById(R.id.etName)).setText("张三");
        bind.findViewById(R.id.btnBind).performClick();
        start(WXEntryActivity.class, nextStarted());
        prompt(c, "绑定成功！");
        waitUntil(() -> text(cv, R.id.tvType).equals("微信"));
        assertFalse(bind.isShowing());
        // The three attempts run in order against the 128.50 balance: empty input, 0.01 over the
        // balance, then the exact balance, which sends the request.
        withdraw(c, "");
        prompt(c, "请输入提现金额！");
        withdraw(c, "128.51");
        prompt(c, "可提现金额不能超过最大金额！");
        withdraw(c, "128.50");
        prompt(c, "提现申请已发送！");
        // After a successful request the available balance drops from 128.50 to 0.00.
        waitUntil(() -> text(cv, R.id.tvMoney).equals("0.00"));

        // The new withdrawal shows first, in progress; the totals split into 50.00 already paid
        // out and 128.50 still pending.
        c.findViewById(R.id.title_bar_right).performClick();
        View detail = start(AcCashDetail.class, nextStarted()).getWindow().getDecorView();
        waitRows(detail, 3);
        // "20.*" accepts any date starting with the century digits, so the test does not depend on
        // the current day.
        assertTrue(texts(row(detail, 0)).matches("收入提现-到微信\\|20.*\\|¥128\\.50\\|提现中\\|"));
        assertEquals("50.00", text(detail, R.id.tvCashed));
        assertEquals("128.50", text(detail, R.id.tvCashing));
        // leaving the screen (the login redirect) while the bind dialog is open
        c.findViewById(R.id.layType).performClick();
        waitUntil(() -> c.getSupportFragmentManager().findFragmentByTag("BindDialogFragment") != null);
        // The test passes only if tearing the screen down with the bind dialog attached throws
        // nothing.
        screen.pause().stop().destroy();

        // 收支明细：两个标签页，各自的刷新 2 秒后结束（刷新中列表不接收触摸）
        cash.findViewById(R.id.layCashDetail).performClick();
        AcIncomeAndExpenses ie = start(AcIncomeAndExpenses.class, nextStarted());
        assertEquals("收费金额|我的推广|", texts(ie.findViewById(R.id.tabs)));
        // The fragment manager holds exactly the two tab fragments, so index 0 and 1 below are the
        // two tabs.
        List<Fragment> tabs = ie.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        // Each tab refreshes for 2 seconds after it opens: at 1900 ms both are still refreshing,
        // so no tap reaches either list.
        shadowOf(getMainLooper()).idleFor(1900, MILLISECONDS);
        assertFalse(touchReachesList(tabs.get(0)) || touchReachesList(tabs.get(1)));
        // 200 ms more brings the clock to 2100 ms, past the 2 s refresh, so taps now reach both
        // lists.
        shadowOf(getMainLooper()).idleFor(200, MILLISECONDS);
        assertTrue(touchReachesList(tabs.get(0)) && touchReachesList(tabs.get(1)));
    }

    /** Pages: count 10 of 10 (divisible) is the last page; 11 takes two pages, the second being the last. */
    @Test
    public void historyPagingFollowsCountAndStopsOnLastPage() throws Exception {
        // The member is seeded with two finished withdrawals (50.00 paid, 20.00 rejected); the
        // eight new 0.29 requests make 10 rows, exactly one page.
        String token = loggedIn("13900006006", "1");
        post("/api/yue/v1/consumer/createBinding", "token=" + token + "&type=1&name=李四&account=li@pay.example");
        for (int i = 0; i < 8; i++) {
            post("/api/yue/v1/consumer/createCashin", "token=" + token + "&bindingId=li@pay.example&money=0.29");
        }
        View root = start(AcCashDetail.class).getWindow().getDecorView();
        waitRows(root, 10);
        // 8 × 0.29 = 2.32 pending.
        assertEquals("2.32", text(root, R.id.tvCashing));
        assertTrue(texts(row(root, 0)).matches("收入提现-到支付宝\\|20.*\\|¥0\\.29\\|提现中\\|"));
        assertTrue(texts(row(root, 8)).matches("收入提现-到支付宝\\|20.*\\|¥50\\.00\\|提现成功\\|"));
        assertTrue(texts(row(root, 9)).matches("收入提现-到微信\\|20.*\\|¥20\\.00\\|驳回\\|"));
        // The server now holds 11 rows, but the list got a full page of 10 out of 10, so it treats
        // that as the last page and a load-more pull adds nothing.
        post("/api/yue/v1/consumer/createCashin", "token=" + token + "&bindingId=li@pay.example&money=0.29");
        pull(root, -300);
        settle();
        assertEquals(10, list(root).getAdapter().getItemCount());
        // A pull-down refresh reloads from page one: pending becomes 2.32 + 0.29 = 2.61, and
        // load-more then fetches the 11th row.
        pull(root, 300);
        waitUntil(() -> text(root, R.id.tvCashing).equals("2.61"));
        pull(root, -300);
        waitRows(root, 11);
        // With 21 rows on the server, the second page returned only 1 row, fewer than 10, so it
        // was the last page and no further load happens.
        for (int i = 0; i < 10; i++) {
            post("/api/yue/v1/consumer/createCashin", "token=" + token + "&bindingId=li@pay.example&money=0.29");
        }
        pull(root, -300);
        settle();
        assertEquals(11, list(root).getAdapter().getItemCount());
    }

    private static <T> List<T> beans(String json, Class<T> c) {
        // getParameterized builds a List of c so Gson yields beans rather than maps. Gson parses
        // leniently, so the unquoted keys and single-quoted values in the tests' JSON are
        // accepted.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, c).getType());
    }

    /** The row the adapter binds at the position. */
    @SuppressWarnings("unchecked")
    private static View bind(BaseQuickAdapter a, int position) {
        // The holder is created and bound straight from the adapter with view type 0, without a
        // RecyclerView laying it out, so only the bound content of the row is meaningful.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        a.onBindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void adapterStateLabelsAndTwoPlaceMoney() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Type 1 labels Alipay and type 2 WeChat; states 10, 20 and 30 get labels, while state 40
        // hides the state view. Money always gets two decimals: 5.1 → ¥5.10, 1 → ¥1.00.
        CashDetailAdapter cash = new CashDetailAdapter(beans("[{cashinType:'1',state:'10',cashinMoney:0.29},"
                + "{cashinType:'2',state:'20',cashinMoney:12.34},{state:'30',cashinMoney:5.1},{state:'40',cashinMoney:1}]", CashDetailItemBean.class));
        // A null type or state means that text is not checked; a null state also means the state
        // view must not be visible.
        String[][] want = {{"收入提现-到支付宝", "提现中", "¥0.29"}, {"收入提现-到微信", "提现成功", "¥12.34"}, {null, "驳回", "¥5.10"}, {null, null, "¥1.00"}};
        for (int i = 0; i < want.length; i++) {
            View row = bind(cash, i);
            if (want[i][0] != null) {
                assertEquals(want[i][0], text(row, R.id.tvType));
            }
            if (want[i][1] != null) {
                assertEquals(want[i][1], text(row, R.id.tvState));
            }
            assertEquals(want[i][1] != null, row.findViewById(R.id.tvState).getVisibility() == View.VISIBLE);
            assertEquals(want[i][2], text(row, R.id.tvMoney));
        }
        // Commission money gets a plus sign and two decimals: 5.1 → +5.10.
        assertEquals("+5.10", text(bind(new IncomeAndExpensesFragmentAdapter(beans("[{txMoney:5.1}]", CommissionItemBean.class)), 0), R.id.tvMoney));

        RedPakgeListAdapter red = new RedPakgeListAdapter(beans("[{state:'0',money:0.57},{state:'1',money:0.57},{state:'2',money:0.57},{state:'3',money:0.57}]", FindRebateBean.class));
        int main = ctx.getResources().getColor(R.color.colorMain), grey = ctx.getResources().getColor(R.color.c999999);
        // Per row: the expected money colour and timeout-icon visibility. State 0 is main colour
        // with no icon, state 1 grey with no icon, states 2 and 3 grey with the icon.
        int[][] redWant = {{main, View.GONE}, {grey, View.GONE}, {grey, View.VISIBLE}, {grey, View.VISIBLE}};
        for (int i = 0; i < 4; i++) {
            View row = bind(red, i);
            assertEquals("0.57", text(row, R.id.tvMoney));
            assertEquals(redWant[i][0], ((TextView) row.findViewById(R.id.tvMoney)).getCurrentTextColor());
            assertEquals(redWant[i][1], row.findViewById(R.id.imgTimeOut).getVisibility());
        }

        // Each capital D, which appears only as the placeholder, becomes the same createDate
        // field.
        MsgAdapter msg = new MsgAdapter(beans(("[{messageType:'1',isRead:'0',D},{messageType:'2',isRead:'1',D},{isRead:'0',D}]")
                .replace("D", "createDate:'2024-05-06 10:11:12'"), MessageBean.class));
        int[] icons = {R.drawable.news_redenvelope, R.drawable.news_cash, R.drawable.news_system};
        for (int i = 0; i < 3; i++) {
            View row = bind(msg, i);
            // Comparing constant states checks that the same drawable resource was set: type 1 →
            // red envelope, type 2 → cash, no type → system.
            assertEquals(ctx.getDrawable(icons[i]).getConstantState(), ((ImageView) row.findViewById(R.id.msg_img)).getDrawable().getConstantState());
            // The unread dot shows for isRead '0' (rows 0 and 2) and is hidden for row 1.
            assertEquals(i != 1, row.findViewById(R.id.imgUnRead).getVisibility() == View.VISIBLE);
        }
        // Only the date part of the timestamp is shown.
        assertEquals("2024-05-06", text(bind(msg, 0), R.id.tvDate));
    }
}
