/*
 * Final class with only an empty public constructor and no state.
 */
package com.evdarex.ebayfinance.bean.event;

public final class RefreshHome {

    public RefreshHome() {
    }
}
