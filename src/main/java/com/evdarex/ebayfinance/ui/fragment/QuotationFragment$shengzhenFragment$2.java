package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

/**
 * Builds the index page for symbol SZ399001. The arguments are set before the fragment is
 * attached.
 */
final class QuotationFragment$shengzhenFragment$2 extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
    public static final QuotationFragment$shengzhenFragment$2 INSTANCE = new QuotationFragment$shengzhenFragment$2();

    @Override
    public final IndexDetailsFragment invoke() {
        IndexDetailsFragment fragment = new IndexDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mSymbol", "SZ399001");
        // Here market holds two comma-separated codes, unlike the single code used by the other
        // pages.
        arguments.putString("market", "SZ000,SZ002");
        fragment.setArguments(arguments);
        return fragment;
    }

    QuotationFragment$shengzhenFragment$2() {
        super(0);
    }
}
