/*
 * Renders category strings, one TextView per row. The row whose layout position equals
 * selectPosition is colored with colorPrimary and every other row with color_444444. Selection
 * starts at 0, so the first row is highlighted until a caller picks another.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

public final class ClassifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectPosition;

    public final int getSelectPosition() {
        return this.selectPosition;
    }

    /**
     * This only stores the index. Rows take their new color when they are bound again, so the
     * caller has to notify the adapter after changing it.
     */
    public final void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert( BaseViewHolder helper,  String item) {
        helper.setText(R.id.textView, item);
        TextView textView = (TextView) helper.getView(R.id.textView);
        int color;
        if (this.selectPosition == helper.getLayoutPosition()) {
            color = UiUtils.Companion.getInstance().getColor(R.color.colorPrimary);
        } else {
            color = UiUtils.Companion.getInstance().getColor(R.color.color_444444);
        }

        textView.setTextColor(color);
    }

    public ClassifyAdapter( List<String> data) {
        super(R.layout.item_classfy, data);
    }
}
