/*
 * Exercises the VIP, package, payment, order, wallet, trade-password, shell and sign-in screens by
 * opening activities, clicking their views and reading back what is displayed. Most tests log in
 * first and then use the private helpers. vipTab selects the VIP tab and returns its VipFragment,
 * and payment opens PaymentActivity with a SerMap of type and id. payByBalance and payByAlipay
 * drive its pay button, and confirm presses the latest dialog's positive button. Waits are fixed
 * run(ms) calls rather than polls, so row expects a view holder that is already bound. Assertions
 * match the '|'-separated text from shown, and unpaid orders are settled with server.setPaid on an
 * id from server.unpaid().
 */
package com.evdarex.ebayfinance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.SerMap;
import com.evdarex.ebayfinance.bean.response.ShellShop;
import com.evdarex.ebayfinance.bean.response.VipMealMore;
import com.evdarex.ebayfinance.ui.fragment.MyOrderFragment;
import com.evdarex.ebayfinance.ui.fragment.VipFragment;
import com.evdarex.ebayfinance.utils.MoneyUitls;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP, packages, payment, orders, wallet, trade password, shells and sign-in (J18-J25), from their screens. */
public class VipPayJobsTest extends JobTest {

    @Test
    public void vipTabListsATeacherAndBuyOpensThatVipsPayment() { // J18
        Fragment vip = vipTab("13900000018");
        Activity home = vip.getActivity();
        // Hidden views add nothing to shown, so 王老师 must be visible somewhere in the VIP view.
        assertTrue(shown(vip.getView()).contains("王老师"));
        // The buy button sits in the child fragment tagged superVipFragment, so it is reached
        // through getChildFragmentManager and not from the activity's views.
        View buy = vip.getChildFragmentManager().findFragmentByTag("superVipFragment").getView().findViewById(R.id.btnBuy);
        assertTrue(buy.isShown());
        buy.performClick();
        // Because shown puts '|' after each text, "超级VIP|" needs a displayed text that ends in
        // 超级VIP.
        assertTrue(shown(next(home)).contains("超级VIP|"));

        row(vip.getView().findViewById(R.id.recyclerView), 0).performClick();
        // Clicking teacher row 0 brings in the child tagged vipDernFragment. The fixed 1500 ms run
        // lets the reply arrive before that fragment's view is read.
        run(1500);
        View teacher = vip.getChildFragmentManager().findFragmentByTag("vipDernFragment").getView();
        assertTrue(teacher.findViewById(R.id.btnContact).isShown());
        assertTrue(shown(teacher).contains("早盘直播"));
    }

