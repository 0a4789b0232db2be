// Stand-in for RingProgressBar (HotBitmapGG): a ring whose arc shows progress out of max.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RingProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100, mProgress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        if (max < 0) throw new IllegalArgumentException("The max progress of 0");
        mMax = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) throw new IllegalArgumentException("The progress of 0");
        mProgress = Math.min(progress, mMax);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
        mPaint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The stub fixes the ring colours and width and draws no text, whereas the library takes
        // the ring colours, width and text settings from XML attributes.
        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawArc(oval, -90, mMax == 0 ? 0 : 360f * mProgress / mMax, false, mPaint);
    }
}
