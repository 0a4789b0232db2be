package com.evdarex.ebayfinance.ui.activity;

import a.d.a.a_2;
import a.d.b.j;
import a.d.b.n;
import a.d.b.p;
import a.f.e_2;
import a.f_2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.h;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.g;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.FragmentMoreViewPoint;

public final class MoreViewPointActivity extends BaseActivity {
   // Property metadata for the lazily created fragment
   static final e_2[] delegatedProperties;
   /**
    * Created on first getFragment() call; initData reuses that same instance.
    */
   private final a.e_2 fragmentLazy = f_2.a((a_2)MoreViewPointFragmentFactory.INSTANCE);

   static {
      e_2[] properties = new e_2[]{(e_2)p.a(new n(p.a(MoreViewPointActivity.class), "fragment", "getFragment()Lcom/evdarex/ebayfinance/ui/fragment/FragmentMoreViewPoint;"))};
      delegatedProperties = properties;
   }

   /**
    * Returns the single fragment kept by fragmentLazy; the search action does not use it.
    */
   public final FragmentMoreViewPoint getFragment() {
      a.e_2 lazy = this.fragmentLazy;
      e_2 property = delegatedProperties[0];
      return (FragmentMoreViewPoint)lazy.a();
   }

   protected int getLayoutId() {
      return R.layout.activity_more_view_point;
   }

   protected void initData(Bundle bundle) {
      // The keyword is both the text shown in the field and the first query given to the fragment.
      String keyword = this.getIntent().getStringExtra("keyword");
      ((EditText)this.findViewById(R.id.etSearch)).setText((CharSequence)keyword);
      ((EditText)this.findViewById(R.id.etSearch)).setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
         public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // 3 is the keyboard's search action
            if (actionId == 3) {
               EditText searchField = (EditText)findViewById(R.id.etSearch);
               j.a(searchField, "etSearch");
               CharSequence text = ((TextView)searchField).getText();
               boolean empty;
               if (text != null && text.length() != 0) {
                  empty = false;
               } else {
                  empty = true;
               }

               // An empty or null query shows the field's hint as a toast and leaves the current
               // results in place.
               if (empty) {
                  MoreViewPointActivity activity = MoreViewPointActivity.this;
                  EditText hintField = (EditText)findViewById(R.id.etSearch);
                  j.a(hintField, "etSearch");
                  Toast toast = Toast.makeText(activity, (CharSequence)((TextView)hintField).getHint().toString(), Toast.LENGTH_SHORT);
                  toast.show();
                  // Returning false leaves the search action unhandled.
                  j.a(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                  return false;
               } else {
                  Bundle arguments = new Bundle();
                  searchField = (EditText)findViewById(R.id.etSearch);
                  j.a(searchField, "etSearch");
                  arguments.putString("keyword", ((TextView)searchField).getText().toString());
                  // Each search builds a new fragment and replaces the current one under the same
                  // tag, so earlier results are dropped.
                  FragmentMoreViewPoint resultFragment = new FragmentMoreViewPoint();
                  resultFragment.setArguments(arguments);
                  getSupportFragmentManager().a().b(2131689656, (h)resultFragment, "FragmentMoreCourse").c();
                  // Returning true tells the field the search action was handled.
                  return true;
               }
            } else {
               return false;
            }
         }
      }));
      // Arguments must be set before the fragment is added, so the first results use the intent
      // keyword.
      Bundle arguments = new Bundle();
      arguments.putString("keyword", keyword);
      this.getFragment().setArguments(arguments);
      int containerId = R.id.container;
      FragmentMoreViewPoint fragment = this.getFragment();
      this.getSupportFragmentManager().a().b(containerId, (h)fragment, "FragmentMoreCourse").c();
      ((ImageButton)this.findViewById(R.id.btnBack)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         // The back button and the cancel text both just close this screen.
         public final void onClick(View view) {
            MoreViewPointActivity.this.finish();
         }
      }));
      ((TextView)this.findViewById(R.id.btnCancle)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            MoreViewPointActivity.this.finish();
         }
      }));
   }

   /**
    * No network responses are handled on this screen.
    */
   public void onReceive(BaseResponse data) {
      j.b(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      j.b(data, "data");
   }

   protected void onResume() {
      super.onResume();
      g.a((Activity)this);
   }
}
