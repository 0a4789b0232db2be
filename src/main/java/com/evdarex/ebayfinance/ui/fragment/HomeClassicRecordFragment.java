/*
 * Shows classic records in a vertical list and opens the record detail screen when a row is
 * tapped. initView binds a ClassicRecordAdapter over mDatas and sets a row-click handler. loadData
 * asks the presenter for classic records with the shared params. onReceive appends the decoded
 * records to mDatas, the same list the adapter displays.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.ClassicRecord;
import com.evdarex.ebayfinance.bean.response.ClassicRecordList;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.ClassicRecordDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.ClassicRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class HomeClassicRecordFragment extends BaseFragment {
   /**
    * The same list object the adapter displays; nothing here clears it, so each reply adds to what
    * is already shown.
    */
   private final ArrayList<ClassicRecord> mDatas = new ArrayList<>();

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_home_classic_record;
   }

   public final ArrayList<ClassicRecord> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle savedInstanceState, View rootView) {
      // The lookup goes through getView(), so the fragment's view must already exist when initView
      // runs.
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      List<ClassicRecord> data = this.mDatas;
      this.setAdapter(new ClassicRecordAdapter(data));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
            // The row position indexes mDatas directly, e.g. position 4 sends
            // mDatas.get(4).getClassicRecordId() as the "id" extra.
            Pair[] params = new Pair[]{TuplesKt.to("id", HomeClassicRecordFragment.this.getMDatas().get(position).getClassicRecordId())};
            FragmentActivity activity = HomeClassicRecordFragment.this.requireActivity();
            AnkoInternals.internalStartActivity(activity, ClassicRecordDetailsActivity.class, params);
         }
      });
   }

   @Override
   protected void loadData(int page) {
      // The page number is not sent; only getParams() goes with the request.
      this.getPresenter().setType(0).classicRecord(this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      // Re-encodes the untyped payload as JSON so that Gson can rebuild it as a ClassicRecordList.
      String json = (new Gson()).toJson(data.getData());
      ClassicRecordList viewPoint = (new Gson()).fromJson(json, ClassicRecordList.class);
      this.mDatas.addAll(viewPoint.getClassicRecordList());
      this.isLoadSuccess(viewPoint.getClassicRecordList());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
