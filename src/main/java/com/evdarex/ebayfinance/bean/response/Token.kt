/*
 * Makes a token and user id pair Parcelable so it can be passed between Android components.
 */
package com.evdarex.ebayfinance.bean.response

import android.os.Parcel
import android.os.Parcelable

data class Token(
    val token: String,
    val userId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Token> {
            override fun createFromParcel(parcel: Parcel): Token {
                // Reads in the same order writeToParcel writes, token then userId; swapping either
                // side swaps the fields, and !! throws on a null string.
                return Token(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Token?> {
                return arrayOfNulls(size)
            }
        }
    }
}
