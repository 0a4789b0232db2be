package com.evdarex.ebayfinance.ui.activity;

import a.d.a.a_2;
import a.d.b.j;
import a.d.b.n;
import a.d.b.p;
import a.f.e_2;
import a.f_2;

import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.s;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.CollectionCourseFragment;
import com.evdarex.ebayfinance.ui.fragment.CollectionOpinionFragment;

public final class MyCollectionActivity extends BaseActivity {
   // Property metadata for the two lazily created fragments
   static final e_2[] delegatedProperties = new e_2[]{(e_2)p.a(new n(p.a(MyCollectionActivity.class), "courseFragment", "getCourseFragment()Lcom/evdarex/ebayfinance/ui/fragment/CollectionCourseFragment;")), (e_2)p.a(new n(p.a(MyCollectionActivity.class), "pointFragment", "getPointFragment()Lcom/evdarex/ebayfinance/ui/fragment/CollectionOpinionFragment;"))};
   /**
    * Both fragments are created once and reused, so switching tabs returns the same instance.
    */
   private final a.e_2 courseFragmentLazy = f_2.a((a_2)MyCollectionCourseFragmentFactory.INSTANCE);
   private h mFragment;
   private final a.e_2 pointFragmentLazy = f_2.a((a_2)MyCollectionPointFragmentFactory.INSTANCE);

   /**
    * Starts on the course fragment, matching rbCourse, which initData checks.
    */
   public MyCollectionActivity() {
      this.mFragment = (h)this.getCourseFragment();
   }

   private final CollectionCourseFragment getCourseFragment() {
      a.e_2 lazy = this.courseFragmentLazy;
      e_2 property = delegatedProperties[0];
      return (CollectionCourseFragment)lazy.a();
   }

   private final CollectionOpinionFragment getPointFragment() {
      a.e_2 lazy = this.pointFragmentLazy;
      e_2 property = delegatedProperties[1];
      return (CollectionOpinionFragment)lazy.a();
   }

   protected int getLayoutId() {
      return R.layout.activity_my_collection;
   }

   protected void initData(Bundle bundle) {
      RadioButton courseButton = (RadioButton)this.findViewById(R.id.rbCourse);
      j.a(courseButton, "rbCourse");
      // Checked before the listener is set, so it fires no change; the first fragment is added
      // explicitly below.
      courseButton.setChecked(true);
      this.getSupportFragmentManager().a().b(2131689656, this.mFragment, "mFragment").c();
      ((RadioGroup)this.findViewById(R.id.rg)).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(new RadioGroup.OnCheckedChangeListener() {
         public final void onCheckedChanged(RadioGroup group, int checkedId) {
            s transaction = getSupportFragmentManager().a();

            // An id matching neither case keeps the current fragment and commits it again.
            switch(checkedId) {
            case 2131689849:
               mFragment = (h)getCourseFragment();
               break;
            case R.id.rbPoint:
               mFragment = (h)getPointFragment();
               break;
            default:
               break;
            }

            // Every tab change replaces the container with the chosen fragment under the one
            // "mFragment" tag.
            transaction.b(2131689656, mFragment, "mFragment").c();
         }
      }));
   }

   public void onReceive(BaseResponse data) {
      j.b(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      j.b(data, "data");
   }
}
