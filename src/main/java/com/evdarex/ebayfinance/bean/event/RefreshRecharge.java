/*
 * Stateless final class holding nothing beyond an empty public constructor.
 */
package com.evdarex.ebayfinance.bean.event;

public final class RefreshRecharge {

    public RefreshRecharge() {
    }
}
