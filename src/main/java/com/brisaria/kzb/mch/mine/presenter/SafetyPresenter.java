/*
 * Runs the password-change flow for the security view. getCode asks for a verification code, and
 * amendPwd sends the entered code with the new password, both read from the view. Both requests
 * show the loading indicator, subscribe, hide it in either callback, and then report success or
 * map the error. The String each request returns is ignored; only success or failure reaches the
 * view.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.mine.model.loader.SafetyLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.ISafety;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SafetyPresenter {
    private ISafety iSafety;

    private SafetyLoader safetyLoader;

    public SafetyPresenter(ISafety iSafety){
        this.iSafety = iSafety;
        safetyLoader = new SafetyLoader();
        // initLoad is called once at construction, before either request method can call showLoad.
        iSafety.initLoad();
    }

    public void getCode(){
        iSafety.showLoad();
        safetyLoader.GetModifyPwdCode().subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                iSafety.dissLoad();
                iSafety.getCodeSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iSafety.dissLoad();
                if (throwable instanceof Fault){
                    iSafety.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iSafety.showFail("网络错误");
                } else {
                    iSafety.getCodeFail();
                }
            }
        });
    }

    public void amendPwd(){
        iSafety.showLoad();
        // The code and new password are read at call time. A code is normally requested with
        // getCode first, but nothing here enforces that order or checks for empty input.
        safetyLoader.ModifyPwd(iSafety.getInputCode(),iSafety.getNewPwd()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                iSafety.dissLoad();
                iSafety.amendPwdSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iSafety.dissLoad();
                // Same three-way mapping as getCode: a Fault shows its message, HTTP or timeout
                // errors show the network text, and anything else calls amendPwdFail.
                if (throwable instanceof Fault){
                    iSafety.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iSafety.showFail("网络错误");
                } else {
                    iSafety.amendPwdFail();
                }
            }
        });
    }
}
