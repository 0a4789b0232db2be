/*
 * Application subclass that holds process-wide flags in its companion object. On startup it hands
 * the application context to the downloader, the Retrofit helper and LitePal, so that all three
 * are ready before any screen runs. It also acts as the NetProvider passed to RetrofitHelper.init.
 */
package com.evdarex.ebayfinance

import android.app.Application
import android.content.Context
import com.evdarex.ebayfinance.net.NetProvider
import com.evdarex.ebayfinance.net.RetrofitHelper
import com.evdarex.ebayfinance.net.Urls
import org.litepal.LitePal

class App : Application(), NetProvider {

    companion object {
        /**
         * Null until onCreate has run.
         */
        var context: Context? = null
        var courseType = 0
        var isBuy = false
        private var rechage = false
        private var mRoomId = ""
        val roomId: String get() = mRoomId

        fun isRechage(): Boolean = rechage

        fun setRechage(rechage: Boolean) {
            this.rechage = rechage
        }

        fun setRoomId(roomId: String) {
            mRoomId = roomId
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        com.liulishuo.okdownload.OkDownloadProvider.context = applicationContext
        RetrofitHelper().init(this)
        LitePal.initialize(this)
    }

    /**
     * A JVM system property named app.baseUrl takes precedence over the constant. Without that
     * property, Urls.BASE_URL is used.
     */
    override fun getBaseUrl(): String = System.getProperty("app.baseUrl", Urls.BASE_URL)

    override fun getHeaders(): Map<String, String> = HashMap()

    override fun getTimeout(): Long = 30
}
