/*
 * Binds shell-exchange records as rows with the course name, the time, and the shell count shown
 * as a deduction with a leading minus.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellExchangeRecord;

import java.util.List;

public final class ShellBuyRecordAdapter extends BaseQuickAdapter<ShellExchangeRecord, BaseViewHolder> {
    public ShellBuyRecordAdapter(List<ShellExchangeRecord> data) {
        super(R.layout.item_shell_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShellExchangeRecord record) {
        baseViewHolder.setText(R.id.tvName, record.getCourseName()).setText(R.id.tvTime, record.getTime()).setText(R.id.tvPrice, "-" + record.getShellNum());
    }
}
