// Stand-in for android-kline (VinsonGuo) KLineView: candles with volumes and a last-close limit line.
package com.vinsonguo.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.vinsonguo.klinelib.model.HisData;

import java.util.List;

public class KLineView extends BaseView {
    private boolean mShowLimitLine, mShowVolume = true;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(List<HisData> hisDatas) {
        setData(hisDatas);
    }

    public void setLimitLine() {
        mShowLimitLine = true;
        invalidate();
    }

    public void showVolume() {
        mShowVolume = true;
        invalidate();
    }

    /**
     * This stub paints the candles, the limit line and the volumes directly onto a single canvas,
     * whereas the library builds its charts on MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        List<HisData> items = visible();
        if (items.isEmpty()) return;
        double min = items.get(0).getLow(), max = items.get(0).getHigh();
        for (HisData d : items) {
            min = Math.min(min, d.getLow());
            max = Math.max(max, d.getHigh());
        }
        float step = (float) getWidth() / mInitCount, priceHeight = getHeight() * (mShowVolume ? 0.7f : 0.92f);
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < items.size(); i++) {
            HisData d = items.get(i);
            mPaint.setColor(d.getClose() >= d.getOpen() ? Color.RED : Color.rgb(0, 150, 0));
            float x = (i + 0.5f) * step;
            canvas.drawLine(x, y(d.getHigh(), min, max, 0, priceHeight), x, y(d.getLow(), min, max, 0, priceHeight), mPaint);
            float top = y(Math.max(d.getOpen(), d.getClose()), min, max, 0, priceHeight);
            float bottom = y(Math.min(d.getOpen(), d.getClose()), min, max, 0, priceHeight);
            canvas.drawRect(x - step * 0.4f, top, x + step * 0.4f, Math.max(bottom, top + 1), mPaint);
        }
        if (mShowLimitLine) {
            mPaint.setColor(Color.GRAY);
            float y = y(items.get(items.size() - 1).getClose(), min, max, 0, priceHeight);
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        if (mShowVolume) drawVolumes(canvas, items, step, getHeight() * 0.75f, getHeight() * 0.2f);
        drawDates(canvas, items);
    }
}
