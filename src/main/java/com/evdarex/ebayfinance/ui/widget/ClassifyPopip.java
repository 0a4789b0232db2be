package com.evdarex.ebayfinance.ui.widget;

import a.d.b.k;
import a.d.b.n;
import a.d.b.p;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.ui.adapter.ClassifyAdapter;
import com.evdarex.ebayfinance.utils.UiUtils;

import d.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing strings; a tap reports the chosen string through OnItemSelectLisenter.
 */
public final class ClassifyPopip extends c_2 {
    public final ArrayList<String> getMDatas() {
        a.f.e_2 property = delegatedProperties[0];
        return (ArrayList<String>) mDatasDelegate.a();
    }

    public final ClassifyAdapter getMAdapter() {
        a.f.e_2 property = delegatedProperties[1];
        return (ClassifyAdapter) mAdapterDelegate.a();
    }

    /**
     * 是否设置过layoutManger
     */
    private boolean isSetLayoutManger;

    private OnItemSelectLisenter onItemSelectLisenter;

    static final a.f.e_2[] delegatedProperties = {
            p.a(new n(p.a(ClassifyPopip.class), "mDatas", "getMDatas()Ljava/util/ArrayList;")),
            p.a(new n(p.a(ClassifyPopip.class), "mAdapter", "getMAdapter()Lcom/evdarex/ebayfinance/ui/adapter/ClassifyAdapter;"))};
    private final a.e_2 mDatasDelegate = a.f_2.a(MDatasFactory.INSTANCE);
    private final a.e_2 mAdapterDelegate = a.f_2.a(new AdapterFactory());

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.view_classify);
        return inflate;
    }

    public final boolean isSetLayoutManger() {
        return isSetLayoutManger;
    }

    public final void setSetLayoutManger(boolean isSetLayoutManger) {
        this.isSetLayoutManger = isSetLayoutManger;
    }

    public final void setItems(List<String> items) {
        // One-time setup guarded by the flag. Repeated setItems calls would otherwise stack
        // another divider decoration and reset the click listener.
        if (!isSetLayoutManger) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            // Half of the value from com.b.a.a.j.a(); for example, 1080 gives a 540-wide list.
            int width = com.b.a.a.j.a() / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            recyclerView.setAdapter(this.getMAdapter());
            recyclerView.addItemDecoration(
                    new com.l.a.b_2.a_2(this.getContext()).a(UiUtils.Companion.getInstance().getColor(R.color.color_dedede)).b());
            isSetLayoutManger = true;
            getMAdapter().setOnItemClickListener(new com.c.a.a.a.a_2.c_2() {
                @Override
                public final void onItemClick(com.c.a.a.a.a_2<Object, com.c.a.a.a.b_2> adapter, View view, int position) {
                    // The popup closes before the size check, so with one item or none a tap only
                    // dismisses it and reports nothing.
                    dismiss();
                    OnItemSelectLisenter listener = getOnItemSelectLisenter();
                    if (listener != null) {
                        if (getMDatas().size() <= 1) {
                            return;
                        }

                        // position indexes mDatas directly, so the adapter must show mDatas in the
                        // same order.
                        Object item = getMDatas().get(position);
                        listener.onItemSelet((String) item);
                        // The highlight moves only after the listener has been told, and only when
                        // a listener is set.
                        getMAdapter().setSelectPosition(position);
                        getMAdapter().notifyDataSetChanged();
                    }

                }
            });
        }

        // The items are copied into mDatas; the caller's list is not kept. An empty list empties
        // the popup.
        this.getMDatas().clear();
        this.getMDatas().addAll(items);
        com.j.a.f_2.b("items-------" + items.size());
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
    private final class AdapterFactory extends k implements a.d.a.a_2<ClassifyAdapter> {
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
}
