/*
 * Exercises the points screen and the share, sign-in, banner and award-rule screens under
 * Robolectric, checking what they show against the data of a MerchantServer started for each test.
 * logIn starts the server and a session before every test, and stopServer stops the server after
 * it. Each test opens the points screen through points(), then reaches other screens by tapping
 * visible text or by ARouter paths, polling with until while loads run. Failures come from adding
 * an endpoint path to server.down or from stopping the server, and a later load is checked once
 * the path is cleared.
 */
package com.brisaria.kzb.mch.home;

import static com.brisaria.kzb.mch.testing.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.home.view.activity.AwardRuleActivity;
import com.brisaria.kzb.mch.home.view.activity.BannerActivity;
import com.brisaria.kzb.mch.home.view.activity.IntegralActivity;
import com.brisaria.kzb.mch.home.view.activity.ShareActivity;
import com.brisaria.kzb.mch.home.view.activity.SignActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Points, sharing, daily sign-in, award rules and the banner page, logged in as zhangsan against the backend
 * stand-in; the points screen is started as the home tab starts it, the others by their routes.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * The device every test drives: it starts activities, runs the app for a span of time, reports
     * the top activity and joins the texts on screen, which also serve as assertion messages.
     */
    private final Phone phone = new Phone();
    private MerchantServer server;

    @Before
    public void logIn() throws Exception {
        server = MerchantServer.start();
        Start.session("zhangsan", "123456");
    }

    @After
    public void stopServer() {
        // Runs after every test, including aFirstPageThatFailsShowsTheNoNetworkView, which has
        // already stopped this server itself.
        server.stop();
    }

    private IntegralActivity points() {
        // the home tab's route to this screen (/kzb/mch/integral) comes with #5: started as it would
        phone.start(new Intent(phone.app(), IntegralActivity.class));
        // Waits up to 1000 of the phone's time for IntegralActivity to be on top and returns that
        // instance, so callers get the screen only after its start has been processed.
        return phone.runUntil(IntegralActivity.class, 1000);
    }

    /** Waits for the screen the app is opening (routes pass their interceptors on other threads). */
    private <T extends Activity> T await(Class<T> cls) {
        // Routes may finish on other threads, so the top activity is polled rather than read once;
        // once until returns, the cast below matches the class that was waited for.
        until(phone, () -> cls.isInstance(phone.top()));
        return cls.cast(phone.top());
    }

    /**
     * Reads the text of the latest toast's custom view (R.id.tv_toast); before any toast has been
     * shown, getLatestToast() gives null and this throws, so call it only after a toast is
     * expected.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Taps the visible text in a row or button, as a finger would. */
    private void tap(String text) {
        // Searches the whole window of the current top activity, so only the foreground screen can
        // be tapped.
        View v = find(phone.top().getWindow().getDecorView(), text);
        assertTrue(text + " not on screen: " + phone.texts(), v != null);
        v.performClick();
        // Gives the click's work 100 of the phone's time to run before the caller looks at the
        // screen.
        phone.run(100);
    }

    private static View find(View v, String text) {
        // Views that are not shown, or that have no part inside the window, are skipped along with
        // their children, so rows scrolled out of a list cannot match.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        // Depth-first in child order, so when one text appears twice, the first visible match with
        // a clickable ancestor is the one tapped.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list of the points tab at the given position. */
    private static RecyclerView tab(IntegralActivity points, int position) {
        // Finds the tab by the "position" argument of each fragment; every fragment in the manager
        // must have arguments here, since getArguments() is read without a check.
        for (Fragment f : points.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return f.getView().findViewById(R.id.integral_lrev);
        }
        throw new AssertionError("no tab " + position);
    }

    private static int rows(RecyclerView list) {
        // Counts the inner adapter's items, so rows the LRecyclerViewAdapter wrapper adds around
        // them are not part of the number.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    @Test
    public void pointsShowTotalsBothTabsAndTheSecondPageOnScroll() {
        IntegralActivity points = points();
        // The first tab's first request fills a page of 20 rows, and the second tab shows 3.
        until(phone, () -> rows(tab(points, 0)) == 20 && rows(tab(points, 1)) == 3);
        String texts = phone.texts();
        // Checks the two totals expected from the server's data and a row title from the first
        // page.
        assertTrue(texts, texts.contains("326") && texts.contains("200") && texts.contains("推荐商户奖励 "));

        RecyclerView available = tab(points, 0);
        // Scrolling to the last row makes the list ask for its next page, growing the first tab
        // from 20 rows to 23.
        available.smoothScrollToPosition(available.getAdapter().getItemCount() - 1);
        until(phone, () -> rows(available) == 23);

        tap("待激活积分");
        // nothing is drawn here: the pager's scroll to the tab advances where drawing would call it
        ViewPager pager = points.findViewById(R.id.integral_vp);
        // Polls, driving the pager's scroll on each try, until a row of the second tab is on
        // screen.
        until(phone, () -> {
            pager.computeScroll();
            return phone.texts().contains("机具激活奖励");
        });
        texts = phone.texts();
        // A row title of the first tab must be gone, which shows that only the second tab's page
        // is visible, along with its 100-point row.
        assertTrue(texts, texts.contains("机具激活奖励") && texts.contains("+100") && !texts.contains("交易奖励"));
        tap("机具激活奖励");
        // Tapping the row opens ShareActivity with the row's record id in its intent.
        ShareActivity share = await(ShareActivity.class);
        // the row's record: the 26th of the seed's points
        assertEquals("26", share.getIntent().getStringExtra("integralId"));
    }

    @Test
    public void aSecondPageThatFailedIsLoadedOnTheNextScroll() {
        IntegralActivity points = points();
        until(phone, () -> rows(tab(points, 0)) == 20 && rows(tab(points, 1)) == 3);
        RecyclerView available = tab(points, 0);

        // Listing the list endpoint in server.down makes the second-page request fail; with a
        // condition that is always false, toEndUntil keeps scrolling for its whole 2000, and the
        // count must stay at the first page's 20.
        server.down.add("userBalanceTask/queryListMerchant");
        Start.toEndUntil(phone, available, 2000, () -> false);
        assertEquals(20, rows(available));
        server.down.clear();
        // After clearing, scrolling to the end again must load the page that failed, reaching the
        // full 23 within 10000.
        Start.toEndUntil(phone, available, 10000, () -> rows(available) >= 23);
        assertEquals(23, rows(available));
    }

    @Test
    public void aFirstPageThatFailsShowsTheNoNetworkView() {
        // With the server stopped before the screen opens, even the first page cannot load, so the
        // screen has to show its retry text.
        server.stop();
        points();
        until(phone, () -> phone.texts().contains("网络不给力，点击重试"));
    }

    @Test
    public void shareShowsTheServersLinkAsQrCodeAndTheInvitedMerchants() throws Exception {
        points();
        tap("推荐赚积分");
        ShareActivity share = await(ShareActivity.class);
        ImageView code = share.findViewById(R.id.share_code_iv);
        RecyclerView list = share.findViewById(R.id.share_lrev);
        // Waits until both the QR image is set and the invited list has its 3 rows.
        until(phone, () -> code.getDrawable() != null && rows(list) == 3);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the drawn QR into an ARGB array and decodes it with ZXing, so the check is on the
        // content of the image, not on how it was drawn.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The encoded link is the server's shareUrl setting followed by 13800000001.
        assertEquals(server.store.settings.get("shareUrl").getAsString() + "13800000001", link);

        tap("微信好友");
        // The Robolectric device has no WeChat app, so the friend-share button answers with this
        // toast instead of sharing.
        assertEquals("您还未安装微信", toast());
        tap("保存图片");
        assertEquals("图片已保存！", toast());

        // Scrolling to the last invited merchant lays out all three rows, whose numbers the list
        // shows masked in the middle.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.run(100);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("138****0002") && texts.contains("138****0003") && texts.contains("138****0004"));
    }

    @Test
    public void signingInTwiceOnOneDayIsRefusedByTheServer() {
        points();
        // Opened by its route; the first wait shows that the server's data starts the streak at 2
        // days.
        ARouter.getInstance().build("/kzb/mch/sign").navigation(phone.top());
        await(SignActivity.class);
        until(phone, () -> phone.texts().contains("已连续签到2天"));
        // Signing in raises the streak from 2 to 3 days and relabels the button, and the next wait
        // uses the new label as its sign that the sign-in finished.
        tap("立即签到");
        until(phone, () -> phone.texts().contains("今日已签到"));
        assertTrue(phone.texts(), phone.texts().contains("已连续签到3天"));
        assertEquals("签到成功，已连续签到3天", toast());

        // Tapping the relabelled button signs in again; the server refuses, and the wait holds
        // until that refusal is the latest toast.
        tap("今日已签到");
        until(phone, () -> toast().equals("今天已经签到过了"));
    }

    @Test
    public void bannerPageOpensTheBannersLink() {
        points();
        // The first banner's link from the server's data is handed to the route as the "url"
        // extra, and the WebView must have loaded that same address.
        String link = server.store.banners.get(0).get("linkUrl").getAsString();
        ARouter.getInstance().build("/kzb/mch/banner").withString("url", link).navigation(phone.top());
        assertEquals(link, ((WebView) await(BannerActivity.class).findViewById(R.id.banner_wv)).getUrl());
    }

    @Test
    public void awardRulePageOpensTheRulePageTheServerNames() {
        points();
        ARouter.getInstance().build("/kzb/mch/awardrule").navigation(phone.top());
        WebView page = await(AwardRuleActivity.class).findViewById(R.id.awardrule_wv);
        // The rule's address reaches the WebView only after the server has answered, so getUrl()
        // stays null until then.
        until(phone, () -> page.getUrl() != null);
        assertEquals(server.store.settings.get("awardRule").getAsString(), page.getUrl());
    }
}
