/*
 * Shows one stock's classic record as rich text. initView parses the StockInfo JSON passed in the
 * fragment arguments and renders its record through RichText into the text view, or blanks the
 * view when the record is null or empty. No network request is made, because loadData and both
 * onReceive callbacks have empty bodies.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zzhoujay.richtext.RichText;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.StockInfo;
import com.evdarex.ebayfinance.net.BaseResponse;

public final class StockInfoRecordFragment extends BaseFragment  {
  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_stock_info_record;
  }

  @Override
  protected void loadData(int page) {
  }

  @Override
  protected void initView(Bundle state, View rootView) {
    if (this.getArguments() != null) {
      Bundle arguments = this.getArguments();

      // The whole bean arrives as one JSON string under "stockInfo", with an empty-string default
      // when the key is missing.
      String info = arguments.getString("stockInfo", "");
      // Parsing runs on each initView call, so the argument string alone decides what is
      // displayed.
      StockInfo bean = (new Gson()).fromJson(info, StockInfo.class);
      String record = bean.getClassicRecordExhibition();
      if (record != null && record.length() != 0) {
        TextView textView = (TextView)this.getView().findViewById(R.id.text);
        String recordText = bean.getClassicRecordExhibition();
        // renders the record text into the TextView
        RichText.from(recordText).into(textView);
      } else {
        TextView textView = (TextView)this.getView().findViewById(R.id.text);
        textView.setText("");
      }
    }

  }

  @Override
  public void onReceive(BaseResponse data) {
  }

  @Override
  public void onReceive(BaseResponse data, int code) {
  }
}
