/*
 * Robolectric tests of AcPay, the pay screen. One test opens a seller through the sellerId extra,
 * checks its name, discount and red packet, and pays with Alipay. The other starts without a
 * seller and feeds scan results back through the activity. It then tries an empty amount, an
 * unpaid Alipay payment and two WeChat payments answered by WXPayEntryActivity. Both tests set the
 * static paid flags of PayTask and WxApi, which the @After method clears. The helpers read views
 * of the field pay, so each test assigns it first.
 */
package com.syvenor.pay.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.pay.AcPay;
import com.syvenor.pay.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.WxApi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {
    private AcPay pay;

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WxApi.setPaid(false);
    }

    private String text(int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return pay.findViewById(id).getVisibility();
    }

    /**
     * Gives the resource id the ImageView's drawable was made from, so a selected method compares
     * equal to R.drawable.cash_select.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) pay.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A click on the screen (ButterKnife drops clicks until the next frame). */
    private void click(int id) {
        // Idling runs every task queued on the main looper, so the frame that lets clicks through
        // has passed before the click.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(id).performClick();
    }

    private void pay(String amount) {
        ((TextView) pay.findViewById(R.id.etRmb)).setText(amount);
        click(R.id.btnPay);
    }

    private void weChat() throws Exception {
        // Takes the intent the app started and starts WXPayEntryActivity with it, as WeChat's host
        // would.
        Intent wx = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        start(WXPayEntryActivity.class, wx);
    }

    private String result() throws Exception {
        waitUntil(() -> shown(R.id.layPaySuccess) == View.VISIBLE);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(R.id.tvDate));
        assertTrue(text(R.id.tvRefreshTime).startsWith(today + " "));
        assertEquals(View.GONE, shown(R.id.layCanPay));
        // Joins the four result texts with spaces so a test can check them in one string.
        return String.join(" ", text(R.id.tvMoney), text(R.id.tvType), text(R.id.tvPerson), text(R.id.tvCanUse));
    }

    @Test
    public void sellerFromHomePaidWithAlipay() throws Exception {
        loggedIn("13900000005", "1");
        pay = start(AcPay.class, new Intent(RuntimeEnvironment.getApplication(), AcPay.class).putExtra("sellerId", "1"));
        // Waits for both texts, not just the name, before they are read together.
        waitUntil(() -> text(R.id.tvName).length() > 0 && text(R.id.tvRedPacket).length() > 0);
        assertEquals("西湖茶社 8.5 6.0", text(R.id.tvName) + " " + text(R.id.tvGiveHow) + " " + text(R.id.tvRedPacket));
        assertEquals(View.GONE, shown(R.id.layCanScan));
        assertEquals(View.GONE, shown(R.id.layRedenvelopeNo));
        assertEquals(R.drawable.cash_select, icon(R.id.imgAliPay));
        assertTrue(texts(pay.findViewById(R.id.rlData)).contains("支付金额按商家折扣计算返利红包。"));
        PayTask.setPaid(true);
        pay("100");
        // The expected values fit amount × (10 − discount) / 10: 100 × (10 − 8.5) / 10 = 15.0.
        assertEquals("100.0 支付宝 西湖茶社 15.0", result());
    }

    @Test
    public void scannedSellerPromptsAndPaysWithWeChat() throws Exception {
        loggedIn("13900000006", "1");
        pay = start(AcPay.class);
        assertEquals(View.VISIBLE, shown(R.id.layCanScan));
        assertEquals(View.GONE, shown(R.id.layCanPay));
        click(R.id.layScan);
        Intent scan = nextStarted();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // a code that is no seller: the prompt, and the scan row stays
        shadowOf(pay).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.com/not-a-seller"));
        waitUntil(() -> dialogText(pay) != null);
        assertEquals("请求失败，请稍后重试！|确定|", dialogText(pay));
        assertEquals(View.VISIBLE, shown(R.id.layCanScan));
        assertEquals(View.GONE, shown(R.id.layCanPay));
        // Every fragment here is taken to be a dialog; any other kind would fail the cast.
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            ((DialogFragment) f).dismiss();
        }
        // The plain id 2 loads a seller, as the sellerId extra does in the first test.
        shadowOf(pay).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "2"));
        waitUntil(() -> text(R.id.tvName).length() > 0);
        settle();
        assertEquals("河坊街小吃 9.0", text(R.id.tvName) + " " + text(R.id.tvGiveHow));
        // This seller has no red packet, so its text is gone and the no-red-packet row shows;
        // unlike the first test, WeChat starts selected.
        assertEquals(View.GONE, shown(R.id.tvRedPacket));
        assertEquals(View.VISIBLE, shown(R.id.layRedenvelopeNo));
        assertEquals(R.drawable.cash_select, icon(R.id.imgWeChat));

        click(R.id.btnPay);
        settle();
        // With no amount, paying only shows the enter-amount prompt.
        assertTrue(dialogText(pay).contains("请输入付款金额！"));

        // Alipay, unpaid: cancelled, nothing started
        click(R.id.layAliPay);
        assertEquals(R.drawable.cash_select, icon(R.id.imgAliPay));
        assertEquals(R.drawable.cash_not_select, icon(R.id.imgWeChat));
        pay("20");
        waitUntil(() -> ShadowToast.showedCustomToast("支付取消", R.id.txt_toast));
        // An unpaid Alipay answer starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // WeChat answers through WXPayEntryActivity, started as the host would: cancelled, then paid
        click(R.id.layWeiChart);
        // Clears the earlier Alipay toast so that the next wait can only match the WeChat
        // cancellation.
        ShadowToast.reset();
        pay("20");
        weChat();
        waitUntil(() -> ShadowToast.showedCustomToast("支付取消", R.id.txt_toast));
        assertEquals(View.GONE, shown(R.id.layPaySuccess));
        // Setting the flag between the two attempts makes only the second one pay.
        WxApi.setPaid(true);
        pay("20");
        weChat();
        // Same formula: 20 × (10 − 9.0) / 10 = 2.0.
        assertEquals("20.0 微信 河坊街小吃 2.0", result());
    }
}
