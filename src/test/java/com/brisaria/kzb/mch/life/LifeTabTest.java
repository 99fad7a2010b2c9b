/*
 * Checks the life tab, and the screens it opens, against trades, settings and quota in a
 * MerchantServer's store under Robolectric. logIn starts the server, sets up a session and saves
 * the loaded base info. Two host activities show the LifeFragment: one marks it visible after its
 * view exists, and one uses a pager that does so before. trades() and yuan() compute the expected
 * list and total from the store. The tests compare these with the tab, with TradingActivity for a
 * chosen range and its second page, with a failed trade's detail dialog and with LimitActivity;
 * NFCPayActivityTest also uses the public Host and row().
 */
package com.brisaria.kzb.mch.life;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.view.activity.LimitActivity;
import com.brisaria.kzb.mch.life.view.activity.TradingActivity;
import com.brisaria.kzb.mch.life.view.activity.TradingDetialActivity;
import com.brisaria.kzb.mch.life.view.fragment.LifeFragment;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.server.Store;
import com.brisaria.kzb.mch.testing.Start;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The life tab against the backend stand-in: the month's total, the trades of a chosen range with
 * their total and a second page, a failed trade's reason, the limits.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTabTest {
    private MerchantServer server;
    private final Phone phone = new Phone();

    /** Hosts the life tab as the main screen's pager does once the tab is chosen. */
    public static class Host extends BaseActivity {
        /**
         * One fragment instance per activity, kept so that onResume can mark it visible.
         */
        private final LifeFragment life = new LifeFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The container needs an id for the fragment transaction to add into.
            root.setId(View.generateViewId());
            setContentView(root);
            // commitNow adds the fragment at once, so its view exists before onResume marks it
            // visible.
            getSupportFragmentManager().beginTransaction().add(root.getId(), life).commitNow();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Runs on every resume, after the fragment has its view, which is the order a chosen
            // tab sees.
            life.setUserVisibleHint(true);
        }
    }

    /** Hosts the life tab as the first page of a pager, which marks it visible before adding it. */
    public static class PagerHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ViewPager pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            setContentView(pager);
            // FragmentPagerAdapter built with this constructor sets the user-visible hint on its
            // current item while the item is being added, before that fragment's view is created.
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return new LifeFragment();
                }

                @Override
                public int getCount() {
                    // With one page, the LifeFragment is the pager's current item as soon as the
                    // adapter is set.
                    return 1;
                }
            });
        }
    }

    @Before
    public void logIn() throws Exception {
        server = MerchantServer.start();
        Start.session("zhangsan", "123456");
        // Saved before each test, ahead of any screen being started.
        ObjectUtils.saveObject(await(new BaseInfoLoader().getBaseInfo()).values().get(0));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The merchant's trades from begin to end, and the sum of the successful ones. */
    private List<JsonObject> trades(LocalDate begin, LocalDate end) {
        // Keeps the trades of merchant M0001 whose tradeDate lies between begin and end, both
        // included. Dates are compared as strings against LocalDate's yyyy-MM-dd form, so the
        // order holds only for dates written the same way. No sum is taken here.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : server.store.trades) {
            String date = Store.s(t, "tradeDate");
            if ("M0001".equals(Store.s(t, "mchNo")) && date.compareTo(begin.toString()) >= 0
                    && date.compareTo(end.toString()) <= 0) out.add(t);
        }
        return out;
    }

    private static String yuan(List<JsonObject> trades) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : trades) {
            // Only trades with payState "S" count toward the total, and amounts are added as
            // BigDecimal, so nothing is rounded before formatting.
            if ("S".equals(Store.s(t, "payState"))) sum = sum.add(new BigDecimal(Store.s(t, "tradeAmount")));
        }
        // Formats with RxDataTool.getAmountValue and a ¥ prefix, the form in which the screen's
        // total fields are compared.
        return "¥" + RxDataTool.getAmountValue(sum.toPlainString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The life tab, visible and with its total loaded, then the card with the given id tapped. */
    private <T extends Activity> T openFromTab(int card, Class<T> screen) {
        View tab = phone.start(new Intent(phone.app(), Host.class)).getWindow().getDecorView();
        // The expected total covers the first of this month up to today, matching the month total
        // that the tab shows.
        String total = yuan(trades(LocalDate.now().withDayOfMonth(1), LocalDate.now()));
        Start.until(phone, () -> total.equals(text(tab, R.id.life_total_trade)));
        assertEquals(total, text(tab, R.id.life_total_trade));
        tab.findViewById(card).performClick();
        // Waits up to 3000 of the phone's time for the opened screen.
        return phone.runUntil(screen, 3000);
    }

    private static List<Trade> rows(TradingActivity trading) {
        RecyclerView list = trading.findViewById(R.id.trading_lrev);
        // The inner adapter's data list holds the Trade objects in row order, without the
        // wrapper's extra rows.
        return ((ListBaseAdapter<Trade>) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getDataList();
    }

    /** The trade list's row of the first loaded trade that matches, scrolled into view. */
    public static View row(Phone phone, TradingActivity trading, Predicate<Trade> which) {
        Start.until(phone, () -> rows(trading).stream().anyMatch(which));
        // The index of the first matching trade in the loaded data.
        int i = rows(trading).indexOf(rows(trading).stream().filter(which).findFirst().get());
        RecyclerView list = trading.findViewById(R.id.trading_lrev);
        // The wrapper's adapter positions are one ahead of the data list's, so trade i sits at i +
        // 1; the first trade, for example, is scrolled to position 1.
        list.scrollToPosition(i + 1);
        // Gives the list 200 to lay out the row, because findViewHolderForAdapterPosition finds
        // only rows that are laid out.
        phone.run(200);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static void pick(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the change listener, so the listener the dialog set
        // is called by hand with the old and new value, as a user's scroll would call it.
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, old, value);
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // Collects every NumberPicker depth-first in child order; the test reads the first three
        // as year, month and day.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void tabTotalAndTradesOfAChosenRangeMatchTheServer() throws Exception {
        TradingActivity trading = openFromTab(R.id.life_ql, TradingActivity.class);
        Start.until(phone, () -> rows(trading).size() > 0);
        // Kept so that an identity check can tell when the list's rows have been replaced by those
        // of the new range.
        Trade monthsFirst = rows(trading).get(0);
        trading.findViewById(R.id.trading_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> from = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), from);
        LocalDate today = LocalDate.now();
        // Sixty days back must give more than 20 trades but fewer than the whole store, as the
        // next assertion demands, so both a second page and the range filter are exercised.
        LocalDate begin = today.minusDays(60);
        pick(from.get(0), begin.getYear());
        pick(from.get(1), begin.getMonthValue());
        pick(from.get(2), begin.getDayOfMonth());
        // Confirms the picker; only the start date is changed, so the range ends today, as the
        // range text then shows.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        List<JsonObject> range = trades(begin, today);
        assertTrue(range.size() > 20 && range.size() < trades(LocalDate.of(2000, 1, 1), today).size());
        View screen = trading.getWindow().getDecorView();
        // The total and the range's first page come in answers of their own, in either order; the
        // page is the range's own once its rows are new ones, not the month's still shown.
        Start.until(phone, () -> yuan(range).equals(text(screen, R.id.trading_num))
                && rows(trading).get(0) != monthsFirst && rows(trading).size() == 20);
        assertEquals(yuan(range), text(screen, R.id.trading_num));
        assertEquals(begin + "\n" + today, text(screen, R.id.trading_time_tv));
        assertEquals(20, rows(trading).size());
        RecyclerView list = trading.findViewById(R.id.trading_lrev);
        // Each try scrolls from the top, so the list becomes idle at its end and asks for page 2.
        Start.until(phone, () -> {
            Start.toEnd(phone, list);
            return rows(trading).size() > 20;
        });
        // Only one further page is awaited, so with pages of 20 this equality needs the range to
        // hold at most 40 trades.
        assertEquals(range.size(), rows(trading).size());
    }

    @Test
    public void theTabMadeVisibleBeforeItsViewExistsShowsTheTotal() {
        // PagerHost marks the tab visible before its view exists; the total must still be filled
        // in once the view is created.
        View tab = phone.start(new Intent(phone.app(), PagerHost.class)).getWindow().getDecorView();
        String total = yuan(trades(LocalDate.now().withDayOfMonth(1), LocalDate.now()));
        // The field is looked up anew on each poll, because the fragment's view may not exist yet.
        Start.until(phone, () -> tab.findViewById(R.id.life_total_trade) != null
                && total.equals(text(tab, R.id.life_total_trade)));
        assertEquals(total, text(tab, R.id.life_total_trade));
    }

    @Test
    public void aTradePageThatFailedIsLoadedOnTheNextScroll() {
        for (int i = 1; i <= 10; i++) {
            // Ten copies of the first trade with orderIds T202400900001 to T202400900010; they
            // keep its date and merchant, so they add to this month only if that trade belongs to
            // it.
            JsonObject trade = server.store.trades.get(0).deepCopy();
            trade.addProperty("orderId", String.format("T2024009%05d", i));
            server.store.trades.add(trade);
        }
        // Counted after the copies are added, so month includes them.
        int month = trades(LocalDate.now().withDayOfMonth(1), LocalDate.now()).size();
        TradingActivity trading = openFromTab(R.id.life_ql, TradingActivity.class);
        Start.until(phone, () -> rows(trading).size() == 20);
        RecyclerView list = trading.findViewById(R.id.trading_lrev);

        // While the list endpoint is in server.down, the second page cannot load, and scrolling
        // for the whole 2000 must leave the first 20 rows.
        server.down.add("tradeOrder/queryListUserApp");
        Start.toEndUntil(phone, list, 2000, () -> false);
        assertEquals(20, rows(trading).size());
        server.down.clear();
        // After clearing, further scrolling must load the rest of the month and end at exactly the
        // month's count.
        Start.toEndUntil(phone, list, 10000, () -> rows(trading).size() >= month);
        assertEquals(month, rows(trading).size());
    }

    @Test
    public void failedTradeShowsItsReason() throws Exception {
        TradingActivity trading = openFromTab(R.id.life_ql, TradingActivity.class);
        // payState "F" marks failed trades, and the row found is the first of them.
        Predicate<Trade> failed = t -> "F".equals(t.getPayState());
        View row = row(phone, trading, failed);
        assertEquals("交易失败", text(row, R.id.item_trade_cardno));
        // The failed trade's orderId, used to read its failReason from the store.
        String orderId = rows(trading).stream().filter(failed).findFirst().get().getOrderId();
        row.performClick();

        TradingDetialActivity detail = phone.runUntil(TradingDetialActivity.class, 3000);
        String reason = null;
        for (JsonObject t : server.store.trades) {
            // If an orderId appears more than once, the last match's reason is the one expected.
            if (orderId.equals(Store.s(t, "orderId"))) reason = Store.s(t, "failReason");
        }
        View screen = detail.getWindow().getDecorView();
        // The status row is tapped only after the detail has loaded the failed status.
        Start.until(phone, () -> "交易失败".equals(text(screen, R.id.trading_detail_status)));
        detail.findViewById(R.id.trading_detail_status_ll).performClick();
        phone.run(300);
        // The reason dialog must come last in the screen texts: its title, the store's reason and
        // its button.
        assertTrue(phone.texts(), phone.texts().endsWith("| dialog: 失败原因 " + reason + " 我知道了"));
    }

    @Test
    public void limitsShowTheServersQuota() throws Exception {
        LimitActivity limit = openFromTab(R.id.life_img_lq_ql, LimitActivity.class);
        View screen = limit.getWindow().getDecorView();
        JsonObject quota = server.store.settings.getAsJsonObject("quota");
        // Money limits are compared in the ¥ form of RxDataTool.getAmountValue, while the count
        // limits below are shown as their raw values.
        String total = "¥" + RxDataTool.getAmountValue(Store.s(quota, "sigleDayTotalLimit"));
        Start.until(phone, () -> total.equals(text(screen, R.id.sigle_day_total_limit)));
        assertEquals(total, text(screen, R.id.sigle_day_total_limit));
        assertEquals("¥" + RxDataTool.getAmountValue(Store.s(quota, "icsigleDayLimit")), text(screen, R.id.icsigle_day_limit));
        assertEquals(Store.s(quota, "icsigleCountLimit"), text(screen, R.id.icsigle_count_limit));
        assertEquals(Store.s(quota, "mcsigleCountLimit"), text(screen, R.id.mcsigle_count_limit));
    }
}
