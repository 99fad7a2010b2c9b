package com.brisaria.kzb.mch.common.http;

import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 登录超时（TimeOut）时用保存的账号重新登录，保存新 token 后重试一次；其它错误原样传出。
 */
public class AutoLoginLoad implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * Set while a silent log-in runs, so a time-out of that log-in is not answered by another one.
     */
    private static volatile boolean loggingIn;
    private static final Action endLogin = new Action() {
        @Override
        public void run() {
            loggingIn = false;
        }
    };
    private boolean retried;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) {
                if (!(throwable instanceof TimeOut) || retried || loggingIn) {
                    return Observable.error(throwable);
                }
                // 验证码登录的用户没有保存密码，无法自动登录
                Observable<LoginResult> login = new LoginLoader().AutoLogin();
                if (login == null) {
                    return Observable.error(throwable);
                }
                retried = true;
                return login.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loggingIn = true;
                    }
                }).doOnNext(new Consumer<LoginResult>() {
                    @Override
                    public void accept(LoginResult loginResult) throws Exception {
                        User user = ObjectUtils.getObject(new User());
                        user.setToken(loginResult.getToken());
                        ObjectUtils.saveObject(user);
                    }
                }).doOnTerminate(endLogin).doOnDispose(endLogin);
            }
        });
    }
}
