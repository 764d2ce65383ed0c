package com.syvenor.pay;

import android.content.Intent;
import android.os.Looper;

import com.syvenor.pay.ui.splash_and_login.AcLogin;
import com.syvenor.pay.ui.splash_and_login.AcSplash;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void server() {
        System.setProperty("pay.server", "http://127.0.0.1:" + server.StubServer.start(0).getAddress().getPort());
    }

    @Test
    public void splashRoutesToLogin() throws Exception {
        Robolectric.buildActivity(AcSplash.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(AcLogin.class.getName(), next.getComponent().getClassName());
    }
}
