/*
 * Tells whether the context's current configuration is portrait; any other orientation value,
 * including undefined, gives false.
 */
package com.evdarex.ebayfinance.ui.widget;

import android.content.Context;
import android.content.res.Configuration;

public final class PlayerUtil {
    private PlayerUtil() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
