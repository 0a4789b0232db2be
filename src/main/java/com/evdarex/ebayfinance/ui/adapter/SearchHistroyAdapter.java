/*
 * Binds search-history rows from stored LitePal records of two history types, showing each
 * record's text. Every row registers item and delete click targets, and the last row also shows a
 * clear-all button. All three targets report to the adapter's child-click listener with the row's
 * position.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.db.SearchHistroy;
import com.evdarex.ebayfinance.bean.db.SharesSearchHistroy;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public final class SearchHistroyAdapter extends BaseQuickAdapter<LitePalSupport, BaseViewHolder> {
    public SearchHistroyAdapter(List<? extends LitePalSupport> data) {
        // The raw cast lets a list of any LitePalSupport subtype pass as the superclass's List of
        // LitePalSupport.
        super(R.layout.item_search_histroy, (List) data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LitePalSupport litePalSupport) {

        // Records of any other type set no text.
        if (litePalSupport instanceof SearchHistroy) {

            baseViewHolder.setText(R.id.tvHistroy, ((SearchHistroy) litePalSupport).getText() );
        } else if (litePalSupport instanceof SharesSearchHistroy) {
            baseViewHolder.setText(R.id.tvHistroy, ((SharesSearchHistroy) litePalSupport).getText());
        }
        baseViewHolder.addOnClickListener(R.id.item).addOnClickListener(R.id.btnDel);
        TextView btnClearAll = (TextView) baseViewHolder.getView(R.id.btnClearAll);
        // Only the last row shows the "clear all" button
        if (!getData().isEmpty() && baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            btnClearAll.setVisibility(View.VISIBLE);
            // The click is registered only on the row where the button is visible.
            baseViewHolder.addOnClickListener(R.id.btnClearAll);
            return;
        }
        // The button must be hidden explicitly, because a holder that once bound the last row can
        // be reused for another row.
        btnClearAll.setVisibility(View.GONE);
    }
}
