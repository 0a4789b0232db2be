/*
 * Base adapter for array-backed lists. bindData swaps the array and refreshes the list. getView
 * reuses or inflates a row through MyViewHolder.get and lets the subclass fill it.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over an array; rows are inflated from getItemViewId and bound through MyViewHolder.
 */
public abstract class CommonArrayAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected T[] datas;

    public CommonArrayAdapter(Context context) {
        this.context = context;
    }

    public void bindData(T[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array, whether before bindData or after binding null, counts as zero rows.
        return datas == null ? 0 : datas.length;
    }

    @Override
    public T getItem(int position) {
        // Expects a bound array and a position from 0 to getCount() - 1.
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever the array is rebound.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = MyViewHolder.get(context, convertView, parent, getItemViewId());
        onBindViewHolder(holder, position);
        return holder.getConvertView();
    }

    protected abstract int getItemViewId();

    protected abstract void onBindViewHolder(MyViewHolder holder, int position);
}
