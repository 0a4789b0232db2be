package com.evdarex.ebayfinance.ui.adapter;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.data.HomeItem;

import java.util.List;

public final class HomeItemAdapter extends a_2<HomeItem, b_2> {
    @Override
    protected void convert( b_2 helper,  HomeItem item) {
        // Each row shows the item's text and image id unchanged.
        helper.a(R.id.tvName, item.getText()).a(R.id.image, item.getImageId());
    }

    public HomeItemAdapter( List<HomeItem> data) {
        super(R.layout.item_home, data);
    }
}
