// Stand-in for android-kline (VinsonGuo) TimeLineView: intraday price line, average line, previous close and volumes.
package com.vinsonguo.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.vinsonguo.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends BaseView {
    private double mLastClose;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastClose(double lastClose) {
        mLastClose = lastClose;
        invalidate();
    }

    public void initData(List<HisData> hisDatas) {
        setData(hisDatas);
    }

    @SafeVarargs
    public final void initDatas(List<HisData>... hisDatas) {
        List<HisData> all = new ArrayList<>();
        for (List<HisData> day : hisDatas) all.addAll(day);
        setData(all);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<HisData> items = visible();
        if (items.isEmpty()) return;
        double min = mLastClose > 0 ? mLastClose : items.get(0).getClose(), max = min;
        for (HisData d : items) {
            min = Math.min(min, d.getClose());
            max = Math.max(max, d.getClose());
            if (d.getAvePrice() > 0) {
                min = Math.min(min, d.getAvePrice());
                max = Math.max(max, d.getAvePrice());
            }
        }
        float step = (float) getWidth() / mInitCount, priceHeight = getHeight() * 0.7f;
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        if (mLastClose > 0) {
            mPaint.setColor(Color.GRAY);
            float y = y(mLastClose, min, max, 0, priceHeight);
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        for (int i = 1; i < items.size(); i++) {
            HisData a = items.get(i - 1), b = items.get(i);
            mPaint.setColor(Color.BLUE);
            canvas.drawLine((i - 0.5f) * step, y(a.getClose(), min, max, 0, priceHeight), (i + 0.5f) * step, y(b.getClose(), min, max, 0, priceHeight), mPaint);
            if (a.getAvePrice() > 0 && b.getAvePrice() > 0) {
                mPaint.setColor(Color.rgb(255, 160, 0));
                canvas.drawLine((i - 0.5f) * step, y(a.getAvePrice(), min, max, 0, priceHeight), (i + 0.5f) * step, y(b.getAvePrice(), min, max, 0, priceHeight), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        drawVolumes(canvas, items, step, getHeight() * 0.75f, getHeight() * 0.2f);
        drawDates(canvas, items);
    }
}
