/*
 * Holds the payment icon resource ids in row order for PayAdapter; the getter returns the same
 * array each time, not a copy.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.evdarex.ebayfinance.R;

public final class PayAdapterKt {
    private static final int[] icons = new int[]{R.mipmap.icon_yve, R.mipmap.icon_zhifubao, R.mipmap.icon_weixin};

    public static final int[] getIcons() {
        return icons;
    }
}
