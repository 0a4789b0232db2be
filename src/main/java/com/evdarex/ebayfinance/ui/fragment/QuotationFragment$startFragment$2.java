package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

/**
 * Builds the index page for SZ399006 with market SZ300. The arguments go in before the fragment is
 * attached, so they survive recreation.
 */
final class QuotationFragment$startFragment$2 extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
    public static final QuotationFragment$startFragment$2 INSTANCE = new QuotationFragment$startFragment$2();

    @Override
    public final IndexDetailsFragment invoke() {
        IndexDetailsFragment fragment = new IndexDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mSymbol", "SZ399006");
        arguments.putString("market", "SZ300");
        fragment.setArguments(arguments);
        return fragment;
    }

    QuotationFragment$startFragment$2() {
        super(0);
    }
}
