/*
 * Requests the online customer-service string and hands it to the view, with the view's loading
 * indicator around the request. The constructor calls initLoad once. Each onlineCustm call then
 * shows the indicator, and either callback hides it before reporting success or mapping the error.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.mine.model.loader.OnlineCustmLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IService;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class OnlineCustmPresenter {
    private IService iService;
    private OnlineCustmLoader onlineCustmLoader;

    public OnlineCustmPresenter(IService iService){
        this.iService = iService;
        onlineCustmLoader = new OnlineCustmLoader();
        // initLoad runs during construction, before any onlineCustm call can reach showLoad.
        iService.initLoad();
    }

    public void onlineCustm(){
        iService.showLoad();
        onlineCustmLoader.onlineCustm().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Both callbacks hide the indicator before anything else, so it is cleared on
                // success and on every error case.
                iService.dissLoad();
                iService.getOnlineCustmSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iService.dissLoad();
                if (throwable instanceof Fault){
                    iService.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iService.showFail("网络错误");
                } else {
                    iService.getOnlineCustmFail();
                }
            }
        });
    }
}
