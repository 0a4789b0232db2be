// Stand-in for Anko 0.10 commons dialogs (JetBrains): AlertBuilder, alert, selector.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence
    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

fun <D : DialogInterface> Context.alert(factory: AlertBuilderFactory<D>, message: String, title: String? = null,
                                        init: (AlertBuilder<D>.() -> Unit)? = null): AlertBuilder<D> =
        factory(this).apply {
            if (title != null) this.title = title
            this.message = message
            if (init != null) init()
        }

fun Context.selector(title: CharSequence? = null, items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
    val builder = AlertDialog.Builder(this)
    if (title != null) builder.setTitle(title)
    builder.setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
    builder.show()
}
