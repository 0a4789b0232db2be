/*
 * Lists purchased set meals and opens a meal's detail page when it is tapped. loadData requests
 * the meal list through the presenter with the shared params. onReceive converts the payload to
 * StudyMeal, appends its SetMeal entries to mDatas and refreshes the adapter. initView binds a
 * StudyPlanMealAdapter over that same list. mType sits behind its getter and setter, and the
 * request in loadData does not pass it.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.SetMeal;
import com.evdarex.ebayfinance.bean.response.StudyMeal;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.MealDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.StudyPlanMealAdapter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StudyPlanMealFragment extends BaseFragment {
  private int mType;
  private final ArrayList<SetMeal> mDatas = new ArrayList<>();

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_refresh;
  }

  @Override
  protected void loadData(int page) {
    this.getPresenter().setType(0).studyMeal(this.getParams());
  }

  @Override
  public void onReceive(BaseResponse data) {
    this.disRefresh();
    // A round trip through JSON turns the untyped payload into a StudyMeal bean.
    String json = (new Gson()).toJson(data.getData());
    StudyMeal bean = (new Gson()).fromJson(json, StudyMeal.class);
    this.mDatas.addAll((Collection)bean.getSetMeal());
    BaseQuickAdapter adapter = this.getAdapter();

    adapter.notifyDataSetChanged();
    // Only the newly received SetMeal list goes to isLoadSuccess.
    this.isLoadSuccess(bean.getSetMeal());
  }

  @Override
  public void onReceive(BaseResponse data, int code) {
  }

  public final ArrayList<SetMeal> getMDatas() {
    return this.mDatas;
  }

  public final int getMType() {
    return this.mType;
  }

  public final void setMType(int mType) {
    this.mType = mType;
  }

  @Override
  protected void initView(Bundle state, View rootView) {
    RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    this.addItemDecoration(recyclerView);
    RecyclerView layoutRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    this.setLinearLayoutManagerVertical(layoutRecyclerView);
    // The adapter is built over mDatas itself, so rows appended in onReceive reach it after
    // notifyDataSetChanged.
    this.setAdapter(new StudyPlanMealAdapter(this.mDatas));
    RecyclerView adapterRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    adapterRecyclerView.setAdapter(this.getAdapter());
    BaseQuickAdapter adapter = this.getAdapter();
    // The click listener is attached only when getAdapter returns a non-null adapter.
    if (adapter != null) {
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
          StudyPlanMealFragment fragment = StudyPlanMealFragment.this;
          // The detail page gets the tapped meal's bigShotId plus isBuy set to 1. The position
          // indexes mDatas, the list the adapter displays.
          Pair[] params = new Pair[]{TuplesKt.to("bigShotId", ((SetMeal)StudyPlanMealFragment.this.getMDatas().get(position)).getBigShotId()), TuplesKt.to("isBuy", 1)};
          FragmentActivity activity = fragment.requireActivity();
          AnkoInternals.internalStartActivity(activity, MealDetailsActivity.class, params);
        }
      });
    }

  }
}
