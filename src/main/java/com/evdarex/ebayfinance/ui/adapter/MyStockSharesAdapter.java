package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.kline.ConstituentStock;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.math.BigDecimal;
import java.util.List;

public final class MyStockSharesAdapter extends a_2<ConstituentStock, b_2> {

    @Override
    protected void convert( b_2 helper,  ConstituentStock item) {
        helper.a(R.id.tvName, item.getName()).a(R.id.tvPrice, String.valueOf(item.getNewPrice())).a(R.id.tvSymbol, String.valueOf(item.getSymbol()));
        // Rounds half up to two places, and doubleValue then drops trailing zeros: 1.5 shows
        // "1.5%", and -0.456 shows "-0.46%".
        BigDecimal bg = new BigDecimal(item.getPriceChangeRatio());
        double f1 = bg.setScale(2, 4).doubleValue();
        helper.a(R.id.tvChange, f1 + ""+"%");
        TextView dd = (TextView) helper.b(R.id.tvChange);
        int color;
        // a negative change is shown in green, anything else in the primary color
        if (a.h.f_2.a((CharSequence) String.valueOf(item.getPriceChangeRatio()), (CharSequence) "-", false, 2, (Object) null)) {
            color = UiUtils.Companion.getInstance().getColor(R.color.colorGreen);
        } else {
            color = UiUtils.Companion.getInstance().getColor(R.color.colorPrimary);
        }

        dd.setTextColor(color);
        helper.a(R.id.btnDelete);
        helper.a(R.id.item);
    }

    public MyStockSharesAdapter( List<ConstituentStock> data) {
        super(R.layout.item_my_stock_shares, data);
    }
}
