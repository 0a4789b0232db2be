package com.evdarex.ebayfinance.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Supplies a new empty list on each invoke; the shared instance holds no state.
 */
final class MDatasFactory extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    public static final MDatasFactory INSTANCE = new MDatasFactory();

    MDatasFactory() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return new ArrayList<>();
    }

}
