/*
 * Collects free-text feedback, shows a running character count, and sends non-empty text through
 * the presenter with type 0. Submitting opens a progress dialog. The single-argument onReceive
 * callback then shows the response message, closes that dialog and finishes the activity.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_feedback

    override fun initData(savedInstanceState: Bundle?) {
        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows the current length against 300, e.g. "12/300" after 12 characters;
                    // this line only displays the figure and does not limit input.
                    tvFeedbackNum.text = StringBuffer().append(it.length).append("/").append("300")
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        btnSubmit.setOnClickListener {
            val content = etFeedback.text.toString()
            if (content.isNotEmpty()) {
                showDialog("正在提交...")
                // The dialog opened above stays up until onReceive closes it.
                presenter.setType(0).feedback(content)
            } else {
                // With empty input, the field's hint text is used as the warning message.
                Toast.makeText(this, etFeedback.hint, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onReceive(data: BaseResponse) {
        Toast.makeText(this, data.msg, Toast.LENGTH_SHORT).show()
        disDialog()
        // Finishes whatever the response message says, so the screen closes after any reply.
        finish()

    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }
}
