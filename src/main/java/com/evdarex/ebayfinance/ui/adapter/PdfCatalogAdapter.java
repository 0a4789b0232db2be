/*
 * Binds a catalog list of PDF course items, showing each title. The title on the selected row uses
 * the primary color, and every other row uses color_444444. selectPosition starts at -1, which
 * matches no layout position, so nothing is highlighted until setSelectPosition is called and the
 * rows are rebound.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.CourseFMorPDF;
import com.evdarex.ebayfinance.utils.UiUtils;

import java.util.List;

public final class PdfCatalogAdapter extends BaseQuickAdapter<CourseFMorPDF, BaseViewHolder> {
    private int selectPosition = -1;

    public PdfCatalogAdapter(List<CourseFMorPDF> data) {
        super(R.layout.item_catalog, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseFMorPDF coursePdf) {
        baseViewHolder.setText(R.id.text, coursePdf.getTitle());
        TextView textView = (TextView) baseViewHolder.getView(R.id.text);
        // Both branches set a color, so a recycled row never carries a highlight over from its
        // previous position.
        textView.setTextColor(selectPosition == baseViewHolder.getLayoutPosition() ? UiUtils.Companion.getInstance().getColor(R.color.colorPrimary) : UiUtils.Companion.getInstance().getColor(R.color.color_444444));
    }

    public final int getSelectPosition() {
        return this.selectPosition;
    }

    public final void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
