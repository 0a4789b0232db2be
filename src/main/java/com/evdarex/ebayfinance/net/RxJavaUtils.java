/*
 * Hands out the shared SchedulerTransformer, typed to whatever element type the caller composes it
 * into.
 */
package com.evdarex.ebayfinance.net;

import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*Rxjava线程调度封装*/
public final class RxJavaUtils {
    public static final Companion Companion = new Companion(null);

    /**
     * Returns the same instance on every call; the raw cast holds because items pass through
     * unchanged.
     */
    public final <T> ObservableTransformer<T, T> applySchedulers() {
        return SchedulerTransformer.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
