/*
 * Shows classic records in a vertical list and opens a details screen for the tapped record.
 * loadData asks the presenter, with type 0, for classic records using getParams. onReceive
 * converts the response data into a ClassicRecordList, appends its records to mDatas and passes
 * them to isLoadSuccess. The adapter is built on mDatas in initView, and the click listener reads
 * the same list by position.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ClassicRecord;
import com.evdarex.ebayfinance.bean.response.ClassicRecordList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.ClassicRecordDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.ClassicRecordAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ClassicRecordFragment extends BaseFragment {

    /**
     * The one list handed to the adapter and read by the click listener. It is final, so the rows
     * change only by adding to it.
     */
    private final ArrayList<ClassicRecord> mDatas = new ArrayList<>();

    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    public final ArrayList<ClassicRecord> getMDatas() {
        return mDatas;
    }

    /**
     * The page argument is not passed on; the request carries only what getParams returns.
     */
    protected void loadData(int page) {
        this.getPresenter().setType(0).classicRecord(this.getParams());
    }

    public void onReceive(@NotNull BaseResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Gson writes data.getData() to JSON and parses it back as a ClassicRecordList, turning
        // whatever type getData returned into the typed bean.
        String json = (new Gson()).toJson(data.getData());
        ClassicRecordList recordList = (ClassicRecordList)(new Gson()).fromJson(json, ClassicRecordList.class);
        // Records are appended and never cleared here, so each response adds to the rows already
        // held.
        this.mDatas.addAll((Collection)recordList.getClassicRecordList());
        this.isLoadSuccess(recordList.getClassicRecordList());
    }

    /**
     * Responses delivered with a page type are ignored.
     */
    public void onReceive(@NotNull BaseResponse data, int pageType) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    public ClassicRecordFragment() {
    }

    protected void initView( Bundle savedInstanceState,  View view) {
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        this.setLinearLayoutManagerVertical(recyclerView);
        this.setAdapter((BaseQuickAdapter)(new ClassicRecordAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter((RecyclerView.Adapter)this.getAdapter());
        BaseQuickAdapter adapter = this.getAdapter();
        if(adapter == null){
            Intrinsics.throwNpe();
        }else {
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)(new BaseQuickAdapter.OnItemClickListener() {
                public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mDatas, and the record's classicRecordId goes to the
                    // details screen under the key id.
                    AnkoInternals.internalStartActivity((Context)ClassicRecordFragment.this.requireActivity(), ClassicRecordDetailsActivity.class, new Pair[]{new Pair("id", ((ClassicRecord)ClassicRecordFragment.this.getMDatas().get(position)).getClassicRecordId())});
                }
            }));
        }
    }
}
