package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

/**
 * Builds the index page for symbol SH000001 with market SH60. The arguments are set before the
 * fragment is attached, as Android requires.
 */
final class QuotationFragment$shanghaiFragment$2 extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
    public static final QuotationFragment$shanghaiFragment$2 INSTANCE = new QuotationFragment$shanghaiFragment$2();

    @Override
    public final IndexDetailsFragment invoke() {
        IndexDetailsFragment fragment = new IndexDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mSymbol", "SH000001");
        arguments.putString("market", "SH60");
        fragment.setArguments(arguments);
        return fragment;
    }

    QuotationFragment$shanghaiFragment$2() {
        super(0);
    }
}
