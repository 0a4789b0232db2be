/*
 * Stateless final class, declaring just an empty public constructor.
 */
package com.evdarex.ebayfinance.bean.event;

public final class RefreshTodyLive {

    public RefreshTodyLive() {
    }
}
