/*
 * Lazily built singleton over one private SharedPreferences file of App.context, fetched anew
 * through the sp getter on every access, so App.context must be set before any call. It keeps the
 * token, the user info as raw JSON parsed with Gson on each read, and the stock list as a Gson
 * array. get and put pick the typed accessor from the runtime type of the default or the value.
 * Writes use apply, so memory changes at once and disk later.
 */
package com.evdarex.ebayfinance.utils

import android.content.Context
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.bean.response.Stock
import com.evdarex.ebayfinance.bean.response.UserInfos
import com.google.gson.Gson

class SPUtils private constructor() {

    companion object {
        val instance: SPUtils by lazy { SPUtils() }

        @JvmName("instance")
        fun getInstance() = instance
    }

    private val sp get() = App.context!!.getSharedPreferences("ebay", Context.MODE_PRIVATE)

    /**
     * Empty when nothing was stored, which is what JobTest.login polls for.
     */
    val token: String get() = sp.getString("token", "")!!

    fun putToken(token: String) = sp.edit().putString("token", token).apply()

    /**
     * With nothing stored, Gson parses null and returns null.
     */
    val userInfo: UserInfos?
        get() = Gson().fromJson(sp.getString("userInfo", null), UserInfos::class.java)

    @JvmName("userInfo")
    fun getUserInfo() = userInfo

    fun putUserInfo(json: String) = sp.edit().putString("userInfo", json).apply()

    fun getMyStock(): String = sp.getString("myStock", "[]")!!

    fun putMyStock(list: List<Stock>) = sp.edit().putString("myStock", Gson().toJson(list)).apply()

    fun get(key: String, default: Any): Any? = when (default) {
        is String -> sp.getString(key, default)
        is Int -> sp.getInt(key, default)
        is Boolean -> sp.getBoolean(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.all[key] ?: default
    }

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        // A type outside the five is stored as its toString, so get later returns it as a String.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
