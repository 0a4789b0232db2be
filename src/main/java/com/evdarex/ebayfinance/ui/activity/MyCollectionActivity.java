/*
 * Switches between a collected-courses fragment and a collected-opinions fragment with a radio
 * group. Each fragment is created lazily on first use and then kept. mFragment tracks the one last
 * placed in the container. initData checks the course button and shows the course fragment; after
 * that, each radio change replaces the container with the chosen fragment in a new transaction.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.CollectionCourseFragment;
import com.evdarex.ebayfinance.ui.fragment.CollectionOpinionFragment;

public final class MyCollectionActivity extends BaseActivity {
   private final kotlin.Lazy courseFragmentLazy = LazyKt.lazy(MyCollectionCourseFragmentFactory.INSTANCE);
   private Fragment mFragment;
   private final kotlin.Lazy pointFragmentLazy = LazyKt.lazy(MyCollectionPointFragmentFactory.INSTANCE);

   public MyCollectionActivity() {
      // Reading getCourseFragment here creates the course fragment when the activity is
      // constructed, so mFragment is never null.
      this.mFragment = (Fragment)this.getCourseFragment();
   }

   private final CollectionCourseFragment getCourseFragment() {
      return (CollectionCourseFragment)this.courseFragmentLazy.getValue();
   }

   private final CollectionOpinionFragment getPointFragment() {
      return (CollectionOpinionFragment)this.pointFragmentLazy.getValue();
   }

   protected int getLayoutId() {
      return R.layout.activity_my_collection;
   }

   protected void initData(Bundle bundle) {
      RadioButton courseButton = (RadioButton)this.findViewById(R.id.rbCourse);
      Intrinsics.checkExpressionValueIsNotNull(courseButton, "rbCourse");
      // Checked before the listener is attached, so this does not trigger a second replace.
      courseButton.setChecked(true);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.container, this.mFragment, "mFragment").commit();
      ((RadioGroup)this.findViewById(R.id.rg)).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(new RadioGroup.OnCheckedChangeListener() {
         public final void onCheckedChanged(RadioGroup group, int checkedId) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            switch(checkedId) {
            case R.id.rbCourse:
               // Each lazy returns the same instance every time, so switching back reuses the
               // earlier fragment object.
               mFragment = (Fragment)getCourseFragment();
               break;
            case R.id.rbPoint:
               mFragment = (Fragment)getPointFragment();
               break;
            // An unknown id keeps mFragment unchanged, and the commit below replaces the container
            // with the same fragment.
            default:
               break;
            }

            transaction.replace(R.id.container, mFragment, "mFragment").commit();
         }
      }));
   }

   /**
    * Both onReceive overloads only throw when data is null, so network results are ignored.
    */
   public void onReceive(BaseResponse data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }
}
