/*
 * Runs loaders against the test MerchantServer after its tokens are dropped. A saved account with
 * a password (login type "1") lets three parallel calls succeed, with a new saved token and just
 * one token left on the server. A phone-code user (type "2", no password) gets a TimeOut, a
 * cleared token and the log-in activity. await and settle are shared with other tests for waiting
 * on Rx results.
 */
package com.brisaria.kzb.mch.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.loader.MerchantLoader;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.login.view.activity.LoginActivity;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.loader.NoticeLoader;
import com.brisaria.kzb.mch.server.MerchantServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls whose token the server no longer knows wait for one silent log-in with the saved account
 * and then succeed; a user who logged in with a phone code has no saved password: the time-out,
 * the token cleared and the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginLoadTest {
    private MerchantServer server;

    /** Waits for the first value or error, running the main looper the results are delivered on. */
    public static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        settle(observer);
        return observer;
    }

    private static void settle(TestObserver<?>... observers) throws InterruptedException {
        for (TestObserver<?> observer : observers) {
            // Polls at most 1000 times with 10 ms sleeps, about 10 s per observer, idling the main
            // looper on each pass because results are delivered there. It stops at the first value
            // or error; an observer that gets neither runs out the limit.
            for (int i = 0; i < 1000 && observer.valueCount() + observer.errorCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Before
    public void startServer() {
        server = MerchantServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The serial "device-1" matches the device passed to the log-in calls.
     */
    private void save(String loginType, String account, String password, String token) throws Exception {
        User user = new User();
        user.setLoginType(loginType);
        user.setMobileSerialNum("device-1");
        user.setAccount(account);
        user.setPassword(password);
        user.setToken(token);
        ObjectUtils.saveObject(user);
    }

    @Test
    public void callsWithAForgottenTokenWaitForOneLogInWithTheSavedAccountAndAreRetried() throws Exception {
        // A real log-in first gives a token the server knows; dropTokens then makes it unknown.
        String old = await(new LoginLoader().loginByAccount("device-1", "zhangsan", "123456")).values().get(0).getToken();
        save("1", "zhangsan", "123456", old);
        server.dropTokens();

        // All three subscribe before the main looper is idled, so none has a result when the
        // others start.
        TestObserver<BaseInfo> info = new BaseInfoLoader().getBaseInfo().test();
        TestObserver<String> balance = new MerchantLoader().getBalance().test();
        TestObserver<ListData<Notice>> notices = new NoticeLoader().GetNoticeList(1, 10, null, "MCH_APP").test();
        settle(info, balance, notices);

        info.assertNoErrors();
        balance.assertNoErrors();
        notices.assertNoErrors();
        assertEquals(server.store.account("zhangsan").get("mchNo").getAsString(), info.values().get(0).getMchNo());
        assertEquals("3568.20", balance.values().get(0));
        String token = ObjectUtils.getObject(new User()).getToken();
        assertNotEquals(old, token);
        // One token left on the server, the one now saved, matches a single new log-in shared by
        // all three calls.
        assertEquals(1, server.store.tokens.size());
        assertTrue(server.store.tokens.containsKey(token));
    }

    @Test
    public void phoneCodeUserGetsTheTimeOutAndTheLogInScreen() throws Exception {
        Phone phone = new Phone();
        await(new LoginLoader().getLoginCode("13912345678"));
        LoginResult result = await(new LoginLoader().loginByTel("device-1", "13912345678", server.smsCode("13912345678"))).values().get(0);
        // Type "2" with an empty account and password leaves nothing to log in with silently.
        save("2", "", "", result.getToken());
        server.dropTokens();

        TestObserver<BaseInfo> answer = await(new BaseInfoLoader().getBaseInfo());

        // The error must be a TimeOut, the saved token must be cleared, and the log-in activity
        // must start within the 5000 limit.
        assertTrue(answer.errors().get(0) instanceof TimeOut);
        assertNull(ObjectUtils.getObject(new User()).getToken());
        phone.runUntil(LoginActivity.class, 5000);
    }
}
