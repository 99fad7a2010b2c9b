/*
 * Asks LifeLoader for the trade total as a string and passes the result to an ILife view: a value
 * goes to getTotalTradeSuccess, and an error is sent to one of three routes according to its type.
 */
package com.brisaria.kzb.mch.life.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.life.model.loader.LifeLoader;
import com.brisaria.kzb.mch.life.view.fragment.i.ILife;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class LifePresenter {
    private ILife iLife;

    private LifeLoader lifeLoader;

    public LifePresenter(ILife iLife) {
        this.iLife = iLife;
        // Each presenter creates its own loader here, so the loader exists before getTotalTrade
        // can be called.
        lifeLoader = new LifeLoader();
    }

    public void getTotalTrade() {
        lifeLoader.getTotalTrade()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iLife.getTotalTradeSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Fault is checked first so that its own message is shown to the user.
                        // HttpException and SocketTimeoutException share the fixed "网络错误" text.
                        // Any other throwable goes to getTotalTradeFail, which carries no message.
                        if (throwable instanceof Fault) {
                            iLife.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iLife.showFail("网络错误");
                        } else {
                            iLife.getTotalTradeFail();
                        }
                    }
                });
    }

}
