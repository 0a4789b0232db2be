/*
 * Kotlin lazy initializer that returns a new FragmentMoreViewPoint on each invoke;
 * MoreViewPointActivity's lazy property calls it once and caches the result.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evdarex.ebayfinance.ui.fragment.FragmentMoreViewPoint;

// Initializer of the lazy fragment property
final class MoreViewPointFragmentFactory extends Lambda<FragmentMoreViewPoint> implements Function0<FragmentMoreViewPoint> {
   /**
    * Holds no state, so one shared instance serves every activity.
    */
   public static final MoreViewPointFragmentFactory INSTANCE = new MoreViewPointFragmentFactory();

   MoreViewPointFragmentFactory() {
      // Arity 0 matches Function0, which takes no arguments.
      super(0);
   }

   public final FragmentMoreViewPoint invoke() {
      return new FragmentMoreViewPoint();
   }
}
