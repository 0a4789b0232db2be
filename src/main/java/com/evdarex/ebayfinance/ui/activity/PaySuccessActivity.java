package com.evdarex.ebayfinance.ui.activity;

import a.d.b.j;
import a.k;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.utils.ActivityManager;

import org.a.a.b.a_2;

public final class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
   protected int getLayoutId() {
      return R.layout.activity_pay_success;
   }

   protected void initData(Bundle bundle) {
      // No back icon, as back key presses are swallowed below and the buttons are the only way
      // out.
      this.showBackIcon(false);
      ((Button)this.findViewById(R.id.btnBackHome)).setOnClickListener((View.OnClickListener)this);
      ((Button)this.findViewById(R.id.btnLook)).setOnClickListener((View.OnClickListener)this);
   }

   /**
    * Both buttons close every tracked activity and restart HomeActivity; btnBackHome also opens
    * MyOrderActivity on top of it.
    */
   public void onClick(View view) {
      j.b(view, "v");
      switch(view.getId()) {
      case R.id.btnBackHome:
         ActivityManager.Companion.getInstance().finishAll();
         Intent homeIntent = a_2.a(this, HomeActivity.class, new k[0]);
         homeIntent.addFlags(268435456);
         this.startActivity(homeIntent);
         a_2.b(this, MyOrderActivity.class, new k[0]);
         break;
      case R.id.btnLook:
         ActivityManager.Companion.getInstance().finishAll();
         Intent intent = a_2.a(this, HomeActivity.class, new k[0]);
         intent.addFlags(268435456);
         this.startActivity(intent);
      }

   }

   // Swallows all key presses, so back cannot leave this screen
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      j.b(event, "event");
      return true;
   }

   public void onReceive(BaseResponse data) {
      j.b(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      j.b(data, "data");
   }
}
