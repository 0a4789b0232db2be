/*
 * Shows the viewpoint list requested for the "id" argument and lets the user open, comment on,
 * like, collect or share each entry, keeping the counters in step. initView reads the id,
 * registers with EventBus and wires row and child clicks. loadData requests the list for that id,
 * and onReceive(BaseResponse) appends it to mDatas. Like and collect requests are tagged with the
 * clicked view id and answered through onReceive(BaseResponse, int), which edits the item at
 * mPosition. FragmentPoint events update a single row, and onDestroyView unregisters from
 * EventBus.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.event.FragmentPoint;
import com.evdarex.ebayfinance.bean.response.BigAll;
import com.evdarex.ebayfinance.bean.response.BigPointList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.presenter.PresenterImpl;
import com.evdarex.ebayfinance.ui.activity.PointDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.TeacherPointAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.anko.internals.AnkoInternals;

public final class TeacherPointFragment extends BaseFragment  {
  private final ArrayList<BigAll> mDatas = new ArrayList<>();
  /**
   * Index of the row whose child view was clicked last. It is set before each like or collect
   * request and read when the reply arrives, so a later click replaces it.
   */
  private int mPosition;
  /**
   * Filled from the "id" argument in initView and sent with each viewpointList request. It stays
   * null when the argument is absent.
   */
  public String id;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_refresh;
  }

  @Override
  protected void loadData(int page) {
    PresenterImpl presenter = this.getPresenter().setType(0);
    Map<String, Object> params = this.getParams();
    String pointId = this.id;

    presenter.viewpointList(params, pointId);
  }

  @Override
  public void onReceive(BaseResponse data) {
    String json = (new Gson()).toJson(data.getData());
    BigPointList bean = (new Gson()).fromJson(json, BigPointList.class);
    // The payload is re-serialized and parsed into BigPointList, and its BigAll entries are
    // appended to the list the adapter shows.
    this.mDatas.addAll((Collection)bean.getBigAll());
    this.isLoadSuccess(bean.getBigAll());
  }

  @Override
  public void onReceive(BaseResponse data, int type) {
    // The reply is applied to the row remembered in mPosition. The type value carries the same
    // view ids the child-click listener tags its requests with.
    BigAll item = (BigAll)this.mDatas.get(this.mPosition);
    BaseQuickAdapter adapter;
    switch(type) {
      case R.id.llCollect:
        Toast.makeText(this.requireActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        // toggles the collected state and adjusts the count accordingly
        int collection = item.isCollection();
        int collectionNum = item.getCollectionNum();
        int newCollection;
        int newCollectionNum;
        // Example: collection 1 with collectionNum 5 becomes collection 0 with 4, and collection 0
        // with 5 becomes 1 with 6.
        if (collection == 1) {
          newCollectionNum = collectionNum - 1;
          newCollection = 0;
        } else {
          newCollectionNum = collectionNum + 1;
          newCollection = 1;
        }

        item.setCollectionNum(newCollectionNum);
        item.setCollection(newCollection);
        adapter = this.getAdapter();

        adapter.notifyDataSetChanged();
        break;
      case R.id.praiseLayout:
        Toast.makeText(this.requireActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        // A like only sets good to 1 and raises goods by one; there is no branch that removes a
        // like.
        item.setGood(1);
        item.setGoods(item.getGoods() + 1);
        adapter = this.getAdapter();

        adapter.notifyDataSetChanged();
    }

  }

  public final String getArgumentId() {
    return this.id;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final ArrayList<BigAll> getMDatas() {
    return this.mDatas;
  }

  public final int getMPosition() {
    return this.mPosition;
  }

  public final void setMPosition(int mPosition) {
    this.mPosition = mPosition;
  }

  @Override
  protected void initView(Bundle state, View rootView) {
    if (this.getArguments() != null) {
      Bundle arguments = this.getArguments();

      String argumentId = arguments.getString("id");
      this.id = argumentId;
    }

    // Pairs with the unregister call in onDestroyView, so onMainThread stays subscribed between
    // view setup and view teardown.
    EventBus.getDefault().register(this);
    RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    this.setLinearLayoutManagerVertical(recyclerView);
    this.setAdapter(new TeacherPointAdapter(this.mDatas));
    RecyclerView adapterRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    adapterRecyclerView.setAdapter(this.getAdapter());
    BaseQuickAdapter adapter = this.getAdapter();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        TeacherPointFragment fragment = TeacherPointFragment.this;
        // The row position and the isFragment flag travel to PointDetailsActivity together with
        // the viewpoint id.
        Pair[] params = new Pair[]{TuplesKt.to("id", TeacherPointFragment.this.getMDatas().get(position).getViewpointId()), TuplesKt.to("position", position), TuplesKt.to("isFragment", true)};
        FragmentActivity activity = fragment.requireActivity();
        AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
      }
    });
    adapter = this.getAdapter();

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Recorded before the switch so that the presenter reply for this click can find its row.
        TeacherPointFragment.this.setMPosition(position);
        switch(view.getId()) {
          case R.id.llCollect:
            // setType(view.getId()) tags the request with the same id values that
            // onReceive(BaseResponse, int) switches on.
            TeacherPointFragment.this.getPresenter().setType(view.getId()).addOrDelCollection(1, ((BigAll)TeacherPointFragment.this.getMDatas().get(position)).getViewpointId());
            break;
          case R.id.commentLayout:
            TeacherPointFragment fragment = TeacherPointFragment.this;
            // Same target as a row tap, with isComment added.
            Pair[] params = new Pair[]{TuplesKt.to("id", TeacherPointFragment.this.getMDatas().get(position).getViewpointId()), TuplesKt.to("isComment", true), TuplesKt.to("position", position), TuplesKt.to("isFragment", true)};
            FragmentActivity activity = fragment.requireActivity();
            AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
            break;
          case R.id.praiseLayout:
            TeacherPointFragment.this.getPresenter().setType(view.getId()).addGoods(0, ((BigAll)TeacherPointFragment.this.getMDatas().get(position)).getViewpointId());
            break;
          case R.id.shareLayout:
            // The share link is the SHARE_VIEWPOINT prefix followed by the viewpoint id, and it is
            // shared together with the title and brief.
            String url = Constants.APP.Companion.getSHARE_VIEWPOINT() + ((BigAll)TeacherPointFragment.this.getMDatas().get(position)).getViewpointId();
            String title = ((BigAll)TeacherPointFragment.this.getMDatas().get(position)).getViewpointTitle();
            String brief = ((BigAll)TeacherPointFragment.this.getMDatas().get(position)).getViewpointBrief();
            TeacherPointFragment.this.shareHtml(url, title, brief);
        }

      }
    });
  }

  @Subscribe
  public final void onMainThread(FragmentPoint poit) {
    // The event's position indexes mDatas directly. It matches the position this fragment sends to
    // PointDetailsActivity.
    int position = poit.getPosition();
    BigAll item = (BigAll)this.mDatas.get(position);
    switch(poit.getType()) {
      // Type 1 adds one to info and type 2 records a like. Type 3 sets or clears the collected
      // flag according to isCollection and moves the count by one. Other types change nothing but
      // still notify the row.
      case 1:
        item.setInfo(item.getInfo() + 1);
        break;
      case 2:
        item.setGood(1);
        item.setGoods(item.getGoods() + 1);
        break;
      case 3:
        if (poit.isCollection()) {
          item.setCollection(1);
          item.setCollectionNum(item.getCollectionNum() + 1);
        } else {
          item.setCollection(0);
          item.setCollectionNum(item.getCollectionNum() - 1);
        }
    }

    BaseQuickAdapter adapter = this.getAdapter();

    // Only the affected row is rebound.
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
}
