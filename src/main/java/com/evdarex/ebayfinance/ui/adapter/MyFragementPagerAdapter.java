package com.evdarex.ebayfinance.ui.adapter;

import android.support.v4.app.h;
import android.support.v4.app.l;
import android.support.v4.app.r;

import java.util.List;

public final class MyFragementPagerAdapter extends r {
    private final l fm;
    private final List<String> tabTitles;
    private final List<h> fragments;

    /**
     * The page count follows tabTitles, so fragments must hold at least as many entries or getItem
     * goes out of range.
     */
    @Override
    public int getCount() {
        return this.tabTitles.size();
    }

    @Override
    public h getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    // POSITION_NONE, so pages are rebuilt on every data change
    @Override
    public int getItemPosition( Object object) {
        return -2;
    }

    public MyFragementPagerAdapter( l fm,  List<String> tabTitles,  List<? extends h> fragments) {
        super(fm);
        this.fm = fm;
        this.tabTitles = tabTitles;
        // The caller's lists are kept by reference, not copied. The cast is only read through.
        this.fragments = (List<h>) fragments;
    }

    public final l getFm() {
        return this.fm;
    }
}
