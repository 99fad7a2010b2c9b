/*
 * Loads sign rules, performs a sign action and fetches a mall URL, reporting each outcome to the
 * view. HomeLoader backs all three, and none of them reads input from the view. Only sign shows a
 * loading indicator, and both of its consumers dismiss it first. Failures split into the Fault's
 * message, a fixed text for HttpException or SocketTimeoutException, or a fail callback specific
 * to the call.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.SignRule;
import com.brisaria.kzb.mch.home.model.loader.HomeLoader;
import com.brisaria.kzb.mch.home.view.activity.i.ISign;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SignPresenter {
    /**
     * View that receives the rules, the sign result, the URL and every failure.
     */
    private ISign iSign;
    private HomeLoader homeLoader;

    /**
     * Calls initLoad on the view once, before any request can run.
     */
    public SignPresenter(ISign iSign) {
        this.iSign = iSign;
        homeLoader = new HomeLoader();
        iSign.initLoad();
    }

    public void getSigns() {
        homeLoader.getSignRule().subscribe(new Consumer<SignRule>() {
            @Override
            public void accept(SignRule signRule) throws Exception {
                iSign.getSignsSuccess(signRule);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fault first, then HttpException or SocketTimeoutException, else getSignsFail;
                // the first match wins.
                if (throwable instanceof Fault) {
                    iSign.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSign.showFail("网络错误");
                } else {
                    iSign.getSignsFail();
                }
            }
        });
    }

    public void sign() {
        // The indicator is dismissed first in both consumers, before signSuccess or any failure
        // callback.
        iSign.showLoad();
        homeLoader.sign().subscribe(new Consumer<String>() {
            @Override
            public void accept(String day) throws Exception {
                iSign.dissLoad();
                // The String emitted by sign goes to signSuccess unchanged.
                iSign.signSuccess(day);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissing before branching closes the indicator on every error path, including
                // the fall-through to signFail.
                iSign.dissLoad();
                if (throwable instanceof Fault) {
                    iSign.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSign.showFail("网络错误");
                } else {
                    iSign.signFail();
                }
            }
        });
    }

    public void getMallUrl() {
        // No indicator is shown; the URL string goes straight to getMallUrlSuccess.
        homeLoader.getMallUrl().subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                iSign.getMallUrlSuccess(url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iSign.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSign.showFail("网络错误");
                } else {
                    iSign.getMallUrlFail();
                }
            }
        });
    }
}
