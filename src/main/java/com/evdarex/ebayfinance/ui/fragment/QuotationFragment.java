package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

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

/**
 * Hosts four child pages in a tabbed pager. Each child is created lazily, once per
 * QuotationFragment, and reused afterwards.
 */
public final class QuotationFragment extends BaseFragment{

    /**
     * Kotlin lazy delegates: the first getValue runs the initializer, and later calls return that
     * same instance.
     */
    private final Lazy fragments$delegate = LazyKt.lazy((Function0)QuotationFragment$fragments$2.INSTANCE);
    private final Lazy shanghaiFragment$delegate = LazyKt.lazy((Function0)QuotationFragment$shanghaiFragment$2.INSTANCE);
    private final Lazy shengzhenFragment$delegate = LazyKt.lazy((Function0)QuotationFragment$shengzhenFragment$2.INSTANCE);
    private final Lazy startFragment$delegate = LazyKt.lazy((Function0)QuotationFragment$startFragment$2.INSTANCE);
    private final Lazy myFragment$delegate = LazyKt.lazy((Function0)QuotationFragment$myFragment$2.INSTANCE);

    public final IndexDetailsFragment getShanghaiFragment() {
        Lazy delegate = this.shanghaiFragment$delegate;
        return (IndexDetailsFragment)delegate.getValue();
    }

    public final IndexDetailsFragment getShengzhenFragment(){
        Lazy delegate = this.shengzhenFragment$delegate;
        return (IndexDetailsFragment)delegate.getValue();
    }

    public final IndexDetailsFragment getStartFragment() {
        Lazy delegate = this.startFragment$delegate;
        return (IndexDetailsFragment)delegate.getValue();
    }

    public final HomeMyStockFragment getMyFragment() {
        Lazy delegate = this.myFragment$delegate;
        return (HomeMyStockFragment)delegate.getValue();
    }

    @Override
    public void onReceive(BaseResponse data) {
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    @Override
    protected void initView(Bundle bundle, View mView) {
        // The add order sets the page order handed to the pager adapter together with the
        // tab_quotation titles, so the two must stay in step.
        this.getFragments().add(this.getShanghaiFragment());
        this.getFragments().add(this.getShengzhenFragment());
        this.getFragments().add(this.getStartFragment());
        this.getFragments().add(this.getMyFragment());

        CustomScrollViewPager viewPager = (CustomScrollViewPager)this.getView().findViewById(R.id.viewPager);
        MyFragementPagerAdapter myFragementPagerAdapter = new MyFragementPagerAdapter(this.getChildFragmentManager(),
                ArraysKt.asList(UiUtils.Companion.getInstance().getStringArray(R.array.tab_quotation)), (List)this.getFragments());
        viewPager.setAdapter(myFragementPagerAdapter);

        ((TabLayout)this.getView().findViewById(R.id.tabLayout)).setupWithViewPager((CustomScrollViewPager)this.getView().findViewById(R.id.viewPager));
        CustomScrollViewPager pager = (CustomScrollViewPager)this.getView().findViewById(R.id.viewPager);
        // A limit equal to the page count (here 4) keeps every page alive, so switching tabs does
        // not recreate them.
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

    /**
     * This fragment makes no request of its own; it only hosts the pager.
     */
    @Override
    protected void loadData(int page) {
    }

    /**
     * This list is filled in initView. Every call returns the same lazily created instance.
     */
    public final ArrayList<Fragment> getFragments() {
        Lazy delegate = this.fragments$delegate;
        return (ArrayList<Fragment>)delegate.getValue();
    }


}
