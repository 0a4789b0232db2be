package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer that creates a HomeMyStockFragment without arguments. lazy runs it once per
 * QuotationFragment.
 */
final class QuotationFragment$myFragment$2 extends Lambda<HomeMyStockFragment> implements Function0<HomeMyStockFragment> {
    public static final QuotationFragment$myFragment$2 INSTANCE = new QuotationFragment$myFragment$2();

    @Override
    public final HomeMyStockFragment invoke() {
        return new HomeMyStockFragment();
    }

    QuotationFragment$myFragment$2() {
        super(0);
    }
}
