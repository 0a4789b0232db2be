/*
 * Adds nothing to ScrollView beyond the constructors used from code and from XML inflation.
 */
package com.evdarex.ebayfinance.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
