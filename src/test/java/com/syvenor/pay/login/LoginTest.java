/*
 * Robolectric tests of SMS-code login. The first test opens the agreement page, requests a code
 * and follows the 60-second button countdown, then logs in with the code the stub server issued.
 * It checks that the token is saved and accepted, that the push tag is the member id, and that the
 * invite screen opens. The second test checks the input prompts and that a rejected login saves no
 * token.
 */
package com.syvenor.pay.login;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.splash_and_login.AcLogin;
import com.syvenor.pay.ui.splash_and_login.AcPutInviteCode;
import com.syvenor.pay.ui.splash_and_login.AcXianYi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import server.StubServer;
import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    @Test
    public void smsCodeLoginSavesTokenTagsMemberAndOpensInvite() throws Exception {
        String phone = "13700000001";
        AcLogin login = start(AcLogin.class);
        login.findViewById(R.id.layXianYi).performClick();
        WebView web = start(AcXianYi.class, nextStarted()).findViewById(R.id.webView);
        // The agreement link loads a fixed page in the web view.
        assertEquals("http://admin.example/xieyi/index.htm", shadowOf(web).getLastLoadedUrl());

        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        TextView btnCode = login.findViewById(R.id.btnCode);
        btnCode.performClick();
        // The button is disabled once the code request is accepted.
        waitUntil(() -> !btnCode.isEnabled());
        // After 59 s of main-looper time the countdown is still running; one more second brings it
        // to 60 s, re-enabling the button with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertFalse(btnCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(btnCode.isEnabled());
        assertEquals("获取验证码", btnCode.getText().toString());

        // codeFor returns the code the stub sent to this phone, or null when none was requested.
        String code = StubServer.codeFor(phone);
        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = nextStarted();
        assertEquals(AcPutInviteCode.class.getName(), next.getComponent().getClassName());
        // A member with is_invite "0" is sent to the invite-code screen.
        assertEquals("0", SpUtils.getString(login, "is_invite", ""));
        String token = SpUtils.getString(login, "token", "");
        // The saved token is accepted: the server answers with code "0".
        assertTrue(post("/api/yue/v1/consumer/findMy", "token=" + token).startsWith("{\"code\":\"0\""));
        // The push tag set at login must equal the member id the login call returns.
        String tag = JPushInterface.getTags().iterator().next();
        String member = post("/api/yue/v1/consumer/login", "phone=" + phone + "&code=" + code);
        assertTrue(member.contains("\"memberId\":\"" + tag + "\""));
    }

    @Test
    public void badPhoneOrCodeLengthAndWrongCodePrompt() throws Exception {
        // A number the app rejects gets a prompt and no code request reaches the server.
        assertEquals("请输入正确的手机号码！|确定|", prompt("12000000000", "", R.id.btnCode));
        assertNull(StubServer.codeFor("12000000000"));
        // Checked in turn: a 10-digit phone, a 5-digit code, then a well-formed but wrong code.
        assertEquals("请输入11位手机号码！|确定|", prompt("1370000000", "123456", R.id.btnLogin));
        assertEquals("请输入6为数字验证码！|确定|", prompt("13700000002", "12345", R.id.btnLogin));
        assertEquals("验证码错误！|确定|", prompt("13700000003", "123456", R.id.btnLogin));
        // None of the failed attempts saves a token.
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "token", ""));
    }

    /** The prompt shown after typing phone and code into a new login screen and clicking the button. */
    private static String prompt(String phone, String code, int button) throws Exception {
        // Each call uses a new login screen, so earlier input or prompts do not carry over.
        AcLogin login = start(AcLogin.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(button).performClick();
        waitUntil(() -> dialogText(login) != null);
        return dialogText(login);
    }
}
