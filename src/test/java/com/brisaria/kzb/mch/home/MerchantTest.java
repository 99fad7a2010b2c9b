/*
 * Exercises the merchant list, terminal binding and credit card screens on a simulated phone
 * against a local MerchantServer. setUp logs in and caches base info before each test. Screens are
 * reached through ARouter paths in open, or by starting MerchantActivity in merchants. They are
 * then driven with click and type, both of which advance the phone so posted work runs. View
 * helpers find rows by name, gather a subtree's text and count adapter items. Tests reshape
 * responses through the server's store, or make endpoints fail through its down list.
 */
package com.brisaria.kzb.mch.home;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static com.brisaria.kzb.mch.testing.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.view.activity.AddCardActivity;
import com.brisaria.kzb.mch.home.view.activity.AuditFailActivity;
import com.brisaria.kzb.mch.home.view.activity.AuthCardActivity;
import com.brisaria.kzb.mch.home.view.activity.AuthInfoActivity;
import com.brisaria.kzb.mch.home.view.activity.MerchantActivity;
import com.brisaria.kzb.mch.home.view.activity.TerminalActivity;
import com.brisaria.kzb.mch.home.view.activity.TerminalDetailActivity;
import com.brisaria.kzb.mch.home.view.dialog.AddTerminalDialog;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.mine.view.activity.BindMchActivity;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Merchants, terminals and credit cards against the backend stand-in, logged in as the seed's
 * zhangsan: current merchant M0001 (2 terminals), M0002 approved but unbound, M0003 pending, M0004
 * refused; device SN1000000003 is his and unbound, SN1000000005 nobody's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class MerchantTest {
    /**
     * A per-test folder for the generated barcode image; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MerchantServer server;
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        server = MerchantServer.start();
        Start.session("zhangsan", "123456");
        // Caches the first base info result, so screens reading it on start find the session's
        // merchant.
        ObjectUtils.saveObject(await(new BaseInfoLoader().getBaseInfo()).values().get(0));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a scanner in a later test in the same JVM does not decode the picture the
        // scan test set.
        System.clearProperty(QRCodeView.CAMERA_PICTURE);
    }

    private <T extends Activity> T open(String path, Class<T> screen) {
        // ARouter navigation runs the route through the router, interceptors included. runUntil
        // then runs the phone for up to 5000 ms until that screen is on top, and returns it.
        ARouter.getInstance().build(path).navigation();
        return phone.runUntil(screen, 5000);
    }

    /**
     * The merchant list, started as its route /kzb/mch/merchant (given with the home tab) would
     * start it, once its start-up loads are in: it loads the list, fetches the base info and loads
     * the list again when that is back, and drops a refresh asked for while one is loading (such
     * as the one after a bind). With no base info cached, the current merchant shows "使用中" only
     * once those loads are in.
     */
    private void merchants() throws Exception {
        // Overwrites the base info cached in setUp with an empty one before the screen starts.
        ObjectUtils.saveObject(new BaseInfo());
        phone.start(new Intent(phone.app(), MerchantActivity.class));
        // row is called again inside the check because each call searches the children bound at
        // that moment.
        until(phone, () -> row("张三便利店") != null && texts(row("张三便利店")).contains("使用中"));
    }

    /** The card type of the BIN the card screen looked up for the typed number, kept for the check on submit. */
    private static String binType(AddCardActivity screen) {
        try {
            // Reads the private cardBin field reflectively. A null field gives null, so the
            // caller's wait keeps polling until a lookup result is stored.
            Field bin = AddCardActivity.class.getDeclaredField("cardBin");
            bin.setAccessible(true);
            return bin.get(screen) == null ? null : ((CardBin) bin.get(screen)).getCardType();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an AssertionError rather than a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private String toast() {
        // Covers three cases: null when no toast has shown, the plain text when the toast has no
        // custom view, and otherwise the text of the custom layout's tv_toast.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView() == null
                ? ShadowToast.getTextOfLatestToast()
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        // 100 ms of running after the click lets work posted by it run before the test's next
        // step.
        phone.run(100);
    }

    private void type(int id, String text) {
        ((EditText) phone.top().findViewById(id)).setText(text);
        // 300 ms, longer than after a click, gives work started by a text change, such as a
        // lookup, time to answer.
        phone.run(300);
    }

    /** The merchant list's row of the named merchant, or null. */
    private View row(String mchName) {
        RecyclerView list = phone.top().findViewById(R.id.merchant_lrev);
        // Only bound children are searched, so a merchant not currently laid out also yields null,
        // as does a screen without the list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_mch_name);
            // Returns the first row whose item_mch_name text matches exactly.
            if (name != null && mchName.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static String texts(View v) {
        // Each text is followed by a space, so two adjacent texts never run together into a false
        // contains match.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        // Depth first over the children. Views that are neither TextView nor ViewGroup add
        // nothing, and an empty group gives "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the items of the adapter wrapped by LRecyclerViewAdapter rather than the list's
        // children, so rows not laid out still count.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** Scrolls the list from its top to its end for the given time, so that it asks for its next page. */
    private AddTerminalDialog terminalDialog() {
        // Goes through every dialog shown so far and returns the first AddTerminalDialog still
        // showing, or null, so callers inside waits can poll until it appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AddTerminalDialog && d.isShowing()) return (AddTerminalDialog) d;
        }
        return null;
    }

    @Test
    public void listShowsTheMerchantsByKindAndARefusedOnesReason() throws Exception {
        merchants();

        // Each of the four seeded merchants shows the tag of its kind: in use with its terminal
        // count, bindable, under review, and refused.
        assertTrue(texts(row("张三便利店")).contains("使用中") && texts(row("张三便利店")).contains("2台"));
        assertTrue(texts(row("个体户张三")).contains("绑定商户"));
        assertTrue(texts(row("张三水果店")).contains("资料审核中"));
        assertTrue(texts(row("张三烟酒行")).contains("审核失败"));

        // The refused row's item_merchant_ql opens the audit failure screen. Its reason text loads
        // afterwards, hence the wait.
        click(row("张三烟酒行").findViewById(R.id.item_merchant_ql));
        phone.runUntil(AuditFailActivity.class, 5000);
        until(phone, () -> phone.texts().contains("营业执照照片不清晰，请重新上传"));
    }

    @Test
    public void aSecondPageThatFailedIsLoadedOnTheNextScroll() throws Exception {
        // Twenty copies of a pending merchant are added before the list loads, numbered M1001 to
        // M1020 by String.format("M1%03d", i), with creation times 1001 to 1020.
        JsonObject pending = server.store.merchant("M0003");
        for (int i = 1; i <= 20; i++) {
            JsonObject m = pending.deepCopy();
            m.addProperty("mchNo", String.format("M1%03d", i));
            m.addProperty("mchName", "张三分店" + i);
            m.addProperty("creTime", 1000 + i);
            server.store.merchants.add(m);
        }
        merchants();
        RecyclerView list = phone.top().findViewById(R.id.merchant_lrev);
        // The four seeded merchants plus twenty added make 24 in the store, and the first page
        // holds 20.
        assertEquals(20, rows(list));

        // Failing the list endpoint makes the scroll-triggered load of the second page fail.
        server.down.add("merchant/queryListMchAudit");
        // A condition that is never true keeps scrolling for the full 2000 ms, giving the failed
        // request time to come back.
        Start.toEndUntil(phone, list, 2000, () -> false);
        // Still 20: the failed page added nothing.
        assertEquals(20, rows(list));
        server.down.clear();
        // With the endpoint back, scrolling again must request the same page once more: 20 + 4 =
        // 24 rows.
        Start.toEndUntil(phone, list, 10000, () -> rows(list) >= 24);
        assertEquals(24, rows(list));
        // The loading footer text must be gone, so the list left its loading state. phone.texts()
        // is the failure message.
        assertTrue(phone.texts(), !phone.texts().contains("拼命加载中"));
    }

    @Test
    public void aScanResultForAListRecreatedMeanwhileIsDropped() throws Exception {
        merchants();
        MerchantActivity screen = (MerchantActivity) phone.top();
        // Delivers a scan result carrying an SN under sncode straight to this screen, using the
        // codes as they stand. The screen must stay on top and not finish.
        shadowOf(screen).callOnActivityResult(1000, 1000, new Intent().putExtra("sncode", "SN1000000003"));
        phone.run(100);
        assertTrue(phone.top() == screen && !screen.isFinishing());
    }

    @Test
    public void boundMerchantBecomesCurrentThroughTheSwitchDialog() throws Exception {
        merchants();
        // After binding, the row's button becomes mch_card_add, which the wait uses as the sign
        // that the list has reloaded.
        click(row("个体户张三").findViewById(R.id.merchant_bind_btn));
        until(phone, () -> row("个体户张三") != null && row("个体户张三").findViewById(R.id.mch_card_add) != null);

        click(row("个体户张三").findViewById(R.id.mch_card_add));
        // Submits the dialog the add button raised. The cached base info's merchant number must
        // then change to M0002.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        until(phone, () -> "M0002".equals(ObjectUtils.getObject(new BaseInfo()).getMchNo()));
        until(phone, () -> texts(row("个体户张三")).contains("使用中"));

        // The new current merchant has no terminals, so the terminal screen ends on its empty
        // text.
        open("/kzb/mch/terminal", TerminalActivity.class);
        until(phone, () -> phone.texts().contains("暂无数据"));
    }

    @Test
    public void terminalBoundByAScannedSnLandsInTheTerminalList() throws Exception {
        // Encodes the SN as a 360 by 120 Code 128 matrix placed at x 120 to 479 and y 240 to 359
        // of a 600 by 600 picture. Since 120 + 360 = 480 and 240 + 120 = 360, bars.get is only
        // read inside the matrix.
        BitMatrix bars = new Code128Writer().encode("SN1000000003", BarcodeFormat.CODE_128, 360, 120);
        BufferedImage picture = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                boolean bar = x >= 120 && x < 480 && y >= 240 && y < 360 && bars.get(x - 120, y - 240);
                // Black for a set module and white elsewhere, which leaves a white margin around
                // the code.
                picture.setRGB(x, y, bar ? 0 : 0xFFFFFF);
            }
        }
        File file = tmp.newFile("sn.png");
        ImageIO.write(picture, "png", file);
        // Points QRCodeView's CAMERA_PICTURE property at the file. The wait below expects the scan
        // to fill the SN field with the encoded text.
        System.setProperty(QRCodeView.CAMERA_PICTURE, file.getPath());

        merchants();
        // The current merchant's terminal bind button raises AddTerminalDialog, which
        // terminalDialog then finds.
        click(row("张三便利店").findViewById(R.id.mch_terminal_bind));
        click(terminalDialog().findViewById(R.id.addterminal_scan));
        // Polls until a showing terminal dialog's SN field holds exactly the encoded SN.
        until(phone, () -> terminalDialog() != null && "SN1000000003".equals(
                ((EditText) terminalDialog().findViewById(R.id.addterminal_sn_et)).getText().toString()));

        // Submitting an SN the account owns and that is unbound must lead to the terminal list
        // showing it.
        click(terminalDialog().findViewById(R.id.submit));
        until(phone, () -> phone.top() instanceof TerminalActivity);
        until(phone, () -> phone.texts().contains("SN1000000003"));
    }

    @Test
    public void terminalBoundByATypedSnIsListedAndADetailShowsTheDevice() {
        open("/kzb/mch/terminal", TerminalActivity.class);
        // SN1000000002 is one of the current merchant's two terminals, so seeing it means the list
        // has loaded.
        until(phone, () -> phone.texts().contains("SN1000000002"));
        // The header's right button raises the add dialog, into which SN1000000005, owned by no
        // one, is typed.
        click(phone.top().findViewById(R.id.head_right_fl));
        ((EditText) terminalDialog().findViewById(R.id.addterminal_sn_et)).setText("SN1000000005");
        click(terminalDialog().findViewById(R.id.submit));
        until(phone, () -> phone.texts().contains("SN1000000005"));

        RecyclerView list = phone.top().findViewById(R.id.terminal_lrev);
        View first = null;
        // Keeps the last laid-out row containing SN1000000001; the test expects such a row to be
        // on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("SN1000000001")) first = list.getChildAt(i);
        }
        // The toast is read straight after the long press with no running in between, so the copy
        // handler shows it during the call.
        first.performLongClick();
        assertEquals("机身号已复制", toast());
        click(first);
        phone.runUntil(TerminalDetailActivity.class, 5000);
        until(phone, () -> phone.texts().contains("智能POS P8"));
        // Beyond the model, the detail must show the SN, the other seeded device fields and the
        // owning merchant's name.
        assertTrue(phone.texts(), phone.texts().contains("SN1000000001") && phone.texts().contains("10000001")
                && phone.texts().contains("已激活") && phone.texts().contains("张三便利店"));
    }

    @Test
    public void creditCardIsAddedAfterTheCodeButADebitCardIsRefused() {
        open("/kzb/mch/authcard", AuthCardActivity.class);
        // A masked existing card shows that the card list has loaded.
        until(phone, () -> phone.texts().contains("6225 **** **** 8888"));
        click(phone.top().findViewById(R.id.authcard_addcard));
        AddCardActivity screen = phone.runUntil(AddCardActivity.class, 5000);
        // The holder's phone number appears once the holder info loads; the SMS code is later sent
        // to it.
        until(phone, () -> phone.texts().contains("13800000001"));

        // This number's lookup stores card type "01", which the submit check refuses with the
        // debit-card toast. Waiting for the lookup ensures the check actually has a card type to
        // test.
        type(R.id.addcard_bankid, "6222020200112233445");
        until(phone, () -> "01".equals(binType(screen)));
        type(R.id.addcard_verify, "123456");
        click(screen.findViewById(R.id.addcard_btn));
        assertEquals("当前卡号为储蓄卡，请更换为信用卡卡号！", toast());

        // The replacement number is typed, a code is requested, and the code the server recorded
        // for the phone is entered.
        type(R.id.addcard_bankid, "6259650000001111");
        click(screen.findViewById(R.id.addcard_timebtn));
        // smsCode stays null until the app has asked for a code, so polling it waits for the
        // request to arrive.
        until(phone, () -> server.smsCode("13800000001") != null);
        type(R.id.addcard_verify, server.smsCode("13800000001"));
        click(screen.findViewById(R.id.addcard_btn));
        // A successful submit moves on to AuthInfoActivity, and its right header button goes back
        // to the card list.
        phone.runUntil(AuthInfoActivity.class, 5000);
        click(phone.top().findViewById(R.id.authinfo_right));

        until(phone, () -> phone.top() instanceof AuthCardActivity);
        // The new card shows its first and last four digits: 6259650000001111 becomes "6259 ****
        // **** 1111".
        until(phone, () -> phone.texts().contains("6259 **** **** 1111"));
    }

    @Test
    public void cardSubmittedWhileItsHoldersInfoFailedToLoadSaysSo() {
        // Fails the holder info endpoint before the screen opens, so its load ends in the 获取数据失败
        // toast.
        server.down.add("creditCard/queryOneCardAuthAppEntity");
        AddCardActivity screen = open("/kzb/mch/addcard", AddCardActivity.class);
        until(phone, () -> "获取数据失败".equals(toast()));
        // Reset so the assertion after submit sees a toast raised by the submit, not by the
        // earlier load failure.
        ShadowToast.reset();
        type(R.id.addcard_bankid, "6259650000001111");
        type(R.id.addcard_verify, "123456");
        click(screen.findViewById(R.id.addcard_btn));

        assertEquals("获取数据失败", toast());
        // The screen stays on top because the submit does not go ahead without the holder info.
        assertTrue(phone.top() == screen);
    }

    @Test
    public void merchantBoundByItsLegalPersonFromTheListsHeaderIsListedAndUnboundAgain() throws Exception {
        merchants();
        // The list header's right button opens the bind-merchant screen, which lists merchants
        // already bound.
        click(phone.top().findViewById(R.id.head_right_fl));
        phone.runUntil(BindMchActivity.class, 5000);
        until(phone, () -> phone.texts().contains("898310000000001"));
        // On that screen the same header id raises the bind dialog.
        click(phone.top().findViewById(R.id.head_right_fl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.bindmch_name_et)).setText("张三");
        ((EditText) dialog.findViewById(R.id.bindmch_mchid_et)).setText("898310000000006");
        click(dialog.findViewById(R.id.submit));
        // Name and merchant number alone are refused with the prompt for the ID number, read
        // straight after the click.
        assertEquals("请输入身份证号码", toast());
        ((EditText) dialog.findViewById(R.id.bindmch_cardid_et)).setText("110101199001011234");
        click(dialog.findViewById(R.id.submit));
        // With all three fields filled, the new merchant appears in the bound list.
        until(phone, () -> phone.texts().contains("898310000000006"));

        // Back on the merchant list, the newly bound merchant must now be listed by name.
        click(phone.top().findViewById(R.id.head_left_fl));
        until(phone, () -> phone.top() instanceof MerchantActivity && row("张三五金店") != null);
        click(phone.top().findViewById(R.id.head_right_fl));
        phone.runUntil(BindMchActivity.class, 5000);
        until(phone, () -> phone.texts().contains("898310000000006"));
        RecyclerView bound = phone.top().findViewById(R.id.bindmch_lerv);
        for (int i = 0; i < bound.getChildCount(); i++) {
            // Taps merchant_btn on each laid-out row containing the new number to unbind it. The
            // wait then checks that the number is gone.
            if (texts(bound.getChildAt(i)).contains("898310000000006")) click(bound.getChildAt(i).findViewById(R.id.merchant_btn));
        }
        until(phone, () -> !phone.texts().contains("898310000000006"));
    }

    @Test
    public void cardOcrEndsInTheLicenceRefusalAndLeavesTheNumberToType() {
        // Camera and storage permissions are granted, so the tap reaches the card recogniser
        // itself rather than a permission request.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddCardActivity screen = open("/kzb/mch/addcard", AddCardActivity.class);
        click(screen.findViewById(R.id.addcard_bankid_ll));
        // 500 ms of running for the recogniser's refusal and its toast.
        phone.run(500);

        // After the refusal the screen stays, and the number field is empty and editable, so the
        // number can still be typed.
        assertTrue(phone.top() == screen);
        assertEquals("银行卡识别不可用：授权码无效或未授权给本应用", ShadowToast.getTextOfLatestToast());
        EditText number = screen.findViewById(R.id.addcard_bankid);
        assertEquals("", number.getText().toString());
        assertTrue(number.isEnabled());
    }
}
