// Stand-in for Blankj utilcode 1.x Utils: the application the other helpers work on.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;

public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    /**
     * Unlike utilcode, this only stores the application and registers no activity lifecycle
     * callbacks.
     */
    public static void init(Context context) {
        sApp = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        if (sApp != null) return sApp;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return sApp = (Application) app;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new NullPointerException("u should init first");
    }
}
