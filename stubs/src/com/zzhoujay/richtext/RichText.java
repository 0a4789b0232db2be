// Stand-in for RichText (zzhoujay): HTML into a TextView through Html.fromHtml, links clickable.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String source;

    RichText(String source) {
        this.source = source;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /**
     * Does nothing here; the library's recycle clears its image caches.
     */
    public static void recycle() {
    }

    void bind(TextView textView) {
        textView.setText(source == null ? "" : Html.fromHtml(source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
