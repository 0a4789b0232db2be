/*
 * Checks two paths through the app's Retrofit ApiSevice against the in-process server: that a
 * token saved in SPUtils is sent with later calls, and that Util.getK folds raw daily bars from
 * the quote call into day, week and month candles.
 */
package com.evdarex.ebayfinance.net;

import com.evdarex.ebayfinance.bean.response.Token;
import com.evdarex.ebayfinance.bean.response.UserInfos;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.utils.Constants;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.evdarex.ebayfinance.utils.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vinsonguo.klinelib.model.HisData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ServerCallsTest extends JobTest {

    private ApiSevice api() {
        return new RetrofitHelper().getRetrofit().create(ApiSevice.class);
    }

    @Test
    public void storedTokenTravelsWithEveryCall() {
        ApiSevice api = api();
        // With no token stored yet, the server answers userInfo with LOGIN_INVALID.
        assertEquals(Constants.NETCODE.Companion.getLOGIN_INVALID(), api.userInfo().blockingFirst().getStatus());

        api.getMessageCode("13800000000", 0).blockingFirst();
        BaseResponse login = api.login("13800000000", server.code("13800000000"), null, null, 0).blockingFirst();
        Gson gson = new Gson();
        // data arrives untyped, so a round trip through JSON turns it into a Token before the
        // token is stored.
        SPUtils.Companion.getInstance().putToken(gson.fromJson(gson.toJson(login.getData()), Token.class).getToken());

        BaseResponse info = api.userInfo().blockingFirst();
        assertEquals(Constants.NETCODE.Companion.getSUCCESS(), info.getStatus());
        assertEquals("13800000000", gson.fromJson(gson.toJson(info.getData()), UserInfos.class).getPhone());
    }

    @Test
    public void klineReadIsGroupedIntoDayWeekAndMonthBars() {
        // Noon UTC of 2019-02-12, 02-11, 02-01, 01-31, 01-29, 01-28: newest first, as the quote host sends them.
        long[] days = {1549972800L, 1549886400L, 1549022400L, 1548936000L, 1548763200L, 1548676800L};
        JsonArray bars = new JsonArray();
        // Bar i opens at 10+i, peaks at 20+i, bottoms at 5+i, closes at 12+i and trades 100(i+1),
        // so index 0, the newest, opens at 10 and index 5 opens at 15.
        for (int i = 0; i < days.length; i++) {
            JsonObject bar = new JsonObject();
            bar.addProperty("date", days[i]);
            bar.addProperty("open", 10 + i);
            bar.addProperty("high", 20 + i);
            bar.addProperty("low", 5 + i);
            bar.addProperty("close", 12 + i);
            bar.addProperty("volume", 100 * (i + 1));
            bars.add(bar);
        }
        server.setBars("SZ000002", "day", bars);
        String json = api().getTimeLineDay("SZ000002", "day", "kline", 2000, "STOCK_API_USER").blockingFirst();

        List<HisData> day = Util.getK(json, 1);
        assertEquals(6, day.size());
        // An open of 15 at index 0 shows that getK returns bars oldest first.
        assertEquals(15, day.get(0).getOpen(), 0);

        List<HisData> week = Util.getK(json, 7);
        assertEquals(2, week.size());
        // Bars 5 to 2 form the first week: open 15 from the oldest, high 25 and low 7 as extremes,
        // close 14 from the newest, volume 600+500+400+300 = 1800.
        assertBar(week.get(0), 15, 25, 7, 14, 1800);
        assertBar(week.get(1), 11, 21, 5, 12, 300);

        List<HisData> month = Util.getK(json, 30);
        assertEquals(2, month.size());
        // The months split into bars 5 to 3, then 2 to 0: volume 600+500+400 = 1500, and close 15
        // comes from bar 3.
        assertBar(month.get(0), 15, 25, 8, 15, 1500);
        assertBar(month.get(1), 12, 22, 5, 12, 600);
    }

    private static void assertBar(HisData bar, double open, double high, double low, double close, long vol) {
        // A zero delta demands exact equality, which the whole-number prices allow.
        assertEquals(open, bar.getOpen(), 0);
        assertEquals(high, bar.getHigh(), 0);
        assertEquals(low, bar.getLow(), 0);
        assertEquals(close, bar.getClose(), 0);
        assertEquals(vol, bar.getVol());
    }
}
