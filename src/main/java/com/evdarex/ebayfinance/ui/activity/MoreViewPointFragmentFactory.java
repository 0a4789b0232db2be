package com.evdarex.ebayfinance.ui.activity;

import a.d.a.a_2;
import a.d.b.k;

import com.evdarex.ebayfinance.ui.fragment.FragmentMoreViewPoint;

// Initializer of the lazy fragment property
final class MoreViewPointFragmentFactory extends k implements a_2<FragmentMoreViewPoint> {
   public static final MoreViewPointFragmentFactory INSTANCE = new MoreViewPointFragmentFactory();

   MoreViewPointFragmentFactory() {
      super(0);
   }

   /**
    * Each call returns a new fragment; the activity creates one through this and keeps using it.
    */
   public final FragmentMoreViewPoint invoke() {
      return new FragmentMoreViewPoint();
   }
}
