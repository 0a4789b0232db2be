/*
 * Hosts a ShellRecordFragment in the shared container layout. initData builds a new fragment and
 * replaces the contents of R.id.fragmentContainer, tagged "ShellRecordFragment" for lookup with
 * findFragmentByTag. commit() queues the change rather than applying it immediately, and both
 * onReceive overloads ignore their input.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.ShellRecordFragment;

public final class ShellRecordActivity extends BaseActivity {

    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    protected void initData( Bundle bundle) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction;
        Fragment fragment = new ShellRecordFragment();
        transaction = manager.beginTransaction().replace(R.id.fragmentContainer, fragment, "ShellRecordFragment");
        transaction.commit();
    }

    public void onReceive( BaseResponse data) {
    }

    public void onReceive( BaseResponse data,  int type) {
    }
}
