package com.evdarex.ebayfinance.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the msgCourse lazy. It holds no state, so one shared instance is enough.
 */
final class HomeCourseFmFragment$msgCourse$2 extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
    public static final HomeCourseFmFragment$msgCourse$2 INSTANCE = new HomeCourseFmFragment$msgCourse$2();

    HomeCourseFmFragment$msgCourse$2() {
        super(0);
    }

    /**
     * Returns a fresh fragment without arguments. The host sets the bundle before committing it.
     */
    public final HomeCourseVideoTypeFragment invoke() {
        return new HomeCourseVideoTypeFragment();
    }
}
