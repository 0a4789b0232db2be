/*
 * Gives app-wide access to Android resources (colors, strings, dimensions, string arrays,
 * drawables) through one shared instance built lazily by UiUtilsInstanceInitializer. Every lookup
 * goes through the Context held by App.Companion, so a call made while that context is null throws
 * a NullPointerException instead of returning a value.
 */
package com.evdarex.ebayfinance.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.evdarex.ebayfinance.App;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UiUtils {
    public static final Companion Companion = new Companion(null);
    // Singleton, created on first access
    private static final Lazy<UiUtils> instanceLazy = LazyKt.lazy(UiUtilsInstanceInitializer.INSTANCE);
    /**
     * Static fields initialize top to bottom, so this line forces the lazy instance to be built
     * during class loading; it must stay below instanceLazy, which would still be null if this
     * line ran first.
     */
    public static final UiUtils instance = Companion.getInstance();

    public static UiUtils getInstance() { return Companion.getInstance(); }

    private UiUtils() {
    }

    public UiUtils(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Reads the Context from App on every call rather than caching it, so each lookup uses
     * whatever context App holds at that moment.
     */
    public final Resources getResources() {
        Context context = App.Companion.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        return context.getResources();
    }

    public final int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public final String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Drawable getDrawable(int resId) {
        Context context = App.Companion.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final UiUtils getInstance() {
            return UiUtils.instanceLazy.getValue();
        }
    }
}
