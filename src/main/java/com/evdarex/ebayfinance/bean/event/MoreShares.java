/*
 * Immutable holder of one boolean isDesc flag, fixed at construction.
 */
package com.evdarex.ebayfinance.bean.event;

public final class MoreShares {
    private final boolean isDesc;


    public final boolean isDesc() {
        return isDesc;
    }

    public MoreShares(boolean isDesc) {
        this.isDesc = isDesc;
    }
}
