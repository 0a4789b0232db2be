/*
 * Lists the user's study courses in a vertical RecyclerView and opens the matching player when a
 * row is tapped. initView reads the "type" argument into mType and binds a StudyPlanAdapter over
 * mDatas. loadData asks the presenter for curricula with the shared params and mType. onReceive
 * appends the returned StudyCurriculum items to mDatas and refreshes the adapter. The adapter and
 * the fragment work on the same mDatas list.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.BuyCourse;
import com.evdarex.ebayfinance.bean.response.StudyCurriculum;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.StudyPlanAdapter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StudyPlanFragment extends BaseFragment{
  private int mType;
  /**
   * Backs the adapter directly. onReceive only ever appends to it, so each loaded page adds rows
   * after the existing ones.
   */
  private final ArrayList<StudyCurriculum> mDatas = new ArrayList<>();

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_refresh;
  }

  @Override
  protected void loadData(int page) {
    this.getPresenter().setType(0).studyCurriculum(this.getParams(), this.mType);
  }

  @Override
  public void onReceive(BaseResponse data) {
    this.disRefresh();
    // Converts the response payload into a typed BuyCourse by serializing it back to JSON and
    // parsing that text with Gson.
    String json = (new Gson()).toJson(data.getData());
    BuyCourse bean = (new Gson()).fromJson(json, BuyCourse.class);
    this.mDatas.addAll((Collection)bean.getStudyCurriculum());
    BaseQuickAdapter adapter = this.getAdapter();

    adapter.notifyDataSetChanged();
    // Only the newly received page, not the whole of mDatas, is handed to isLoadSuccess.
    this.isLoadSuccess(bean.getStudyCurriculum());
  }

  @Override
  public void onReceive(BaseResponse data, int code) {
  }

  public final ArrayList<StudyCurriculum> getMDatas() {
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
    if (this.getArguments() != null) {
      Bundle arguments = this.getArguments();

      // If there are no arguments or the key is absent, mType stays 0, and loadData then sends
      // that value.
      this.mType = arguments.getInt("type", 0);
    }

    this.setAdapter(new StudyPlanAdapter(this.mDatas));
    RecyclerView adapterRecyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
    adapterRecyclerView.setAdapter(this.getAdapter());
    BaseQuickAdapter adapter = this.getAdapter();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Exactly one of the two branches below fills params, context and activityClass before the
        // single start call.
        Pair[] params;
        Context context;
        Class activityClass;
        // course type "1000" opens the live player, others the media player
        if ("1000".equals(StudyPlanFragment.this.getMDatas().get(position).getCourseTypeId())) {
          StudyPlanFragment fragment = StudyPlanFragment.this;
          params = new Pair[]{TuplesKt.to("liveId", StudyPlanFragment.this.getMDatas().get(position).getCourseId())};
          FragmentActivity activity = fragment.requireActivity();
          context = activity;
          activityClass = LivePlayActivity.class;
        } else {
          StudyPlanFragment fragment = StudyPlanFragment.this;
          params = new Pair[]{TuplesKt.to("courseId", StudyPlanFragment.this.getMDatas().get(position).getCourseId())};
          FragmentActivity activity = fragment.requireActivity();
          context = activity;
          activityClass = MediaPlayActivity.class;
        }

        AnkoInternals.internalStartActivity(context, activityClass, params);
      }
    });
  }
}
