/*
 * Shared reply envelope for ApiSevice: message, status code and untyped payload.
 */
package com.evdarex.ebayfinance.net

data class BaseResponse(var msg: String, var status: Int, var data: Any)
