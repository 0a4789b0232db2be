/*
 * Binds payment-method rows. Each row gets its name from the data and its icon from the shared
 * three-entry table in PayAdapterKt, picked by layout position. It also gets a mark image, which
 * shows the selected state only on the row whose position equals the stored position (default 0).
 */
package com.evdarex.ebayfinance.ui.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;

import java.util.List;

public final class PayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int position;

    public PayAdapter(List<String> data, int position) {
        super(R.layout.item_payment, data);
        this.position = position;
    }

    // Default-arguments constructor: bit 2 of the mask means position was omitted
    public PayAdapter(List data, int position, int mask, DefaultConstructorMarker marker) {
        this(data, (mask & 2) != 0 ? 0 : position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        baseViewHolder.setText(R.id.name, str);
        ImageView ivIcon = (ImageView) baseViewHolder.getView(R.id.icon);
        ImageView ivMark = (ImageView) baseViewHolder.getView(R.id.imageView);
        // Icons are indexed by row, so this list must not have more rows than the table has icons.
        ivIcon.setImageResource(PayAdapterKt.getIcons()[baseViewHolder.getLayoutPosition()]);
        // Every row sets one of the two images, so a recycled holder never keeps the previous
        // row's mark.
        ivMark.setImageResource(this.position == baseViewHolder.getLayoutPosition() ? R.mipmap.icon_xuanze : R.mipmap.icon_moren);

    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * This only stores the index; rows redraw their mark when they are rebound, for example after
     * notifyDataSetChanged.
     */
    public final void setPosition(int position) {
        this.position = position;
    }
}
