/*
 * Shows emoji images. Each item inflates item_emoji and sets its image from the drawable resource
 * id stored at the same index of the inherited datas array.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evdarex.ebayfinance.R;

public class EmojiAdapter extends CommonArrayAdapter<Integer> {

    @Override
    protected int getItemViewId() {
        return R.layout.item_emoji;
    }

    @Override
    protected void onBindViewHolder(MyViewHolder holder, int position) {
        ((ImageView) holder.getView(R.id.id_item_emoji)).setImageResource(datas[position]);
    }

    public EmojiAdapter(Context context) {
        super(context);
    }
}
