package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evdarex.ebayfinance.ui.fragment.CollectionCourseFragment;

// Initializer of the lazy course fragment property
final class MyCollectionCourseFragmentFactory extends Lambda<CollectionCourseFragment> implements Function0<CollectionCourseFragment> {
   public static final MyCollectionCourseFragmentFactory INSTANCE = new MyCollectionCourseFragmentFactory();

   MyCollectionCourseFragmentFactory() {
      super(0);
   }

   /**
    * Each call returns a new course fragment; the activity asks for it through its lazy property.
    */
   public final CollectionCourseFragment invoke() {
      return new CollectionCourseFragment();
   }
}
