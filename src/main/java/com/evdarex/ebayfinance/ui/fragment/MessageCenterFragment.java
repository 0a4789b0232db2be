/*
 * Shows a message list in a refreshable RecyclerView. loadData asks the presenter for messages,
 * and onReceive appends each returned page to mDatas, the list the MessageCenterAdapter is built
 * on.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.MessageCenter;
import com.evdarex.ebayfinance.bean.response.New;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.MessageCenterAdapter;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.ArrayList;

public final class MessageCenterFragment extends BaseFragment {
	private final ArrayList<New> mDatas = new ArrayList<>();

	public final ArrayList<New> getMDatas() { return this.mDatas; }

	@Override
	protected int getLayoutResId() { return R.layout.fragment_refresh; }

	@Override
	protected void initView(Bundle savedInstanceState, View view) {
		RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(R.id.recyclerView);
		this.setLinearLayoutManagerVertical(recyclerView);
		// The adapter is built on mDatas, the same list onReceive appends to.
		this.setAdapter(new MessageCenterAdapter(this.mDatas));
		recyclerView = (RecyclerView) this.getView().findViewById(R.id.recyclerView);
		recyclerView.setAdapter(this.getAdapter());
		((SmartRefreshLayout) this.getView().findViewById(R.id.refreshLayout)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
	}

	@Override
	protected void loadData(int page) {
		// setType(0) is chained before message(), which is sent with getParams().
		this.getPresenter().setType(0).message(this.getParams());
	}

	@Override
	public void onReceive(BaseResponse data) {
		// Turns the untyped payload back into JSON and parses it as MessageCenter. Pages are
		// appended, never replaced, and isLoadSuccess gets only this page's news.
		String json = (new Gson()).toJson(data.getData());
		MessageCenter messageCenter = (new Gson()).fromJson(json, MessageCenter.class);
		this.mDatas.addAll(messageCenter.getNews());
		this.isLoadSuccess(messageCenter.getNews());
	}

	@Override
	public void onReceive(BaseResponse data, int type) {
	}
}
