package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the evaluateCourse lazy. It holds no state, so one shared instance serves every host
 * fragment.
 */
final class HomeCourseFmFragment$evaluateCourse$2 extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
    public static final HomeCourseFmFragment$evaluateCourse$2 INSTANCE = new HomeCourseFmFragment$evaluateCourse$2();

    HomeCourseFmFragment$evaluateCourse$2() {
        super(0);
    }

    /**
     * Returns a fresh fragment without arguments. The host sets the type bundle before committing
     * it.
     */
    public final HomeCourseVideoTypeFragment invoke() {
        return new HomeCourseVideoTypeFragment();
    }
}
