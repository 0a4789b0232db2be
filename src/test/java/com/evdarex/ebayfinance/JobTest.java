/*
 * Shared harness for Robolectric tests: before a class runs, it starts an AppServer from the seed
 * file and routes the app's HTTP to it through system properties, and it undoes both after the
 * class. Static helpers advance the main looper in small simulated steps with short real sleeps,
 * build activities and follow the intents they start, search the view tree, rebind list rows, and
 * drive login and order settlement against the same server.
 */
package com.evdarex.ebayfinance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.net.ApiSevice;
import com.evdarex.ebayfinance.net.RetrofitHelper;
import com.evdarex.ebayfinance.server.AppServer;
import com.evdarex.ebayfinance.ui.activity.LoginActivity;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.google.gson.Gson;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the server stand-in runs in-process and the app is pointed at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * Static so the static helpers reach it; serve replaces it, and stopServer stops whichever one
     * was started last.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() {
        serve(new File("stubs/server/seed.json"));
    }

    /** Starts the stand-in with the given seed and points the app at it. */
    protected static void serve(File seed) {
        // The real port is read back through getPort and getBaseUrl, never assumed.
        server = new AppServer(0, seed).start();
        System.setProperty("app.baseUrl", server.getBaseUrl());
        // The standard JVM proxy properties send plain HTTP requests through the server, so calls
        // to hosts other than app.baseUrl reach it too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.baseUrl");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Lets the main looper run for the given time while replies from the server arrive. */
    protected static void run(long millis) {
        // Each 100 ms of simulated time is followed by 20 ms of real sleep, letting server threads
        // deliver replies that the next idle handles; run(1500) is 15 steps, about 0.3 s of real
        // time, and run(150) still takes two steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the main looper run until the condition holds, for at most 20 s of waiting. */
    protected static void until(BooleanSupplier done) {
        // The condition is checked before each step; on timeout the method returns without
        // failing, so the caller must assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) run(100);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible; the extra second
        // lets its startup requests return.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        run(1000);
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** Opens the screen that the given one started last. */
    protected static Activity next(Activity from) {
        // A null intent means the screen started nothing, which is reported with the screen's
        // name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        return open(intent);
    }

    /** Opens the screen an intent names. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) {
        try {
            // Needs an explicit intent, because the activity class is loaded from its component
            // name.
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends View> T find(View root, Class<T> cls) {
        // Pre-order: the root is tested first, then the children in order; null when nothing
        // matches.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), cls);
            if (v != null) return v;
        }
        return null;
    }

    protected static View withText(View root, CharSequence text) {
        // Exact, case-sensitive match on the plain text, so styling spans make no difference.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Binds the items (JSON of the bean class) in turn to one row of the list's own adapter, as a scrolled list reuses a row; returns that row. */
    @SuppressWarnings("unchecked")
    protected static View rebind(RecyclerView list, Class<?> bean, String... items) {
        BaseQuickAdapter<Object, BaseViewHolder> adapter = (BaseQuickAdapter<Object, BaseViewHolder>) list.getAdapter();
        // One holder of view type 0 is reused for every item, so state left by an earlier bind
        // shows up in later ones.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        for (String item : items) {
            // Each item is put first in the data, bound at the first position after the headers,
            // then removed, leaving the data as it was; with one header the bind is at position 1.
            adapter.getData().add(0, new Gson().fromJson(item, bean));
            adapter.bindViewHolder(row, adapter.getHeaderLayoutCount());
            adapter.getData().remove(0);
        }
        return row.itemView;
    }

    /** Marks the user's newest order paid on the stand-in, as the payment provider's notice would. */
    protected static void settleLatestOrder() {
        // Uses the app's own Retrofit, so the request carries whatever token is stored; the first
        // entry of data.myOrder is marked paid.
        Map<?, ?> orders = (Map<?, ?>) new RetrofitHelper().getRetrofit().create(ApiSevice.class)
                .myOrder(new HashMap<>(), 0).blockingFirst().getData();
        server.setPaid((String) ((Map<?, ?>) ((List<?>) orders.get("myOrder")).get(0)).get("orderId"));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen with the SMS code the stand-in sent; returns the stored token. */
    protected static String login(String phone) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etTel)).setText(phone);
        // The code from any earlier request is remembered, so the wait below stops only once a new
        // one is issued, after at most 50 steps of 200 ms.
        String old = server.code(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        for (int i = 0; i < 50 && java.util.Objects.equals(server.code(phone), old); i++) run(200);
        ((EditText) login.findViewById(R.id.etCode)).setText(server.code(phone));
        login.findViewById(R.id.btnLogin).performClick();
        // Waits the same way for a token; if none arrives, the returned token is empty.
        for (int i = 0; i < 50 && SPUtils.Companion.getInstance().getToken().isEmpty(); i++) run(200);
        run(500);
        return SPUtils.Companion.getInstance().getToken();
    }
}
