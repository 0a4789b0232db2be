/*
 * Immutable holder of one String id, set once at construction.
 */
package com.evdarex.ebayfinance.bean.event;

public final class ReLoadDern {
    private final String id;

    public final String getId() {
        return id;
    }

    public ReLoadDern(String id) {
        this.id = id;
    }
}
