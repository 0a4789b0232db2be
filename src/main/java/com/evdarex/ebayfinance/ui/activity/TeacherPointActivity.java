/*
 * Hosts a teacher point screen. The activity inflates the shared container layout. In initData it
 * passes the "id" string extra of its intent to a new TeacherPointFragment, which goes into that
 * container under the tag "TeacherPointFragment".
 */
package com.evdarex.ebayfinance.ui.activity;

import android.os.Bundle;

import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.fragment.TeacherPointFragment;

import kotlin.NotImplementedError;

public final class TeacherPointActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TeacherPointFragment fragment = new TeacherPointFragment();
        Bundle arguments = new Bundle();
        // A missing extra yields null, which is stored under "id" as it is, so the fragment then
        // reads null for that key.
        arguments.putString("id", this.getIntent().getStringExtra("id"));
        fragment.setArguments(arguments);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "TeacherPointFragment").commit();
    }

    @Override
    public void onReceive( BaseResponse data) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void onReceive( BaseResponse data, int requestCode) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
