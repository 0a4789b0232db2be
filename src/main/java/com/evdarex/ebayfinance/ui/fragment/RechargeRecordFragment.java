/*
 * Lists recharge records in a vertical RecyclerView. loadData sends the recharge request with a
 * fixed page size. onReceive parses the reply into RechargerRecord, appends its Recharge items to
 * mDatas, which backs the adapter, and reports them through isLoadSuccess.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.Recharge;
import com.evdarex.ebayfinance.bean.response.RechargerRecord;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.RechargeRecordAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RechargeRecordFragment extends BaseFragment {

    /**
     * Created once in the constructor and handed to the adapter, so the items added in onReceive
     * are the ones the list displays.
     */
    private final ArrayList<Recharge> mDatas;

    public final ArrayList<Recharge> getMDatas() {
        return mDatas;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(Bundle bundle, View mView) {
        // The layout manager goes on before the decoration, and the adapter is attached last, once
        // the adapter field has been set.
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.setLinearLayoutManagerVertical(recyclerView);
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.addItemDecoration(recyclerView);
        this.setAdapter((BaseQuickAdapter)(new RechargeRecordAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
    }

    @Override
    protected void loadData(int page) {
        // The page argument is not read; before each request only pageSize is placed in params,
        // set from the PAGE_SIZE_20 constant.
        this.getParams().put("pageSize", Constants.APP.Companion.getPAGE_SIZE_20());
        this.getPresenter().setType(0).recharge(this.getParams());
    }

    @Override
    public void onReceive(BaseResponse data) {
        // The untyped payload is turned back into JSON and parsed as RechargerRecord to get typed
        // fields.
        String json = (new Gson()).toJson(data.getData());
        RechargerRecord info = (new Gson()).fromJson(json, RechargerRecord.class);
        // mDatas is never cleared here, so each reply's items are appended after the earlier ones.
        this.mDatas.addAll((Collection)info.getRecharge());
        this.isLoadSuccess(info.getRecharge());
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    public RechargeRecordFragment() {
        this.mDatas = (new ArrayList());
    }
}
