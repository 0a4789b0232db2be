package com.evdarex.ebayfinance.ui.adapter;

import android.widget.ImageView;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.Star;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class FamousTeacherAdapter extends a_2<Star, b_2> {

    @Override
    protected void convert( b_2 helper,  Star item) {
        // The like count is followed by "赞" with no space, so 12 shows as "12赞".
        helper.a(R.id.tvName, item.getStarName()).a(R.id.tvScore, item.getTag()).a(R.id.tvPoint, item.getLikeNum() + "赞");
        ImageView image = (ImageView) helper.b(R.id.ivPortrait);
        // The avatar is loaded from getPicUrl.
        ImageUtils.Companion.getInstance().showHeadView(item.getPicUrl(), image);
    }

    public FamousTeacherAdapter( List<Star> data) {
        super(R.layout.item_famous_teacher, data);
    }
}
