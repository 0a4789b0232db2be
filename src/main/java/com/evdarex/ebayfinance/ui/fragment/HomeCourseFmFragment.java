/*
 * Hosts a course screen with two MaterialSpinner controls over the flContainer view, and shows one
 * HomeCourseVideoTypeFragment at a time there, tracked in mFragment. Five lazy delegates each
 * build their fragment once, on first use, so returning to a category reuses the same object.
 * initView fills both spinners, highlights spinnerOnce and commits the evaluate-course fragment.
 * After that, a tap on spinnerOnce restores that fragment, a tap on spinner only moves the
 * highlight, and choosing an item in spinner swaps in the matching fragment. Every fragment shown
 * receives the one Bundle created in initView, which holds type 3.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.widget.MaterialSpinner;
import com.evdarex.ebayfinance.utils.UiUtils;

public final class HomeCourseFmFragment extends BaseFragment {
    /**
     * Each delegate calls its factory's invoke at most once, on the first getValue, and returns
     * that same fragment afterwards; only the evaluate fragment is built at construction, because
     * the mFragment initializer forces it.
     */
    private final Lazy evaluateCourseLazy = LazyKt.lazy(EvaluateCourseFactory.INSTANCE);
    private final Lazy specialCourseLazy = LazyKt.lazy(SpecialCourseFactory.INSTANCE);
    private final Lazy investmentCourseLazy = LazyKt.lazy(InvestmentCourseFactory.INSTANCE);
    private final Lazy financeCourseLazy = LazyKt.lazy(FinanceCourseFactory.INSTANCE);
    private final Lazy msgCourseLazy = LazyKt.lazy(MsgCourseFactory.INSTANCE);
    /**
     * Must stay below the delegates. Field initializers run in order, and getEvaluateCourse()
     * reads evaluateCourseLazy, which would still be null if this line moved up.
     */
    private HomeCourseVideoTypeFragment mFragment = getEvaluateCourse();

    /**
     * Repeated calls return the one instance built by EvaluateCourseFactory, which is also the
     * fragment mFragment starts with.
     */
    public final HomeCourseVideoTypeFragment getEvaluateCourse() {
        return (HomeCourseVideoTypeFragment) this.evaluateCourseLazy.getValue();
    }

    public final HomeCourseVideoTypeFragment getFinanceCourse() {
        return (HomeCourseVideoTypeFragment) this.financeCourseLazy.getValue();
    }

    public final HomeCourseVideoTypeFragment getInvestmentCourse() {
        return (HomeCourseVideoTypeFragment) this.investmentCourseLazy.getValue();
    }

    /**
     * The layout must contain the spinner, spinnerOnce and flContainer views, because initView
     * looks each one up through getView() and the null checks throw if one is absent.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_home_course_fm;
    }

    /**
     * Holds the fragment last chosen for flContainer; the listeners call setMFragment first and
     * then read it back here to attach the bundle and commit it.
     */
    public final HomeCourseVideoTypeFragment getMFragment() {
        return this.mFragment;
    }

    public final HomeCourseVideoTypeFragment getMsgCourse() {
        return (HomeCourseVideoTypeFragment) this.msgCourseLazy.getValue();
    }

    public final HomeCourseVideoTypeFragment getSpecialCourse() {
        return (HomeCourseVideoTypeFragment) this.specialCourseLazy.getValue();
    }

    protected void initView(Bundle savedInstanceState, View rootView) {
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setItems("专题课程", "投资经典品读", "财经论坛", "资讯情报站");
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).setItems("股评课程", "早评内容", "午评内容", "收盘内容");
        // One bundle is shared by every fragment this screen shows, and all three listeners
        // capture it, so each category's fragment receives the same type value 3 rather than a
        // value of its own.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        this.mFragment.setArguments(bundle);
        // Marks spinnerOnce as the active control; the colour calls pair a colorPrimary background
        // with color_fff text for the active spinner, and a color_fff background with color_444444
        // text for the idle one.
        MaterialSpinner spinnerOnce = (MaterialSpinner) getView().findViewById(R.id.spinnerOnce);
        // Throws IllegalStateException if the layout has no spinnerOnce view.
        Intrinsics.checkExpressionValueIsNotNull(spinnerOnce, "spinnerOnce");
        spinnerOnce.setSelected(true);
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
        // Shows the evaluate-course fragment first; replace removes whatever flContainer held, and
        // commit schedules the transaction instead of running it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.flContainer, this.mFragment, "mFragment").commit();
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).performClick();
        ((MaterialSpinner) getView().findViewById(R.id.spinnerOnce)).setOnClickListener(new View.OnClickListener() {
            // Tapping spinnerOnce resets it to its first item, moves the highlight back onto it
            // and shows the evaluate course fragment with the shared bundle.
            public final void onClick(View view) {
                MaterialSpinner spinnerOnce = (MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce);
                Intrinsics.checkExpressionValueIsNotNull(spinnerOnce, "spinnerOnce");
                // Index 0 is the first label in spinnerOnce's item list.
                spinnerOnce.setSelectedIndex(0);
                spinnerOnce = (MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce);
                Intrinsics.checkExpressionValueIsNotNull(spinnerOnce, "spinnerOnce");
                spinnerOnce.setSelected(true);
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                // getEvaluateCourse returns the instance created at construction, so this re-shows
                // the first fragment rather than a new one.
                HomeCourseFmFragment.this.setMFragment(HomeCourseFmFragment.this.getEvaluateCourse());
                HomeCourseFmFragment.this.getMFragment().setArguments(bundle);
                // Uses the same tag on every replace, so the tag "mFragment" always refers to the
                // fragment committed most recently.
                HomeCourseFmFragment.this.getChildFragmentManager().beginTransaction().replace(R.id.flContainer, HomeCourseFmFragment.this.getMFragment(), "mFragment").commit();
            }
        });
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setOnClickListener(new View.OnClickListener() {
            // A tap on spinner only resets it to index 0 and moves the highlight onto it; the
            // shown fragment changes only when onItemSelected fires.
            public final void onClick(View view) {
                MaterialSpinner spinner = (MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spinner");
                spinner.setSelectedIndex(0);
                spinner = (MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spinnerOnce");
                // Clears spinnerOnce's selected state so that only one spinner is marked selected.
                spinner.setSelected(false);
                spinner = (MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spinner");
                spinner.setSelected(true);
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.colorPrimary));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinner)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setBackgroundColor(UiUtils.Companion.getInstance().getColor(R.color.color_fff));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setTextColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
                ((MaterialSpinner) HomeCourseFmFragment.this.getView().findViewById(R.id.spinnerOnce)).setArrowColor(UiUtils.Companion.getInstance().getColor(R.color.color_444444));
            }
        });
        ((MaterialSpinner) getView().findViewById(R.id.spinner)).setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            // Shows the chosen label in a short toast, then
            // swaps in the fragment for that category.
            public final void onItemSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // item.toString() needs a non-null item.
                Toast.makeText(HomeCourseFmFragment.this.requireActivity(), item.toString(), Toast.LENGTH_SHORT).show();
                // Pick the course fragment matching the selected category
                String itemText = item.toString();
                // The hash narrows the label to one case and equals confirms it; for example,
                // choosing "财经论坛" reaches getFinanceCourse, while a label that matches no case
                // leaves mFragment unchanged, so the previous fragment is committed again below.
                switch (itemText.hashCode()) {
                    case 128392590:
                        if (itemText.equals("资讯情报站")) {
                            HomeCourseFmFragment.this.setMFragment(HomeCourseFmFragment.this.getMsgCourse());
                            break;
                        }
                        break;
                    case 634115442:
                        if (itemText.equals("专题课程")) {
                            // The first choice of a category builds its fragment through the lazy
                            // delegate, and later choices reuse that instance.
                            HomeCourseFmFragment.this.setMFragment(HomeCourseFmFragment.this.getSpecialCourse());
                            break;
                        }
                        break;
                    case 985709426:
                        if (itemText.equals("投资经典品读")) {
                            HomeCourseFmFragment.this.setMFragment(HomeCourseFmFragment.this.getInvestmentCourse());
                            break;
                        }
                        break;
                    case 1108677006:
                        if (itemText.equals("财经论坛")) {
                            HomeCourseFmFragment.this.setMFragment(HomeCourseFmFragment.this.getFinanceCourse());
                            break;
                        }
                        break;
                }
                // Runs for every selection, matched or not, so the shared bundle goes to whatever
                // mFragment now holds.
                HomeCourseFmFragment.this.getMFragment().setArguments(bundle);
                HomeCourseFmFragment.this.getChildFragmentManager().beginTransaction().replace(R.id.flContainer, HomeCourseFmFragment.this.getMFragment(), "mFragment").commit();
            }
        });
    }

    /**
     * Empty: this fragment fetches nothing itself, whatever page is passed.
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
     * Behaves like the one-argument form; type is ignored.
     */
    public void onReceive(BaseResponse data, int type) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * Rejects null with an exception, so mFragment is never null; the caller still has to commit a
     * transaction before the change shows on screen.
     */
    public final void setMFragment(HomeCourseVideoTypeFragment homeCourseVideoTypeFragment) {
        Intrinsics.checkParameterIsNotNull(homeCourseVideoTypeFragment, "<set-?>");
        this.mFragment = homeCourseVideoTypeFragment;
    }

    /**
     * Zero-argument function passed to LazyKt.lazy; each invoke builds a new
     * HomeCourseVideoTypeFragment with no arguments, and the delegate calls it at most once.
     */
    private static final class EvaluateCourseFactory extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
        /**
         * A single instance is enough, because invoke keeps no state.
         */
        public static final EvaluateCourseFactory INSTANCE = new EvaluateCourseFactory();

        EvaluateCourseFactory() {
            // Arity 0 tells the Kotlin runtime that this function takes no parameters.
            super(0);
        }

        public final HomeCourseVideoTypeFragment invoke() {
            return new HomeCourseVideoTypeFragment();
        }
    }

    /**
     * Built the same way as EvaluateCourseFactory; backs specialCourseLazy, which is shown for the
     * "专题课程" label.
     */
    private static final class SpecialCourseFactory extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
        public static final SpecialCourseFactory INSTANCE = new SpecialCourseFactory();

        SpecialCourseFactory() {
            super(0);
        }

        public final HomeCourseVideoTypeFragment invoke() {
            return new HomeCourseVideoTypeFragment();
        }
    }

    /**
     * Backs investmentCourseLazy, which is shown for the "投资经典品读" label.
     */
    private static final class InvestmentCourseFactory extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
        public static final InvestmentCourseFactory INSTANCE = new InvestmentCourseFactory();

        InvestmentCourseFactory() {
            super(0);
        }

        public final HomeCourseVideoTypeFragment invoke() {
            return new HomeCourseVideoTypeFragment();
        }
    }

    /**
     * Backs financeCourseLazy, which is shown for the "财经论坛" label.
     */
    private static final class FinanceCourseFactory extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
        public static final FinanceCourseFactory INSTANCE = new FinanceCourseFactory();

        FinanceCourseFactory() {
            super(0);
        }

        public final HomeCourseVideoTypeFragment invoke() {
            return new HomeCourseVideoTypeFragment();
        }
    }

    /**
     * Backs msgCourseLazy, which is shown for the "资讯情报站" label.
     */
    private static final class MsgCourseFactory extends Lambda<HomeCourseVideoTypeFragment> implements Function0<HomeCourseVideoTypeFragment> {
        public static final MsgCourseFactory INSTANCE = new MsgCourseFactory();

        MsgCourseFactory() {
            super(0);
        }

        public final HomeCourseVideoTypeFragment invoke() {
            // All five factories build the same class, and each instance gets the same bundle, so
            // categories differ only in which instance sits in flContainer.
            return new HomeCourseVideoTypeFragment();
        }
    }
}
