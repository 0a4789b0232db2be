/*
 * Formats a number for display with at most two decimals and no trailing .0 for whole values.
 */
package com.evdarex.ebayfinance.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyUitls {
    public static final Companion Companion = new Companion();
    private static final MoneyUitls instance = new MoneyUitls();

    public static MoneyUitls getInstance() { return instance; }

    private MoneyUitls() {
    }

    public final String formatDouble(Object obj) {
        CharSequence charSequence = obj.toString();
        if (charSequence == null || charSequence.length() == 0) {
            return "";
        }
        // Parses the text and rounds half-up to two places, e.g. 12.345 becomes 12.35 and 3.0
        // stays 3.0; text that is not a number throws NumberFormatException.
        double doubleValue = new BigDecimal(String.valueOf(Double.parseDouble(obj.toString()))).setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Whole values print without decimals, so 3.0 becomes 3 while 12.35 stays 12.35.
        return Math.round(doubleValue) - doubleValue == 0.0d ? String.valueOf((long) doubleValue) : String.valueOf(doubleValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MoneyUitls getInstance() {
            return MoneyUitls.instance;
        }
    }
}
