/*
 * Lists the catalog entries of a live course. Each row shows one entry name and a replay button
 * whose visibility, label and enabled state follow the entry's replay type.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.LiveCatalog;

import java.util.List;

public final class LiveCatalogAdapter extends BaseQuickAdapter<LiveCatalog, BaseViewHolder> {

    @Override
    protected void convert( BaseViewHolder helper,  LiveCatalog item) {
        helper.setText(R.id.text, item.getCatalogName());
        Button button = (Button) helper.getView(R.id.btnReplay);
        // Taps on the button reach the adapter's item child click listener with btnReplay as the
        // view id. While type 1 keeps the button disabled, no tap arrives.
        helper.addOnClickListener(R.id.btnReplay);
        int replayType = item.getReplayType();
        // Type 1 shows a disabled "直播中" button. Type 2 shows an enabled "回放" button, also on a
        // row recycled from type 1. Any other value hides it.
        switch (replayType) {
            case 1:
                button.setVisibility(View.VISIBLE);
                button.setText("直播中");
                button.setEnabled(false);
                button.setClickable(false);
                return;
            case 2:
                button.setVisibility(View.VISIBLE);
                button.setText("回放");
                button.setEnabled(true);
                button.setClickable(true);
                return;
            default:
                // GONE also removes the button's space from the row layout.
                button.setVisibility(View.GONE);
                return;
        }
    }

    public LiveCatalogAdapter( List<LiveCatalog> data) {
        super(R.layout.item_live_catalog, data);
    }
}
