/*
 * Shows viewpoints that match a search keyword in a vertical list and opens a detail screen for a
 * tapped one. initView reads the keyword from the arguments, binds a SearchPointAdapter over mData
 * and sets the click handlers. loadData asks the presenter for viewpoints using the keyword and
 * the shared params, and onReceive appends the reply to mData. The adapter holds that same list,
 * so a row position indexes straight into mData.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.SearchResult;
import com.evdarex.ebayfinance.bean.response.Viewpoint;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.PointDetailsActivity;
import com.evdarex.ebayfinance.ui.adapter.SearchPointAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class FragmentMoreViewPoint extends BaseFragment {
   /**
    * The adapter is given this list by reference in initView, so rows added here by onReceive are
    * the rows that the click handlers read by position.
    */
   private final ArrayList<Viewpoint> mData = new ArrayList<>();
   /**
    * Starts empty and is replaced from the arguments in initView or through setKeyword; its
    * current value goes with every moreViewpoint request.
    */
   private String keyword = "";

   public final String getKeyword() {
      return this.keyword;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_refresh;
   }

   public final ArrayList<Viewpoint> getMData() {
      return this.mData;
   }

   @Override
   protected void initView(Bundle savedInstanceState, View rootView) {
      // If the bundle has no "keyword" entry, getString returns null and keyword becomes null.
      if(this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         String value = arguments.getString("keyword");
         this.keyword = value;
      }

      // The lookup goes through getView() rather than rootView, so the fragment's view must
      // already exist when initView runs.
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setLinearLayoutManagerVertical(recyclerView);
      List<Viewpoint> data = this.mData;
      this.setAdapter(new SearchPointAdapter(data));
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      recyclerView.setAdapter(this.getAdapter());
      BaseQuickAdapter adapter = this.getAdapter();

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
            // The position indexes mData directly, e.g. tapping the third row (position 2) sends
            // mData.get(2).getViewId() as the "id" extra.
            Pair[] params = new Pair[]{TuplesKt.to("id", FragmentMoreViewPoint.this.getMData().get(position).getViewId())};
            FragmentActivity activity = FragmentMoreViewPoint.this.requireActivity();
            AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
         }
      });
      adapter = this.getAdapter();

      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            switch(view.getId()) {
            // Only this child view id opens the details screen the same way a whole-row tap does;
            // taps on any other child do nothing.
            case 2131689863:
               Pair[] params = new Pair[]{TuplesKt.to("id", FragmentMoreViewPoint.this.getMData().get(position).getViewId())};
               FragmentActivity activity = FragmentMoreViewPoint.this.requireActivity();
               AnkoInternals.internalStartActivity(activity, PointDetailsActivity.class, params);
               break;
            default:
               break;
            }
         }
      });
   }

   @Override
   protected void loadData(int page) {
      // The page argument is not passed on; the request carries only the keyword and getParams().
      this.getPresenter().setType(0).moreViewpoint(this.keyword, this.getParams());
   }

   @Override
   public void onReceive(BaseResponse data) {
      this.disRefresh();
      // Hides the soft keyboard once results arrive.
      KeyboardUtils.hideSoftInput(this.getActivity());
      // Serialises the untyped payload back to JSON so that Gson can rebuild it as a typed
      // SearchResult.
      String json = (new Gson()).toJson(data.getData());
      SearchResult result = (new Gson()).fromJson(json, SearchResult.class);
      this.mData.addAll(result.getViewpoint());
      this.isLoadSuccess(result.getViewpoint());
   }

   /**
    * Replies that come with a type value are not handled here.
    */
   @Override
   public void onReceive(BaseResponse data, int type) {
   }

   public final void setKeyword(String keyword) {
      this.keyword = keyword;
   }
}
