/*
 * Tests each job of the mine tab against MerchantServer, whose store the tests seed and read back
 * and whose down list makes named endpoints fail. Before each test a session is saved through
 * LoginLoader, then Host shows a MineFragment and the phone runs 1500 ms so the tab's first
 * requests can answer. Tests find views in the newest window that shows them, wait for screens
 * with phone.runUntil and for texts and toasts with Start.until, and check both what the screen
 * shows and what the server recorded. click resets the toast shadow just before each click, so
 * toast() only returns a toast raised after it.
 */
package com.brisaria.kzb.mch.mine;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.mine.view.activity.AgencyActivity;
import com.brisaria.kzb.mch.mine.view.activity.EditSettlementActivity;
import com.brisaria.kzb.mch.mine.view.activity.MassageActivity;
import com.brisaria.kzb.mch.mine.view.activity.MassageDetailActivity;
import com.brisaria.kzb.mch.mine.view.activity.SafetyActivity;
import com.brisaria.kzb.mch.mine.view.activity.SettlementActivity;
import com.brisaria.kzb.mch.mine.view.activity.UserInfoActivity;
import com.brisaria.kzb.mch.mine.view.fragment.MineFragment;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's jobs against the backend stand-in: each screen reached from the tab the way the
 * app reaches it (its click, then ARouter), driven through Phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MerchantServer server;
    private final Phone phone = new Phone();
    /**
     * The fragment inside Host, kept so tests can read its views and call setUserVisibleHint to
     * make the tab load again.
     */
    private MineFragment mine;

    /** Hosts the mine tab as the main screen's pager does: added, then made the visible page. */
    public static class Host extends BaseActivity {
        final MineFragment mine = new MineFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // A generated id gives the fragment transaction a container to add the fragment into.
            root.setId(View.generateViewId());
            setContentView(root);
            // commitNow attaches the fragment at once, so its view exists before the visibility
            // hint below is set.
            getSupportFragmentManager().beginTransaction().add(root.getId(), mine).commitNow();
            mine.setUserVisibleHint(true);
        }
    }

    @Before
    public void logInAndOpenTheTab() throws Exception {
        server = MerchantServer.start();
        // The session is saved before Host starts, so the tab is created with a logged-in user
        // already in place.
        Start.session("zhangsan", "123456");
        mine = ((Host) phone.start(new Intent(phone.app(), Host.class))).mine;
        // 1500 ms lets the tab's first requests answer before any test reads it.
        phone.run(1500);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void headImageUploadedFromTheAlbumBecomesTheProfilePicture() throws Exception {
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.mine_userinfo);
        phone.runUntil(UserInfoActivity.class, 3000);
        assertText("13800000001", R.id.userinfo_phone_tv);
        click(R.id.userinfo_headimg);
        click(R.id.album);
        // The pick intent is recorded in phone.outside instead of starting an activity, and
        // answerOutside below returns the chosen file as its result.
        assertEquals(Intent.ACTION_PICK, phone.outside.get(0).intent.getAction());
        File picture = new File(phone.app().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 x 40 PNG written to the cache dir is the picture the album answers with.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertEquals("修改成功", toast());
        String headImg = account("zhangsan").get("headImg").getAsString();
        // The server records the upload's path under headImg, and server.file finds the stored
        // file by that path.
        assertTrue(headImg.startsWith("/mch/HEAD_IMG/"));
        assertNotNull(server.file(headImg));
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumberAndAWrongCodeShowsTheServersMessage() {
        click(R.id.mine_userinfo);
        phone.runUntil(UserInfoActivity.class, 3000);
        click(R.id.userinfo_phone);
        type(R.id.bind_phone_et, "13900001111");
        click(R.id.bind_verify_tv);
        assertEquals("验证码已发送", toast());
        String code = server.smsCode("13900001111");

        // Picks a code sure to differ from the sent one: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        type(R.id.bind_verify_et, code.equals("000000") ? "111111" : "000000");
        click(R.id.bind_btn);
        assertEquals("验证码错误", toast());

        type(R.id.bind_verify_et, code);
        click(R.id.bind_btn);
        assertEquals("手机号已更换", toast());
        assertText("13900001111", R.id.userinfo_phone_tv);
        // The new number is checked both on screen and in the server's account record.
        assertEquals("13900001111", account("zhangsan").get("mobile").getAsString());
    }

    @Test
    public void passwordChangedFromTheTabLetsTheUserLogInWithTheNewOne() throws Exception {
        click(R.id.mine_amend);
        click(R.id.amend_verify_tv);
        assertEquals("验证码已发送", toast());
        // The code is the one sent to the account's current phone number.
        type(R.id.amend_verify_et, server.smsCode("13800000001"));
        type(R.id.amend_new_et, "new654321");
        click(R.id.submit);
        assertEquals("修改成功", toast());

        // The old password now gets the wrong-password message. session reads the first value of
        // the log-in result, so a refused new password would end the test with an exception.
        assertEquals("账号或密码错误", loginError("zhangsan", "123456"));
        Start.session("zhangsan", "new654321");
    }

    @Test
    public void savedSettlementCardShowsOnTheSettlementScreenWhichThenBlocksEditingWhileUnderReview() {
        click(R.id.mine_settlement);
        phone.runUntil(SettlementActivity.class, 3000);
        // The card number is shown masked, keeping only its first four and last four digits.
        assertText("6222 **** **** 3445", R.id.settlement_bank_num);
        click(R.id.head_right_fl);
        phone.runUntil(EditSettlementActivity.class, 3000);
        // The waits let the edit screen finish loading and then let the request that typing a
        // number sends answer before the form is submitted.
        phone.run(1500);
        type(R.id.settlement_bank_num, "6222020200998877665");
        phone.run(1500);
        click(R.id.settlement_btn);
        assertEquals("修改成功", toast());
        // Submitting brings the user back to Host.
        phone.runUntil(Host.class, 3000);

        click(R.id.mine_settlement);
        phone.runUntil(SettlementActivity.class, 3000);
        // The new card's last four digits now show, along with the branch name the server holds
        // for it.
        assertText("6222 **** **** 7665", R.id.settlement_bank_num);
        assertText("中国工商银行深圳福田支行", R.id.settlement_bank_branch_name);
        click(R.id.head_right_fl);
        // While a change is under review, the edit entry only raises a toast and the settlement
        // screen stays in front.
        assertEquals("结算卡信息审核中", toast());
        assertTrue(phone.top() instanceof SettlementActivity);
    }

    @Test
    public void readingEveryNoticeClearsTheTabsDot() {
        View dot = mine.getView().findViewById(R.id.mine_see);
        Start.until(phone, () -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        click(R.id.mine_notice_ll);
        MassageActivity list = phone.runUntil(MassageActivity.class, 3000);
        // The first notice sits at adapter position 1, as readRow and the content test use it, so
        // more than six items means positions 1 to 6 exist.
        Start.until(phone, () -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.massage_lrev)).getAdapter().getItemCount() > 6);
        // All but the newest (the first row) are read: one unread notice keeps the dot.
        for (int row = 6; row >= 2; row--) {
            // Each call opens a notice's detail screen and comes back, so going from position 6
            // down to 2 leaves only position 1 unread.
            readRow(list, row);
        }
        phone.back();
        // Hidden here, so that only the answer to the tab's new notice request can show it again.
        dot.setVisibility(View.INVISIBLE);
        // Calling setUserVisibleHint(true) again makes the tab ask for notices anew, as on coming
        // back to its page.
        mine.setUserVisibleHint(true);
        Start.until(phone, () -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        click(R.id.mine_notice_ll);
        // Opens the one notice still unread.
        readRow(phone.runUntil(MassageActivity.class, 3000), 1);
        phone.back();
        mine.setUserVisibleHint(true);
        // With every notice read, the tab's answer leaves the dot hidden.
        Start.until(phone, () -> dot.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    @Test
    public void noticeListShowsTheContentAsPlainText() {
        click(R.id.mine_notice_ll);
        androidx.recyclerview.widget.RecyclerView rows = phone.runUntil(MassageActivity.class, 3000).findViewById(R.id.massage_lrev);
        Start.until(phone, () -> rows.findViewHolderForAdapterPosition(1) != null);
        // The first notice's content must show in its row as plain text.
        assertEquals("积分商城新增家电、日用品等兑换商品。",
                ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_massage_msg)).getText().toString());
    }

    @Test
    public void agentApplicationIsStoredByTheServer() {
        click(R.id.mine_agency);
        phone.runUntil(AgencyActivity.class, 3000);
        type(R.id.agency_name, "王小二");
        type(R.id.agency_phone, "13700000007");
        click(R.id.agency_address_ll);
        // The address picker shows a loading view while it fetches regions, and OK is pressed only
        // once that view has gone.
        Start.until(phone, () -> find(R.id.loading) == null);
        click(R.id.box_btn_ok);
        // Pressing OK without scrolling takes the picker's first entries, shown joined as province
        // and city.
        assertText("北京市北京市", R.id.agency_address);
        click(R.id.agency_btn);

        assertEquals("申请已提交", toast());
        // The first stored application carries the typed name, the picked city's code and the
        // session's account.
        JsonObject stored = server.store.agencies.get(0);
        assertEquals("王小二", stored.get("applName").getAsString());
        assertEquals("110100", stored.get("applCityCode").getAsString());
        assertEquals("zhangsan", stored.get("account").getAsString());
    }

    @Test
    public void switchingMerchantReloadsTheTabWithTheOtherOne() {
        // Setting bindStatus to "Y" on M0002 makes it the second choice in the merchant dialog.
        server.store.merchant("M0002").addProperty("bindStatus", "Y");
        assertText("898310000000001", R.id.mine_mch_no);
        assertText("3568.20元", R.id.mine_balance_tv);
        click(R.id.mine_choose_mch);
        ListView list = (ListView) view(R.id.dialog_mch_lv);
        phone.run(500);
        // Position 1 is the dialog list's second merchant; the short run before it lets the list
        // lay out its rows.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals("商户已切换", toast());
        assertText("898310000000002", R.id.mine_mch_no);
        assertText("0.00元", R.id.mine_balance_tv);
        // The switch is saved on the server as the account's mchNo.
        assertEquals("M0002", account("zhangsan").get("mchNo").getAsString());
    }

    @Test
    public void logOutEndsTheSessionWithNoCallAfterItAndARelaunchAsksToLogIn() {
        click(R.id.mine_safety_ll);
        phone.runUntil(SafetyActivity.class, 3000);
        phone.run(1000);
        // lastRequest is cleared right before logging out, so a null value 2000 ms later shows
        // that no request followed the log-out.
        server.lastRequest = null;
        click(R.id.safety_logout);
        phone.run(2000);
        assertNull(server.lastRequest);
        // toLogIn relaunches the app and waits for the log-in screen, which only appears if the
        // session is gone.
        Start.toLogIn(phone);
    }

    @Test
    public void aCreditCardIsRefusedAlsoWhenTheBankListFailedToLoad() {
        // Marking bank/queryBank down makes the bank list fail to load.
        server.down.add("bank/queryBank");
        click(R.id.mine_settlement);
        phone.runUntil(SettlementActivity.class, 3000);
        click(R.id.head_right_fl);
        phone.runUntil(EditSettlementActivity.class, 3000);
        phone.run(1500);
        // Cleared so that the wait below only holds once typing the card number sends its request.
        server.lastRequest = null;
        // 625965: an ICBC credit card
        type(R.id.settlement_bank_num, "6259650200998877665");
        Start.until(phone, () -> server.lastRequest != null);
        phone.run(1000);
        click(R.id.settlement_btn);
        // The credit-card refusal must still come when the bank list failed, and the edit screen
        // must stay in front.
        assertEquals("当前卡号为信用卡，请更换为储蓄卡卡号！", toast());
        assertTrue(phone.top() instanceof EditSettlementActivity);
    }

    @Test
    public void noticePagesThatFailedAreLoadedAgain() {
        // Adds 20 copies of the first notice, with ids 101 to 120 and creation times one
        // millisecond apart going back, so the list needs more than one page; the last check
        // expects 26 notices in all.
        for (int i = 1; i <= 20; i++) {
            JsonObject notice = server.store.notices.get(0).deepCopy();
            notice.addProperty("noticeId", 100 + i);
            notice.addProperty("creTime", 1714000000000L - i);
            server.store.notices.add(notice);
        }
        // With the notice endpoint down, the first page fails and the list shows its retry text.
        server.down.add("notice/queryListOfApp");
        click(R.id.mine_notice_ll);
        MassageActivity screen = phone.runUntil(MassageActivity.class, 3000);
        Start.until(phone, () -> phone.texts().contains("网络不给力，点击重试"));
        server.down.clear();
        ArrayList<View> retry = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(retry, "网络不给力，点击重试", View.FIND_VIEWS_WITH_TEXT);
        ((View) retry.get(0).getParent()).performClick();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.massage_lrev);
        // The retry loads the first page of 20 rows.
        Start.until(phone, () -> rows(list) == 20);

        server.down.add("notice/queryListOfApp");
        // While the endpoint is down, scrolling to the end for 2 s must add no rows; the condition
        // is always false, so the loop runs the full time.
        Start.toEndUntil(phone, list, 2000, () -> false);
        assertEquals(20, rows(list));
        server.down.clear();
        // Once the endpoint is back, scrolling to the end loads the next page, six more rows for
        // 26.
        Start.toEndUntil(phone, list, 10000, () -> rows(list) >= 26);
        assertEquals(26, rows(list));
    }

    @Test
    public void withoutItsProfileTheTabDialsNoOneAndStillSwitchesMerchant() {
        // With the merchant profile request failing, this second Host is created without profile
        // data.
        server.down.add("merchant/queryOneMchBasicData");
        server.store.merchant("M0002").addProperty("bindStatus", "Y");
        phone.start(new Intent(phone.app(), Host.class));
        phone.run(1500);
        // Each entry opens a dialog with a submit button; pressing submit must close it, which
        // find sees as no shown submit view left.
        for (int entry : new int[]{R.id.mine_work, R.id.mine_service_phone}) {
            click(entry);
            click(R.id.submit);
            assertNull(find(R.id.submit));
        }
        click(R.id.mine_choose_mch);
        ListView list = (ListView) view(R.id.dialog_mch_lv);
        phone.run(500);
        // Switching merchants still works without the profile.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("商户已切换", toast());
        assertEquals("M0002", account("zhangsan").get("mchNo").getAsString());
    }

    @Test
    public void withoutTheProfileTheAvatarStillOffersTheAlbum() {
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.down.add("merchant/queryOneMchBasicData");
        click(R.id.mine_userinfo);
        phone.runUntil(UserInfoActivity.class, 3000);
        phone.run(1000);
        click(R.id.userinfo_headimg);
        // The avatar's menu still offers the album option.
        assertNotNull(view(R.id.album));
    }

    // ---- helpers ----

    private static int rows(androidx.recyclerview.widget.RecyclerView list) {
        // Counts the rows of the wrapped adapter, leaving out the extra rows LRecyclerViewAdapter
        // adds around them.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private void readRow(MassageActivity list, int row) {
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.massage_lrev);
        // Scrolls first because findViewHolderForAdapterPosition returns null for rows that have
        // not been laid out.
        rows.scrollToPosition(row);
        phone.run(200);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Waits for the detail screen and gives it 500 ms to load; after going back, 1000 ms lets
        // the list screen resume.
        phone.runUntil(MassageDetailActivity.class, 3000);
        phone.run(500);
        phone.back();
        phone.run(1000);
    }

    private String loginError(String account, String password) throws Exception {
        // get(0) expects the log-in to fail; a successful log-in with no errors would throw
        // instead of returning a message.
        return await(new LoginLoader().loginByAccount("test", account, password)).errors().get(0).getMessage();
    }

    private JsonObject account(String name) {
        return server.store.account(name);
    }

    /** The shown view with this id in the newest window that has one: popup, dialog or screen. */
    private View view(int id) {
        // Waits up to Start.until's limit, so a missing view fails with the screen in front and
        // its texts named.
        Start.until(phone, () -> find(id) != null);
        return find(id);
    }

    private static View find(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Walks the window roots from newest to oldest, so a dialog or popup above the screen wins
        // over a view with the same id beneath it; hidden views are passed over.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = windows.getRootView(names[i]).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private void click(int id) {
        View v = view(id);
        // The reset happens after the view is found and just before the click, so toast() sees
        // only what this click raises.
        ShadowToast.reset();
        v.performClick();
        // 500 ms lets the click's handlers and any navigation run.
        phone.run(500);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Waits for the view to show the text, then checks it. */
    private void assertText(String expected, int id) {
        // Waiting first lets slow answers arrive; the assertion then reports the actual text if it
        // never matched.
        Start.until(phone, () -> expected.equals(text(id)));
        assertEquals(expected, text(id));
    }

    /** The text of the next toast (PromptToast shows its own view). */
    private String toast() {
        // Waits for any toast shown since the last reset, which click performs before every click.
        Start.until(phone, () -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
