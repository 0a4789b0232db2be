/*
 * Lists free courses in a paged vertical list and starts the media player for a tapped course.
 * initView adds an item decoration, fixes "type" to 3 in the shared params and binds a
 * FreeCourseAdapter over mDatas. loadData resets the list on page 1, writes the page into the same
 * params and asks the presenter for home courses. onReceive appends each page's courses to mDatas,
 * which the adapter reads directly, so a click resolves its row position straight to a course.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.FreeAdmissionCourse;
import com.evdarex.ebayfinance.bean.response.FreeCourse;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.FreeCourseAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class FreeCourseFragment extends BaseFragment {
   /**
    * Shared with the adapter by reference and emptied only when page 1 is loaded.
    */
   private final ArrayList<FreeAdmissionCourse> mDatas = new ArrayList<>();

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final ArrayList<FreeAdmissionCourse> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle savedInstanceState, View rootView) {
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.addItemDecoration(recyclerView);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      // Set once here and kept in the params map, so it goes with every later homeCourses request
      // alongside the current page.
      this.getParams().put("type", 3);
      List<FreeAdmissionCourse> data = this.mDatas;
      this.setAdapter(new FreeCourseAdapter(data));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
            // Passes the row's recommended course id as the "courseId" extra, e.g. position 0
            // sends mDatas.get(0).getRecommendCourseId().
            Pair[] params = new Pair[]{TuplesKt.to("courseId", FreeCourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
            FragmentActivity activity = FreeCourseFragment.this.requireActivity();
            AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
         }
      });
      adapter = this.getAdapter();

      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            switch(view.getId()) {
            // Only this child view id starts playback the way a row tap does; other children are
            // ignored.
            case 2131689863:
               Pair[] params = new Pair[]{TuplesKt.to("courseId", FreeCourseFragment.this.getMDatas().get(position).getRecommendCourseId())};
               FragmentActivity activity = FreeCourseFragment.this.requireActivity();
               AnkoInternals.internalStartActivity(activity, MediaPlayActivity.class, params);
               break;
            default:
               break;
            }
         }
      });
   }

   @Override
   protected void loadData(int page) {
      // Page 1 means a fresh load, so old rows are dropped and the adapter is notified before the
      // request; otherwise the new first page would be appended after the stale items.
      if(page == 1) {
         this.mDatas.clear();
         BaseQuickAdapter adapter = this.getAdapter();
         adapter.notifyDataSetChanged();
      }

      // Overwrites the previous page value in the shared map, e.g. after a page 2 load the params
      // hold type=3 and page=2.
      this.getParams().put("page", page);
      this.getPresenter().setType(0).homeCourses(this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      // Converts the untyped payload to JSON and back into a FreeCourse.
      String json = (new Gson()).toJson(data.getData());
      FreeCourse course = (new Gson()).fromJson(json, FreeCourse.class);
      // Appends rather than replaces, so page 2 and later pages extend the list that page 1
      // started.
      this.mDatas.addAll(course.getFreeAdmissionCourse());
      this.isLoadSuccess(course.getFreeAdmissionCourse());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
