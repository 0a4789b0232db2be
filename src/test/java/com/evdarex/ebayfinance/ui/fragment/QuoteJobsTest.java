/*
 * Drives the quote screens through Robolectric: the index pages, stock detail, the watchlist,
 * search and the service page, with numbers that come from the server's seeded data. quotes(page)
 * opens home, switches to the quotes tab and selects the inner tab (0 Shanghai, 1 Shenzhen, 2
 * ChiNext, 3 watchlist, as the tests use them). rows and row read list items, confirm presses the
 * positive button of the latest dialog, and watchlist reads the user's stocks back through the
 * app's own API. Tests that touch per-user data log in with a number no other test uses; detail
 * and search tests open their screen directly without logging in, and one test calls Util.getK
 * directly with hand-written bars.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.MyStock;
import com.evdarex.ebayfinance.bean.response.Stock;
import com.evdarex.ebayfinance.net.ApiSevice;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.net.RetrofitHelper;
import com.evdarex.ebayfinance.ui.activity.HomeActivity;
import com.evdarex.ebayfinance.ui.activity.SearchSharesActivity;
import com.evdarex.ebayfinance.ui.activity.StockInfoActivity;
import com.evdarex.ebayfinance.ui.activity.StocksDetailsActivity;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.evdarex.ebayfinance.utils.Util;
import com.vinsonguo.klinelib.model.HisData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quote jobs (J28-J32) from their screens, against the server stand-in. */
public class QuoteJobsTest extends JobTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static RecyclerView rows(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** The row's view at an adapter position. */
    private static View row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws NullPointerException for rows off screen; the tests only read the first rows.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Works only when the latest dialog is a support AlertDialog; any other dialog makes the cast
     * throw ClassCastException.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens home, its quotes tab and the quotes page at the given tab. */
    private static QuotationFragment quotes(int page) {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.navigation_dashboard).performClick();
        // Each run(1500) gives the tab switch, and then the inner tab selection, time to create
        // their fragments and load data before the test reads them.
        run(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuotationFragment) {
                ((TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(page).select();
                run(1500);
                return (QuotationFragment) f;
            }
        }
        throw new AssertionError("home has no quotes tab");
    }

    /** The stocks on the stand-in's watchlist of the logged-in user. */
    private static List<String> watchlist() {
        BaseResponse reply = new RetrofitHelper().getRetrofit().create(ApiSevice.class).myStock(new HashMap<>()).blockingFirst();
        List<String> symbols = new ArrayList<>();
        // A nonzero status gives an empty list; the server answers an empty watchlist with a
        // failure status, which is how the test at the end of the detail test compares with an
        // empty list.
        if (reply.getStatus() != 0) return symbols;
        // The untyped data is round-tripped through JSON into MyStock, and only each stock's
        // stockNo is collected, in the order the server lists them.
        for (Stock s : new Gson().fromJson(new Gson().toJson(reply.getData()), MyStock.class).getStockList()) symbols.add(s.getStockNo());
        return symbols;
    }

    @Test
    public void shanghaiPageShowsTheIndexQuoteAndTheDayChartGetsItsBars() {
        login("13911000028");
        IndexDetailsFragment sh = quotes(0).getShanghaiFragment();
        View page = sh.getView();
        until(() -> !text(page, R.id.tvNewPrice).isEmpty());
        assertEquals("上证指数  000001.SH", text(page, R.id.tvName));
        // The status line must be a date on one of three days at a whole hour, so the check allows
        // for which day the seeded quote is read as.
        assertTrue(text(page, R.id.tvStatus).matches("2019-01-0[345] \\d\\d:00:00"));
        assertEquals("2514.87", text(page, R.id.tvNewPrice));
        // The ratio follows from the change: 50.52 / (2514.87 − 50.52) = 50.52 / 2464.35 ≈ 0.0205,
        // shown as 2.05%.
        assertEquals("2.05%", text(page, R.id.tvPriceChangeRatio));
        assertEquals("50.52", text(page, R.id.tvNowMinusLast));
        assertEquals("1800亿", text(page, R.id.tvAmount));
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The day-chart tab (index 2) counts as loaded once its progress bar is GONE; its view is
        // checked for null first because the fragment may not have built it yet.
        until(() -> sh.getDayFragment().getView() != null && sh.getDayFragment().getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, sh.getDayFragment().getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void weekAndMonthBarsKeepANewestBarThatOpensItsOwnWeekOrMonth() {
        // Newest first, as the quote host answers: Mon 2024-02-05, Wed 2024-01-31, Tue 2024-01-30 (noon UTC)
        String json = "[{\"high\":12,\"low\":10,\"open\":11,\"close\":12,\"volume\":5,\"date\":1707134400},"
                + "{\"high\":11,\"low\":9,\"open\":10,\"close\":11,\"volume\":3,\"date\":1706702400},"
                + "{\"high\":10,\"low\":8,\"open\":9,\"close\":10,\"volume\":2,\"date\":1706616000}]";
        // 7 and 30 must both give two bars, oldest first: the two older days share one group with
        // volume 3 + 2 = 5, and the newest day stays alone with close 12 and volume 5. Because
        // both bars have volume 5, the close check at index 1 is what shows the newest bar kept
        // its own group.
        for (int type : new int[] {7, 30}) {
            List<HisData> bars = Util.getK(json, type);
            assertEquals(2, bars.size());
            assertEquals(5, bars.get(0).getVol());
            assertEquals(12, bars.get(1).getClose(), 0);
            assertEquals(5, bars.get(1).getVol());
        }
    }

    @Test
    public void shenzhenAndChiNextPagesListTheConstituentsOfTheirMarkets() {
        login("13911000128");
        QuotationFragment quotes = quotes(1);
        View sz = quotes.getShengzhenFragment().getView(), chiNext = quotes.getStartFragment().getView();
        // Both the rows and the index name are waited for, because the list and the header come
        // from separate requests.
        until(() -> rows(sz).getAdapter().getItemCount() > 0 && !text(sz, R.id.tvName).isEmpty());
        assertEquals("深证成指  399001.SZ", text(sz, R.id.tvName));
        assertEquals("五粮液", text(row(rows(sz), 0), R.id.tvName));
        assertEquals(3, rows(sz).getAdapter().getItemCount());
        ((TabLayout) quotes.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The ChiNext page is read only after its tab is selected, since it loads on selection.
        until(() -> rows(chiNext).getAdapter().getItemCount() > 0 && !text(chiNext, R.id.tvName).isEmpty());
        assertEquals("创业板指  399006.SZ", text(chiNext, R.id.tvName));
        assertEquals(3, rows(chiNext).getAdapter().getItemCount());
    }

    @Test
    public void stockDetailShowsQuoteAndFinanceAndItsWatchlistButtonAddsAndRemoves() {
        login("13911000029");
        QuotationFragment quotes = quotes(1);
        // Row 0 is clicked only once the list has laid out a child; before that row() would throw.
        until(() -> rows(quotes.getShengzhenFragment().getView()).getChildCount() > 0);
        row(rows(quotes.getShengzhenFragment().getView()), 0).performClick();
        // The detail screen is started from home, the activity that hosts the quotes fragment, so
        // the next started activity is taken from there.
        Activity detail = next(quotes.getActivity());
        assertTrue(detail instanceof StocksDetailsActivity);
        // The name view is shown only once the quote has arrived, so waiting on its visibility
        // comes before reading any field.
        until(() -> detail.findViewById(R.id.tvName).isShown());
        assertTrue(detail.findViewById(R.id.tvName).isShown());
        assertEquals("五粮液  000858.SZ", text(detail, R.id.tvName));
        assertEquals("51.93", text(detail, R.id.tvNewPrice));
        assertEquals("51.94", text(detail, R.id.tvPrice1));
        assertEquals("15.83", text(detail, R.id.tvPeRatio));
        assertEquals("3.7", text(detail, R.id.tvMarketRate));

        // The same button toggles: the first click adds the stock at once, and the second asks for
        // confirmation before removing it.
        detail.findViewById(R.id.btnAdd).performClick();
        until(() -> "添加自选成功".equals(toast()));
        assertEquals("添加自选成功", toast());
        // The server keeps the symbol with its market prefix, as the detail screen sent it.
        assertEquals(Arrays.asList("SZ000858"), watchlist());
        detail.findViewById(R.id.btnAdd).performClick();
        confirm();
        until(() -> ShadowToast.showedToast("删除自选成功"));
        assertTrue(ShadowToast.showedToast("删除自选成功"));
        // After removal the button label goes back to its add state.
        assertEquals("自选", text(detail, R.id.tvAdd));
        assertEquals(new ArrayList<String>(), watchlist());
    }

    @Test
    public void stockDetailKeepsTheMinuteChartPickedAgainAndRedrawsFiveDaysOnReturn() {
        StocksDetailsActivity detail = open(StocksDetailsActivity.class, new Intent().putExtra("Symbol", "SZ000858"));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        for (int i = 0; i < 2; i++) {
            // Tab 5 opens a popup of minute charts through its custom view; the same entry tv1 is
            // picked twice, and the layout must still hold only one chart.
            tabs.getTabAt(5).getCustomView().performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv1).performClick();
            run(1000);
        }
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.kLineLayout)).getChildCount());

        // Leaving tab 1 for tab 0 and coming back checks that the five-day chart is drawn again on
        // return.
        for (int tab : new int[]{1, 0, 1}) {
            tabs.getTabAt(tab).select();
            run(500);
            until(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        }
        // The timeline is drawn into an off-screen 200×100 bitmap; ShadowLegacyCanvas records the
        // text drawn, and the first label must be a yyyy-MM-dd date.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        detail.findViewById(R.id.timeline).draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertTrue(drawn.getTextHistoryCount() > 0 && drawn.getDrawnTextEvent(0).text.matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void stockDetailShowsNoPeRatioForZeroEarnings() {
        // The finance record is set before the screen opens, so the screen's first finance request
        // gets it; the test's name calls this record zero earnings.
        server.setFinance("SH600036", new Gson().fromJson("{\"DM_01\":\"SH600036\",\"BGQ_02\":\"2018-09-30\",\"MGSY_04\":\"0\","
                + "\"MGJZC_05\":\"8.5\",\"ZGB_36\":\"2521984\",\"WXSGHJ_37\":\"2062894\"}", JsonObject.class));
        StocksDetailsActivity detail = open(StocksDetailsActivity.class, new Intent().putExtra("Symbol", "SH600036"));
        until(() -> detail.findViewById(R.id.tvName).isShown());
        // With zero earnings the ratio must show -- and the profit field 0.0.
        assertEquals("--", text(detail, R.id.tvPeRatio));
        assertEquals("0.0", text(detail, R.id.tvProfit));
    }

    @Test
    public void watchlistListsAddedStocksAndDeletingAfterASortRemovesThatStock() {
        login("13911000030");
        ApiSevice api = new RetrofitHelper().getRetrofit().create(ApiSevice.class);
        // Stocks are added through the API, which toggles, so the fresh user ends up with exactly
        // these three; adding one twice would remove it again.
        for (String symbol : new String[]{"SH600000", "SZ000001", "SZ300059"}) api.addOrdelStock(symbol).blockingFirst();
        // The watchlist list is the first child fragment of the watchlist tab's fragment.
        MyStockFragment mine = (MyStockFragment) quotes(3).getMyFragment().getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = rows(mine.getView());
        // The adapter counts 4 items for the three stocks, and still 4 after sorting, so the wait
        // after the sort checks the order rather than the count.
        until(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("东方财富", text(row(rows, 1), R.id.tvName));
        assertEquals(4, rows.getAdapter().getItemCount());

        // The first btnRatio found under the list sorts it, which moves another stock into
        // position 1.
        rows.findViewById(R.id.btnRatio).performClick();
        until(() -> rows.getAdapter().getItemCount() == 4 && text(row(rows, 1), R.id.tvName).equals("平安银行"));
        assertEquals("平安银行", text(row(rows, 1), R.id.tvName));
        // The delete goes to whatever sits at position 1 after the sort, so the check below shows
        // the sorted row's stock is removed, not the one that was at position 1 before.
        row(rows, 1).findViewById(R.id.btnDelete).performClick();
        confirm();
        until(() -> rows.getAdapter().getItemCount() == 3);
        // The server keeps the remaining stocks in the order they were added.
        assertEquals(Arrays.asList("SH600000", "SZ300059"), watchlist());
        // The locally stored watchlist must drop the deleted stock too, not just the server copy.
        String stored = SPUtils.Companion.getInstance().getMyStock();
        assertTrue(stored.contains("SH600000") && stored.contains("SZ300059"));
        assertFalse(stored.contains("SZ000001"));
    }

    @Test
    public void anEmptyWatchlistSaysSo() {
        login("13911000130");
        quotes(3);
        // A fresh user has no stocks, and the server answers the empty list with a failure whose
        // message the app shows as this toast.
        until(() -> "暂无自选股".equals(toast()));
        assertEquals("暂无自选股", toast());
    }

    @Test
    public void stockSearchRefusesAnEmptyFieldAndListsThePinyinMatch() {
        SearchSharesActivity search = open(SearchSharesActivity.class);
        // Searching with an empty field only shows a toast and starts no activity.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("搜索", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etSearch)).setText("wly");
        search.findViewById(R.id.btnSearch).performClick();
        // The results screen holds its list inside container, and the letters wly must match
        // exactly one share.
        RecyclerView rows = rows(next(search).findViewById(R.id.container));
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("五粮液", text(row(rows, 0), R.id.tvName));
    }

    @Test
    public void servicePageShowsTheStandInsContent() {
        login("13911000032");
        StockInfoActivity info = open(StockInfoActivity.class);
        // The null check is needed because tvDes may not exist until the page's content is added;
        // trim drops the whitespace around the server's text.
        until(() -> info.findViewById(R.id.tvDes) != null && !text(info, R.id.tvDes).isEmpty());
        assertEquals("选股服务", text(info, R.id.tvDes).trim());
        assertEquals("说明", text(info, R.id.tvUse).trim());
        // Choosing rbPoint switches to the second section, whose text view appears only once it is
        // shown.
        info.findViewById(R.id.rbPoint).performClick();
        until(() -> info.findViewById(R.id.text) != null && info.findViewById(R.id.text).isShown());
        assertEquals("战绩", text(info, R.id.text).trim());
    }
}
