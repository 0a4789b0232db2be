/*
 * Shows a vertical RecyclerView backed by a StudyPlanAdapter over a new empty list, and loads no
 * data itself.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.StudyPlanAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习计划
 */
public final class HomeCourseMethodFragment extends BaseFragment {
    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    protected void initView(Bundle savedInstanceState, View rootView) {
        // Each of the three lookups throws IllegalStateException if the layout has no
        // recyclerView.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        setLinearLayoutManagerVertical(recyclerView);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        addItemDecoration(recyclerView);
        // The list starts empty and nothing in this class adds to it, so the adapter shows no
        // rows.
        List arrayList = new ArrayList();
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(new StudyPlanAdapter(arrayList));
    }

    /**
     * Empty, so page requests reach no loader here.
     */
    protected void loadData(int page) {
    }

    /**
     * Only throws if data is null; the response is otherwise ignored.
     */
    public void onReceive(BaseResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * Also ignores type.
     */
    public void onReceive(BaseResponse data, int type) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }
}
