/*
 * Fragment that only inflates fragment_quotation2; its view setup, loading and both receive
 * callbacks are empty, so it shows the layout and makes no requests.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;

public final class QuotationFragment2 extends BaseFragment {

    @Override
    public void onReceive(BaseResponse data) {
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quotation2;
    }

    /**
     * No views are looked up or configured here.
     */
    @Override
    protected void initView(Bundle bundle, View mView) {
    }

    @Override
    protected void loadData(int page) {
    }
}
