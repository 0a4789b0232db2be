package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evdarex.ebayfinance.ui.fragment.CollectionOpinionFragment;

// Initializer of the lazy opinion fragment property
final class MyCollectionPointFragmentFactory extends Lambda<CollectionOpinionFragment> implements Function0<CollectionOpinionFragment> {
   public static final MyCollectionPointFragmentFactory INSTANCE = new MyCollectionPointFragmentFactory();

   MyCollectionPointFragmentFactory() {
      super(0);
   }

   /**
    * Each call returns a new opinion fragment; the activity asks for it only once the opinion tab
    * is picked.
    */
   public final CollectionOpinionFragment invoke() {
      return new CollectionOpinionFragment();
   }
}
