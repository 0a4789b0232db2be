/*
 * Binds price-plan rows built from Money items. Each row shows a duration label, a price with a
 * currency sign formatted by MoneyUitls, and a selected state on the row at the stored position
 * (default 0). When sale-price text is present, the sale price becomes the main price and the
 * original goes into the struck-through view. Taps on the row's container are registered for the
 * adapter's child-click listener.
 */
package com.evdarex.ebayfinance.ui.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.Money;
import com.evdarex.ebayfinance.utils.MoneyUitls;

import java.util.List;

public final class PayPriceAdapter extends BaseQuickAdapter<Money, BaseViewHolder> {
    private int position;

    public PayPriceAdapter(List<Money> data, int position) {
        super(R.layout.item_payment_price, data);
        this.position = position;
    }

    // Default-arguments constructor: bit 2 of the mask means position was omitted
    public PayPriceAdapter(List list, int position, int mask, DefaultConstructorMarker marker) {
        this(list, (mask & 2) != 0 ? 0 : position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Money money) {
        TextView tvSalePrice = (TextView) baseViewHolder.getView(R.id.tvSalePrice);
        TextView tvPrice = (TextView) baseViewHolder.getView(R.id.tvPrice);
       TextView tvMonth = (TextView) baseViewHolder.getView(R.id.tvMonth);
        // A time of 0 shows a fixed label; any other value is the month count followed by a
        // suffix, e.g. 6 gives "6个月". Both branches make the view visible.
        if(money.getTime()==0){
            tvMonth.setText("永久");
            tvMonth.setVisibility(View.VISIBLE);
        }else {
            tvMonth.setVisibility(View.VISIBLE);
            tvMonth.setText(money.getTime()+"个月");
        }
        // The sale price is judged by its text form; empty text means no discount, so only the
        // regular price is shown.
        if (money.getSalePrice().toString().isEmpty()) {
            tvSalePrice.setVisibility(View.GONE);
            tvPrice.setText(new StringBuilder().append('￥').append(MoneyUitls.Companion.getInstance().formatDouble(money.getPrice())).toString());
        } else {
            tvSalePrice.setVisibility(View.VISIBLE);
            TextPaint paint = tvSalePrice.getPaint();
            // Draws the original price struck through. setFlags replaces every other paint flag.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price goes in the struck-through view, and the sale price becomes the
            // main price below.
            tvSalePrice.setText("￥" + MoneyUitls.Companion.getInstance().formatDouble(money.getPrice()));
            tvPrice.setText(new StringBuilder().append('￥').append(MoneyUitls.Companion.getInstance().formatDouble(money.getSalePrice())).toString());
        }
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.view);
        // Registering here means the host's item-child-click listener receives taps on the
        // container with this row's position.
        baseViewHolder.addOnClickListener(R.id.view);
        // Logs the formatted price on every bind, so it fires once per row each time rows are
        // rebound.
        Logger.d("item.price" + MoneyUitls.Companion.getInstance().formatDouble(money.getPrice()));
        // Selection is compared on each bind, so a new value from setPosition shows only after the
        // rows are rebound.
        linearLayout.setSelected(baseViewHolder.getLayoutPosition() == this.position);
        tvSalePrice.setVisibility(View.GONE);
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
