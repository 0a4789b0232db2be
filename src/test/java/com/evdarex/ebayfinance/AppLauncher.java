/*
 * Runs either as a JUnit test or through main, which turns on native graphics on 64-bit x86, runs
 * start with JUnitCore and exits with 0 or 1. start opens each screen from the intent its
 * predecessor last started, using the JobTest helpers, and gives the main looper time between
 * steps. show prints each screen's visible texts and, when native graphics drew a laid-out root,
 * writes a PNG under target/screenshots. The login code is read back from the in-process server
 * that JobTest starts.
 */
package com.evdarex.ebayfinance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command: starts the server stand-in, points the app at it, launches the manifest's launcher
 * activity under Robolectric and prints what each screen shows, following the app from splash to guide,
 * login and home.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends JobTest {

    public static void main(String[] args) {
        String arch = System.getProperty("os.arch");
        // Other architectures keep the default graphics mode, in which show prints texts but takes
        // no screenshot.
        if (arch.equals("amd64") || arch.equals("x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        // Any failure exits with 1, so a calling script sees it.
        boolean ok = junit.run(AppLauncher.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = shown(open(launch));
        // Four seconds of looper time let the splash screen start its successor before next looks
        // for that intent.
        run(4000);
        Activity guide = shown(next(splash));
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        run(500);
        show(guide);
        guide.findViewById(R.id.btnStart).performClick();
        Activity login = shown(next(guide));
        ((EditText) login.findViewById(R.id.etTel)).setText("13800000000");
        login.findViewById(R.id.btnGetCode).performClick();
        // Time for the code request to reach the server, so that server.code returns the code it
        // issued for this number.
        run(1500);
        ((EditText) login.findViewById(R.id.etCode)).setText(server.code("13800000000"));
        show(login);
        login.findViewById(R.id.btnLogin).performClick();
        run(1500);
        shown(next(login));
    }

    /** Lets a screen that has just opened settle and shows it. */
    private static Activity shown(Activity activity) {
        run(500);
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        // A root not yet laid out has width 0, for which createBitmap would throw.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File dir = new File("target/screenshots");
                dir.mkdirs();
                File file = new File(dir, activity.getClass().getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   screenshot " + file);
            } catch (Exception e) {
                System.out.println("   no screenshot: " + e);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        // Empty texts are left out; the rest are listed in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
