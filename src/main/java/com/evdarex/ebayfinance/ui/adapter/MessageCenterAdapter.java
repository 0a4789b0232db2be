package com.evdarex.ebayfinance.ui.adapter;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.New;

import java.util.List;

public final class MessageCenterAdapter extends a_2<New, b_2> {

    @Override
    protected void convert(b_2 helper,  New item) {
        // The news text and time are shown exactly as received, with no formatting.
        helper.a(R.id.tvContent, item.getNews()).a(R.id.tvTime, item.getTime());
    }

    public MessageCenterAdapter( List<New> data) {
        super(R.layout.item_message_center, data);
    }
}
