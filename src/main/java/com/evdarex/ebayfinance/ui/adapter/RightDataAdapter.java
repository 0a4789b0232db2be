/*
 * A plain RecyclerView adapter that holds an array of left values and a list of right values. It
 * inflates the same item layout for every row, and its row count is the length of the left array.
 * The bind step writes nothing into the views, so each row shows the inflated layout as it is.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.evdarex.ebayfinance.R;

import java.util.Arrays;
import java.util.List;

public final class RightDataAdapter
        extends RecyclerView.Adapter<RightDataAdapter.MyViewHolder> {
    private String[] leftData;
    private List<String> rightData;

    /**
     * The holder only wraps the row view; being an inner class, each holder also keeps a reference
     * to its adapter.
     */
    public  final class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);

        }
    }


    public RightDataAdapter(String[] leftData, List<String> rightData) {
        this.rightData = rightData;
        this.leftData = leftData;
}

    public RightDataAdapter(String[] leftData, String[] rightData) {
        super();
        this.leftData = leftData;
        // The array is copied first, so later writes to the caller's array don't reach this list.
        // The list returned by Arrays.asList has a fixed size.
        this.rightData =Arrays.asList(Arrays.copyOf(rightData, rightData.length));
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Passing attachToRoot as false lets RecyclerView attach the view itself, while the parent
        // still supplies the layout params.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tody_live, viewGroup, false);
         return new MyViewHolder(view);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder( MyViewHolder viewHolder, final int position) {
    }

    @Override
    public int getItemCount() {
        // This logs the count every time RecyclerView asks for it, which can happen many times
        // during a single layout pass.
        Logger.d("leftData:"+leftData.length);
        return leftData.length;
    }

}
