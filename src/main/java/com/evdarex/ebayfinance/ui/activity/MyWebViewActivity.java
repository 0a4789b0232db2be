/*
 * Displays the string from the intent's "data" extra in the layout's MyWebView by handing it,
 * together with the color_fff resource color, to the inherited setWebView.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.widget.MyWebView;
import com.evdarex.ebayfinance.utils.UiUtils;

public final class MyWebViewActivity extends BaseActivity {
   protected int getLayoutId() {
      return R.layout.activity_my_webview;
   }

   protected void initData(Bundle bundle) {
      String data = this.getIntent().getStringExtra("data");
      MyWebView myWebView = (MyWebView)this.findViewById(R.id.webView);
      Intrinsics.checkExpressionValueIsNotNull(myWebView, "webView");
      // Throws if the intent carried no data extra, before setWebView is reached.
      Intrinsics.checkExpressionValueIsNotNull(data, "data");
      this.setWebView(myWebView, data, UiUtils.Companion.getInstance().getColor(R.color.color_fff));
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
