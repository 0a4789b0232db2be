/*
 * Checks where the splash screen sends the user once its countdown ends. Each test sets the stored
 * state first: nothing stored, the first-use flag cleared, or a token stored. It then builds the
 * splash from the launcher intent, lets the looper run past the countdown and reads the class of
 * the next activity started. A last test leaves the splash during the countdown and checks that
 * nothing is opened afterwards.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.content.Intent;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.utils.SPUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash's three routes, from AppStartActivity as the launcher starts it. */
public class AppStartActivityTest extends JobTest {

    private String routeAfterCountdown() throws InterruptedException {
        // Uses the same launch intent the home-screen launcher would send, so the splash is tested
        // as the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
        // Runs long enough for the countdown to finish before the started activity is read.
        run(3500);
        // Throws if no activity was started, which fails the test.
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

    @Test
    public void backDuringTheCountdownOpensNoScreen() {
        ActivityController<AppStartActivity> splash = Robolectric.buildActivity(AppStartActivity.class).setup();
        // Back is pressed and the activity is torn down while the countdown is still pending.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Time passes after destruction; any timer still left running would start a screen here.
        run(3500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