    @Test
    public void superVipBuyDoesNothingBeforeItsDetailsArrive() { // J18
        login("13900000118");
        HomeActivity home = open(HomeActivity.class);
        // Clears the Intents queued while opening the home screen, so the null check below refers
        // only to the Buy click.
        shadowOf(home).clearNextStartedActivities();
        synchronized (server) {   // the stand-in answers only after the block
            ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_vip);
            run(1000);
            // Every VipFragment found gets the click. If none has been added yet, nothing is
            // clicked and the check still expects no started activity.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof VipFragment)
                f.getChildFragmentManager().findFragmentByTag("superVipFragment").getView().findViewById(R.id.btnBuy).performClick();
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void packageListsItsCoursesAndBuyOpensItsPayment() { // J19
        Fragment vip = vipTab("13900000019");
        row(vip.getView().findViewById(R.id.recyclerView), 0).performClick();
        run(1500);
        // btnMore on the teacher fragment opens the package screen, which must show ￥999 and the
        // course K线基础.
        vip.getChildFragmentManager().findFragmentByTag("vipDernFragment").getView().findViewById(R.id.btnMore).performClick();
        Activity meal = next(vip.getActivity());
        assertEquals("￥999", ((TextView) meal.findViewById(R.id.tvPrice)).getText().toString());
        assertTrue(shown(meal).contains("K线基础"));
        meal.findViewById(R.id.btnBuy).performClick();
        String pay = shown(next(meal));
        // The shown text is given as the assertion message, so a failure prints everything the
        // payment screen showed.
        assertTrue(pay, pay.contains("王老师VIP套餐") && pay.contains("1个月"));
    }

    @Test
    public void packageCourseRowReusedAfterAnUnpricedDiscountShowsItsPrice() { // J19
        login("13900000119");
        Activity meal = open(MealDetailsActivity.class, new Intent().putExtra("bigShotId", "b1"));
        // The row is bound first to an unpriced discount item and then to a priced one. tvCost
        // must come back visible and show price 99 as ￥99元, not the salePrice 69.
        View row = rebind(meal.findViewById(R.id.recyclerView), VipMealMore.class, "{isDiscount:1}", "{buyPrice:{price:99,salePrice:69,time:1}}");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCost).getVisibility());
        assertEquals("￥99元", ((TextView) row.findViewById(R.id.tvCost)).getText().toString());
    }

    @Test
    public void balancePayRefusesAWrongPasswordAndPaysWithTheRightOne() { // J20
        String phone = "13900000020";
        login(phone);
        open(HomeActivity.class);
        // A null code makes setTradePassword type the real SMS code, so the trade password becomes
        // 123456.
        setTradePassword(phone, null, "123456");
        topUp();
        // topUp leaves its recharge unpaid; settling the first unpaid order credits the balance
        // before paying with it.
        server.setPaid(server.unpaid().get(0));
        PaymentActivity pay = payment("c1");
        // Clearing first makes the null check after the wrong password refer to this payment only.
        shadowOf(pay).clearNextStartedActivities();
        payByBalance(pay, "654321");
        assertEquals("交易密码错误", toast());
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        payByBalance(pay, "123456");
        Intent started = shadowOf(pay).getNextStartedActivity();
        // The toast is the assertion message, so a failure shows why PaySuccessActivity was not
        // started.
        assertTrue(toast(), started != null && started.getComponent().getClassName().equals(PaySuccessActivity.class.getName()));
        assertTrue(shown(open(MyOrderActivity.class)).contains("已支付"));
    }

    @Test
    public void alipayStaysUnpaidUntilTheNotice() { // J20
        login("13900000120");
        open(HomeActivity.class);
        PaymentActivity pay = payment("c1");
        assertTrue(shown(pay).contains("3个月"));
        // Without PayTask.setPaid(true) the Alipay call reports 支付失败, and the order shows 未支付
        // until server.setPaid settles it.
        payByAlipay(pay);
        assertEquals("支付失败", toast());
        assertTrue(shown(open(MyOrderActivity.class)).contains("未支付"));
        server.setPaid(server.unpaid().get(0));
        assertTrue(shown(open(MyOrderActivity.class)).contains("已支付"));
    }

    @Test
    public void cancelClosesAnOrderAndContinuingPaysTheSameOne() { // J21
        login("13900000021");
        open(HomeActivity.class);
        payByAlipay(payment("c1"));
        // Two unpaid orders are made, for c1 and l1, so one can be cancelled while the other stays
        // payable.
        payByAlipay(payment("l1"));
        MyOrderActivity orders = open(MyOrderActivity.class);
        View list = orders.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.btnCancel).performClick();
        confirm();
        assertEquals("操作成功", toast());
        // The id is read after the cancel reply, so it names whichever order sits at position 0 at
        // that point. That is the order paid from row 0 below.
        String orderId = ((MyOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("MyOrderFragment")).getMDatas().get(0).getOrderId();
        row(list, 0).findViewById(R.id.btnPay).performClick();
        payByAlipay((PaymentActivity) next(orders));
        server.setPaid(orderId);
        String shown = shown(open(MyOrderActivity.class));
        // Both states must appear and 未支付 must not: one order closed, the other paid through the
        // continued payment.
        assertTrue(shown, shown.contains("已支付") && shown.contains("已关闭") && !shown.contains("未支付"));
    }

    @Test
    public void orderCancelledOnItsDetailsShowsNoCancelEntry() { // J19
        login("13900000121");
        open(HomeActivity.class);
        payByAlipay(payment("c1"));
        MyOrderActivity orders = open(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        row(list, 0).performClick();
        Activity details = next(orders);
        // tvRight on the details screen cancels the order. After confirming, the status must read
        // 已取消 and the entry must be hidden.
        details.findViewById(R.id.tvRight).performClick();
        confirm();
        assertEquals("操作成功", toast());
        assertTrue(shown(details).contains("已取消|"));
        assertFalse(details.findViewById(R.id.tvRight).isShown());
    }

    @Test
    public void topUpIsCreditedAfterTheNoticeAndListed() { // J22
        login("13900000022");
        MyWalletActivity wallet = topUp();
        // The balance stays 0元 while the recharge is unpaid. Only a wallet opened after setPaid
        // shows 98元.
        assertEquals("0元", ((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString());
        server.setPaid(server.unpaid().get(0));
        wallet = open(MyWalletActivity.class);
        assertEquals("98元", ((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString());
        wallet.findViewById(R.id.btnRechageRecord).performClick();
        String record = shown(next(wallet));
        // "|98|" needs a displayed text that is exactly 98.
        assertTrue(record, record.contains("充值|") && record.contains("|98|"));
    }

    @Test
    public void amountsRoundHalfUpToTheCent() {
        // In double arithmetic 0.1 + 0.2 is 0.30000000000000004, so the formatter must round that
        // to 0.3 rather than print the binary error.
        assertEquals("0.3", MoneyUitls.getInstance().formatDouble(0.1 + 0.2));
    }

    @Test
    public void tradePasswordRefusesAWrongCodeAndSetsWithTheRightOne() { // J23
        String phone = "13900000023";
        login(phone);
        open(HomeActivity.class);
        // A wrong code leaves the screen open, so the same activity is used again with the right
        // code.
        SetPasswordActivity set = setTradePassword(phone, "wrong", "123456");
        assertEquals("验证码错误", toast());
        assertFalse(set.isFinishing());
        ((TextView) set.findViewById(R.id.etCode)).setText(server.code(phone));
        set.findViewById(R.id.btnFinish).performClick();
        run(1500);
        assertEquals("设置成功", toast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void exchangeRefusedWithoutShellsDoneWithThemAndListed() { // J24
        login("13900000024");
        MyShellActivity shell = open(MyShellActivity.class);
        row(shell.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnBuy).performClick();
        confirm();
        // Before any sign-in the balance is too low for item 0.
        assertEquals("贝壳不足", toast());
        // One sign-in gives 5 shells, exactly enough for item 0, which brings the balance back to
        // 0.
        open(SignActivity.class).findViewById(R.id.btnSignIn).performClick();
        run(1500);
        shell = open(MyShellActivity.class);
        assertEquals("5", ((TextView) shell.findViewById(R.id.tvBalance)).getText().toString());
        row(shell.findViewById(R.id.recyclerView), 0).findViewById(R.id.btnBuy).performClick();
        confirm();
        assertEquals("兑换成功", toast());
        assertEquals("0", ((TextView) shell.findViewById(R.id.tvBalance)).getText().toString());
        shell.findViewById(R.id.btnShellRecord).performClick();
        String record = shown(next(shell));
        // The shell record must list a purchase of -5 and no 分享 entry.
        assertTrue(record, record.contains("购买|") && record.contains("|-5|") && !record.contains("分享"));
        shell.findViewById(R.id.btnBuyRecord).performClick();
        record = shown(next(shell));
        assertTrue(record, record.contains("均线战法|") && record.contains("|-5|"));
    }

    @Test
    public void shellRowReusedAfterAnExchangedItemOffersTheExchange() { // J24
        login("13900000124");
        MyShellActivity shell = open(MyShellActivity.class);
        // The row is bound with type 1 and then type 0. The button must read 兑换 again, be enabled,
        // and not keep a plain ColorDrawable background.
        Button buy = rebind(shell.findViewById(R.id.recyclerView), ShellShop.class, "{type:1}", "{type:0}").findViewById(R.id.btnBuy);
        assertEquals("兑换", buy.getText().toString());
        assertTrue(buy.isEnabled());
        assertFalse(buy.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void signInOnceSecondRefusedAndListed() { // J25
        login("13900000025");
        SignActivity sign = open(SignActivity.class);
        sign.findViewById(R.id.btnSignIn).performClick();
        run(1500);
        assertFalse(sign.findViewById(R.id.btnSignIn).isEnabled());
        // shown on the single tvNum view gives its text plus '|', so "+5|" means exactly +5.
        assertEquals("+5|", shown(row(sign.findViewById(R.id.recyclerViewRecord), 0).findViewById(R.id.tvNum)));
        sign.findViewById(R.id.btnSignIn).performClick();
        run(1500);
        assertEquals("今日已签到", toast());
        sign.findViewById(R.id.btnMore).performClick();
        assertTrue(shown(next(sign)).contains("|+5|"));
    }

    /** Opens the VIP tab of the home screen; returns its fragment. */
    private static Fragment vipTab(String phone) {
        login(phone);
        HomeActivity home = open(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_vip);
        // A fixed wait, not a poll: the VIP fragment and its children must be added within 1500
        // ms.
        run(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof VipFragment) return f;
        // Fails the test when no VipFragment has been added by then.
        throw new AssertionError("no VIP tab");
    }

    private static SetPasswordActivity setTradePassword(String phone, String code, String password) {
        SetPasswordActivity set = open(SetPasswordActivity.class);
        set.findViewById(R.id.btnGetCode).performClick();
        // The code request needs this time before server.code(phone) has a value. A code that is
        // passed in is typed as it stands.
        run(1000);
        ((TextView) set.findViewById(R.id.etCode)).setText(code == null ? server.code(phone) : code);
        ((TextView) set.findViewById(R.id.etPwd)).setText(password);
        ((TextView) set.findViewById(R.id.etPwdSure)).setText(password);
        set.findViewById(R.id.btnFinish).performClick();
        run(1500);
        return set;
    }

    /** Tops up the first amount by Alipay, which leaves it unpaid. */
    private static MyWalletActivity topUp() {
        MyWalletActivity wallet = open(MyWalletActivity.class);
        wallet.findViewById(R.id.btnPayMoney).performClick();
        // Item 1 of the amount dialog is picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        run(2000);
        return wallet;
    }

    private static PaymentActivity payment(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // type 0 and the id go into a SerMap passed as the "params" extra of PaymentActivity.
        params.put("type", 0);
        params.put("id", id);
        SerMap map = new SerMap();
        map.setMap(params);
        return open(PaymentActivity.class, new Intent().putExtra("params", map));
    }

    private static void payByBalance(PaymentActivity pay, String password) {
        pay.findViewById(R.id.btnPay).performClick();
        // The password dialog must be up within 300 ms. Its EditText is found under the latest
        // dialog's decor view.
        run(300);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(password);
        confirm();
    }

    private static void payByAlipay(PaymentActivity pay) {
        // Row 1 of the method list is chosen before pay. The 2000 ms run lets the payment answer
        // arrive.
        row(pay.findViewById(R.id.recyclerView), 1).performClick();
        pay.findViewById(R.id.btnPay).performClick();
        run(2000);
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1500);
    }

    private static View row(View list, int position) {
        // findViewHolderForAdapterPosition gives null for an unbound position, so callers must
        // have run the looper long enough first. Unlike the row in the live tests, the position
        // here is an adapter position.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }


    /** The texts a user sees under a view, in order, each followed by '|'. */
    private static String shown(View v) {
        // A hidden view yields an empty string for itself and everything under it, so text in
        // collapsed parts never matches.
        if (!v.isShown()) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // A view's own text comes before its children's, in child order. Buttons are TextViews, so
        // their labels count too. For example, a layout with texts 已支付 and 99 gives "已支付|99|".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String shown(Activity activity) {
        // Starting at the decor view also takes in the title bar and any other text in the window.
        return shown(activity.getWindow().getDecorView());
    }
}
