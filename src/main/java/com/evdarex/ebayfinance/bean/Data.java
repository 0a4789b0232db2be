/*
 * Declares an empty final class with no fields or methods.
 */
package com.evdarex.ebayfinance.bean;

public final class Data {



}
