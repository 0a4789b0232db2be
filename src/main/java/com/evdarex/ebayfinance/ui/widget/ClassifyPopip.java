/*
 * A popup that lists strings in a RecyclerView and reports the tapped one. The backing list and
 * its adapter are both made lazily, and the adapter is built over the list getMDatas returns, so
 * setItems refills that same list in place and then notifies the adapter. The first setItems call
 * also sizes and wires the RecyclerView and installs the click handler. A tap closes the popup,
 * then passes the item to the select listener and stores its position in the adapter.
 */
package com.evdarex.ebayfinance.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.ui.adapter.ClassifyAdapter;
import com.evdarex.ebayfinance.utils.UiUtils;

import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class ClassifyPopip extends BasePopupWindow {
    public final ArrayList<String> getMDatas() {
        return (ArrayList<String>) mDatasDelegate.getValue();
    }

    public final ClassifyAdapter getMAdapter() {
        return (ClassifyAdapter) mAdapterDelegate.getValue();
    }

    /**
     * 是否设置过layoutManger
     */
    private boolean isSetLayoutManger;

    private OnItemSelectLisenter onItemSelectLisenter;

    /**
     * Each lazy value is built on its first getValue call and cached after, so getMDatas and
     * getMAdapter keep returning the same objects for one popup.
     */
    private final kotlin.Lazy mDatasDelegate = kotlin.LazyKt.lazy(MDatasFactory.INSTANCE);
    private final kotlin.Lazy mAdapterDelegate = kotlin.LazyKt.lazy(new AdapterFactory());

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_classify);
    }

    public final boolean isSetLayoutManger() {
        return isSetLayoutManger;
    }

    public final void setSetLayoutManger(boolean isSetLayoutManger) {
        this.isSetLayoutManger = isSetLayoutManger;
    }

    public final void setItems(List<String> items) {
        // The flag guards this block, so the width, layout manager, adapter, divider and click
        // handler are set up once even when setItems is called again.
        if (!isSetLayoutManger) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            // Half of the screen width; for example, 1080 gives a 540-wide list.
            int width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            recyclerView.setAdapter(this.getMAdapter());
            recyclerView.addItemDecoration(
                    new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this.getContext()).color(UiUtils.Companion.getInstance().getColor(R.color.color_dedede)).build());
            isSetLayoutManger = true;
            getMAdapter().setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // The popup closes on every tap, before any check; the steps below run only
                    // when a listener is set.
                    dismiss();
                    OnItemSelectLisenter listener = getOnItemSelectLisenter();
                    if (listener != null) {
                        // With one item or none, the tap only closes the popup: nothing is
                        // reported and the stored position is left as it was.
                        if (getMDatas().size() <= 1) {
                            return;
                        }

                        listener.onItemSelet(getMDatas().get(position));
                        // The position is stored before the redraw so rebound rows see the new
                        // value.
                        getMAdapter().setSelectPosition(position);
                        getMAdapter().notifyDataSetChanged();
                    }

                }
            });
        }

        // Clearing and refilling keeps the list object the adapter was built with; a call with
        // three strings leaves exactly those three, whatever was there before.
        this.getMDatas().clear();
        this.getMDatas().addAll(items);
        com.orhanobut.logger.Logger.d("items-------" + items.size());
        getMAdapter().notifyDataSetChanged();

    }

    public final OnItemSelectLisenter getOnItemSelectLisenter() {
        return this.onItemSelectLisenter;
    }

    public final void setOnItemSelectLisenter(OnItemSelectLisenter lisenter) {
        this.onItemSelectLisenter = lisenter;
    }

    public ClassifyPopip(Context context) {
        super(context);

    }

    /**
     * Builds the adapter over mDatas on first use.
     */
    private final class AdapterFactory extends Lambda<ClassifyAdapter> implements kotlin.jvm.functions.Function0<ClassifyAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final ClassifyAdapter invoke() {
            return new ClassifyAdapter(getMDatas());
        }
    }

    public interface OnItemSelectLisenter {
        void onItemSelet(String item);
    }

    private static final class MDatasFactory extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
        /**
         * One shared factory is enough because each invoke returns a new ArrayList, so each popup
         * still gets its own list.
         */
        public static final MDatasFactory INSTANCE = new MDatasFactory();

        MDatasFactory() {
            super(0);
        }

        @Override
        public final ArrayList<String> invoke() {
            return new ArrayList<>();
        }
    }
}
