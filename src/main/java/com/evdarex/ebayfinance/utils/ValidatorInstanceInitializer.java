/*
 * Supplies the zero-argument factory that Kotlin's lazy invokes once to create the Validator
 * singleton, passing the null marker to reach the otherwise private constructor.
 */
package com.evdarex.ebayfinance.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class ValidatorInstanceInitializer extends Lambda<Validator> implements Function0<Validator> {
    public static final ValidatorInstanceInitializer INSTANCE = new ValidatorInstanceInitializer();

    ValidatorInstanceInitializer() {
        super(0);
    }

    @Override
    public final Validator invoke() {
        return new Validator((DefaultConstructorMarker) null);
    }
}
