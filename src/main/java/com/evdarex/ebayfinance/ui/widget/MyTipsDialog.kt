/*
 * Builds a tips dialog with a title, a message, an action button and a close button. The Builder
 * collects the options, and create inflates dialog_tips, wraps it in a MyTipsDialog styled
 * NoBackGroundDialog and wires the buttons.
 */
package com.evdarex.ebayfinance.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evdarex.ebayfinance.R

import org.jetbrains.anko.sdk25.coroutines.onClick

class MyTipsDialog(context: Context, themeId: Int) : Dialog(context, themeId) {
    /**
     * By default the dialog can be closed by back or by an outside touch. Title, message and
     * button text are applied only when set, so otherwise the layout's own text stays.
     */
    class Builder(private val context: Context){
        private var isCancelOutside = true
        private var isCancelable = true
        private var title: String? = null
        private var message: String? = null
        private var btnText: String? = null
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var onClickListener: View.OnClickListener? = null


        fun create(): MyTipsDialog {
            val inflater = LayoutInflater
                .from(context)
            val layout = inflater.inflate(R.layout.dialog_tips, null)
            val myTipsDialog = MyTipsDialog(
                context,
                R.style.NoBackGroundDialog
            )
            val tvTitle = layout.findViewById<View>(R.id.tvTitle) as TextView
            if(title != null){
                tvTitle.text = title
            }
            val tvContent = layout.findViewById<View>(R.id.tvContent) as TextView
            if(message != null){
                tvContent.text = message
            }

            val btn = layout.findViewById<View>(R.id.btn) as Button
            if(btnText != null){
                btn.text = btnText
            }
            // The lambda reads the builder's onClickListener when tapped, not when created, so
            // setOnClickListener called after create still takes effect. The action button does
            // not close the dialog itself.
            btn.onClick {
                onClickListener?.onClick(btn)
            }
            // The !! throws if the layout has no btnClose view.
            val btnClose = layout.findViewById<View>(R.id.btnClose)!!
            btnClose.onClick {
                // dismiss does not run the OnCancelListener. Only cancelling through back or an
                // outside touch does.
                myTipsDialog.dismiss()
            }

            myTipsDialog.setContentView(layout)
            myTipsDialog.setCancelable(isCancelable)
            myTipsDialog.setCanceledOnTouchOutside(isCancelOutside)
            myTipsDialog.setOnCancelListener(onCancelListener)
            return myTipsDialog
        }

        fun setCancelOutside(isCancelOutside: Boolean): Builder {
            this.isCancelOutside = isCancelOutside
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setBtnText(btnText: String): Builder {
            this.btnText = btnText
            return this
        }


        fun setOnCancleLisenter(onCancelListener: DialogInterface.OnCancelListener): Builder {
            this.onCancelListener = onCancelListener
            return this
        }

        fun setOnClickListener(onClickListener: View.OnClickListener): Builder {
            this.onClickListener = onClickListener
            return this
        }
    }
}
