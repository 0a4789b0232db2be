/*
 * Wraps a list of ShellShop values in one immutable data holder.
 */
package com.evdarex.ebayfinance.bean.response

data class ShellShopList(
    val shellShopList: List<ShellShop>
)
