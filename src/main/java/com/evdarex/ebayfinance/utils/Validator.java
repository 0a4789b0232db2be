/*
 * Checks whether a string is an 11-digit mobile number starting with one of a fixed set of
 * prefixes, through a lazily built shared instance reached via Companion.getInstance().
 */
package com.evdarex.ebayfinance.utils;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Validator {
    public static final Companion Companion = new Companion(null);
    private final String REGEX_MOBILE;

    private Validator() {

        // Whole-string match: a listed prefix then exactly eight digits, so "13812345678" passes
        // while a 10-digit string, or "154" followed by eight digits, fails.
        this.REGEX_MOBILE = "^((13[0-9])|(14[579])|(15[^4\\D])|(17[0135-8])|(18[0-9])|(19[0-9]))\\d{8}$";
    }

    public Validator(DefaultConstructorMarker marker) {
        this();
    }


    public final boolean isMobile(String mobile) {

        // A null argument fails here with an exception naming "mobile", before the regex runs.
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        return Pattern.matches(this.REGEX_MOBILE, mobile);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Validator getInstance() {
            return instanceLazy.getValue();
        }
    }

    // Singleton, created on first access
    private static final Lazy<Validator> instanceLazy = LazyKt.lazy(ValidatorInstanceInitializer.INSTANCE);
}
