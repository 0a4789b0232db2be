/*
 * Feeds a ViewPager from two parallel lists of page titles and prebuilt fragments, and the page
 * count comes from the titles alone.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class MyFragementPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private final List<String> tabTitles;
    private final List<Fragment> fragments;

    @Override
    public int getCount() {
        // Each index below this count is read from both lists. The fragments list must therefore
        // hold at least as many entries as tabTitles, or getItem throws IndexOutOfBoundsException.
        return this.tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    // POSITION_NONE, so pages are rebuilt on every data change
    @Override
    public int getItemPosition( Object object) {
        return POSITION_NONE;
    }

    public MyFragementPagerAdapter( FragmentManager fm,  List<String> tabTitles,  List<? extends Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.tabTitles = tabTitles;
        // The list is only read here, never added to, so widening its element type does not change
        // what getItem returns.
        this.fragments = (List<Fragment>) fragments;
    }

    public final FragmentManager getFm() {
        return this.fm;
    }
}
