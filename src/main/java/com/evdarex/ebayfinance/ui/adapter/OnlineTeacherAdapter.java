/*
 * Binds chat rooms into rows showing the lecturer's name, a tag and the room's big picture as
 * avatar. Taps on the btn view are forwarded through the adapter's item child click listener.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ChatRoom;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class OnlineTeacherAdapter extends BaseQuickAdapter<ChatRoom, BaseViewHolder> {

    @Override
    protected void convert( BaseViewHolder helper,  ChatRoom item) {
        helper.setText(R.id.tvName, item.getLecturerName()).setText(R.id.tvScore, item.getTag());

        ImageUtils.Companion.getInstance().showHeadView(item.getBigPic(),(ImageView)helper.getView(R.id.iv_profile));
        helper.addOnClickListener(R.id.btn);
    }

    public OnlineTeacherAdapter( List<ChatRoom> data) {
        super(R.layout.item_online_teacher, data);
    }
}
