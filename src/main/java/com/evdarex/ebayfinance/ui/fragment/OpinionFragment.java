/*
 * Shows a vertical list of Viewpoint items and opens PointDetailsActivity for the tapped one.
 * initView wires the RecyclerView, adapter and click handler and puts type 1 into the shared
 * params. loadData adds the page and issues the homeCourses request. Its reply arrives in
 * onReceive, which appends the parsed items to mDatas and reports them through isLoadSuccess. The
 * adapter is built on mDatas itself, so list positions and mDatas indices refer to the same item.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ViewPointList;
import com.evdarex.ebayfinance.bean.response.Viewpoint;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.PointDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.OpinionAdapter;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OpinionFragment extends BaseFragment {

    /**
     * Created once in the constructor and only ever grows in this class; the adapter reads from
     * this same list.
     */
    private final ArrayList<Viewpoint> mDatas;

    public final ArrayList<Viewpoint> getMDatas() {
        return mDatas;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(Bundle bundle, View mView) {
        // Each step looks the RecyclerView up again through getView(); the mView argument is not
        // used.
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.addItemDecoration(recyclerView);
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.setLinearLayoutManagerVertical(recyclerView);
        this.setAdapter((BaseQuickAdapter)(new OpinionAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
        BaseQuickAdapter adapter = this.getAdapter();

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> clickedAdapter, View itemView, int position) {
                Fragment fragment = OpinionFragment.this;
                // position indexes mDatas directly; e.g. tapping the third row sends the
                // viewpointId of mDatas.get(2) under the key id.
                Pair[] params = new Pair[]{TuplesKt.to("id", ((Viewpoint)OpinionFragment.this.getMDatas().get(position)).getViewpointId())};
                FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity((Context)activity, PointDetailsActivity.class, params);
            }
        }));
        // Set once here and kept in the params map, so every later loadData call sends type=1
        // along with the page.
        this.getParams().put("type", 1);
    }

    @Override
    protected void loadData(int page) {
        // Overwrites the previous page entry, so the map holds only the latest page number.
        this.getParams().put("page", page);
        this.getPresenter().setType(0).homeCourses(this.getParams());
    }

    @Override
    public void onReceive(BaseResponse data) {
        // Serialises the untyped payload back to JSON and parses it as ViewPointList to get typed
        // fields.
        String json = (new Gson()).toJson(data.getData());
        ViewPointList info = (new Gson()).fromJson(json, ViewPointList.class);
        this.mDatas.addAll((Collection)info.getViewpoint());
        this.isLoadSuccess(info.getViewpoint());
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    public OpinionFragment() {
        this.mDatas = (new ArrayList());
    }
}
