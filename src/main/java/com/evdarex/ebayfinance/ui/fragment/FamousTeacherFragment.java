/*
 * Shows a horizontal grid of featured teachers together with a rich-text description. initView
 * requests the data from the presenter straight away and binds a lazily built FamousTeacherAdapter
 * over mDatas. loadData does nothing, so data arrives only through that first request. onReceive
 * replaces the teacher list and then fills or clears the description.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.LazyKt;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.LiveFamousTeacher;
import com.evdarex.ebayfinance.bean.response.Star;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.FamousTeacherAdapter;

import java.util.ArrayList;

public final class FamousTeacherFragment extends BaseFragment {
   private final ArrayList<Star> mDatas = new ArrayList<>();
   // adapter is created lazily on first access
   private final kotlin.Lazy teacherAdapterLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0<FamousTeacherAdapter>() {
      @Override
      public final FamousTeacherAdapter invoke() {
         return new FamousTeacherAdapter(FamousTeacherFragment.this.getMDatas());
      }
   });

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_famous_teacher;
   }

   public final ArrayList<Star> getMDatas() {
      return this.mDatas;
   }

   public final FamousTeacherAdapter getTeacherAdapter() {
      return (FamousTeacherAdapter)this.teacherAdapterLazy.getValue();
   }

   @Override
   protected void initView(Bundle bundle, View rootView) {
      this.getPresenter().setType(0).liveStar();
      RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      this.setGridLayoutManagerHorizontal(recyclerView, 3);
      recyclerView = (RecyclerView)this.getView().findViewById(R.id.recyclerView);
      FamousTeacherAdapter teacherAdapter = this.getTeacherAdapter();
      recyclerView.setAdapter(teacherAdapter);
   }

   @Override
   protected void loadData(int page) {
   }

   @Override
   public void onReceive(BaseResponse data) {
      String json = (new Gson()).toJson(data.getData());
      LiveFamousTeacher famousTeacher = (new Gson()).fromJson(json, LiveFamousTeacher.class);
      // Clearing before adding makes each reply replace the teachers instead of adding to them.
      this.mDatas.clear();
      this.mDatas.addAll(famousTeacher.getStar());
      this.getTeacherAdapter().notifyDataSetChanged();
      CharSequence txt = famousTeacher.getContent();
      // Null and zero-length content both count as empty; in that case tvDes is set to "" so no
      // description from an earlier reply stays on screen.
      boolean empty = txt == null || txt.length() == 0;

      if(!empty) {
         // Non-empty content is parsed by RichText and rendered into tvDes.
         com.zzhoujay.richtext.RichText.from(famousTeacher.getContent()).into((TextView)this.getView().findViewById(R.id.tvDes));
      } else {
         TextView tvDes = (TextView)this.getView().findViewById(R.id.tvDes);
         tvDes.setText("");
      }

   }

   @Override
   public void onReceive(BaseResponse data, int type) {
   }
}
