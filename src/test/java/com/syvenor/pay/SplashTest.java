/*
 * Drives AcSplash against the stub server and checks where it goes next: the route and its delay,
 * the update dialog, the refused package and the no-network prompt. Each case starts a fresh
 * splash, lets the looper and server run through waitUntil, and reads the outcome from the next
 * started intent, the shown dialog's texts or the latest toast. Cases that point pay.server at a
 * closed port rely on the base class resetting it before each test. pay.version is cleared in a
 * finally block.
 */
package com.syvenor.pay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvenor.pay.ui.home.AcHome;
import com.syvenor.pay.ui.splash_and_login.AcLogin;
import com.syvenor.pay.ui.splash_and_login.AcPutInviteCode;
import com.syvenor.pay.ui.splash_and_login.AcSplash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;

import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashOpensAndRoutesToLogin() throws Exception {
        start(AcSplash.class);
        // A fresh run has no saved token, and the splash must start AcLogin.
        assertEquals(AcLogin.class.getName(), nextStartedClass());
    }

    /** State "0" routes by is_invite after 2 s; a failed check routes at once. */
    @Test
    public void routesByInviteAfterTwoSecondsAndAtOnceWhenCheckFails() throws Exception {
        SpUtils.putString(app, "token", "t");
        // A token with no is_invite sends the user to enter an invite code, only after 2 s of
        // main-clock time.
        assertEquals(AcPutInviteCode.class.getName() + " true", route());
        SpUtils.putString(app, "is_invite", "1");
        assertEquals(AcHome.class.getName() + " true", route());
        SpUtils.putString(app, "token", "");
        // A port that was opened and then closed refuses connections, so the check fails, and the
        // route must be AcLogin, reached before 2 s.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("pay.server", "http://127.0.0.1:" + closed.getLocalPort());
        assertEquals(AcLogin.class.getName() + " false", route());
    }

    /** State "1" asks (no: route; yes: download, routing on after a refusal or a failure), other states download at once; a foreign package is refused. */
    @Test
    public void updateDialogAndForcedDownloadRefuseForeignPackage() throws Exception {
        // Grants every permission the manifest requests, as if the user had already allowed them.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Setting pay.version makes the splash find an update; the finally block clears it so
        // later tests see none.
        System.setProperty("pay.version", "1.0.1");
        try {
            AcSplash no = start(AcSplash.class);
            waitUntil(() -> dialogText(no) != null);
            assertTrue(dialogText(no).startsWith("版本升级|新版本 1.0.1 已发布（当前 1.0.0）"));
            // Declining the update moves straight on to login.
            click(no, R.id.btnNo);
            assertEquals(AcLogin.class.getName(), nextStartedClass());
            AcSplash yes = start(AcSplash.class);
            waitUntil(() -> dialogText(yes) != null);
            click(yes, R.id.btnYes);
            // Accepting downloads a package that fails the check; no apk may remain, login
            // follows, and the splash finishes.
            assertEquals(AcLogin.class.getName() + " true", refused(yes));
            AcSplash failed = start(AcSplash.class);
            waitUntil(() -> dialogText(failed) != null);
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            // The server is made unreachable only after the dialog is up, so the version check has
            // passed and only the download fails.
            System.setProperty("pay.server", "http://127.0.0.1:" + closed.getLocalPort());
            click(failed, R.id.btnYes);
            waitUntil(() -> "下载失败|".equals(toastText()));
            assertEquals(AcLogin.class.getName(), nextStartedClass());
            // Restores the stub server address for the rest of this test.
            pointAppAtServer();
            System.setProperty("pay.version", "2.0.0");
            // Clearing earlier toasts keeps the previous refusal toast from satisfying the wait in
            // refused.
            ShadowToast.reset();
            AcSplash forced = start(AcSplash.class);
            // For this version no dialog is shown and the download starts at once; "null false"
            // means nothing else was started and the splash stayed open after the refusal.
            assertEquals("null false", refused(forced));
            assertNull(dialogText(forced));
        } finally {
            System.clearProperty("pay.version");
        }
    }

    @Test
    public void noNetworkPromptOpensSettingsAndClosesAll() throws Exception {
        // A null active network makes NetworkUtils report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An earlier activity is opened so the check below can see that the prompt's button
        // finishes it too, not only the splash.
        AcLogin other = start(AcLogin.class);
        AcSplash splash = start(AcSplash.class);
        waitUntil(() -> dialogText(splash) != null);
        assertEquals("请您先连接网络！|确定|", dialogText(splash));
        click(splash, R.id.btnOk);
        // The button must open the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing() && other.isFinishing());
    }

    /** The class started and whether the main clock passed 2 s first. */
    private static String route() throws Exception {
        // Reads the main looper's clock, which idleFor advances, so the 2 s check measures
        // simulated time rather than wall time.
        long t = SystemClock.uptimeMillis();
        start(AcSplash.class);
        String started = nextStartedClass();
        return started + " " + (SystemClock.uptimeMillis() - t >= 2000);
    }

    /** The class started after the refusal (or null) and whether the splash closed. */
    private String refused(AcSplash splash) throws Exception {
        waitUntil(() -> "安装包校验失败|".equals(toastText()));
        // No downloaded package may remain under files/nej once the check fails.
        assertFalse(new File(splash.getFilesDir(), "nej/nej.apk").exists());
        Intent next = shadowOf(app).getNextStartedActivity();
        return (next == null ? null : next.getComponent().getClassName()) + " " + splash.isFinishing();
    }

    /**
     * Clicks the view with that id inside every dialog fragment of the activity.
     */
    private static void click(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).getDialog().findViewById(id).performClick();
            }
        }
    }
}
