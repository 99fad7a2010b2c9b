/*
 * Sends the password and its repeat from the ISetPwd view through LoginLoader.setPassword and
 * shows the view's loading state while the call runs. Errors are handled as in the login
 * presenter: a Fault shows its own message, an HTTP error or socket timeout shows the generic
 * network-error text, and anything else goes to setPwdFail.
 */
package com.brisaria.kzb.mch.login.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.login.model.loader.LoginLoader;
import com.brisaria.kzb.mch.login.view.activity.i.ISetPwd;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SetPwdPresenter {
    private ISetPwd iSetPwd;
    private LoginLoader loginLoader;
    public SetPwdPresenter(ISetPwd iSetPwd){
        this.iSetPwd = iSetPwd;
        loginLoader = new LoginLoader();
        iSetPwd.initLoad();
    }

    public void setPassword(){
        iSetPwd.showLoad();
        // Both values are sent as typed; this presenter makes no match or length check of its own.
        loginLoader.setPassword(iSetPwd.getPassword(),iSetPwd.getRepeatPwd())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iSetPwd.dissLoad();
                iSetPwd.setPwdSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iSetPwd.dissLoad();
                if (throwable instanceof Fault) {
                    iSetPwd.showFail(throwable.getMessage());
                } else if ((throwable instanceof HttpException)||(throwable instanceof SocketTimeoutException)) {
                    iSetPwd.showFail("网络错误");
                } else {
                    iSetPwd.setPwdFail();
                }
            }
        });
    }
}
