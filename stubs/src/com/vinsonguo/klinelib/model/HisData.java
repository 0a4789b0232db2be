// Stand-in for android-kline (VinsonGuo) HisData: one price point or candle.
package com.vinsonguo.klinelib.model;

public class HisData {
    private double close, high, low, open, amountVol, avePrice;
    private long vol, date;

    public double getClose() { return close; }

    public void setClose(double close) { this.close = close; }

    public double getHigh() { return high; }

    public void setHigh(double high) { this.high = high; }

    public double getLow() { return low; }

    public void setLow(double low) { this.low = low; }

    public double getOpen() { return open; }

    public void setOpen(double open) { this.open = open; }

    public double getAmountVol() { return amountVol; }

    public void setAmountVol(double amountVol) { this.amountVol = amountVol; }

    public double getAvePrice() { return avePrice; }

    public void setAvePrice(double avePrice) { this.avePrice = avePrice; }

    public long getVol() { return vol; }

    public void setVol(long vol) { this.vol = vol; }

    public long getDate() { return date; }

    public void setDate(long date) { this.date = date; }
}
