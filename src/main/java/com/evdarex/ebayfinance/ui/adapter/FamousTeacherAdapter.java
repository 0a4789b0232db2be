/*
 * Binds star teachers into rows with name, tag, avatar and like count. The count gets the suffix
 * 赞, so a likeNum of 12 is shown as "12赞". The avatar URL goes through ImageUtils.showHeadView
 * into ivPortrait.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.Star;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class FamousTeacherAdapter extends BaseQuickAdapter<Star, BaseViewHolder> {

    @Override
    protected void convert( BaseViewHolder helper,  Star item) {
        helper.setText(R.id.tvName, item.getStarName()).setText(R.id.tvScore, item.getTag()).setText(R.id.tvPoint, item.getLikeNum() + "赞");
        ImageView image = (ImageView) helper.getView(R.id.ivPortrait);
        ImageUtils.Companion.getInstance().showHeadView(item.getPicUrl(), image);
    }

    public FamousTeacherAdapter( List<Star> data) {
        super(R.layout.item_famous_teacher, data);
    }
}
