/*
 * Lists shell exchange records. loadData requests shellExchangeRecord with a fixed page size.
 * onReceive converts the reply to ShellBuyRecord, appends its ShellExchangeRecord entries to
 * mDatas, the list the adapter was built on, and passes the same entries to isLoadSuccess.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ShellBuyRecord;
import com.evdarex.ebayfinance.bean.response.ShellExchangeRecord;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.ShellBuyRecordAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShellBuyRecordFragment extends BaseFragment {

    /**
     * Filled only by onReceive; the adapter holds this same list, so rows come straight from it.
     */
    private final ArrayList<ShellExchangeRecord> mDatas;

    public final ArrayList<ShellExchangeRecord> getMDatas() {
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
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        this.addItemDecoration(recyclerView);
        // The adapter is created on mDatas before being attached, so later appends reach the
        // visible list through that shared reference.
        this.setAdapter((BaseQuickAdapter)(new ShellBuyRecordAdapter((List)this.mDatas)));
        recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.getAdapter());
    }

    @Override
    protected void loadData(int page) {
        // Only pageSize is placed in params, from the PAGE_SIZE_20 constant; the page argument is
        // not used in this method.
        this.getParams().put("pageSize", Constants.APP.Companion.getPAGE_SIZE_20());
        this.getPresenter().setType(0).shellExchangeRecord(this.getParams());
    }

    @Override
    public void onReceive(BaseResponse data) {
        // The payload is round-tripped through JSON so it can be parsed as the typed
        // ShellBuyRecord.
        String json = (new Gson()).toJson(data.getData());
        ShellBuyRecord info = (new Gson()).fromJson(json, ShellBuyRecord.class);
        // Appends without clearing, so entries from earlier replies stay ahead of the new ones.
        this.mDatas.addAll((Collection)info.getShellExchangeRecord());
        this.isLoadSuccess(info.getShellExchangeRecord());
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    public ShellBuyRecordFragment() {
        this.mDatas = (new ArrayList());
    }
}
