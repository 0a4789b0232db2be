/*
 * Draws an image inline with text, centring it on the line and reporting font metrics that make
 * the line as tall as the image.
 */
package com.evdarex.ebayfinance.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
	private int lineSpace;

	public EmojiSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public EmojiSpan(Drawable b, int lineSpace) {
		super(b);
		this.lineSpace = lineSpace;
	}

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable between top and bottom, then lifts it by lineSpace, e.g. top 0,
        // bottom 60, image height 40 and lineSpace 5 give 10 - 5 = 5.
        int transY = ((bottom - top - b.getBounds().bottom) / 2 + top) - lineSpace;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the image height around the baseline, e.g. an image height of 40 and a font
            // height of 20 give ascent -25 and descent 15, 40 in total.
            int fontHeightR = drHeight / 2 - fontHeight / 4;
            int fontHeightL = drHeight / 2 + fontHeight / 4;
            fm.ascent = -fontHeightL;
            fm.top = fm.ascent;
            fm.bottom = fontHeightR;
            fm.descent = fontHeightR;
		}
		return rect.right;
	}
}
