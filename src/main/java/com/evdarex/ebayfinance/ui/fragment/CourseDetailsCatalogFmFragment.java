/*
 * Lists the FM or PDF catalog entries of one course and hands a tapped entry to an outside
 * listener. initView reads courseId from the arguments and binds a PdfCatalogAdapter to mDatas.
 * loadData requests that course's catalog, and onReceive parses the reply into CourseCatalog and
 * appends its entries. The host reacts to a tap through the OnFmPlayLisenter given to setLisenter.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.CourseCatalog;
import com.evdarex.ebayfinance.bean.response.CourseFMorPDF;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.presenter.PresenterImpl;
import com.evdarex.ebayfinance.ui.adapter.PdfCatalogAdapter;

import java.util.ArrayList;

public final class CourseDetailsCatalogFmFragment extends BaseFragment {
   /**
    * initView sets this from the "courseId" argument, which overrides any value given earlier
    * through setCourseId. If neither supplies a value it stays null, and null is passed to
    * courseCatalog.
    */
   public String courseId;
   /**
    * Optional: while it is null, item taps do nothing.
    */
   public OnFmPlayLisenter lisenter;
   private final ArrayList<CourseFMorPDF> mDatas = new ArrayList<>();

   public final String getCourseId() {
      return this.courseId;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final OnFmPlayLisenter getLisenter() {
      return this.lisenter;
   }

   public final ArrayList<CourseFMorPDF> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle bundle, View rootView) {
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.addItemDecoration(recyclerView);
      if(this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         this.courseId = arguments.getString("courseId");
      }

      // PdfCatalogAdapter shares mDatas, so entries appended in onReceive appear in the list.
      this.setAdapter(new PdfCatalogAdapter(this.mDatas));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Only the tapped entry's catalog id is passed on, looked up in mDatas by the adapter
            // position.
            if(CourseDetailsCatalogFmFragment.this.getLisenter() != null) {
               CourseDetailsCatalogFmFragment.this.getLisenter()
                     .onPlay(CourseDetailsCatalogFmFragment.this.getMDatas().get(position).getFmOrPdfCatalogId());
            }

         }
      });
   }

   @Override
   protected void loadData(int page) {
      PresenterImpl presenter = this.getPresenter().setType(0);
      presenter.courseCatalog(this.courseId, this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      // The reply data is serialized to JSON and read back as CourseCatalog, which gives a typed
      // object from the untyped payload.
      String json = (new Gson()).toJson(data.getData());
      CourseCatalog catalog = (new Gson()).fromJson(json, CourseCatalog.class);
      this.mDatas.addAll(catalog.getCourseFMorPDF());
      this.isLoadSuccess(catalog.getCourseFMorPDF());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }

   public final void setCourseId(String courseId) {
      this.courseId = courseId;
   }

   public final void setLisenter(OnFmPlayLisenter lisenter) {
      this.lisenter = lisenter;
   }
}
