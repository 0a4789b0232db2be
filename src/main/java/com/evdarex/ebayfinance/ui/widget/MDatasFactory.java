package com.evdarex.ebayfinance.ui.widget;

import a.d.a.a_2;
import a.d.b.k;

import java.util.ArrayList;

/**
 * Supplies a new empty list on each invoke; the shared instance holds no state.
 */
final class MDatasFactory extends k implements a_2<ArrayList<String>> {
    public static final MDatasFactory INSTANCE = new MDatasFactory();

    MDatasFactory() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return new ArrayList<>();
    }

}
