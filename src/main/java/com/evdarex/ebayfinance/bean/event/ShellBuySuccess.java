/*
 * Final class with no state and an empty public constructor.
 */
package com.evdarex.ebayfinance.bean.event;

public final class ShellBuySuccess {

    public ShellBuySuccess() {
    }
}
