/*
 * Two-value outcome enum, SUCCESS or FAIL, with no extra fields.
 */
package com.evdarex.ebayfinance.net;

public enum ResultEnum {
    SUCCESS,
    FAIL
}
