/*
 * Hosts four pages in a tabbed pager: three IndexDetailsFragment instances, each built with its
 * own symbol and market arguments, and one HomeMyStockFragment. A stateless factory object creates
 * each page, and the page list itself, the first time its getter runs, and that instance is reused
 * for the life of this fragment. initView collects the pages into the list, hands the list and the
 * tab titles to the pager adapter and links the tab bar to the pager. Both onReceive methods and
 * loadData are empty, so this fragment makes no requests of its own.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.MyFragementPagerAdapter;
import com.evdarex.ebayfinance.ui.widget.CustomScrollViewPager;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class QuotationFragment extends BaseFragment{

    /**
     * Each Lazy calls its factory on the first getValue() and returns the cached result
     * afterwards, so every getter below yields the same instance each time.
     */
    private final Lazy fragmentsLazy = LazyKt.lazy(FragmentsFactory.INSTANCE);
    private final Lazy shanghaiFragmentLazy = LazyKt.lazy(ShanghaiFragmentFactory.INSTANCE);
    private final Lazy shengzhenFragmentLazy = LazyKt.lazy(ShengzhenFragmentFactory.INSTANCE);
    private final Lazy startFragmentLazy = LazyKt.lazy(StartFragmentFactory.INSTANCE);
    private final Lazy myFragmentLazy = LazyKt.lazy(MyFragmentFactory.INSTANCE);

    public final IndexDetailsFragment getShanghaiFragment() {
        return (IndexDetailsFragment)this.shanghaiFragmentLazy.getValue();
    }

    public final IndexDetailsFragment getShengzhenFragment(){
        return (IndexDetailsFragment)this.shengzhenFragmentLazy.getValue();
    }

    public final IndexDetailsFragment getStartFragment() {
        return (IndexDetailsFragment)this.startFragmentLazy.getValue();
    }

    public final HomeMyStockFragment getMyFragment() {
        return (HomeMyStockFragment)this.myFragmentLazy.getValue();
    }

    @Override
    public void onReceive(BaseResponse data) {
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    @Override
    protected void initView(Bundle bundle, View mView) {
        // Insertion order sets page order and must line up index by index with the tab_quotation
        // titles; e.g. index 0 is the Shanghai page and gets the first title.
        this.getFragments().add(this.getShanghaiFragment());
        this.getFragments().add(this.getShengzhenFragment());
        this.getFragments().add(this.getStartFragment());
        this.getFragments().add(this.getMyFragment());

        CustomScrollViewPager viewPager = (CustomScrollViewPager)this.getView().findViewById(R.id.viewPager);
        // Pages are attached through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        MyFragementPagerAdapter myFragementPagerAdapter = new MyFragementPagerAdapter(this.getChildFragmentManager(),
                ArraysKt.asList(UiUtils.Companion.getInstance().getStringArray(R.array.tab_quotation)), (List)this.getFragments());
        viewPager.setAdapter(myFragementPagerAdapter);

        ((TabLayout)this.getView().findViewById(R.id.tabLayout)).setupWithViewPager((CustomScrollViewPager)this.getView().findViewById(R.id.viewPager));
        CustomScrollViewPager pager = (CustomScrollViewPager)this.getView().findViewById(R.id.viewPager);
        // A limit equal to the page count, 4 here, keeps every page alive when it scrolls off
        // screen instead of destroying and rebuilding it.
        pager.setOffscreenPageLimit(this.getFragments().size());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // looks up the status bar view; the result is not used
            this.getView().findViewById(R.id.statusBar);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected void loadData(int page) {
    }

    /**
     * Returns the same lazily created list on every call; initView appends to it.
     */
    public final ArrayList<Fragment> getFragments() {
        return (ArrayList<Fragment>)this.fragmentsLazy.getValue();
    }

    /**
     * Function0 factory for the empty page list; super(0) gives the Kotlin Lambda base an arity of
     * zero.
     */
    private static final class FragmentsFactory extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
        public static final FragmentsFactory INSTANCE = new FragmentsFactory();

        @Override
        public final ArrayList<Fragment> invoke() {
            return new ArrayList();
        }

        FragmentsFactory() {
            super(0);
        }
    }

    /**
     * Builds the first page; IndexDetailsFragment gets its symbol and market as strings under the
     * keys mSymbol and market.
     */
    private static final class ShanghaiFragmentFactory extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
        public static final ShanghaiFragmentFactory INSTANCE = new ShanghaiFragmentFactory();

        @Override
        public final IndexDetailsFragment invoke() {
            // Arguments are set before the fragment is returned, so they are in place before it is
            // attached.
            IndexDetailsFragment fragment = new IndexDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("mSymbol", "SH000001");
            arguments.putString("market", "SH60");
            fragment.setArguments(arguments);
            return fragment;
        }

        ShanghaiFragmentFactory() {
            super(0);
        }
    }

    private static final class ShengzhenFragmentFactory extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
        public static final ShengzhenFragmentFactory INSTANCE = new ShengzhenFragmentFactory();

        @Override
        public final IndexDetailsFragment invoke() {
            IndexDetailsFragment fragment = new IndexDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("mSymbol", "SZ399001");
            // This market value holds two comma-separated entries, unlike the single entry in the
            // other two factories.
            arguments.putString("market", "SZ000,SZ002");
            fragment.setArguments(arguments);
            return fragment;
        }

        ShengzhenFragmentFactory() {
            super(0);
        }
    }

    /**
     * Same pattern as the other index factories; only the two argument strings differ.
     */
    private static final class StartFragmentFactory extends Lambda<IndexDetailsFragment> implements Function0<IndexDetailsFragment> {
        public static final StartFragmentFactory INSTANCE = new StartFragmentFactory();

        @Override
        public final IndexDetailsFragment invoke() {
            IndexDetailsFragment fragment = new IndexDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("mSymbol", "SZ399006");
            arguments.putString("market", "SZ300");
            fragment.setArguments(arguments);
            return fragment;
        }

        StartFragmentFactory() {
            super(0);
        }
    }

    /**
     * Builds the last page, which takes no arguments.
     */
    private static final class MyFragmentFactory extends Lambda<HomeMyStockFragment> implements Function0<HomeMyStockFragment> {
        public static final MyFragmentFactory INSTANCE = new MyFragmentFactory();

        @Override
        public final HomeMyStockFragment invoke() {
            return new HomeMyStockFragment();
        }

        MyFragmentFactory() {
            super(0);
        }
    }
}
