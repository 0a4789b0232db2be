/*
 * Holds the API base address constant, a plain http root ending in a slash.
 */
package com.evdarex.ebayfinance.net;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*接口链接管理*/
public  final class Urls {

    public static final String BASE_URL = "http://203.0.113.10/";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
