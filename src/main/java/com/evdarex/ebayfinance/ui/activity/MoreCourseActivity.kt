/*
 * Search results screen. The keyword extra fills the search box and a FragmentMoreCourse, and each
 * search started from the keyboard replaces that fragment with one built for the typed text. Both
 * the back and cancel buttons close the screen.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.blankj.utilcode.util.KeyboardUtils
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.FragmentMoreCourse
import kotlinx.android.synthetic.main.activity_more_view_point.*

class MoreCourseActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_more_view_point

    override fun initData(savedInstanceState: Bundle?) {
        val keyword = intent.getStringExtra("keyword")
        etSearch.setText(keyword)
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // An empty box shows the hint text as a toast and is not treated as handled.
            if (etSearch.text.isNullOrEmpty()) {
                Toast.makeText(this, etSearch.hint.toString(), Toast.LENGTH_SHORT).show()
                return@setOnEditorActionListener false
            }
            showFragment(etSearch.text.toString())
            true
        }
        // Runs even when the extra is missing, which gives the fragment a null keyword.
        showFragment(keyword)
        btnBack.setOnClickListener { finish() }
        btnCancle.setOnClickListener { finish() }
    }

    private fun showFragment(keyword: String?) {
        val fragment = FragmentMoreCourse()
        fragment.arguments = Bundle().apply { putString("keyword", keyword) }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "FragmentMoreCourse").commit()
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard each time the screen returns to the front.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onReceive(response: BaseResponse) {
    }

    override fun onReceive(response: BaseResponse, code: Int) {
    }
}
