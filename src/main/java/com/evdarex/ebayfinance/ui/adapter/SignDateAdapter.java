/*
 * Binds a row of sign-in day cells, where each data string is a day number compared against days,
 * the count of days already signed. Days up to and including that count show a signed label and
 * the color_BFBFBF background. Later days hide the label and get the color_fff background. The
 * default constructor sets days to 0.
 */
package com.evdarex.ebayfinance.ui.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

public final class SignDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int days;

    public SignDateAdapter(List<String> data, int days) {
        super(R.layout.item_sign_date, data);
        this.days = days;
    }

    // Default-arguments constructor: bit 2 of the mask means days was omitted
    public SignDateAdapter(List data, int days, int mask, DefaultConstructorMarker marker) {
        this(data, (mask & 2) != 0 ? 0 : days);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        View tvDay = baseViewHolder.getView(R.id.tvDay);
        // The day text is parsed on every bind, and a non-numeric string throws
        // NumberFormatException. With days 3, "3" is signed and "4" is not; with days 0, every
        // positive day is unsigned.
        if (Integer.parseInt(str) > this.days) {
            // INVISIBLE rather than GONE keeps the label's space, so unsigned cells keep the same
            // layout as signed ones.
            baseViewHolder.getView(R.id.tvSign).setVisibility(View.INVISIBLE);
            tvDay.setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
        } else {
            baseViewHolder.setText(R.id.tvSign, "已签到");
            baseViewHolder.getView(R.id.tvSign).setVisibility(View.VISIBLE);
            tvDay.setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_BFBFBF));
        }
        // The day number is written last, in both branches.
        baseViewHolder.setText(R.id.text, str);
    }

    public final int getDays() {
        return this.days;
    }

    /**
     * Cells reflect the new count only after the rows are rebound.
     */
    public final void setDays(int days) {
        this.days = days;
    }
}
