/*
 * Binds order-detail rows in which each row shows a fixed label from a string-array resource on
 * the left and its data string in the middle. The unpaid and paid label arrays are both loaded
 * once in the constructor. At every bind, type picks between them: 0 means unpaid and any other
 * value means paid. Because a row's label is looked up by its layout position, the data list must
 * not be longer than the chosen array.
 */
package com.evdarex.ebayfinance.ui.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

public final class OrderDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;
    private String[] mLeftDatas;
    private final String[] leftDatas;
    private final String[] leftDatasPaid;

    public OrderDetailsAdapter(List<String> data, int type) {
        super(R.layout.item_order_details, data);
        this.type = type;
        leftDatas = UiUtils.Companion.getInstance().getStringArray(R.array.order_details_not_pay);
        leftDatasPaid = UiUtils.Companion.getInstance().getStringArray(R.array.order_details_pay);
        this.mLeftDatas = leftDatas;
    }

    // Default-arguments constructor: bit 2 of the mask means type was omitted
    public OrderDetailsAdapter(List data, int type, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 ignores the passed type and uses 0, which gives the unpaid labels;
        // mask 0 keeps the passed type.
        this(data, (mask & 2) != 0 ? 0 : type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        // This is recomputed on every bind, so an array given to setMLeftDatas is replaced the
        // next time a row binds; setType is what decides which labels show.
        mLeftDatas = type != 0 ? leftDatasPaid : leftDatas;
        // Layout position 0 takes the first label; a position past the end of the chosen array
        // throws ArrayIndexOutOfBoundsException.
        baseViewHolder.setText(R.id.tvLeft, mLeftDatas[baseViewHolder.getLayoutPosition()]).setText(R.id.tvMiddle, str);
    }

    public final String[] getMLeftDatas() {
        return this.mLeftDatas;
    }

    public final void setMLeftDatas(String[] mLeftDatas) {
        this.mLeftDatas = mLeftDatas;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String[] getLeftDatas() {
        return leftDatas;
    }

    public final String[] getLeftDatasPaid() {
        return leftDatasPaid;
    }

}
