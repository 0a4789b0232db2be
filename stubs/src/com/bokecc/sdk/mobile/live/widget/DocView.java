// Stand-in for the bokecc live SDK document (slides) view.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.view.View;

public class DocView extends View {
    /**
     * A blank view that shows no slides.
     */
    public DocView(Context context) { super(context); }
}
