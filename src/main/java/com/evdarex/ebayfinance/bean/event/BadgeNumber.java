/*
 * Immutable carrier of a single int badge number, set once in the constructor.
 */
package com.evdarex.ebayfinance.bean.event;

public final class BadgeNumber {
    private final int badgeNumber;


    public final int getBadgeNumber() {
        return badgeNumber;
    }

    public BadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }
}
