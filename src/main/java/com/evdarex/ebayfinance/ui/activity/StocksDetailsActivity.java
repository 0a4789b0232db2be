/*
 * Hosts a stock detail screen. The activity inflates the shared container layout. In initData it
 * copies the "Symbol" and "position" extras of its launching intent into the arguments of a new
 * StocksDetailsFragment and puts that fragment in the container.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.os.Bundle;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.StocksDetailsFragment;

public final class StocksDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String symbols = this.getIntent().getStringExtra("Symbol");
        // When the caller passed no position, the fragment receives -1.
        int position = this.getIntent().getIntExtra("position",-1);
        Bundle arguments = new Bundle();
        arguments.putString("Symbol", symbols);
        arguments.putInt("position",position);
        StocksDetailsFragment fragment = new StocksDetailsFragment();
        fragment.setArguments(arguments);
        // replace swaps out any fragment already in the container, and the tag lets the fragment
        // manager find this one again.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "StocksDetailsFragment").commit();
    }

    @Override
    public void onReceive( BaseResponse data, int requestCode) {
    }

    @Override
    public void onReceive( BaseResponse data) {
    }
}
