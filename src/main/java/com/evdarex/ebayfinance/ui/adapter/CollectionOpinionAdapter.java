/*
 * Binds collected viewpoints into rows showing name, title and brief text, plus the author
 * portrait that ImageUtils loads into ivPortrait. Taps on tvBrowse and on the brief text are
 * reported through the adapter's item child click listener, so a screen can tell them apart by
 * view id.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.MyViewpointCollection;
import com.evdarex.ebayfinance.utils.ImageUtils;

import java.util.List;

public final class CollectionOpinionAdapter extends BaseQuickAdapter<MyViewpointCollection, BaseViewHolder> {

    @Override
    protected void convert( BaseViewHolder helper,  MyViewpointCollection item) {
        helper.setText(R.id.tvName, item.getViewpointName())
                .setText(R.id.tvContent, item.getViewpointBrief())
                .setText(R.id.tvTitle, item.getViewpointTitle());
        helper.addOnClickListener(R.id.tvBrowse).addOnClickListener(R.id.tvContent);
        TextView content = (TextView) helper.getView(R.id.tvContent);
        WebView webView = (WebView) helper.getView(R.id.webView);
        CharSequence brief = item.getViewpointBrief();
        int briefLength = brief != null ? brief.length() : 0;
        ImageView image = (ImageView) helper.getView(R.id.ivPortrait);
        // The portrait URL is passed on as is, and showHeadView decides how a null or empty URL is
        // shown.
        ImageUtils.Companion.getInstance().showHeadView(item.getPortrait(), image);
    }

    public CollectionOpinionAdapter( List<MyViewpointCollection> data) {
        super(R.layout.item_my_collection_opinion, data);
    }
}
