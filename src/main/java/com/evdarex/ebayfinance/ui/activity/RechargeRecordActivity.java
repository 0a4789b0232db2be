/*
 * Hosts a RechargeRecordFragment inside a generic container layout; the activity itself does
 * nothing with network responses beyond rejecting null data.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.RechargeRecordFragment;

public final class RechargeRecordActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replace removes any fragment already in the container, so running initData again does
        // not stack copies; the tag allows later lookup by name.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new RechargeRecordFragment(), "RechargeRecordFragment").commit();
    }

    @Override
    public void onReceive(BaseResponse data) {
        // Throws on null data; any other response is ignored.
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void onReceive(BaseResponse data, int headId) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }
}
