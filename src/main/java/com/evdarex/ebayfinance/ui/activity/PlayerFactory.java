/*
 * Supplies a new DWMediaPlayer on each invoke call, through one shared instance usable as a Kotlin
 * no-argument function.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

final class PlayerFactory extends Lambda<DWMediaPlayer> implements Function0<DWMediaPlayer> {
    public static final PlayerFactory INSTANCE = new PlayerFactory();


    @Override
    public final DWMediaPlayer invoke() {
        return new DWMediaPlayer();
    }

    PlayerFactory() {
        // Arity zero: invoke takes no arguments.
        super(0);
    }
}
