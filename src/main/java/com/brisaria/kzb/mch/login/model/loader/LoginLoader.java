/*
 * Wraps the LoginService endpoints as observables for the presenters. Each method builds the form
 * request, passes it through observe, maps it with DataLoad to the payload type and adds
 * AutoLoginLoad as the retry handler. Every request fills the isept form field with "1". AutoLogin
 * sends an account log-in again from the stored User when there is one.
 */
package com.brisaria.kzb.mch.login.model.loader;

import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.model.service.LoginService;

import io.reactivex.Observable;

public class LoginLoader extends ObjectLoader {
    private LoginService loginService;

    public LoginLoader() {
        loginService = EncryptRetrofitServiceManager.getInstance().create(LoginService.class);
    }

    /**
     * 账号密码登录
     */
    public Observable<LoginResult> loginByAccount(String mobileSerialNum, String account, String password){
        return observe(loginService.loginByAccount("1",mobileSerialNum,account,password))
                .map(new DataLoad<LoginResult>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 手机验证码登录
     */
    public Observable<LoginResult> loginByTel(String mobileSerialNum,String mobile,String code){
        return observe(loginService.loginByTel("1",mobileSerialNum,mobile,code))
                .map(new DataLoad<LoginResult>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 获取验证码
     */
    public Observable<String> getLoginCode(String mobile){
        return observe(loginService.getLoginCode("1",mobile))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 设置密码接口
     */
    public Observable<String> setPassword(String password,String repeatPwd){
        return observe(loginService.setPassword("1",password,repeatPwd))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 已阅读风险提示书
     */
    public Observable<String> agreeWarn(){
        return observe(loginService.agreeWarn("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 自动登录
     */
    public Observable<LoginResult> AutoLogin(){
        // Reads the stored User. The saved device serial, account and password are sent again only
        // when its loginType is "1", the value LoginPresenter saves after an account log-in.
        User user = ObjectUtils.<User>getObject(new User());
        if(user != null && "1".equals(user.getLoginType())){
            return loginByAccount(user.getMobileSerialNum(),user.getAccount(),user.getPassword());
        }
        // Callers get null, not an empty observable, when nothing is stored or the last log-in
        // used a phone code, so they must check the result before subscribing.
        return null;
    }
}
