package com.brisaria.kzb.mch.common.http;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 登录超时（TimeOut）时用保存的账号重新登录，保存新 token 后重试一次；其它错误原样传出。
 * 重新登录期间超时的请求等它结束后一起重试；无法自动登录时清除 token 并打开登录页。
 * Errors arrive on the main thread (ObjectLoader), so the shared state needs no lock.
 */
public class AutoLoginLoad implements Function<Observable<Throwable>, ObservableSource<?>> {

    /** The silent log-in running now, which every call that times out meanwhile waits for. */
    private static Observable<LoginResult> loggingIn;
    /** Set while the silent log-in is built, so that a time-out of that log-in is not answered by itself. */
    private static boolean building;
    /**
     * This is captured when the instance is built. An instance built while building is true
     * belongs to the silent log-in's own request, so its time-out is passed on instead of starting
     * another log-in.
     */
    private final boolean silentLogin = building;
    /**
     * Each instance retries at most once; a second time-out after logging in again fails normally.
     */
    private boolean retried;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) throws Exception {
                if (!(throwable instanceof TimeOut) || retried || silentLogin) {
                    return Observable.error(throwable);
                }
                // Only the first time-out starts a log-in; later ones subscribe to the same cached
                // one.
                if (loggingIn == null) {
                    building = true;
                    Observable<LoginResult> login = new LoginLoader().AutoLogin();
                    building = false;
                    // 验证码登录的用户没有保存密码，无法自动登录
                    if (login == null) {
                        // toLogin clears the token first, so calls that fail afterwards find no
                        // token and do not open the log-in screen again.
                        toLogin();
                        return Observable.error(throwable);
                    }
                    // doOnNext saves the token before the item reaches retryWhen, so the retried
                    // request already carries the new token.
                    loggingIn = login.doOnNext(new Consumer<LoginResult>() {
                        @Override
                        public void accept(LoginResult loginResult) throws Exception {
                            User user = ObjectUtils.getObject(new User());
                            user.setToken(loginResult.getToken());
                            ObjectUtils.saveObject(user);
                        }
                    }).doFinally(new Action() {
                        @Override
                        public void run() {
                            // Runs on success or error, so the next time-out logs in afresh. A
                            // failed log-in reaches every waiter as an error, which ends their
                            // requests with it.
                            loggingIn = null;
                        }
                    }).cache();
                }
                retried = true;
                // Any item emitted here makes retryWhen subscribe to the request again.
                return loggingIn;
            }
        });
    }

    /** Clears the dead token and opens the log-in screen, once for the calls that fail together. */
    private static void toLogin() throws Exception {
        User user = ObjectUtils.getObject(new User());
        // With no token, an earlier failure has already logged out and opened the log-in screen,
        // so nothing is done twice.
        if (user == null || user.getToken() == null || "".equals(user.getToken())) {
            return;
        }
        user.setToken(null);
        ObjectUtils.saveObject(user);
        // All screens are closed first so that Back cannot return to them from the log-in screen.
        ViewManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/kzb/mch/login").greenChannel().navigation();
    }
}
