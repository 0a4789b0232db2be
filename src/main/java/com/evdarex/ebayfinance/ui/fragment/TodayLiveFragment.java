/*
 * Lists live sessions page by page and opens LivePlayActivity when a row or any of its child views
 * is tapped. initView registers with EventBus, binds a TodayLiveAdapter over mDatas and stores
 * type 0 in the shared params. loadData adds the page number to the same params and calls
 * homeCourses, and onReceive appends the returned Live entries. A RefreshTodyLive event triggers
 * the refresh layout's auto refresh while the page is visible to the user. onDestroyView
 * unregisters from EventBus.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.event.RefreshHome;
import com.evdarex.ebayfinance.bean.event.RefreshTodyLive;
import com.evdarex.ebayfinance.bean.response.Live;
import com.evdarex.ebayfinance.bean.response.LiveData;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity;
import com.evdarex.ebayfinance.ui.adapter.TodayLiveAdapter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.anko.internals.AnkoInternals;

public final class TodayLiveFragment extends BaseFragment {
  private final ArrayList<Live> mDatas = new ArrayList<>();
  /**
   * Overrides the base class's isLive and setLive pair with a flag that starts as true.
   */
  private boolean isLive = true;

  @Override
  protected boolean isLive() {
    return this.isLive;
  }

  @Override
  protected void setLive(boolean isLive) {
    this.isLive = isLive;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_refresh;
  }

  @Override
  protected void loadData(int page) {
    // The page key is overwritten on each call, so params holds the most recently requested page
    // next to the type set in initView.
    this.getParams().put("page", page);
    this.getPresenter().setType(0).homeCourses(this.getParams());
  }

  @Override
  public void onReceive(BaseResponse data) {
    // A Gson round trip turns the payload into LiveData. Its Live list is appended to mDatas and
    // handed to isLoadSuccess.
    String json = (new Gson()).toJson(data.getData());
    LiveData bean = (new Gson()).fromJson(json, LiveData.class);
    this.mDatas.addAll((Collection)bean.getLive());
    this.isLoadSuccess(bean.getLive());
  }

  @Override
  public void onReceive(BaseResponse data, int code) {
  }

  public final ArrayList<Live> getMDatas() {
    return this.mDatas;
  }

  @Override
  protected void initView(Bundle state, View rootView) {
    EventBus.getDefault().register(this);
    RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    this.setLinearLayoutManagerVertical(recyclerView);
    RecyclerView decoratedRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    this.addItemDecoration(decoratedRecyclerView);
    this.setAdapter(new TodayLiveAdapter(this.mDatas));
    RecyclerView adapterRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    adapterRecyclerView.setAdapter(this.getAdapter());
    BaseQuickAdapter adapter = this.getAdapter();

    // Child clicks and row clicks behave the same way: both open the player with the row's liveId.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        TodayLiveFragment fragment = TodayLiveFragment.this;
        Pair[] params = new Pair[]{TuplesKt.to("liveId", TodayLiveFragment.this.getMDatas().get(position).getLiveId())};
        FragmentActivity activity = fragment.requireActivity();
        AnkoInternals.internalStartActivity(activity, LivePlayActivity.class, params);
      }
    });
    adapter = this.getAdapter();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        TodayLiveFragment fragment = TodayLiveFragment.this;
        Pair[] params = new Pair[]{TuplesKt.to("liveId", TodayLiveFragment.this.getMDatas().get(position).getLiveId())};
        FragmentActivity activity = fragment.requireActivity();
        AnkoInternals.internalStartActivity(activity, LivePlayActivity.class, params);
      }
    });
    // Placed after the adapter setup. Requests built from these params carry type 0.
    this.getParams().put("type", 0);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Logs each visibility change together with the hidden flag.
    Logger.d("今日直播：" + hidden);
  }

  @Subscribe
  public final void onMainThread(RefreshHome home) {
  }

  @Subscribe
  public final void onMainThread(RefreshTodyLive todyLive) {
    // only the visible page reacts to the refresh event
    if (this.getUserVisibleHint()) {
      ((SmartRefreshLayout)this.getView().findViewById(R.id.refreshLayout)).autoRefresh();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in initView.
    EventBus.getDefault().unregister(this);
  }
}
