/*
 * Walks real-name verification and the merchant application on a simulated phone against a local
 * MerchantServer. A small PNG is written before each test and uploaded by every photo step. Tests
 * log in through the app's loaders, save the user and base info, and open screens through ARouter
 * or a built activity. Helpers then drive popups, the photo sheet, date dialogs, the MCC levels
 * and the wizard's ViewPager, running the phone until each screen's loads answer. openWizard,
 * basicStep and laterSteps must run in that order, each continuing where the previous one stopped.
 * Results are checked on screen, in the cached base info and in the server's store.
 */
package com.brisaria.kzb.mch.home;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static com.brisaria.kzb.mch.testing.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.Audit;
import com.brisaria.kzb.mch.home.model.loader.AuditMchLoader;
import com.brisaria.kzb.mch.home.view.activity.AuditFailActivity;
import com.brisaria.kzb.mch.home.view.activity.AuthNameActivity;
import com.brisaria.kzb.mch.home.view.activity.AuthenticationActivity;
import com.brisaria.kzb.mch.home.view.activity.BankActivity;
import com.brisaria.kzb.mch.home.view.activity.EditSubBankActivity;
import com.brisaria.kzb.mch.home.view.activity.MCCActivity;
import com.brisaria.kzb.mch.home.view.activity.ProtocolActivity;
import com.brisaria.kzb.mch.home.view.activity.SubBankActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Onboarding against the backend stand-in: real-name verification, the four-step application,
 * the branch of the settlement step and the push notification that opens verification.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MerchantServer server;
    private final Phone phone = new Phone();
    private File picture;

    @Before
    public void setUp() throws Exception {
        server = MerchantServer.start();
        picture = tmp.newFile("id.png");
        // An 8 by 6 all-black PNG is enough, since uploads are checked by the stored file count
        // and file size, not content.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picture);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves the log-in as the app does (the user with its token) and the account's base info. */
    private void loggedIn(LoginResult result) throws Exception {
        // The user with its token is saved first, so the base info request that follows is made
        // for that session.
        User user = new User();
        user.setToken(result.getToken());
        ObjectUtils.saveObject(user);
        ObjectUtils.saveObject(await(new BaseInfoLoader().getBaseInfo()).values().get(0));
    }

    private String toast() {
        // Assumes every toast has the custom tv_toast view; a plain text toast would make
        // getView() null and throw here.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private void click(int id) {
        phone.top().findViewById(id).performClick();
        // 100 ms of running after a tap lets posted work run before the next step.
        phone.run(100);
    }

    private void type(int id, String text) {
        ((EditText) phone.top().findViewById(id)).setText(text);
        phone.run(50);
    }

    /** Taps "从相册选择" in the photo sheet and answers the gallery with the test's picture. */
    private void fromAlbum() {
        // The stored file count before the tap lets the wait below detect the upload this picture
        // causes.
        int stored = server.store.files.size();
        // The photo sheet is the latest popup window, and its album entry starts a picker outside
        // the app.
        shadowOf(phone.app()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        phone.run(100);
        // answerOutside returns RESULT_OK with the picture's file URI, as if the gallery had
        // answered.
        phone.answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the server to hold one more file and for the latest dialog to be closed.
        until(phone, () -> server.store.files.size() > stored && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Presses the date dialog's positive button, keeping the date it opened with.
     */
    private void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(50);
    }

    /** Confirms the region picker's first province and city once they have loaded. */
    private void okInPopup() {
        View picker = shadowOf(phone.app()).getLatestPopupWindow().getContentView();
        // The loading view must be hidden first, or OK would confirm before any province or city
        // is listed.
        until(phone, () -> picker.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        picker.findViewById(R.id.box_btn_ok).performClick();
        phone.run(50);
    }

    /** Taps the row of the MCC screen's list that shows the text, once it is listed. */
    private void mccRow(String text) {
        ListView list = phone.top().findViewById(R.id.mcc_lrev);
        // Rows appear only after a level loads, so this polls for one with exactly the text before
        // tapping.
        until(phone, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_bank_name)).getText().toString())) return true;
            }
            return false;
        });
        // Taps the first exact match and returns, so later rows with the same text are never
        // tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.item_bank_name)).getText().toString())) {
                row.performClick();
                phone.run(100);
                return;
            }
        }
    }

    private static int step(Activity wizard) {
        // The step is the ViewPager's current page: 0 for basic info, 1 settlement, 2
        // qualification photos, 3 terminal.
        return ((ViewPager) wizard.findViewById(R.id.authentication_vp)).getCurrentItem();
    }

    /** Waits for the wizard to show the step, then a second for the step's own loads to arrive. */
    private void nextStep(Activity wizard, int step) {
        until(phone, () -> step(wizard) == step);
        // Runs the phone in 50 ms slices for one second of wall-clock time, measured with
        // System.currentTimeMillis.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            phone.run(50);
        }
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    /** A verified merchant without an application opens the application. */
    private AuthenticationActivity openWizard() throws Exception {
        // Logs in with the verified account's password and passes the loader's first result to
        // loggedIn.
        loggedIn(await(new LoginLoader().loginByAccount("serial", "lisi", "abc12345")).values().get(0));
        // Storage permissions are granted here and denied again in basicStep before the agreement
        // opens.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/kzb/mch/authentication").withString("model", "01").navigation();
        return phone.runUntil(AuthenticationActivity.class, 5000);
    }

    /** Step 1 as a small merchant: region, suggested MCC, address, agreement signed, start date. */
    private void basicStep(AuthenticationActivity wizard) {
        RecyclerView chips = wizard.findViewById(R.id.basicinfo_mcc_rev);
        // Step 1 counts as loaded once the name field shows the account's name and at least one
        // suggested MCC chip is laid out.
        until(phone, () -> "李四".equals(text(R.id.basicinfo_name)) && chips.getChildCount() > 0);
        click(R.id.basicinfo_mch_type_cd);
        click(R.id.basicinfo_mch_address);
        okInPopup();
        // Picks the first suggested MCC chip.
        chips.getChildAt(0).findViewById(R.id.spce_tv).performClick();
        type(R.id.basicinfo_mch_address_et, "人民路1号");
        // Android 13 and later never grant the storage permissions; the agreement needs none.
        shadowOf(phone.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.basicinfo_protocol);
        ProtocolActivity protocol = phone.runUntil(ProtocolActivity.class, 2000);
        View pad = ((ViewGroup) protocol.findViewById(R.id.eprotocol_sign_fl)).getChildAt(0);
        // A down at (10, 10) then a move to (60, 40) draws one stroke on the signature pad, the
        // first child of eprotocol_sign_fl.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        click(R.id.eprotocol_btn);
        until(phone, () -> phone.top() instanceof AuthenticationActivity);
        click(R.id.basicinfo_next_btn);
        // Next is refused while the start date is empty; the date is picked only after this check.
        assertEquals("请选择协议开始日期", toast());
        click(R.id.basicinfo_protocol_date);
        pickDate();
        click(R.id.basicinfo_next_btn);
        // Page 1 is the settlement step.
        nextStep(wizard, 1);
    }

    /** Steps 2 to 4: settlement card, ID and door photos, terminal SN1000000004; the wizard closes. */
    private void laterSteps(AuthenticationActivity wizard) {
        click(R.id.settlement_btn);
        // Submitting the empty settlement step first asks for the card's front photo.
        assertEquals("请上传银行卡正面照", toast());
        click(R.id.settlement_bank_front);
        fromAlbum();
        type(R.id.settlement_bank_num, "6222020200998877665");
        // Typing the card number fills the bank name field from the number's lookup.
        until(phone, () -> "中国工商银行".equals(text(R.id.settlement_bank_name_tv)));
        click(R.id.settlement_bank_city_ll);
        okInPopup();
        click(R.id.settlement_bank_subname_ll);
        SubBankActivity branches = phone.runUntil(SubBankActivity.class, 2000);
        ListView list = branches.findViewById(R.id.subbank_lv);
        // Exactly one branch is listed for the chosen bank and city; performItemClick selects it
        // as a tap would.
        until(phone, () -> list.getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        phone.runUntil(AuthenticationActivity.class, 2000);
        assertEquals("中国工商银行北京西单支行", text(R.id.settlement_bank_subname_tv));
        type(R.id.settlement_account_phone_et, "13800000002");
        click(R.id.settlement_btn);
        nextStep(wizard, 2);

        // The portrait and signboard photo slots each go through the album flow.
        click(R.id.img_card_head_ql);
        fromAlbum();
        click(R.id.img_sign_ql);
        fromAlbum();
        click(R.id.qualification_btn);
        nextStep(wizard, 3);

        type(R.id.sninfo_sn_et, "SN1000000004");
        click(R.id.sninfo_btn);
        // The terminal step closes the wizard, so its destruction marks the end of the
        // application.
        until(phone, () -> wizard.isDestroyed());
    }

    /** 审核失败 → 修改资料重新提交 for the merchant; the wizard once its step 1 shows the draft's region and MCC. */
    private AuthenticationActivity applyAgain(String mchNo) {
        // Opens the audit failure screen for that merchant number; its button reopens the wizard
        // filled from the refused application.
        ARouter.getInstance().build("/kzb/mch/auditfail").withString("mchNo", mchNo).navigation();
        phone.runUntil(AuditFailActivity.class, 5000);
        click(R.id.auditfail_btn);
        AuthenticationActivity wizard = phone.runUntil(AuthenticationActivity.class, 5000);
        until(phone, () -> !text(R.id.basicinfo_mch_address_tv).isEmpty() && !text(R.id.basicinfo_mcc_tv).isEmpty());
        // Adds the one-second settle on page 0.
        nextStep(wizard, 0);
        return wizard;
    }

    @Test
    public void applicationWalksFourStepsToAPendingMerchant() throws Exception {
        AuthenticationActivity wizard = openWizard();
        basicStep(wizard);
        laterSteps(wizard);

        // Fetches the first page of up to 20 applications. The new one must be the only entry,
        // with item type 1 and the applicant's name in its merchant name.
        List<Audit> merchants = await(new AuditMchLoader().auditMchList(1, 20)).values().get(0).getList();
        assertEquals(1, merchants.size());
        assertEquals(1, merchants.get(0).getItemType());
        assertTrue(merchants.get(0).getMchName().contains("李四"));
    }

    @Test
    public void refusedApplicationIsAppliedForAgainAsItWas() throws Exception {
        AuthenticationActivity first = openWizard();
        basicStep(first);
        laterSteps(first);
        // The store's last merchant is the one just applied for. Its audit status is set to F
        // directly in the store.
        JsonObject merchant = server.store.merchants.get(server.store.merchants.size() - 1);
        merchant.addProperty("auditStatus", "F");
        AuthenticationActivity wizard = applyAgain(merchant.get("mchNo").getAsString());
        int[] buttons = {R.id.basicinfo_next_btn, R.id.settlement_btn, R.id.qualification_btn, R.id.sninfo_btn};
        // The draft fills every step, so each is submitted unchanged: pages 0 to 3 in turn, after
        // which the wizard closes.
        for (int step = 0; step < 4; step++) {
            click(buttons[step]);
            if (step < 3) nextStep(wizard, step + 1);
        }
        until(phone, () -> wizard.isDestroyed());
        // The resubmit must set the held store object's status to ING and leave exactly one device
        // bound to the merchant.
        assertEquals("ING", merchant.get("auditStatus").getAsString());
        assertEquals(1, server.store.devices.stream().filter(d -> merchant.get("mchNo").equals(d.get("mchNo"))).count());

        // Switching to the other seeded account checks its refused merchant M0004, whose draft
        // region must come back.
        loggedIn(await(new LoginLoader().loginByAccount("serial", "zhangsan", "123456")).values().get(0));
        AuthenticationActivity again = applyAgain("M0004");
        assertEquals("广东省深圳市", text(R.id.basicinfo_mch_address_tv));
        click(R.id.basicinfo_next_btn);
        nextStep(again, 1);
    }

    @Test
    public void mccIsPickedFromTheFullListAfterTheSuggestedOnesAndALevelFailedToLoad() throws Exception {
        // With the default MCC endpoint failing, no suggestions arrive and the MCC must be chosen
        // from the full list.
        server.down.add("mcc/queryDefaultMcc");
        AuthenticationActivity wizard = openWizard();
        until(phone, () -> "李四".equals(text(R.id.basicinfo_name)));
        click(R.id.basicinfo_mch_address);
        okInPopup();
        click(R.id.basicinfo_mcc);
        phone.runUntil(MCCActivity.class, 2000);
        until(phone, () -> phone.texts().contains("零售批发"));

        // The first tap on the top-level row fails to load its children. After 1000 ms the
        // endpoint is restored and the same row is tapped again.
        server.down.add("mcc/queryListMcc");
        mccRow("餐饮娱乐");
        phone.run(1000);
        server.down.remove("mcc/queryListMcc");
        mccRow("餐饮娱乐");
        // Then down two levels to a leaf, whose label is returned to the wizard.
        mccRow("餐饮");
        mccRow("餐馆(5812)");

        phone.runUntil(AuthenticationActivity.class, 2000);
        assertEquals("餐馆(5812)", text(R.id.basicinfo_mcc_tv));
        // The same wizard instance, not a new one, receives the picked MCC.
        assertTrue(phone.top() == wizard);
    }

    @Test
    public void queryFailedEntryKeepsRegionAndMccLockedWhenTheScreenIsRecreated() throws Exception {
        loggedIn(await(new LoginLoader().loginByAccount("serial", "zhangsan", "123456")).values().get(0));
        // Built directly with the no and from extras; setup() drives it through create, start and
        // resume.
        ActivityController<AuthenticationActivity> wizard = Robolectric.buildActivity(AuthenticationActivity.class,
                new Intent(phone.app(), AuthenticationActivity.class).putExtra("model", "01")
                        .putExtra("no", "M0004").putExtra("from", "fail")).setup();
        phone.run(500);
        // After 500 ms the MCC field is already disabled for this entry.
        assertFalse(wizard.get().findViewById(R.id.basicinfo_mcc).isEnabled());

        // recreate rebuilds the activity from saved state. Both locks must hold on the new
        // instance returned by wizard.get().
        wizard.recreate();
        phone.run(500);
        assertFalse(wizard.get().findViewById(R.id.basicinfo_mch_address).isEnabled());
        assertFalse(wizard.get().findViewById(R.id.basicinfo_mcc).isEnabled());
    }

    @Test
    public void reopenedApplicationKeepsTheDraft() throws Exception {
        // Fills step 1, then closes the wizard with its head close button and opens it again by
        // route.
        basicStep(openWizard());
        click(R.id.authentication_head_close);
        ARouter.getInstance().build("/kzb/mch/authentication").withString("model", "01").navigation();
        AuthenticationActivity wizard = phone.runUntil(AuthenticationActivity.class, 5000);
        // Waits for the draft's address and a filled card end date before checking the rest.
        until(phone, () -> "人民路1号".equals(text(R.id.basicinfo_mch_address_et))
                && !text(R.id.basicinfo_card_end_date_tv).isEmpty());
        // The agreement link must read as already signed, and the region shows the province and
        // city picked before.
        assertEquals("查看已签署电子协议", text(R.id.basicinfo_protocol_tv));
        assertEquals("北京市北京市", text(R.id.basicinfo_mch_address_tv));

        click(R.id.basicinfo_next_btn);
        nextStep(wizard, 1);
    }

    @Test
    public void manualBranchEntryFillsTheSettlementStep() throws Exception {
        // Opens the wizard, then taps the tab strip's second tab to reach the settlement step
        // without filling step 1.
        AuthenticationActivity wizard = openWizard();
        ((ViewGroup) ((ViewGroup) wizard.findViewById(R.id.authentication_tab)).getChildAt(0)).getChildAt(1).performClick();
        phone.run(500);
        click(R.id.settlement_bank_subname_ll);
        // A branch cannot be chosen before a head bank.
        assertEquals("请选择总行", toast());

        click(R.id.settlement_bank_name_ll);
        ListView banks = phone.runUntil(BankActivity.class, 2000).findViewById(R.id.bank_lrev);
        until(phone, () -> banks.getChildCount() > 0);
        // Taps the first bank listed.
        banks.getChildAt(0).performClick();
        phone.runUntil(AuthenticationActivity.class, 2000);
        click(R.id.settlement_bank_city_ll);
        okInPopup();
        click(R.id.settlement_bank_subname_ll);
        phone.runUntil(SubBankActivity.class, 2000);
        // Instead of picking a listed branch, the edit button opens manual entry of branch name
        // and code.
        click(R.id.subbank_edit);
        phone.runUntil(EditSubBankActivity.class, 2000);
        type(R.id.editsubbank_name_et, "中国工商银行北京王府井支行");
        type(R.id.editsubbank_code_et, "102100000099");
        click(R.id.editsubbank_btn);

        phone.runUntil(AuthenticationActivity.class, 2000);
        assertEquals("中国工商银行北京王府井支行", text(R.id.settlement_bank_subname_tv));
    }

    @Test
    public void newMerchantVerifiesRealNameWithTwoPictures() throws Exception {
        String mobile = "13912345678";
        // Requests a login code, so smsCode has one to return for the phone login.
        await(new LoginLoader().getLoginCode(mobile));
        loggedIn(await(new LoginLoader().loginByTel("serial", mobile, server.smsCode(mobile))).values().get(0));

        ARouter.getInstance().build("/kzb/mch/authname").navigation();
        AuthNameActivity screen = phone.runUntil(AuthNameActivity.class, 5000);
        click(R.id.authname_btn);
        // Submitting with no pictures asks for the portrait side first.
        assertEquals("请上传身份证人像面", toast());

        click(R.id.authname_card_front_ql);
        fromAlbum();
        click(R.id.authname_card_back_ql);
        fromAlbum();
        type(R.id.authname_name_et, "王小明");
        // The lowercase x must be stored uppercase, as the account check below shows.
        type(R.id.authname_cardid_et, "11010119950101123x");
        click(R.id.authname_start_time_ll);
        pickDate();
        // Marks the ID as long-term, which the account must store as end date 00000000.
        click(R.id.basicinfo_card_long);
        click(R.id.authname_btn);

        until(phone, () -> screen.isDestroyed());
        // After verification the cached base info's stage must be "3".
        assertEquals("3", ObjectUtils.getObject(new BaseInfo()).getStage());
        JsonObject account = server.store.account(mobile);
        assertEquals("11010119950101123X", account.get("legalCertificateNo").getAsString());
        assertEquals("00000000", account.get("legalCertificateEnd").getAsString());
        // The account's reverse-side file name must resolve to a non-empty file on the server.
        assertTrue(server.file(account.get("certificateReverse").getAsString()).length > 0);
    }

    @Test
    public void pushWithC000OpensRealNameVerification() throws Exception {
        String mobile = "13912345679";
        await(new LoginLoader().getLoginCode(mobile));
        loggedIn(await(new LoginLoader().loginByTel("serial", mobile, server.smsCode(mobile))).values().get(0));

        // A new account that only logged in by code must be taken to real-name verification when a
        // notification with code C000 is opened.
        phone.app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(phone.app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"code\":\"C000\"}"));
        phone.runUntil(AuthNameActivity.class, 5000);
    }
}
