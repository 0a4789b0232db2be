/*
 * Converts chart JSON into lists of HisData rows: intraday trend points, per-day trend lists, raw
 * OHLC records, and daily rows that getK can merge into weekly or monthly bars. Each public method
 * parses with its own Gson call and maps fields one row at a time; most time values are read as
 * seconds, scaled to milliseconds, then formatted and parsed back through one of the shared
 * SimpleDateFormat fields, which drops whatever precision that pattern lacks. The only shared
 * state is those formatter fields, and getK's weekly and monthly paths also consult TimeUtils to
 * decide where one group ends and the next begins.
 */
package com.evdarex.ebayfinance.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.vinsonguo.klinelib.model.HisData;
import com.evdarex.ebayfinance.bean.data.KModel;
import com.evdarex.ebayfinance.bean.data.Model;
import com.evdarex.ebayfinance.bean.kline.Data;
import com.evdarex.ebayfinance.bean.kline.TimeLine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns chart JSON into lists of HisData rows through Gson. An input that is not numeric text in a
 * date field throws NumberFormatException, which nothing here catches.
 */
public class Util {
    private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
    /**
     * HHmm keeps only hour and minute, so the round trip in get1Day drops the day, month and year:
     * two points at the same clock minute on different days end up with the same date value.
     */
    private static SimpleDateFormat sFormat1 = new SimpleDateFormat("HHmm", Locale.getDefault());
    /**
     * Second precision, used by getK's daily path and by both single-row shortcuts and the weekly
     * path.
     */
    private static SimpleDateFormat sFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Minute precision: a round trip through this pattern drops seconds and milliseconds.
     */
    private static SimpleDateFormat sFormat3 = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());

    public static List<HisData> get1Day(String json) {
        // Expects one TimeLine JSON object whose getData() rows become the chart points, in their
        // JSON order.
        TimeLine timeLine = new Gson().fromJson(json, TimeLine.class);
        List<Data> data = timeLine.getData();
        // 100 is only a starting capacity; the list grows for longer input.
        List<HisData> list = new ArrayList<>(100);
        for (int i = 0; i < data.size(); i++) {
            Data data1 = data.get(i);
            HisData kline = new HisData();
            try {
                kline.setClose(data1.getTrend());
                kline.setVol(data1.getVolume());
                kline.setAmountVol(data1.getAmount());
                // Open is the previous point's trend, and 0 for the first point; for example
                // trends 5.0, 5.2, 5.1 give opens 0, 5.0, 5.2.
                kline.setOpen(i == 0 ? 0 : data.get(i - 1).getTrend());
                // getDate() is read as seconds since the epoch and multiplied by 1000 into
                // milliseconds for Date.
                long time = Long.parseLong(String.valueOf(data1.getDate()));
                String date = sFormat1.format(new Date(time * 1000));
                kline.setDate(sFormat1.parse(date).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(kline);
        }
        return list;
    }


    /**
     * Builds one inner list per TimeLine, with the same per-row mapping as get1Day plus setAvePrice.
     */
    public static List<List<HisData>> get5Day(String json) {
        // The TypeToken subclass keeps the generic List<TimeLine> type so Gson builds TimeLine
        // elements rather than maps.
        List<TimeLine> list = new Gson().fromJson(json, new TypeToken<List<TimeLine>>() {
        }.getType());
        List<List<HisData>> fiveDayList = new ArrayList<>(5);
        for (int i = 0; i < list.size(); i += 1) {
            List<HisData> dayList = new ArrayList<>(100);
            List<Data> segment = list.get(i).getData();
            // Each TimeLine becomes its own inner list; a TimeLine with no rows still adds an
            // empty inner list.
            for (int j = 0; j < segment.size(); j++) {
                Data data1 = segment.get(j);
                HisData kline = new HisData();
                try {
                    kline.setClose(data1.getTrend());
                    kline.setVol(data1.getVolume());
                    kline.setAmountVol(data1.getAmount());
                    kline.setAvePrice(data1.getAverage());
                    // Open restarts at 0 at the start of each inner list, since j indexes only the
                    // current TimeLine.
                    kline.setOpen(j == 0 ? 0 : segment.get(j - 1).getTrend());

                    long time = Long.parseLong(String.valueOf(data1.getDate()));
                    String date = sFormat3.format(new Date(time * 1000));
                    // The sFormat3 round trip truncates each time to the start of its minute, so a
                    // point at 9:30:45 gets the value for 9:30:00.
                    kline.setDate(sFormat3.parse(date).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dayList.add(kline);
            }
            fiveDayList.add(dayList);
        }
        // Only the outer order flips: with TimeLines A, B, C in the JSON the result is C, B, A,
        // while the rows inside each inner list keep their JSON order.
        Collections.reverse(fiveDayList);
        return fiveDayList;
    }

    /**
     * Unlike the other parsers, this one passes the date straight to setDate, with no ×1000 scaling, no
     * formatter round trip and no catch.
     */
    public static List<HisData> getHisData(String json) {
        // Rows keep their JSON order here, unlike getK, which reverses them first.
        List<Model> list = new Gson().fromJson(json,
                new TypeToken<List<Model>>() {
                }.getType());
        List<HisData> dst = new ArrayList<>(100);
        for (Model src : list) {
            HisData kline = new HisData();
            kline.setHigh(src.getHigh());
            kline.setLow(src.getLow());
            kline.setOpen(src.getOpen());
            kline.setClose(src.getClose());
            kline.setVol(src.getVolume());
            kline.setDate(Long.parseLong(src.getDate()));
            dst.add(kline);
        }
        return dst;

    }

    /**
     * 处理k线数据
     * period 为 1（日k）、7（周k）或 30（月k），其它值返回空列表
     */
    public static List<HisData> getK(String json, int period) {
        List<KModel> list = new Gson().fromJson(json,
                new TypeToken<List<KModel>>() {
                }.getType());
        List<HisData> dst = new ArrayList<>(100);
        // Everything below walks the rows in reverse of their JSON order, so each group's first
        // and last rows, and so its open and close, follow that reversed order.
        Collections.reverse(list);
        switch (period) {
            case 1://日k
                // Daily rows are copied one for one, with the date cut to whole seconds by the
                // sFormat2 round trip.
                for (int i = 0; i < list.size(); i++) {
                    KModel src = list.get(i);
                    HisData kline = new HisData();
                    kline.setClose(src.getClose());
                    kline.setOpen(src.getOpen());
                    kline.setHigh(src.getHigh());
                    kline.setLow(src.getLow());
                    kline.setVol(src.getVolume());
                    try {

                        long time = Long.parseLong(String.valueOf(src.getDate()));
                        String date = sFormat2.format(new Date(time * 1000));
                        kline.setDate(sFormat2.parse(date).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dst.add(kline);

                }
                break;
            case 7://周k
                // weekList holds the rows of the week being built, and tempVol sums their getVol().
                // lastDate is the date of the previous parsed row.
                List<HisData> weekList = new ArrayList<>();
                Date lastDate = null;
                long tempVol = 0;
                // A single row is copied as is; the grouping loop below would put it in weekList
                // with no previous date and never emit it.
                if (list.size() == 1) {
                    HisData kline = new HisData();
                    kline.setClose(list.get(0).getClose());
                    kline.setOpen(list.get(0).getOpen());
                    kline.setHigh(list.get(0).getHigh());
                    kline.setLow(list.get(0).getLow());
                    try {
                        long time = Long.parseLong(String.valueOf(list.get(0).getDate()));
                        String date = sFormat2.format(new Date(time * 1000));
                        kline.setDate(sFormat2.parse(date).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    kline.setVol(list.get(0).getVolume());
                    dst.add(kline);
                    weekList.clear();
                } else {
                    // Example: rows dated Monday, Tuesday, then the next Monday. Monday opens
                    // weekList; Tuesday is in the same week and joins it; the next Monday differs,
                    // so Monday and Tuesday are flushed as one bar dated Tuesday, and because that
                    // Monday is the last row it is also emitted on its own, giving two bars.
                    for (int i = 0; i < list.size(); i++) {
                        KModel src = list.get(i);
                        HisData kline = new HisData();
                        kline.setClose(src.getClose());
                        kline.setOpen(src.getOpen());
                        kline.setHigh(src.getHigh());
                        kline.setLow(src.getLow());
                        kline.setVol(src.getVolume());
                        // Only sFormat2.parse can throw ParseException here, so every grouping
                        // step below runs only after the date has parsed.
                        try {

                            long time = Long.parseLong(String.valueOf(src.getDate()));
                            String date = sFormat2.format(new Date(time * 1000));
                            kline.setDate(sFormat2.parse(date).getTime());
                            if (lastDate != null) {
                                // The comparison uses the raw millisecond time, not the value
                                // after the sFormat2 round trip.
                                boolean isWeek = TimeUtils.Companion.getInstance().isSameWeek(lastDate, new Date(time * 1000));
                                if (isWeek) {
                                    weekList.add(kline);
                                    tempVol = tempVol + kline.getVol();
                                    // On the last row the open group, now including this row, must
                                    // be flushed here, since no later row will trigger it.
                                    if (i == list.size() - 1) {//最后一个数据了
                                        if (weekList.size() > 0) {
                                            List<Double> listhigh = new ArrayList<Double>();
                                            List<Double> listlow = new ArrayList<Double>();
                                            for (HisData data : weekList) {
                                                listhigh.add(data.getHigh());
                                                listlow.add(data.getLow());
                                            }
                                            // A group row takes getClose() from the last row, getOpen()
                                            // from the first, the max of getHigh(), the min of getLow()
                                            // and getDate() from the last, plus the summed getVol(). For example, getHigh()
                                            // values of 10, 12 and 11 give 12.
                                            HisData data = new HisData();
                                            data.setClose(weekList.get(weekList.size() - 1).getClose());
                                            data.setOpen(weekList.get(0).getOpen());
                                            data.setHigh(Collections.max(listhigh));
                                            data.setLow(Collections.min(listlow));
                                            data.setDate(weekList.get(weekList.size() - 1).getDate());
                                            data.setVol(tempVol);
                                            dst.add(data);
                                            weekList.clear();
                                            weekList.add(kline);
                                            tempVol = 0;
                                        }
                                    }
                                } else {//一个新的星期
                                    // Flushes the finished week before this row starts the next
                                    // one; weekList is non-empty here because the first parsed row
                                    // always goes into it.
                                    if (weekList.size() > 0) {
                                        List<Double> listhigh = new ArrayList<Double>();
                                        List<Double> listlow = new ArrayList<Double>();
                                        for (HisData data : weekList) {
                                            listhigh.add(data.getHigh());
                                            listlow.add(data.getLow());
                                        }
                                        HisData data = new HisData();
                                        data.setClose(weekList.get(weekList.size() - 1).getClose());
                                        data.setOpen(weekList.get(0).getOpen());
                                        data.setHigh(Collections.max(listhigh));
                                        data.setLow(Collections.min(listlow));
                                        data.setDate(weekList.get(weekList.size() - 1).getDate());
                                        data.setVol(tempVol);
                                        dst.add(data);
                                        weekList.clear();
                                        weekList.add(kline);
                                        tempVol = 0;
                                    }
                                    // This runs after the reset, so the new group's total starts
                                    // with this row's getVol().
                                    tempVol = tempVol + kline.getVol();
                                    // A last row that opens a new week is that week's whole group.
                                    if (i == list.size() - 1) dst.add(kline);
                                }
                            } else {
                                // The first successfully parsed row has no previous date, so it
                                // simply opens the first group.
                                weekList.add(kline);
                                tempVol = tempVol + kline.getVol();
                            }
                            // Set only after a successful parse, so a row that fails is left out
                            // of grouping and the next row compares with the last good one.
                            lastDate = new Date(time * 1000);
                        } catch (ParseException e) {
                            // A failed row is logged and dropped; it is never added to dst or to a
                            // group.
                            e.printStackTrace();
                            Logger.d("解析数据失败：" + e.getMessage());
                        }

                    }
                }

                break;
            case 30://月k
                List<HisData> monthList = new ArrayList<>();
                Date prevDate = null;
                // Unlike the weekly case, the total is summed from monthList at flush time, not row
                // by row.
                long monthVol = 0;
                if (list.size() > 0) {
                    // Seeds prevDate with the first row's date. The first comparison is then
                    // against itself, and isSameMouth and the log line never receive null.
                    prevDate = new Date(Long.parseLong(String.valueOf(list.get(0).getDate())) * 1000);
                }
                // Same single-row shortcut as the weekly case.
                if (list.size() == 1) {
                    HisData kline = new HisData();
                    kline.setClose(list.get(0).getClose());
                    kline.setOpen(list.get(0).getOpen());
                    kline.setHigh(list.get(0).getHigh());
                    kline.setLow(list.get(0).getLow());
                    try {
                        long time = Long.parseLong(String.valueOf(list.get(0).getDate()));
                        String date = sFormat2.format(new Date(time * 1000));
                        kline.setDate(sFormat2.parse(date).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    kline.setVol(list.get(0).getVolume());
                    dst.add(kline);
                    monthList.clear();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        KModel src = list.get(i);
                        HisData kline = new HisData();
                        kline.setClose(src.getClose());
                        kline.setOpen(src.getOpen());
                        kline.setHigh(src.getHigh());
                        kline.setLow(src.getLow());
                        kline.setVol(src.getVolume());

                        // The date is stored as raw milliseconds, without the formatter round trip
                        // the other paths use.
                        long time = Long.parseLong(String.valueOf(src.getDate()));
                        kline.setDate(time * 1000);
                        Date date = new Date(time * 1000);
                        // Example: several rows in one month, then a row in the next: the earlier
                        // rows collect in monthList, and the row from the new month flushes them
                        // as one bar whose volume is the sum of their getVol() and whose date is
                        // that of the old month's last row.
                        boolean isSameMonth = TimeUtils.Companion.getInstance().isSameMouth(prevDate, date);
                        if (isSameMonth) {
                            monthList.add(kline);
                            if (i == list.size() - 1) {
                                if (monthList.size() > 0) {
                                    List<Double> listhigh = new ArrayList<Double>();
                                    List<Double> listlow = new ArrayList<Double>();
                                    for (HisData data : monthList) {
                                        listhigh.add(data.getHigh());
                                        listlow.add(data.getLow());
                                        // monthVol is 0 on entry here, as every flush resets it,
                                        // so the bar's volume covers exactly the rows in
                                        // monthList.
                                        monthVol += data.getVol();
                                    }
                                    HisData data = new HisData();
                                    data.setClose(monthList.get(monthList.size() - 1).getClose());
                                    data.setOpen(monthList.get(0).getOpen());
                                    data.setHigh(Collections.max(listhigh));
                                    data.setLow(Collections.min(listlow));
                                    data.setDate(monthList.get(monthList.size() - 1).getDate());
                                    data.setVol(monthVol);
                                    dst.add(data);
                                    monthList.clear();
                                    monthList.add(kline);
                                    monthVol = 0;
                                }
                            }
                        } else {//一个新的月
                            Logger.d("新的一个月" + TimeUtils.Companion.getInstance().format(date.getTime()) + "上个月的时间：" + TimeUtils.Companion.getInstance().format(prevDate.getTime()));
                            // Flushes the finished month before this row opens the next one.
                            if (monthList.size() > 0) {
                                List<Double> listhigh = new ArrayList<Double>();
                                List<Double> listlow = new ArrayList<Double>();
                                for (HisData data : monthList) {
                                    listhigh.add(data.getHigh());
                                    listlow.add(data.getLow());
                                    monthVol += data.getVol();
                                }
                                HisData data = new HisData();
                                data.setClose(monthList.get(monthList.size() - 1).getClose());
                                data.setOpen(monthList.get(0).getOpen());
                                data.setHigh(Collections.max(listhigh));
                                data.setLow(Collections.min(listlow));
                                data.setDate(monthList.get(monthList.size() - 1).getDate());
                                data.setVol(monthVol);
                                dst.add(data);
                                monthList.clear();
                                monthList.add(kline);
                                monthVol = 0;
                            }
                            // A last row that opens a new month is that month's whole group.
                            if (i == list.size() - 1) dst.add(kline);
                        }
                        // prevDate advances on every row, so each row is compared with the one
                        // just before it rather than with the first row of its month.
                        prevDate = date;

                    }
                }

                break;
        }
        return dst;

    }
}
