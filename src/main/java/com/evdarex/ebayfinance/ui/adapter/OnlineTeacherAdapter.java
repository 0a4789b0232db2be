package com.evdarex.ebayfinance.ui.adapter;

import android.widget.ImageView;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ChatRoom;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class OnlineTeacherAdapter extends a_2<ChatRoom, b_2> {

    @Override
    protected void convert( b_2 helper,  ChatRoom item) {
        // The name and tag come straight from the chat room.
        helper.a(R.id.tvName, item.getLecturerName()).a(R.id.tvScore, item.getTag());

        // The portrait uses getBigPic as its source, loaded into iv_profile.
        ImageUtils.Companion.getInstance().showHeadView(item.getBigPic(),(ImageView)helper.b(R.id.iv_profile));
        helper.a(R.id.btn);
    }

    public OnlineTeacherAdapter( List<ChatRoom> data) {
        super(R.layout.item_online_teacher, data);
    }
}
