/*
 * Binds message center entries, one row per item. The message text goes into tvContent and the
 * item's time string into tvTime unchanged.
 */
package com.evdarex.ebayfinance.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.New;

import java.util.List;

public final class MessageCenterAdapter extends BaseQuickAdapter<New, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper,  New item) {
        helper.setText(R.id.tvContent, item.getNews()).setText(R.id.tvTime, item.getTime());
    }

    public MessageCenterAdapter( List<New> data) {
        super(R.layout.item_message_center, data);
    }
}
