/*
 * Tests of the invite-code screen. submit opens a fresh screen, types the code, taps next and
 * returns either the prompt text or the started screen's class and flags. The cases are a seeded
 * code that marks the member invited, the empty-code and invalid-code prompts, a server answer
 * that sends the user to login, and the retry prompt when the answer has another code or no answer
 * comes at all.
 */
package com.syvenor.pay.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.syvenor.pay.AppTest;
import com.syvenor.pay.R;
import com.syvenor.pay.ui.home.AcHome;
import com.syvenor.pay.ui.me.AcAboutUs;
import com.syvenor.pay.ui.splash_and_login.AcLogin;
import com.syvenor.pay.ui.splash_and_login.AcPutInviteCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InviteCodeTest extends AppTest {
    private static final String RETRY = "请求失败，请稍后重试！|确定|";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void seededCodeMarksInvitedAndOpensHome() throws Exception {
        loggedIn("13700000011", "0");
        // " 0" means the home screen is started with no intent flags.
        assertEquals(AcHome.class.getName() + " 0", submit("YQ1001"));
        assertEquals("1", SpUtils.getString(app, "is_invite", ""));
    }

    /** Empty or invalid codes prompt; the envelope: "200" -> login (task cleared), other code or no answer -> retry. */
    @Test
    public void promptsAndEnvelopeFailures() throws Exception {
        loggedIn("13700000012", "0");
        assertEquals("请输入邀请码！|确定|", submit(" "));
        assertEquals("该邀请码无效，或已经被使用！|确定|", submit("NONE"));
        // With a token the server does not know, a valid code leads to the login screen in a
        // cleared new task.
        SpUtils.putString(app, "token", "unknown");
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(AcLogin.class.getName() + " " + cleared, submit("YQ1002"));
        // a server answering another code, then nothing listening on its port
        HttpServer other = HttpServer.create(new InetSocketAddress(0), 0);
        other.createContext("/", ex -> {
            byte[] body = "{\"code\":\"1\",\"msg\":\"参数错误\",\"data\":null}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        // The pay.server property is pointed at this server before the next submit.
        System.setProperty("pay.server", "http://127.0.0.1:" + other.getAddress().getPort());
        assertEquals(RETRY, submit("YQ1002"));
        // After the server stops nothing listens on the port, and the result is the same retry
        // prompt.
        other.stop(0);
        assertEquals(RETRY, submit("YQ1002"));
        // The about screen's request gets the same retry prompt.
        AcAboutUs about = start(AcAboutUs.class);
        waitUntil(() -> dialogText(about) != null);
        assertEquals(RETRY, dialogText(about));
    }

    /** The prompt, or the class and flags of the screen started, after submitting the code. */
    private String submit(String code) throws Exception {
        AcPutInviteCode screen = start(AcPutInviteCode.class);
        ((EditText) screen.findViewById(R.id.etInviteCode)).setText(code);
        screen.findViewById(R.id.btnNext).performClick();
        Intent[] next = {null};
        // The assignment inside the lambda keeps the started intent; the wait ends at whichever
        // comes first, a prompt or a started screen.
        waitUntil(() -> dialogText(screen) != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0] == null ? dialogText(screen) : next[0].getComponent().getClassName() + " " + next[0].getFlags();
    }
}
