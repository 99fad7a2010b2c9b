/*
 * Fetches the merchant quota through LimitLoader and reports it to an ILimit view. A Limit goes to
 * getLimitSuccess, and each failure goes to either showFail or getLimitFail. Each call to getLimit
 * starts a new request.
 */
package com.brisaria.kzb.mch.life.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.life.model.bean.Limit;
import com.brisaria.kzb.mch.life.model.loader.LimitLoader;
import com.brisaria.kzb.mch.life.view.activity.i.ILimit;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class LimitPresenter {
    private ILimit iLimit;

    private LimitLoader limitLoader;

    public LimitPresenter(ILimit iLimit) {
        this.iLimit = iLimit;
        limitLoader = new LimitLoader();
    }

    /**
     * The view is passed nothing here; the request depends only on the loader.
     */
    public void getLimit() {
        limitLoader.getLimit()
                .subscribe(new Consumer<Limit>() {
                    @Override
                    public void accept(Limit limit) throws Exception {
                        iLimit.getLimitSuccess(limit);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a Fault has its text shown. HTTP status errors and socket timeouts
                        // get the fixed "网络错误" text. Everything else calls getLimitFail, which in
                        // LimitActivity switches to the no-network view.
                        if (throwable instanceof Fault) {
                            iLimit.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iLimit.showFail("网络错误");
                        } else {
                            iLimit.getLimitFail();
                        }
                    }
                });
    }

}
