/*
 * Shows amount strings as price labels with 元 appended, so "50" becomes "50元". The row at
 * seletPosition is marked selected, which lets its TextView use selected-state styling.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;

import java.util.List;

public final class MyWalletAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int seletPosition;

    public final int getSeletPosition() {
        return this.seletPosition;
    }

    public final void setSeletPosition(int seletPosition) {
        this.seletPosition = seletPosition;
    }

    @Override
    protected void convert( BaseViewHolder helper,  String item) {
        helper.setText(R.id.tvPrice, item + "元");
        TextView tvPrice = (TextView) helper.getView(R.id.tvPrice);
        boolean selected;
        // -1 means nothing is selected. The default 0 selects the first row until a caller sets
        // another, and a change shows only after rows are bound again.
        if (this.seletPosition != -1) {
            if (this.seletPosition == helper.getLayoutPosition()) {
                selected = true;
            } else {
                selected = false;
            }
        } else {
            selected = false;
        }

        tvPrice.setSelected(selected);
    }

    public MyWalletAdapter( List<String> data) {
        super(R.layout.item_my_wallet, data);
    }
}
