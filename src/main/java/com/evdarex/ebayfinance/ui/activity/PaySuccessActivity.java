/*
 * Final screen after a payment. The back icon is hidden and key presses are swallowed, so the user
 * leaves only through the two buttons. Each button clears the tracked activities through
 * ActivityManager.finishAll and starts HomeActivity with FLAG_ACTIVITY_NEW_TASK; btnBackHome then
 * also opens MyOrderActivity on top of it.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.utils.ActivityManager;

import org.jetbrains.anko.internals.AnkoInternals;

public final class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
   protected int getLayoutId() {
      return R.layout.activity_pay_success;
   }

   protected void initData(Bundle bundle) {
      // Hides the inherited back icon, in line with onKeyDown below.
      this.showBackIcon(false);
      ((Button)this.findViewById(R.id.btnBackHome)).setOnClickListener(this);
      ((Button)this.findViewById(R.id.btnLook)).setOnClickListener(this);
   }

   public void onClick(View view) {
      Intrinsics.checkParameterIsNotNull(view, "v");
      switch(view.getId()) {
      case R.id.btnBackHome:
         // finishAll runs first, so the stack is cleared before HomeActivity is started.
         ActivityManager.Companion.getInstance().finishAll();
         Intent homeIntent = AnkoInternals.createIntent(this, HomeActivity.class, new Pair[0]);
         homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.startActivity(homeIntent);
         // Started right after HomeActivity, so the order list sits above the home screen.
         AnkoInternals.internalStartActivity(this, MyOrderActivity.class, new Pair[0]);
         break;
      case R.id.btnLook:
         ActivityManager.Companion.getInstance().finishAll();
         Intent intent = AnkoInternals.createIntent(this, HomeActivity.class, new Pair[0]);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // The btnLook path stops at HomeActivity; any other id does nothing.
         this.startActivity(intent);
      }

   }

   // Swallows all key presses, so back cannot leave this screen
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Keys are never passed to the superclass; a null event throws before that.
      Intrinsics.checkParameterIsNotNull(event, "event");
      return true;
   }

   /**
    * Both onReceive overloads only throw when data is null, so network results are ignored.
    */
   public void onReceive(BaseResponse data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }
}
