/*
 * Asks HomeLoader for the mall URL and reports the outcome to the IMain view. A received string
 * goes to getMallUrlSuccess, and an error is sorted into a Fault message, a fixed network-error
 * text for HTTP or timeout failures, or getMallUrlFail for anything else.
 */
package com.brisaria.kzb.mch.main.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.loader.HomeLoader;
import com.brisaria.kzb.mch.main.view.activity.i.IMain;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class MainPresenter {

    private IMain iMain;
    private HomeLoader homeLoader;

    public MainPresenter(IMain iMain){
        this.iMain = iMain;
        homeLoader = new HomeLoader();
    }

    public void getMallUrl(){
        homeLoader.getMallUrl().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iMain.getMallUrlSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fault is tested first so that its own message reaches the view. HTTP and
                // socket-timeout errors share one fixed text, and every other throwable leaves the
                // message choice to getMallUrlFail.
                if (throwable instanceof Fault) {
                    iMain.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException
                        || throwable instanceof SocketTimeoutException) {
                    iMain.showFail("网络错误");
                } else {
                    iMain.getMallUrlFail();
                }
            }
        });
    }
}
