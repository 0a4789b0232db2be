/*
 * Pages through discount courses and opens a tapped course in MediaPlayActivity. initView fixes
 * the request "type" to 4 and binds a DiscountCourseAdapter to mDatas. loadData records the page
 * in the parameters and calls homeCourses, and onReceive parses the reply into DiscountCourseList
 * and appends it. Page 1 empties the list first, so a reload replaces the rows while later pages
 * extend them.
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
import com.evdarex.ebayfinance.bean.response.DiscountCourse;
import com.evdarex.ebayfinance.bean.response.DiscountCourseList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.DiscountCourseAdapter;

import java.util.ArrayList;

public final class DiscountCourseFragment extends BaseFragment {
   private final ArrayList<DiscountCourse> mDatas = new ArrayList<>();

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final ArrayList<DiscountCourse> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle bundle, View rootView) {
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.addItemDecoration(recyclerView);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      // Set once here and kept for every later page request, since loadData only changes "page".
      this.getParams().put("type", Integer.valueOf(4));
      this.setAdapter(new DiscountCourseAdapter(this.mDatas));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // A tap on a row passes the course id as "courseId" to MediaPlayActivity through
            // Anko's intent helper.
            Pair[] params = {TuplesKt.to("courseId", DiscountCourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
            FragmentActivity activity = DiscountCourseFragment.this.requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
         }
      });
      BaseQuickAdapter childAdapter = this.getAdapter();

      childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Only the child view with the raw numeric id opens the course; other child clicks
            // return early.
            if(view.getId() != 2131689863) {
               return;
            }
            Pair[] params = {TuplesKt.to("courseId", DiscountCourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
            FragmentActivity activity = DiscountCourseFragment.this.requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
         }
      });
   }

   @Override
   protected void loadData(int page) {
      // first page: drop the old list before reloading
      if(page == 1) {
         // The list is cleared and the adapter notified before the request, so the old rows leave
         // the screen at once and the reply lands in an empty list. For example, loadData(1) after
         // two loaded pages starts again from zero rows, while loadData(3) keeps pages 1 and 2 and
         // adds to them.
         this.mDatas.clear();
         BaseQuickAdapter adapter = this.getAdapter();
         adapter.notifyDataSetChanged();
      }

      // Replaces the previous "page" entry, so each request carries only the current page number.
      this.getParams().put("page", Integer.valueOf(page));
      this.getPresenter().setType(0).homeCourses(this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      // The reply data is serialized to JSON and read back as DiscountCourseList before its
      // courses are appended.
      String json = (new Gson()).toJson(data.getData());
      DiscountCourseList discountCourseList = (new Gson()).fromJson(json, DiscountCourseList.class);
      this.mDatas.addAll(discountCourseList.getDiscountCourse());
      this.isLoadSuccess(discountCourseList.getDiscountCourse());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
