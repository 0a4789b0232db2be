package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Initializer for the fragments list. The shared INSTANCE holds no state, and each invoke returns
 * a fresh empty list.
 */
final class QuotationFragment$fragments$2 extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
    public static final QuotationFragment$fragments$2 INSTANCE = new QuotationFragment$fragments$2();

    @Override
    public final ArrayList<Fragment> invoke() {
        return new ArrayList();
    }

    QuotationFragment$fragments$2() {
        super(0);
    }
}
