// Stand-in for Umeng share's image (a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * The resource is ignored here; Umeng's UMImage holds it for the share.
     */
    public UMImage(Context context, int resId) { }
}
