package com.evdarex.ebayfinance.ui.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.MyViewpointCollection;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class CollectionOpinionAdapter extends a_2<MyViewpointCollection, b_2> {

    @Override
    protected void convert( b_2 helper,  MyViewpointCollection item) {
        helper.a(R.id.tvName, item.getViewpointName())
                .a(R.id.tvContent, item.getViewpointBrief())
                .a(R.id.tvTitle, item.getViewpointTitle());
        helper.a(R.id.tvBrowse).a(R.id.tvContent);
        TextView content = (TextView) helper.b(R.id.tvContent);
        WebView webView = (WebView) helper.b(R.id.webView);
        CharSequence brief = item.getViewpointBrief();
        // A null brief counts as length 0.
        int briefLength = brief != null ? brief.length() : 0;
        ImageView image = (ImageView) helper.b(R.id.ivPortrait);
        // The portrait comes from getPortrait, and the title, name and brief come from the
        // collection item as given.
        ImageUtils.Companion.getInstance().showHeadView(item.getPortrait(), image);
    }

    public CollectionOpinionAdapter( List<MyViewpointCollection> data) {
        super(R.layout.item_my_collection_opinion, data);
    }
}
