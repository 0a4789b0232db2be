/*
 * Declares one permission name constant, namespaced under the application package.
 */
package com.evdarex.ebayfinance;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.evdarex.ebayfinance.permission.JPUSH_MESSAGE";
  }
}
