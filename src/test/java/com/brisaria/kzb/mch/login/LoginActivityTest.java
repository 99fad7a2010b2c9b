/*
 * Drives the log-in screen end to end under Robolectric against a MerchantServer that is started
 * before each test and stopped after it. Every step works through the shared Phone, whose top() is
 * the activity in front. The helpers type into and tap views on that activity, and each tap
 * advances the phone 50 ms so click handlers run. Because the server answers in real time, checks
 * on later screens or toasts wait with Start.until rather than a fixed number of steps.
 */
package com.brisaria.kzb.mch.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.view.activity.LoginActivity;
import com.brisaria.kzb.mch.login.view.activity.SetPasswordActivity;
import com.brisaria.kzb.mch.main.view.activity.MainActivity;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MerchantServer server;
    private final Phone phone = new Phone();

    @Before
    public void startServer() {
        server = MerchantServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) phone.top().findViewById(id)).setText(text);
    }

    private void tap(int id) {
        phone.top().findViewById(id).performClick();
        phone.run(50);
    }

    /** Taps the view and returns the text of the toast that follows (PromptToast has its own view). */
    private String toastAfterTapping(int id) {
        // Resetting first keeps a toast left by an earlier tap from being taken for this one, so
        // the wait below holds only once this tap raises a new toast.
        ShadowToast.reset();
        tap(id);
        Start.until(phone, () -> ShadowToast.getLatestToast() != null);
        // The text is read from the tv_toast view inside the toast's own view rather than from the
        // shadow's plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void accountLogInLandsOnMainWithTheHomeTabFromTheServer() {
        // Start.loggedIn marks the guide as seen, goes from the welcome screen to log-in, submits
        // the account and password, and waits until MainActivity is in front.
        Start.loggedIn(phone, "zhangsan", "123456");
        // the notice marquee: the newest notice of each label; the award notice in front
        Start.until(phone, () -> phone.texts().contains("积分商城上新    防范电信诈骗提示")
                && phone.texts().contains("您推荐的商户13800000004已完成任务，获得奖励50.00元"));
        // The banner pager's adapter is expected to hold three pages once the home data has
        // loaded.
        assertEquals(3, ((ViewPager) phone.top().findViewById(R.id.home_banner)).getAdapter().getCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnEmptyAccountIsAskedFor() {
        Start.toLogIn(phone);
        type(R.id.login_account_et, "zhangsan");
        type(R.id.login_account_pws, "wrong-pass");
        assertEquals("账号或密码错误", toastAfterTapping(R.id.login_btn));
        // A refused log-in leaves the log-in screen in front.
        assertTrue(phone.top() instanceof LoginActivity);

        // Only the account is cleared and the password stays filled, so the prompt checked next is
        // the one for a missing account.
        type(R.id.login_account_et, "");
        assertEquals("请输入账号", toastAfterTapping(R.id.login_btn));
    }

    @Test
    public void aNewPhoneNumberWithItsCodeSetsAPasswordThenReachesMain() throws Exception {
        // a user who logged out before, with another phone number saved
        User before = new User();
        // A saved User whose tel differs from the number typed below makes the screen start as it
        // would for someone who logged out earlier.
        before.setTel("13800000001");
        ObjectUtils.saveObject(before);
        Start.toLogIn(phone);
        // login_type switches the screen from account log-in to phone number and code.
        tap(R.id.login_type);

        type(R.id.login_phone_tel_et, "13900000009");
        assertEquals("验证码已发送", toastAfterTapping(R.id.login_phone_verify_btn));
        // The code is read from the server's record of the SMS sent to that number, so the test
        // never has to know how codes are made.
        type(R.id.login_phone_verify_et, server.smsCode("13900000009"));
        tap(R.id.login_btn);

        Start.until(phone, () -> phone.top() instanceof SetPasswordActivity);
        // SetPasswordActivity gets the typed number in its "tel" extra.
        assertEquals("13900000009", phone.top().getIntent().getStringExtra("tel"));
        type(R.id.setpwd_pwd_et, "newpass1");
        type(R.id.setpwd_confpwd_et, "newpass1");
        tap(R.id.setpwd_btn);
        Start.until(phone, () -> phone.top() instanceof MainActivity);
        // Once the password is set, the saved User's account is the new phone number.
        assertEquals("13900000009", ObjectUtils.getObject(new User()).getAccount());
    }
}
