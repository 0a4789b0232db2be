/*
 * Binds home menu entries with item_home. Each row shows an item's text in tvName and uses its
 * drawable resource id as the image.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.data.HomeItem;

import java.util.List;

public final class HomeItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    @Override
    protected void convert( BaseViewHolder helper,  HomeItem item) {
        helper.setText(R.id.tvName, item.getText()).setImageResource(R.id.image, item.getImageId());
    }

    public HomeItemAdapter( List<HomeItem> data) {
        super(R.layout.item_home, data);
    }
}
