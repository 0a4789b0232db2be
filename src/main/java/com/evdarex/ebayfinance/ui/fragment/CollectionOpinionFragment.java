/*
 * Shows the user's collected viewpoints in a vertical list and lets each one be opened or shared.
 * initView binds a CollectionOpinionAdapter to mDatas and then registers two click listeners.
 * loadData asks the presenter for the collection, and onReceive converts the reply into
 * MyCollection, appends its viewpoints to mDatas and passes them to isLoadSuccess. mDatas is the
 * one list shared by the adapter and both listeners, so a clicked position indexes the same rows
 * that are on screen.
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
import com.evdarex.ebayfinance.bean.response.MyCollection;
import com.evdarex.ebayfinance.bean.response.MyViewpointCollection;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.PointDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.CollectionOpinionAdapter;
import com.evdarex.ebayfinance.utils.Constants;

import java.util.ArrayList;

public final class CollectionOpinionFragment extends BaseFragment {
   /**
    * Backing list handed to the adapter by reference, so rows appended here are the rows the
    * adapter displays.
    */
   private final ArrayList<MyViewpointCollection> mDatas = new ArrayList<>();

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final ArrayList<MyViewpointCollection> getMDatas() {
      return this.mDatas;
   }

   @Override
   protected void initView(Bundle bundle, View rootView) {
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.addItemDecoration(recyclerView);
      // The adapter has to be installed before the listeners below are attached, because
      // getAdapter returns the adapter set here.
      this.setAdapter(new CollectionOpinionAdapter(this.mDatas));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            int viewId = view.getId();
            // A child view whose id is written as a raw number is handled as the share action
            // further down. tvContent opens the details screen, and any other child view is
            // ignored.
            if(viewId != 2131689767) {
               if(viewId != R.id.tvContent) {
                  return;
               }
               // The viewpoint id travels as the "id" extra: Anko builds the Intent from these
               // pairs and starts PointDetailsActivity from the host activity.
               Pair[] params = {TuplesKt.to("id", CollectionOpinionFragment.this.getMDatas().get(position).getViewpointId())};
               FragmentActivity activity = CollectionOpinionFragment.this.requireActivity();
               org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
               return;
            }

            // share button: share the viewpoint page
            MyViewpointCollection item = CollectionOpinionFragment.this.getMDatas().get(position);
            // The share link is the viewpoint share URL with the row's viewpoint id appended, and
            // the row's title and brief are shared with it.
            CollectionOpinionFragment.this.shareHtml(Constants.APP.Companion.getSHARE_VIEWPOINT() + item.getViewpointId(),
                  CollectionOpinionFragment.this.getMDatas().get(position).getViewpointTitle(),
                  CollectionOpinionFragment.this.getMDatas().get(position).getViewpointBrief());
         }
      });
      BaseQuickAdapter clickAdapter = this.getAdapter();

      // A tap on the row itself opens the same details screen as a tap on tvContent.
      clickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            Pair[] params = {TuplesKt.to("id", CollectionOpinionFragment.this.getMDatas().get(position).getViewpointId())};
            FragmentActivity activity = CollectionOpinionFragment.this.requireActivity();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
         }
      });
   }

   @Override
   protected void loadData(int page) {
      this.getPresenter().setType(0).collection(this.getParams(), 1);
   }

   @Override
   public void onReceive(BaseResponse data) {
      // The payload is serialized back to JSON and parsed into MyCollection, which turns the
      // untyped reply data into the typed bean.
      String json = (new Gson()).toJson(data.getData());
      MyCollection myCollection = (new Gson()).fromJson(json, MyCollection.class);
      this.mDatas.addAll(myCollection.getMyViewpointCollection());
      this.isLoadSuccess(myCollection.getMyViewpointCollection());
   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
