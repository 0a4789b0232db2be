/*
 * Binds constituent-stock rows showing name, latest price, symbol and a price-change cell. The
 * change cell is green when the ratio's text contains a minus sign, and the primary color
 * otherwise. An opening price of 0 shows a fixed status label instead of the ratio.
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

public final class SharesAdapter extends BaseQuickAdapter<ConstituentStock, BaseViewHolder> {
    public SharesAdapter(List<ConstituentStock> data) {
        super(R.layout.item_shares, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConstituentStock shares) {
        baseViewHolder.setText(R.id.tvName, shares.getName())
                .setText(R.id.tvPrice, String.valueOf(shares.getNewPrice()))
                .setText(R.id.tvSymbol,String.valueOf(shares.getSymbol()));
        TextView tvPriceChangeRatio = (TextView) baseViewHolder.getView(R.id.tvPriceChangeRatio);
        // A falling price is shown in green
        if(String.valueOf(shares.getPriceChangeRatio()).contains("-")) {
            // The sign test runs on the ratio's text, so any value whose String form has a minus,
            // such as -0.5, turns green.
            tvPriceChangeRatio.setTextColor(UiUtils.Companion.getInstance().getColor(R.color.colorGreen));
        }else
            tvPriceChangeRatio.setTextColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
        // The color is set before this check, so a row with an opening price of 0 still takes its
        // color from the ratio's sign.
        if(shares.getOpen()==0){
            tvPriceChangeRatio.setText("已停牌");
        }else {
            // Rounds half up to two places, and doubleValue drops trailing zeros. For example,
            // 0.125 shows as 0.13%, -0.125 as -0.13%, and 2.5 stays 2.5%.
            tvPriceChangeRatio.setText( new BigDecimal(shares.getPriceChangeRatio()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()+"%");
        }
    }

}
