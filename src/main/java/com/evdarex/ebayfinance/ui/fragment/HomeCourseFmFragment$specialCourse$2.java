package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the specialCourse lazy. It holds no state, so one shared instance is enough.
 */
final class HomeCourseFmFragment$specialCourse$2 extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
    public static final HomeCourseFmFragment$specialCourse$2 INSTANCE = new HomeCourseFmFragment$specialCourse$2();

    HomeCourseFmFragment$specialCourse$2() {
        super(0);
    }

    /**
     * Returns a fresh fragment without arguments. The host sets the bundle before committing it.
     */
    public final HomeCourseVideoTypeFragment invoke() {
        return new HomeCourseVideoTypeFragment();
    }
}
