// Stand-in for android-kline (VinsonGuo) BaseView: data, visible count and date format shared by the charts.
package com.vinsonguo.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vinsonguo.klinelib.model.HisData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseView extends View {
    protected final List<HisData> mData = new ArrayList<>();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mInitCount = 50;
    protected String mDateFormat = "yyyy-MM-dd";

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(24);
    }

    /**
     * Only the initial count is kept, floored at 1; max and min, which android-kline uses to bound
     * pinch zoom, are ignored here.
     */
    public void setCount(int init, int max, int min) {
        mInitCount = Math.max(1, init);
        invalidate();
    }

    public String getDateFormat() {
        return mDateFormat;
    }

    public void setDateFormat(String dateFormat) {
        mDateFormat = dateFormat;
        invalidate();
    }

    protected void setData(List<HisData> data) {
        mData.clear();
        mData.addAll(data);
        invalidate();
    }

    protected List<HisData> visible() {
        return mData.subList(Math.max(0, mData.size() - mInitCount), mData.size());
    }

    protected float y(double value, double min, double max, float top, float height) {
        return max == min ? top + height / 2 : (float) (top + (max - value) / (max - min) * height);
    }

    protected void drawVolumes(Canvas canvas, List<HisData> items, float step, float top, float height) {
        long maxVol = 1;
        for (HisData d : items) maxVol = Math.max(maxVol, d.getVol());
        for (int i = 0; i < items.size(); i++) {
            HisData d = items.get(i);
            mPaint.setColor(d.getClose() >= d.getOpen() ? Color.RED : Color.rgb(0, 150, 0));
            canvas.drawRect(i * step + step * 0.1f, top + height * (1 - (float) d.getVol() / maxVol), (i + 1) * step - step * 0.1f, top + height, mPaint);
        }
    }

    protected void drawDates(Canvas canvas, List<HisData> items) {
        if (items.isEmpty()) return;
        SimpleDateFormat format = new SimpleDateFormat(mDateFormat, Locale.getDefault());
        mPaint.setColor(Color.GRAY);
        canvas.drawText(format.format(new Date(items.get(0).getDate())), 0, getHeight() - 4, mPaint);
        String last = format.format(new Date(items.get(items.size() - 1).getDate()));
        canvas.drawText(last, getWidth() - mPaint.measureText(last), getHeight() - 4, mPaint);
    }
}
