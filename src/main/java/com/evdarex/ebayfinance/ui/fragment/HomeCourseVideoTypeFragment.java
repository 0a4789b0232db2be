/*
 * Shows a paged list of courses for one category and opens the player for a tapped course.
 * initView copies the category ids and type from the fragment arguments into the shared request
 * params, then builds the list with an adapter over mDatas. Each loadData call adds the page
 * number to those params and asks the presenter for courses. onReceive turns the reply into a
 * HomeCourse, appends its courses to mDatas and reports the batch to isLoadSuccess. A click reads
 * the course id from mDatas at the clicked position.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Pair;
import kotlin.TuplesKt;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.event.HomeCourseType;
import com.evdarex.ebayfinance.bean.response.HomeCourse;
import com.evdarex.ebayfinance.bean.response.MyCourse;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity;
import com.evdarex.ebayfinance.ui.adapter.HomeStudyPlanAdapter;

import org.jetbrains.anko.internals.AnkoInternals;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public final class HomeCourseVideoTypeFragment extends BaseFragment {
    public String courseType;
    /**
     * Holds the courses from every page received so far, and click positions index into it.
     */
    private final ArrayList<MyCourse> mDatas = new ArrayList<>();

    public final String getCourseType() {
        return courseType;
    }

    public final void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public final ArrayList<MyCourse> getMDatas() {
        return mDatas;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            int fristId = arguments.getInt("fristId", 0);
            int secondId = arguments.getInt("secondId", 0);
            int thirdId = arguments.getInt("thirdId", 0);
            // fristId is sent even when absent, as 0, while secondId and thirdId are sent only
            // when non-zero, so a category given only a first id sends just fristId.
            getParams().put("fristId", fristId);
            if (secondId != 0) {
                getParams().put("secondId", secondId);
            }
            if (thirdId != 0) {
                getParams().put("thirdId", thirdId);
            }
            courseType = arguments.getString("type", "");
        }
        EventBus.getDefault().register(this);

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        setLinearLayoutManagerVertical(recyclerView);
        addItemDecoration(recyclerView);

        // courseType is read here, after the arguments, so the adapter gets the parsed type or an
        // empty string; without arguments it stays null.
        setAdapter((BaseQuickAdapter) new HomeStudyPlanAdapter(mDatas, courseType));
        recyclerView.setAdapter((RecyclerView.Adapter) getAdapter());
        // Opens the player for the clicked course
        getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                Pair[] extras = {TuplesKt.to("courseId", getMDatas().get(position).getCourseId())};
                FragmentActivity activity = requireActivity();
                AnkoInternals.internalStartActivity((Context) activity, MediaPlayActivity.class, extras);
            }
        });
    }

    @Subscribe
    public final void onMainThread(HomeCourseType event) {
    }

    @Override
    public void onReceive(BaseResponse data) {
        disDialog();
        // Serializing data.getData() back to JSON and parsing it again converts the untyped
        // payload into a HomeCourse.
        String json = new Gson().toJson(data.getData());
        HomeCourse course = new Gson().fromJson(json, HomeCourse.class);
        // Each page is appended after the earlier ones rather than replacing them.
        mDatas.addAll(course.getCourse());
        isLoadSuccess(course.getCourse());
    }

    @Override
    public void onReceive(BaseResponse data, int index) {
    }

    @Override
    protected void loadData(int page) {
        // Overwrites the previous page in the same params map and keeps the category ids set in
        // initView.
        getParams().put("page", page);
        getPresenter().setType(0).course(getParams());
    }
}
