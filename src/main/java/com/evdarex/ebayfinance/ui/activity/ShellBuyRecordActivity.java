/*
 * Shows the buy-record screen by hosting a ShellBuyRecordFragment in the shared container layout.
 * initData creates a new fragment and replaces whatever is in R.id.fragmentContainer, tagging it
 * "ShellBuyRecordFragment" so it can be looked up with findFragmentByTag. commit() schedules the
 * change instead of applying it at once, and responses passed to onReceive are ignored.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.ShellBuyRecordFragment;

/**
 * 买入记录
 *
 */
public final class ShellBuyRecordActivity extends BaseActivity {

    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    protected void initData( Bundle bundle) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction;
        Fragment fragment = new ShellBuyRecordFragment();
        transaction = manager.beginTransaction().replace(R.id.fragmentContainer, fragment, "ShellBuyRecordFragment");
        transaction.commit();
    }

    public void onReceive( BaseResponse data) {
    }

    public void onReceive( BaseResponse data,  int type) {
    }
}
