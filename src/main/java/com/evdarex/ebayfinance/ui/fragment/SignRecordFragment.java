/*
 * Lists sign-in records with spaced rows. loadData sends the signInRecord request with a fixed
 * page size. onReceive parses the reply as SignRecord, appends its ShellRecord entries to mDatas,
 * which backs the adapter, and reports them through isLoadSuccess.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellRecord;
import com.evdarex.ebayfinance.bean.response.SignRecord;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.SignRecordAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public final class SignRecordFragment extends BaseFragment {

    /**
     * Backing list handed to the adapter in initView; new rows appear by appending to it in
     * onReceive.
     */
    private final ArrayList<ShellRecord> mDatas;

    public final ArrayList<ShellRecord> getMDatas() {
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
        // Both spacing arguments get the same pixel value; e.g. at density 2, 10dp yields 20
        // pixels for each.
        this.addItemDecoration(recyclerView,padding,padding);
        this.setAdapter((BaseQuickAdapter)(new SignRecordAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
    }

    @Override
    protected void loadData(int page) {
        // The page argument is not read; params carries pageSize from the PAGE_SIZE_20 constant
        // for the signInRecord request.
        this.getParams().put("pageSize", Constants.APP.Companion.getPAGE_SIZE_20());
        this.getPresenter().setType(0).signInRecord(this.getParams());
    }

    @Override
    public void onReceive(BaseResponse data) {
        // Round-trips the untyped payload through JSON so it can be parsed as the typed
        // SignRecord.
        String json = (new Gson()).toJson(data.getData());
        SignRecord info = (new Gson().fromJson(json, SignRecord.class));
        // Appends rather than replaces. A reply without a record list counts as an empty one.
        List<ShellRecord> records = info.getShellRecord() != null ? info.getShellRecord() : new ArrayList<ShellRecord>();
        this.mDatas.addAll(records);
        // Receives the same list that was appended, so a missing record list is reported as an
        // empty list, never as null.
        this.isLoadSuccess(records);
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    public SignRecordFragment() {
        this.mDatas = (new ArrayList());
    }
}
