// Stand-in for Anko 0.10 sdk15-coroutines listeners (JetBrains): onClick runs the handler on the main thread.
package org.jetbrains.anko.sdk15.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    // This stub makes a plain call. Anko launches the suspending handler in a coroutine on the UI
    // context.
    setOnClickListener { v -> handler(v) }
}
