/*
 * Holds one shared DWMediaPlayer, which is created lazily on the first Companion.getInstance(),
 * and lets it be torn down and replaced.
 */
package com.evdarex.ebayfinance.utils;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public final class DWMediaPlayerUtlis {
    public static final Companion Companion = new Companion();
    private static Lazy<DWMediaPlayer> instanceLazy = LazyKt.lazy(() -> new DWMediaPlayer());

    private DWMediaPlayerUtlis() {
    }

    public final void releaseDWPlayer() {
        if(Companion.getInstance() != null){
            Companion.getInstance().reset();
            Companion.getInstance().release();
            // A fresh lazy holder means the next getInstance() builds a new player instead of
            // handing back the released one.
            instanceLazy = LazyKt.lazy(() -> new DWMediaPlayer());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final DWMediaPlayer getInstance() {
            return DWMediaPlayerUtlis.instanceLazy.getValue();
        }
    }
}
