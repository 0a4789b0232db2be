/*
 * Callbacks a screen implements so network code can show or hide a dialog and get responses or
 * errors.
 */
package com.evdarex.ebayfinance.net

interface ViewInterface {

    fun disDialog()

    fun showDialog(message: String = "正在加载...", cancelable: Boolean = false, cancelOnTouchOutside: Boolean = false)

    @Throws(Throwable::class)
    fun onReceive(response: BaseResponse)

    /**
     * Same as the one-argument form plus an Int code; both may throw.
     */
    @Throws(Throwable::class)
    fun onReceive(response: BaseResponse, code: Int)

    fun onError(throwable: Throwable, code: Int)

}
