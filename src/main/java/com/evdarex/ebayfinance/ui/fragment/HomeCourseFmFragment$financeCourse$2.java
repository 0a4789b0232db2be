package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the financeCourse lazy. It holds no state, so one shared instance is enough.
 */
final class HomeCourseFmFragment$financeCourse$2 extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
    public static final HomeCourseFmFragment$financeCourse$2 INSTANCE = new HomeCourseFmFragment$financeCourse$2();

    HomeCourseFmFragment$financeCourse$2() {
        super(0);
    }

    /**
     * Returns a fresh fragment without arguments. The host sets the bundle before committing it.
     */
    public final HomeCourseVideoTypeFragment invoke() {
        return new HomeCourseVideoTypeFragment();
    }
}
