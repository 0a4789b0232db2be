/*
 * Loads a drawable by resource id through ContextCompat for this package's widgets, such as the
 * spinner's arrow.
 */
package com.evdarex.ebayfinance.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

final class Utils {
    private Utils() {
    }

    static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
