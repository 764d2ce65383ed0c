package com.syvenor.pay;

import com.syvenor.pay.ui.splash_and_login.AcLogin;
import com.syvenor.pay.ui.splash_and_login.AcSplash;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTest {
    @Test
    public void splashOpensAndRoutesToLogin() throws Exception {
        start(AcSplash.class);
        assertEquals(AcLogin.class.getName(), nextStartedClass());
    }
}
