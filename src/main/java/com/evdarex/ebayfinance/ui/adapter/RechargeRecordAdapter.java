/*
 * Binds recharge records into the shell-record row layout, showing the trade time, a fixed type
 * label and the amount.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.Recharge;

import java.util.List;

public final class RechargeRecordAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {
    public RechargeRecordAdapter(List<Recharge> data) {
        super(R.layout.item_shell_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Recharge record) {
        baseViewHolder.setText(R.id.tvTime, record.getTradeTime());

            TextView tvType = (TextView) baseViewHolder.getView(R.id.tvType);
            // Every row gets the same type label, as this adapter's rows are all recharges.
            tvType.setText("充值");
            // Concatenating with "" turns the amount into its String form, because setText needs a
            // CharSequence.
            baseViewHolder.setText(R.id.tvNum, "" + record.getMoney());
    }

}
