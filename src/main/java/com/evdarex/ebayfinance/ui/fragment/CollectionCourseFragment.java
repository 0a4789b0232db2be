/*
 * Shows course collection entries in a vertical list with spaced dividers, and opens a player for
 * the tapped entry. loadData asks the presenter, with type 0, for collection data using getParams
 * and a second argument of 0. onReceive converts the response data into a MyCollection and appends
 * its course entries to mDatas, the list the adapter was built on. A tap on a row, or on its
 * tvClassifyTxt child, opens LivePlayActivity when the entry's course type id is 1000 and
 * MediaPlayActivity otherwise.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.anko.internals.AnkoInternals;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.MyCollection;
import com.evdarex.ebayfinance.bean.response.MyCourseCollection;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.CollectionCourseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionCourseFragment extends BaseFragment {

    /**
     * Shared by the adapter and both click listeners, which read entries from it by adapter
     * position.
     */
    private final ArrayList<MyCourseCollection> mDatas = new ArrayList<>();

    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    public final ArrayList<MyCourseCollection> getMDatas() {
        return mDatas;
    }

    /**
     * The page argument is not passed on; the request uses getParams and a fixed 0.
     */
    protected void loadData(int page) {
        this.getPresenter().setType(0).collection(this.getParams(), 0);
    }

    public void onReceive(@NotNull BaseResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The Gson round trip turns data.getData() into a typed MyCollection, and only its course
        // entries are used.
        String json = (new Gson()).toJson(data.getData());
        MyCollection collection = (MyCollection)(new Gson()).fromJson(json, MyCollection.class);
        // Entries are appended and never cleared here, so each response adds to the rows already
        // held.
        this.mDatas.addAll((Collection)collection.getMyCourseCollection());
        this.isLoadSuccess(collection.getMyCourseCollection());
    }

    /**
     * Responses delivered with a page type are ignored.
     */
    public void onReceive(@NotNull BaseResponse data, int pageType) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    public CollectionCourseFragment() {
    }

    protected void initView( Bundle savedInstanceState,  View view) {
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        this.setLinearLayoutManagerVertical(recyclerView);
        // Converts 10 dp to pixels for the device density, e.g. 30 px at density 3.0.
        int space = ConvertUtils.dp2px(10f);
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // The same pixel value is passed as both divider margins.
        this.addItemDecoration(recyclerView,space,space);

        this.setAdapter((BaseQuickAdapter)(new CollectionCourseAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter((RecyclerView.Adapter)this.getAdapter());
        BaseQuickAdapter adapter = this.getAdapter();
        if(adapter == null){
            Intrinsics.throwNpe();
        }else {
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)(new BaseQuickAdapter.OnItemClickListener() {
                public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Course type 1000 is a live course
                    if(((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseTypeId() == 1000){
                       // A live entry passes only its course id, under the key liveId.
                       AnkoInternals.internalStartActivity((Context)CollectionCourseFragment.this.requireActivity(), LivePlayActivity.class,new Pair[]{new Pair("liveId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseId())});
                    }else {
                        // Other entries pass both courseId and courseTypeId, so the media player
                        // also receives the type.
                        AnkoInternals.internalStartActivity((Context)CollectionCourseFragment.this.requireActivity(), MediaPlayActivity.class,new Pair[]{new Pair("courseId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseId()),   new Pair("courseTypeId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseTypeId())});
                    }
                }
            }));

            adapter = this.getAdapter();
            if(adapter == null){
                Intrinsics.throwNpe();
            }else {
                // Tapping tvClassifyTxt inside a row opens the same screen as tapping the row. Other
                // child views do nothing.
                adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener)(new BaseQuickAdapter.OnItemChildClickListener() {
                    // BaseQuickAdapter reports child clicks only for views the adapter registered
                    // as clickable, and only tvClassifyTxt is handled here.
                    public void onItemChildClick( BaseQuickAdapter adapter, View view, int position) {
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        switch(view.getId()) {
                            case R.id.tvClassifyTxt:
                                // Uses the same type test and extras as the row click, e.g. type
                                // 1000 opens LivePlayActivity with liveId.
                                if(((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseTypeId() == 1000){
                                    AnkoInternals.internalStartActivity((Context)CollectionCourseFragment.this.requireActivity(), LivePlayActivity.class,new Pair[]{new Pair("liveId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseId())});
                                }else {
                                    AnkoInternals.internalStartActivity((Context)CollectionCourseFragment.this.requireActivity(), MediaPlayActivity.class,new Pair[]{new Pair("courseId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseId()),   new Pair("courseTypeId", ((MyCourseCollection)CollectionCourseFragment.this.getMDatas().get(position)).getCourseTypeId())});
                                }
                        }
                    }
                }));
            }
        }
    }
}
