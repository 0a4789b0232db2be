/*
 * Serves as the zero-argument factory that Kotlin's lazy calls once to build the UiUtils
 * singleton; INSTANCE is the single shared function object handed to LazyKt.lazy.
 */
package com.evdarex.ebayfinance.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class UiUtilsInstanceInitializer extends Lambda<UiUtils> implements Function0<UiUtils> {
   public static final UiUtilsInstanceInitializer INSTANCE = new UiUtilsInstanceInitializer();

   UiUtilsInstanceInitializer() {
      super(0);
   }

   @Override
   public final UiUtils invoke() {
      return new UiUtils((DefaultConstructorMarker)null);
   }
}
