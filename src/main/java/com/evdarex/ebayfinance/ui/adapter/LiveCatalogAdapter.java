package com.evdarex.ebayfinance.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.c.a.a.a.a_2;
import com.c.a.a.a.b_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.LiveCatalog;

import java.util.List;

public final class LiveCatalogAdapter extends a_2<LiveCatalog, b_2> {

    @Override
    protected void convert( b_2 helper,  LiveCatalog item) {
        helper.a(R.id.text, item.getCatalogName());
        Button button = (Button) helper.b(R.id.btnReplay);
        helper.a(R.id.btnReplay);
        int replayType = item.getReplayType();
        // Type 1 shows a disabled "直播中" button. Type 2 shows the button as laid out. Any other
        // value hides it.
        switch (replayType) {
            case 1:
                button.setVisibility(View.VISIBLE);
                button.setText("直播中");
                button.setEnabled(false);
                button.setClickable(false);
                return;
            case 2:
                button.setVisibility(View.VISIBLE);
                return;
            default:
                button.setVisibility(View.GONE);
                return;
        }
    }

    public LiveCatalogAdapter( List<LiveCatalog> data) {
        super(R.layout.item_live_catalog, data);
    }
}
