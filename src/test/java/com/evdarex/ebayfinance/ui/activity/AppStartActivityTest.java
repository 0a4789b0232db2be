package com.evdarex.ebayfinance.ui.activity;

import android.content.Intent;
import android.os.Looper;
import com.evdarex.ebayfinance.server.AppServer;
import com.evdarex.ebayfinance.utils.SPUtils;
import java.io.File;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The splash's three routes, from AppStartActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = new AppServer(0, new File("stubs/server/seed.json")).start();
        System.setProperty("app.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.baseUrl");
    }

    private String routeAfterCountdown() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
        for (int i = 0; i < 35; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuide() throws Exception {
        assertEquals(GuideActivity.class.getName(), routeAfterCountdown());
    }

    @Test
    public void afterFirstUseWithoutTokenShowsLogin() throws Exception {
        SPUtils.Companion.getInstance().put("isFristUse", false);
        assertEquals(LoginActivity.class.getName(), routeAfterCountdown());
    }

    @Test
    public void storedTokenGoesHome() throws Exception {
        SPUtils.Companion.getInstance().putToken("token-1");
        assertEquals(HomeActivity.class.getName(), routeAfterCountdown());
    }
}
