/*
 * Immutable value of an int type, an int position and a collection flag. All three are assigned by
 * the three-argument constructor, to which the five-argument form delegates.
 */
package com.evdarex.ebayfinance.bean.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FragmentPoint {

    private final int position;
    private final int type;

    public final int getPosition() {
        return this.position;
    }

    public final int getType() {
        return this.type;
    }

    private final boolean isCollection;

    public final boolean isCollection() {
        return this.isCollection;
    }


    public FragmentPoint(int type, int position, boolean isCollection) {
        this.position = position;
        this.type = type;
        this.isCollection = isCollection;
    }

    // Default-argument constructor: bit 4 in the mask makes isCollection fall back to false
    public FragmentPoint(int type, int position, boolean isCollection, int mask, DefaultConstructorMarker marker) {
        // Mask 4 with isCollection true gives false, while mask 0 or 3 keeps the passed true,
        // since only bit 4 is tested.
        this(type, position, (mask & 4) != 0 ? false : isCollection);
    }

}
