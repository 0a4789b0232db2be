/*
 * Builds a loading dialog from a layout with an optional message. The Builder collects the
 * options, and create inflates dialog_loading, wraps it in a LoadingDialog styled MyDialogStyle
 * and applies them.
 */
package com.evdarex.ebayfinance.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evdarex.ebayfinance.R

class LoadingDialog(context: Context, themeId: Int) : Dialog(context, themeId) {

    /**
     * By default the dialog shows its message and cannot be closed by back or by an outside touch.
     * Each create call returns a new dialog, so one builder can make several.
     */
    class Builder(private val context: Context){
        private var isCancelOutside = false
        private var isShowMessage = true
        private var isCancelable = false
        private var message: String? = null
        private var onCancelListener: DialogInterface.OnCancelListener? = null

        fun create(): LoadingDialog {
            val inflater = LayoutInflater
                .from(context)
            val layout = inflater.inflate(R.layout.dialog_loading, null)
            val loadingDialog = LoadingDialog(
                context,
                R.style.MyDialogStyle
            )
            val tipTextView = layout.findViewById<View>(R.id.tipTextView) as TextView
            // If the message is shown but setMessage was never called, the text is set to null and
            // the view shows empty.
            if(isShowMessage){
                tipTextView.text = message
            }else{
                tipTextView.visibility = View.GONE
            }

            loadingDialog.setContentView(layout)
            loadingDialog.setCancelable(isCancelable)
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside)
            // Passing the null default clears any cancel listener.
            loadingDialog.setOnCancelListener(onCancelListener)
            return loadingDialog
        }

        fun setCancelOutside(isCancelOutside: Boolean): Builder {
            this.isCancelOutside = isCancelOutside
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setShowMessage(isShowMessage: Boolean): Builder {
            this.isShowMessage = isShowMessage
            return this
        }

        fun setOnCancleLisenter(onCancelListener: DialogInterface.OnCancelListener): Builder {
            this.onCancelListener = onCancelListener
            return this
        }
    }
}
