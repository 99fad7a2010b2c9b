package com.brisaria.kzb.mch.testing;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.AutoLoginLoadTest;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.login.view.activity.LoginActivity;
import com.brisaria.kzb.mch.main.view.activity.MainActivity;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as a returning user: the guide has been seen, so the welcome screen goes to the
 * main screen, which the log-in check turns into the log-in screen while no one is logged in.
 */
public final class Start {
    private Start() {
    }

    public static LoginActivity toLogIn(Phone phone) {
        // isFirstUse false with the current version marks the guide as seen. commit writes at
        // once, so launch reads it.
        phone.app().getSharedPreferences("isFirstUse", 0).edit()
                .putBoolean("isFirstUse", false).putInt("version", Utils.getVersionNo(phone.app())).commit();
        phone.launch();
        // the log-in check runs on the router's thread: wait in real time, not a fixed number of steps
        until(phone, () -> phone.top() instanceof LoginActivity);
        return (LoginActivity) phone.top();
    }

    /** Logs in on the log-in screen with an account and password; returns the main screen. */
    public static MainActivity loggedIn(Phone phone, String account, String password) {
        LoginActivity login = toLogIn(phone);
        ((EditText) login.findViewById(R.id.login_account_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_account_pws)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        until(phone, () -> phone.top() instanceof MainActivity);
        return (MainActivity) phone.top();
    }

    /**
     * Logs in with an account and password through the app's LoginLoader and saves the session the
     * way LoginPresenter does (log-in type 1, so an expired token logs in again), without a screen.
     */
    public static void session(String account, String password) throws Exception {
        User user = new User();
        user.setLoginType("1");
        user.setMobileSerialNum("device-1");
        user.setAccount(account);
        user.setPassword(password);
        // The token comes from the server's log-in answer.
        user.setToken(AutoLoginLoadTest.await(new LoginLoader().loginByAccount("device-1", account, password)).values().get(0).getToken());
        ObjectUtils.saveObject(user);
    }

    /** Runs the phone until the condition holds (the server answers in real time), at most 10 s. */
    public static void until(Phone phone, BooleanSupplier condition) {
        // At most 1000 rounds. The 10 ms sleeps alone make 1000 × 10 ms = 10 s of real time for
        // server threads to answer.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            phone.run(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // The message names the screen in front and its texts, to show where the run stopped.
        if (!condition.getAsBoolean()) throw new AssertionError("not reached; in front: " + Phone.name(phone.top()) + " " + phone.texts());
    }

    /** Scrolls the list from its top to its end once it is idle, so that it asks for its next page. */
    public static void toEnd(Phone phone, RecyclerView list) {
        // A new scroll starts only when the list is idle; a smooth scroll still running is left to
        // finish.
        if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Going to the top first makes the smooth scroll reach the end again, which is what
            // asks for the next page.
            list.scrollToPosition(0);
            phone.run(50);
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        phone.run(100);
    }

    /** Scrolls the list to its end again and again until done holds, for at most the given time. */
    public static void toEndUntil(Phone phone, RecyclerView list, long millis, BooleanSupplier done) {
        // done is checked before each round, so nothing is scrolled if it already holds.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            toEnd(phone, list);
        }
    }
}
