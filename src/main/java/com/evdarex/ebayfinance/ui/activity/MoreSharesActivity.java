/*
 * Hosts a MoreSharesFragment for the market passed in the intent and lets the user flip a sort
 * direction with the ratio button. The isDesc flag starts true. Each tap first repaints the two
 * arrow icons from the current value, then inverts the flag and posts a MoreShares event carrying
 * the new value on the default EventBus. The search menu item opens SearchSharesActivity.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.event.MoreShares;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.MoreSharesFragment;

import org.jetbrains.anko.internals.AnkoInternals;
import org.greenrobot.eventbus.EventBus;

public final class MoreSharesActivity extends BaseActivity {
   /**
    * Starts true, so the first tap on the ratio button posts MoreShares(false) and the second
    * posts true again.
    */
   private boolean isDesc = true;

   protected int getLayoutId() {
      return R.layout.activity_more_shares;
   }

   protected void initData(Bundle bundle) {
      String market = this.getIntent().getStringExtra("market");
      MoreSharesFragment fragment = new MoreSharesFragment();
      Bundle arguments = new Bundle();
      arguments.putString("market", market);
      fragment.setArguments(arguments);
      // The market string reaches the fragment through its arguments; if the intent has no market
      // extra, null is stored in the bundle.
      this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "MoreSharesFragment").commit();
      LinearLayout ratioButton = (LinearLayout)this.findViewById(R.id.btnRatio);
      ratioButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            ImageView bottomArrow;
            // Switch the arrow icons, flip the sort order and announce it
            if (isDesc()) {
               ((ImageView)findViewById(R.id.ivTop)).setImageResource(R.mipmap.icon_sanjiao);
               bottomArrow = (ImageView)findViewById(R.id.ivBottom);
               bottomArrow.setImageResource(R.mipmap.icon_xiala_shares_gray);
            } else {
               ((ImageView)findViewById(R.id.ivTop)).setImageResource(R.mipmap.icon_sanjiao_49);
               bottomArrow = (ImageView)findViewById(R.id.ivBottom);
               bottomArrow.setImageResource(R.mipmap.icon_xiala_37);
            }

            setDesc(!isDesc());
            // The flag is flipped before posting, so the event always carries the new value, never
            // the one the icons were chosen from.
            EventBus.getDefault().post(new MoreShares(isDesc()));
         }
      });
   }

   public final boolean isDesc() {
      return this.isDesc;
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkParameterIsNotNull(menu, "menu");
      this.getMenuInflater().inflate(R.menu.menu_search, menu);
      // Returning true makes the inflated search menu visible.
      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      if (item.getItemId() == R.id.search) {
         AnkoInternals.internalStartActivity(this, SearchSharesActivity.class, new Pair[0]);
      }

      // The search item also falls through to the superclass, and its return value is passed back.
      return super.onOptionsItemSelected(item);
   }

   /**
    * Both onReceive overloads only throw when data is null, so any network result delivered here
    * is ignored.
    */
   public void onReceive(BaseResponse data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public final void setDesc(boolean isDesc) {
      this.isDesc = isDesc;
   }
}
