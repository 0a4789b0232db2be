/*
 * Lists recommended courses and opens a tapped course in MediaPlayActivity. initView takes a
 * course type from the arguments, writes it into the request parameters as "type" and passes the
 * same value to CourseAdapter, so the request and the adapter use one type. loadData sends those
 * parameters to homeCourses. onReceive parses the reply into RecommendCourseList and appends its
 * courses to mDatas. Taps on a row and taps on one child view both start the player with the
 * course id.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.RecommendCourse;
import com.evdarex.ebayfinance.bean.response.RecommendCourseList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.CourseAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class CourseFragment extends BaseFragment {
   private final ArrayList<RecommendCourse> mDatas = new ArrayList<>();

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final ArrayList<RecommendCourse> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle bundle, View rootView) {
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.addItemDecoration(recyclerView);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      CourseAdapter courseAdapter;
      // The type defaults to 2 when there are no arguments or when the arguments lack a "type"
      // key. Arguments holding type 3 give params type=3 and a CourseAdapter built with 3.
      if(this.getArguments() != null) {
         Map<String, Object> params = this.getParams();
         Bundle arguments = this.getArguments();
         params.put("type", Integer.valueOf(arguments.getInt("type", 2)));
         Bundle typeArguments = this.getArguments();
         int type = typeArguments.getInt("type", 2);
         courseAdapter = new CourseAdapter(this.mDatas, type);
      } else {
         this.getParams().put("type", Integer.valueOf(2));
         courseAdapter = new CourseAdapter(this.mDatas, 2);
      }

      // The adapter is installed before the listeners, so getAdapter below returns this
      // CourseAdapter.
      this.setAdapter(courseAdapter);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // The "courseId" extra tells MediaPlayActivity which course to open; the position
            // indexes mDatas, which is the adapter's own list.
            Pair[] params = {TuplesKt.to("courseId", CourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
            FragmentActivity activity = CourseFragment.this.requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
         }
      });
      BaseQuickAdapter childAdapter = this.getAdapter();

      childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Only the child view whose id is written as a raw number reacts; taps on other child
            // views return without effect.
            if(view.getId() != 2131689863) {
               return;
            }
            Pair[] params = {TuplesKt.to("courseId", CourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
            FragmentActivity activity = CourseFragment.this.requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
         }
      });
   }

   @Override
   protected void loadData(int page) {
      // Sends the parameters filled in initView, carrying the type chosen there.
      this.getPresenter().setType(0).homeCourses(this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      // The reply data is serialized to JSON and parsed as RecommendCourseList; the parsed courses
      // are appended to mDatas and then passed to isLoadSuccess.
      String json = (new Gson()).toJson(data.getData());
      RecommendCourseList recommendCourseList = (new Gson()).fromJson(json, RecommendCourseList.class);
      this.mDatas.addAll(recommendCourseList.getRecommendCourse());
      this.isLoadSuccess(recommendCourseList.getRecommendCourse());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
