/*
 * Binds stock search results, showing each result's name and its symbol. String.valueOf lets a
 * symbol that is not a String go into setText.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.kline.SearchShares;

import java.util.List;

public final class SearchSharesAdapter extends BaseQuickAdapter<SearchShares, BaseViewHolder> {
    public SearchSharesAdapter(List<SearchShares> data) {
        super(R.layout.item_search_shares, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchShares shares) {
        baseViewHolder.setText(R.id.tvName, shares.getName())
                .setText(R.id.tvSymbol, String.valueOf(shares.getSymbol()));

    }
}
