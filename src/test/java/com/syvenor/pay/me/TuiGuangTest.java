/*
 * Robolectric tests of two logged-in screens. One starts AcTuiGuang, reads its unused and used
 * code lists, switches tabs, copies a used code to the clipboard, then buys codes through the
 * get-code dialog twice: once with the Alipay PayTask set to pay, and once through WeChat, whose
 * answer comes from starting WXPayEntryActivity. The other checks paged commission rows and their
 * total on AcTuiGuangDetail.
 */
package com.syvenor.pay.me;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.me.AcTuiGuang;
import com.syvenor.pay.ui.me.AcTuiGuangDetail;
import com.syvenor.pay.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.syvenor.pay.me.MeTest.pull;
import static com.syvenor.pay.me.MeTest.row;
import static com.syvenor.pay.me.MeTest.text;
import static com.syvenor.pay.me.MeTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TuiGuangTest extends AppTest {

    /**
     * Compares the toast against the text plus a trailing '|', the same ending the joined texts
     * use.
     */
    private static void waitToast(final String text) throws Exception {
        waitUntil(() -> (text + "|").equals(toastText()));
    }

    /** Buys a code in the get-code dialog, paying the way picked (R.id.layAliPay or R.id.layWeChat). */
    private static void buy(AcTuiGuang ac, int way) throws Exception {
        ac.findViewById(R.id.btnGetCode).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥9.90", text(dialog.getWindow().getDecorView(), R.id.tvPrice));
        dialog.findViewById(way).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void codesListByTabCopyAndBuy() throws Exception {
        loggedIn("13900006003", "1");
        AcTuiGuang ac = start(AcTuiGuang.class);
        ViewPager pager = ac.findViewById(R.id.view_pager_confirmation);
        // Fragments are taken by position: 0 is the unused list and 1 the used one, and both have
        // views before the tab switch.
        View unused = ac.getSupportFragmentManager().getFragments().get(0).getView();
        View used = ac.getSupportFragmentManager().getFragments().get(1).getView();
        waitRows(unused, 3);
        waitRows(used, 2);
        String first = text(row(unused, 0), R.id.tvCode);
        assertTrue(texts(row(unused, 0)).matches("T\\d+0\\|20.*\\|未使用\\|"));
        ((ViewGroup) ((ViewGroup) ac.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The used code is the first unused code with its last digit, 0 by the pattern above,
        // swapped for 3: T10020 gives T10023.
        String usedCode = first.substring(0, first.length() - 1) + "3";
        assertTrue(texts(row(used, 0)).matches(usedCode + "\\|20.*\\|已使用\\|"));
        row(used, 0).performClick();
        // getLatestDialog is null until a dialog has shown, hence the null check.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(usedCode, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvCode));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCopy).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(usedCode, cm.getPrimaryClip().getItemAt(0).getText().toString());
        waitToast("复制成功");

        // The paid flag is static, so finally clears it even if the purchase fails, keeping it off
        // for the WeChat purchase and for later tests.
        PayTask.setPaid(true);
        try {
            buy(ac, R.id.layAliPay);
            waitToast("支付成功");
        } finally {
            PayTask.setPaid(false);
        }
        buy(ac, R.id.layWeChat);
        start(WXPayEntryActivity.class, nextStarted()); // 微信的回答：宿主启动应用的回调页
        // WxApi.setPaid is never called in this test, so WeChat answers with a cancellation.
        waitToast("支付取消");
    }

    @Test
    public void commissionPagesWithTotal() throws Exception {
        loggedIn("13900006004", "1");
        View root = start(AcTuiGuangDetail.class).getWindow().getDecorView();
        waitRows(root, 10);
        assertEquals("67.50", text(root, R.id.tvMoney));
        assertTrue(texts(row(root, 0)).matches("135\\*\\*\\*\\*1000\\|20.*\\|\\+1\\.50\\|"));
        // Pulling up by 300 loads the next page of two rows, so row 11 is the last.
        pull(root, -300);
        waitRows(root, 12);
        assertEquals("+9.75", text(row(root, 11), R.id.tvMoney));
    }
}
