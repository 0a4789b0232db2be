/*
 * Binds a catalog list of course videos, showing each title. The title on the row at
 * selectPosition uses the primary color, and every other row uses color_444444. The initial -1
 * matches no layout position, so no row is highlighted until a position is set and the rows are
 * rebound.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.CourseVideo;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

public final class VideoCatalogAdapter extends BaseQuickAdapter<CourseVideo, BaseViewHolder> {
    private int selectPosition = -1;

    public VideoCatalogAdapter(List<CourseVideo> data) {
        super(R.layout.item_catalog, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseVideo courseVideo) {
        baseViewHolder.setText(R.id.text, courseVideo.getTitle());
        TextView textView = (TextView) baseViewHolder.getView(R.id.text);
            // Both colors are assigned explicitly, so a reused holder drops the highlight of the
            // row it showed before.
            textView.setTextColor(selectPosition == baseViewHolder.getLayoutPosition() ? UiUtils.Companion.getInstance().getColor(R.color.colorPrimary) : UiUtils.Companion.getInstance().getColor(R.color.color_444444));
    }

    public final int getSelectPosition() {
        return this.selectPosition;
    }

    /**
     * This only stores the position; the host must rebind the rows, for example with
     * notifyDataSetChanged, for the highlight to move.
     */
    public final void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
