/*
 * Empty non-final class with no fields, methods or declared constructor.
 */
package com.evdarex.ebayfinance.bean.event;

public class ChangeHeadImage {
}
