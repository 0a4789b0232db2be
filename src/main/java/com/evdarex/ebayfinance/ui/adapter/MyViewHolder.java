/*
 * Holds the views of one row for classic list adapters. get inflates a row and stores the holder
 * in the row's tag on first use, then hands back that same holder when the row is recycled.
 * getView caches findViewById results per id.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyViewHolder {
    private View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public static MyViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
         MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder(context, parent, layoutId);
        } else {
            // On reuse, layoutId and parent are ignored. A recycled row must therefore come from
            // this class with the same layout, or the cast fails or the wrong views are returned.
            holder = (MyViewHolder) convertView.getTag();
        }

        return holder;
    }

    public  <T extends View> T getView( int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }

        @SuppressWarnings("unchecked")
        T result = (T)view ;
        return result;
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    private MyViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the list attaches the row itself while parent still supplies
        // the layout params.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }
}
