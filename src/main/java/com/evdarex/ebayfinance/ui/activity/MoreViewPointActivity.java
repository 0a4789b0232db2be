/*
 * Shows viewpoint results for a keyword. The intent's keyword fills the search box and goes to the
 * lazily created FragmentMoreViewPoint placed in the container. Pressing the keyboard's search
 * action with text builds a fresh FragmentMoreViewPoint for that text and replaces the container
 * content; with an empty box the field's hint is toasted instead. Back and cancel both finish the
 * activity, and every resume hides the soft keyboard.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.FragmentMoreViewPoint;

public final class MoreViewPointActivity extends BaseActivity {
   /**
    * Built by MoreViewPointFragmentFactory on the first getFragment call and then kept, so the two
    * getFragment calls in initData see the same instance.
    */
   private final kotlin.Lazy fragmentLazy = LazyKt.lazy(MoreViewPointFragmentFactory.INSTANCE);

   public final FragmentMoreViewPoint getFragment() {
      return (FragmentMoreViewPoint)this.fragmentLazy.getValue();
   }

   protected int getLayoutId() {
      return R.layout.activity_more_view_point;
   }

   protected void initData(Bundle bundle) {
      String keyword = this.getIntent().getStringExtra("keyword");
      ((EditText)this.findViewById(R.id.etSearch)).setText(keyword);
      ((EditText)this.findViewById(R.id.etSearch)).setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
         public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Any other editor action returns false, leaving it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               EditText searchField = (EditText)findViewById(R.id.etSearch);
               Intrinsics.checkExpressionValueIsNotNull(searchField, "etSearch");
               CharSequence text = searchField.getText();
               boolean empty;
               // Null and zero-length text both count as empty; text made only of spaces counts as
               // text and is searched.
               if (text != null && text.length() != 0) {
                  empty = false;
               } else {
                  empty = true;
               }

               if (empty) {
                  MoreViewPointActivity activity = MoreViewPointActivity.this;
                  EditText hintField = (EditText)findViewById(R.id.etSearch);
                  Intrinsics.checkExpressionValueIsNotNull(hintField, "etSearch");
                  // The field's hint doubles as the toast message, and false is returned so the
                  // action is not consumed.
                  Toast toast = Toast.makeText(activity, hintField.getHint().toString(), Toast.LENGTH_SHORT);
                  toast.show();
                  return false;
               } else {
                  Bundle arguments = new Bundle();
                  searchField = (EditText)findViewById(R.id.etSearch);
                  Intrinsics.checkExpressionValueIsNotNull(searchField, "etSearch");
                  arguments.putString("keyword", searchField.getText().toString());
                  // Each search creates a new fragment instead of reusing the lazy one, so the
                  // lazy instance only ever shows the intent's keyword.
                  FragmentMoreViewPoint resultFragment = new FragmentMoreViewPoint();
                  resultFragment.setArguments(arguments);
                  getSupportFragmentManager().beginTransaction().replace(R.id.container, resultFragment, "FragmentMoreCourse").commit();
                  return true;
               }
            } else {
               return false;
            }
         }
      }));
      Bundle arguments = new Bundle();
      arguments.putString("keyword", keyword);
      // Arguments are set before the commit below; the keyword is null if the intent carried none.
      this.getFragment().setArguments(arguments);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.container, this.getFragment(), "FragmentMoreCourse").commit();
      ((ImageButton)this.findViewById(R.id.btnBack)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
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

   public void onReceive(BaseResponse data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   protected void onResume() {
      super.onResume();
      // Runs on every resume, including when the user comes back from another screen.
      KeyboardUtils.hideSoftInput(this);
   }
}
