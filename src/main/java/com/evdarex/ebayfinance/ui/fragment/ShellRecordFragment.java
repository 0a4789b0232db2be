/*
 * Lists shell records with spaced rows. loadData sends the shellRecord request with a fixed page
 * size. onReceive parses the reply as ShellRecordList, appends its ShellGetRecord entries to
 * mDatas, the list behind the adapter, and reports the same entries through isLoadSuccess.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellGetRecord;
import com.evdarex.ebayfinance.bean.response.ShellRecordList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.ShellRecordAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShellRecordFragment extends BaseFragment {

    /**
     * Shared with the adapter from initView on; onReceive is the only method here that adds to it.
     */
    private final ArrayList<ShellGetRecord> mDatas;

    public final ArrayList<ShellGetRecord> getMDatas() {
        return mDatas;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(Bundle bundle, View mView) {
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.setLinearLayoutManagerVertical(recyclerView);
        // spacing of 10dp converted to pixels
        int padding = ConvertUtils.dp2px(10.0F);
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        // The same pixel value goes into both spacing arguments; e.g. on a screen with density 3,
        // 10dp becomes 30 pixels for each.
        this.addItemDecoration(recyclerView, padding, padding);
        this.setAdapter((BaseQuickAdapter)(new ShellRecordAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
    }

    @Override
    protected void loadData(int page) {
        // Only pageSize is set here, from the PAGE_SIZE_20 constant; the page argument is not
        // placed in params.
        this.getParams().put("pageSize", Constants.APP.Companion.getPAGE_SIZE_20());
        this.getPresenter().setType(0).shellRecord(this.getParams());
    }

    @Override
    public void onReceive(BaseResponse data) {
        // The untyped payload is serialised back to JSON and parsed as ShellRecordList to get
        // typed entries.
        String json = (new Gson()).toJson(data.getData());
        ShellRecordList info = (new Gson()).fromJson(json, ShellRecordList.class);
        // Each reply's entries are appended after those already held; nothing here clears mDatas.
        this.mDatas.addAll((Collection)info.getShellRecord());
        this.isLoadSuccess(info.getShellRecord());
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    public ShellRecordFragment() {
        this.mDatas = (new ArrayList());
    }
}
