/*
 * Binds shell records as rows with a time, a type label and a signed shell count, both chosen by
 * the record's type code. Each known case sets the label and the count, then returns.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellGetRecord;

import java.util.List;

public final class ShellRecordAdapter extends BaseQuickAdapter<ShellGetRecord, BaseViewHolder> {
    public ShellRecordAdapter(List<ShellGetRecord> list) {
        super(R.layout.item_shell_record, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShellGetRecord shellGetRecord) {
        baseViewHolder.setText(R.id.tvTime, shellGetRecord.getTime());
        TextView tvType = (TextView) baseViewHolder.getView(R.id.tvType);
        // Codes 0 to 5 each set a fixed label. Only code 2 puts a minus before the count and the
        // rest put a plus, e.g. type 2 with 10 shells shows "-10".
        switch (shellGetRecord.getType()) {
            case 0:
                tvType.setText("签到");
                 baseViewHolder.setText(R.id.tvNum, "+" + shellGetRecord.getShellNum());
                return;
            case 1:
                tvType.setText("分享");
                baseViewHolder.setText(R.id.tvNum, "+" + shellGetRecord.getShellNum());
                return;
            case 2:
                tvType.setText("购买");
                baseViewHolder.setText(R.id.tvNum, "-" + shellGetRecord.getShellNum());
                return;
            case 3:
                tvType.setText("注册");
                baseViewHolder.setText(R.id.tvNum, "+" + shellGetRecord.getShellNum());
                return;
            case 4:
                tvType.setText("点赞");
                baseViewHolder.setText(R.id.tvNum, "+" + shellGetRecord.getShellNum());
                return;
            case 5:
                tvType.setText("评论");
                baseViewHolder.setText(R.id.tvNum, "+" + shellGetRecord.getShellNum());
                return;
            default:
                // Any other code leaves the type and count views as they were from this holder's
                // last bind.
                return;
        }
    }
}
