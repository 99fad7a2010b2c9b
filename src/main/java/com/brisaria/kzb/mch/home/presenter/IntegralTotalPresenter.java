/*
 * Backs the activity-level IIntegral view with two requests, the merchant's points total and the
 * points mall URL, each reported to a matching success or failure callback. Both handlers of each
 * request close the loading indicator before anything else, and errors split three ways: a Fault
 * shows its own message, HttpException or SocketTimeoutException shows a fixed network-error text,
 * and any other throwable calls the specific fail callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.model.loader.HomeLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IIntegral;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class IntegralTotalPresenter {
    private IIntegral iIntegral;
    private HomeLoader homeLoader;

    /**
     * The IIntegral here is imported from the activity package, not the fragment one
     * IntegralPresenter uses, so the two presenters talk to different view types; initLoad runs
     * once at construction.
     */
    public IntegralTotalPresenter(IIntegral iIntegral) {
        this.iIntegral = iIntegral;
        homeLoader = new HomeLoader();
        iIntegral.initLoad();
    }

    /**
     * 获取商户积分总额
     */
    public void getIntegralTotal() {
        // Both handlers call dissLoad, closing whatever indicator the view has open; only
        // getMallUrl opens one itself.
        homeLoader.getIntegralTotal().subscribe(new Consumer<Integral>() {
            @Override
            public void accept(Integral integral) throws Exception {
                iIntegral.dissLoad();
                iIntegral.getMchIntegralSuccess(integral);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iIntegral.dissLoad();
                if (throwable instanceof Fault) {
                    iIntegral.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iIntegral.showFail("网络错误");
                } else {
                    iIntegral.getMchIntegralFail();
                }
            }
        });
    }

    /**
     * 获取积分商城的URL
     */
    public void getMallUrl() {
        // The mall URL string reaches getMallUrlSuccess unchanged.
        iIntegral.showLoad();
        homeLoader.getMallUrl().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iIntegral.dissLoad();
                iIntegral.getMallUrlSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iIntegral.dissLoad();
                if (throwable instanceof Fault) {
                    iIntegral.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iIntegral.showFail("网络错误");
                } else {
                    iIntegral.getMallUrlFail();
                }
            }
        });
    }
}
