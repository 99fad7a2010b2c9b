/*
 * Fetches share data and a list of share progress items and hands each result to the view. Neither
 * request takes input from the view or shows a loading indicator. Each failure is split into the
 * Fault's message, a fixed text for HttpException or SocketTimeoutException, or a fail callback
 * specific to the request.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Share;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;
import com.brisaria.kzb.mch.home.model.loader.ShareLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IShare;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class SharePresenter {
    private ShareLoader shareLoader;
    /**
     * View that receives both results and all failure messages.
     */
    private IShare iShare;

    /**
     * The view's initLoad is not called here, and only the view and the loader are set up.
     */
    public SharePresenter(IShare iShare){
        this.iShare=iShare;
        shareLoader=new ShareLoader();
    }

    public void getShare(){
        shareLoader.getShare().subscribe(new Consumer<Share>() {
            @Override
            public void accept(Share share) throws Exception {
                iShare.getShareSuccess(share);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A Fault is tested first so its own message is shown; network-level exceptions
                // get a fixed text; anything else calls getShareFail.
                if (throwable instanceof Fault) {
                    iShare.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iShare.showFail("网络错误");
                } else {
                    iShare.getShareFail();
                }
            }
        });
    }

    public void getBalanceTask(){
        shareLoader.getBalanceTask().subscribe(new Consumer<List<ShareProgress>>() {
            @Override
            public void accept(List<ShareProgress> progresses) throws Exception {
                // The list emitted by getBalanceTask is passed as is to getShareProgressSuccess.
                iShare.getShareProgressSuccess(progresses);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iShare.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iShare.showFail("网络错误");
                } else {
                    // Reached only when the error is neither a Fault nor an HttpException or
                    // SocketTimeoutException.
                    iShare.getShareProgressFail();
                }
            }
        });
    }
}
