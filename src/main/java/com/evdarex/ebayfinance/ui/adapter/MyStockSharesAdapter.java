/*
 * Binds stock entries into rows with name, latest price, symbol and percentage change. It also
 * registers clicks on the delete button and on the item view, so the screen can tell a removal
 * from opening the stock.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.kline.ConstituentStock;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.math.BigDecimal;
import java.util.List;

public final class MyStockSharesAdapter extends BaseQuickAdapter<ConstituentStock, BaseViewHolder> {

    @Override
    protected void convert( BaseViewHolder helper,  ConstituentStock item) {
        helper.setText(R.id.tvName, item.getName()).setText(R.id.tvPrice, String.valueOf(item.getNewPrice())).setText(R.id.tvSymbol, String.valueOf(item.getSymbol()));
        // The change ratio is rounded half up to two decimals and printed with a percent sign.
        // doubleValue drops trailing zeros, so -3.456 shows as "-3.46%" and 2.5 as "2.5%".
        BigDecimal bg = new BigDecimal(item.getPriceChangeRatio());
        double ratio = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        helper.setText(R.id.tvChange, ratio + ""+"%");
        TextView tvChange = (TextView) helper.getView(R.id.tvChange);
        int color;
        // a negative change is shown in green, anything else in the primary color
        if (String.valueOf(item.getPriceChangeRatio()).contains("-")) {
            color = UiUtils.Companion.getInstance().getColor(R.color.colorGreen);
        } else {
            color = UiUtils.Companion.getInstance().getColor(R.color.colorPrimary);
        }

        tvChange.setTextColor(color);
        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.item);
    }

    public MyStockSharesAdapter( List<ConstituentStock> data) {
        super(R.layout.item_my_stock_shares, data);
    }
}
