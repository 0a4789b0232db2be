/*
 * Binds sign-in records as rows showing the sign-in time and the shells earned with a leading
 * plus.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellRecord;

import java.util.List;

public final class SignRecordAdapter extends BaseQuickAdapter<ShellRecord, BaseViewHolder> {
    public SignRecordAdapter(List<ShellRecord> data) {
        super(R.layout.item_sign_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShellRecord shellRecord) {
        baseViewHolder.setText(R.id.tvTime, shellRecord.getSignInTime())
        .setText(R.id.tvNum,"+" + shellRecord.getShells());

    }
}
