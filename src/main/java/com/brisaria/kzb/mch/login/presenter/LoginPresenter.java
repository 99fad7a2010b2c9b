/*
 * Runs the login screen's network calls. Each public method shows the view's loading state, reads
 * its inputs through ILogin, calls LoginLoader and reports back through ILogin. Both log-in paths
 * merge the result into the stored User and save it before telling the view, so the next screen
 * can read the new token. Errors are sorted the same way in every method: a Fault shows its own
 * message, an HTTP error or socket timeout shows the generic network-error text, and anything else
 * goes to that method's own fail callback.
 */
package com.brisaria.kzb.mch.login.presenter;

import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.login.view.activity.i.ILogin;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class LoginPresenter {
    private ILogin iLogin;
    private LoginLoader loginLoader;
    /**
     * The view must be able to set up its loading UI when the presenter is built, because initLoad
     * is called from this constructor.
     */
    public LoginPresenter(ILogin iLogin){
        this.iLogin = iLogin;
        loginLoader = new LoginLoader();
        iLogin.initLoad();
    }
    /**
     * 账号密码登录
     */
    public void LoginByAccount(){
        iLogin.showLoad();
        // Inputs are read again inside the success handler, so the saved values are what the
        // fields hold when the reply arrives, not when the request was sent.
        loginLoader.loginByAccount(iLogin.getMobileSerialNum(),iLogin.getAccount(),iLogin.getPassword()).subscribe(new Consumer<LoginResult>() {
            @Override
            public void accept(LoginResult loginResult) throws Exception {
                iLogin.dissLoad();
                // Starting from the stored User keeps any fields this log-in does not set; a null
                // result falls back to a fresh User.
                User user = ObjectUtils.<User>getObject(new User());
                if(user == null){
                   user = new User();
                }
                // Type "1" marks an account log-in, which LoginLoader.AutoLogin checks before
                // sending the stored credentials again.
                user.setLoginType("1");
                user.setMobileSerialNum(iLogin.getMobileSerialNum());
                user.setAccount(iLogin.getAccount());
                user.setPassword(iLogin.getPassword());
                // The phone field is not part of this log-in; an empty one keeps the stored number.
                user.setTel("".equals(iLogin.getMobile()) ? user.getTel() : iLogin.getMobile());
                user.setToken(loginResult.getToken());
                // isForget is "0" when the remember box is ticked; on its next start LoginActivity
                // puts the password back only in that case.
                user.setIsForget(iLogin.isForget());
                ObjectUtils.saveObject(user);
                iLogin.LoginByAccountSuccess(loginResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iLogin.dissLoad();
                if (throwable instanceof Fault) {
                    iLogin.showFail(throwable.getMessage());
                } else if ((throwable instanceof HttpException)||(throwable instanceof SocketTimeoutException)) {
                    iLogin.showFail("网络错误");
                } else {
                    iLogin.LoginByAccountFail();
                }
            }
        });
    }

    /**
     * 手机验证码登录
     */
    public void LoginByTel(){
        iLogin.showLoad();
        loginLoader.loginByTel(iLogin.getMobileSerialNum(),iLogin.getMobile(),iLogin.getCode()).subscribe(new Consumer<LoginResult>() {
            @Override
            public void accept(LoginResult loginResult) throws Exception {
                iLogin.dissLoad();
                User user = ObjectUtils.<User>getObject(new User());
                if(user == null){
                    user = new User();
                }
                // Type "2" marks a code log-in, so AutoLogin will not send this account again.
                user.setLoginType("2");
                user.setMobileSerialNum(iLogin.getMobileSerialNum());
                // The account and password are copied from the account fields on this path too, so
                // they keep whatever those fields hold.
                user.setAccount(iLogin.getAccount());
                user.setPassword(iLogin.getPassword());
                // Unlike the account path, the phone number is always overwritten here.
                user.setTel(iLogin.getMobile());
                user.setToken(loginResult.getToken());
                user.setIsForget(iLogin.isForget());
                ObjectUtils.saveObject(user);
                iLogin.LoginByTelSuccess(loginResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iLogin.dissLoad();
                if (throwable instanceof Fault) {
                    iLogin.showFail(throwable.getMessage());
                } else if ((throwable instanceof HttpException)||(throwable instanceof SocketTimeoutException)) {
                    iLogin.showFail("网络错误");
                } else {
                    iLogin.LoginByTelFail();
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getCode(){
        iLogin.showLoad();
        // The returned string is not used; only success matters, because it starts the view's
        // countdown.
        loginLoader.getLoginCode(iLogin.getMobile()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iLogin.dissLoad();
                iLogin.getLoginCodeSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iLogin.dissLoad();
                if (throwable instanceof Fault) {
                    iLogin.showFail(throwable.getMessage());
                } else if ((throwable instanceof HttpException)||(throwable instanceof SocketTimeoutException)) {
                    iLogin.showFail("网络错误");
                } else {
                    iLogin.getLoginCodeFail();
                }
            }
        });
    }
}
