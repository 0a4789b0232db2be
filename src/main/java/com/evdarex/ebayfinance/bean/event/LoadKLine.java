/*
 * Stateless final class whose instances carry no data at all.
 */
package com.evdarex.ebayfinance.bean.event;

public final class LoadKLine {
}
