/*
 * Handles binding, unbinding and listing merchants for the IBindMch view through one
 * MerchantLoader. Bind and unbind read their inputs from the view at call time, show the loading
 * indicator prepared in the constructor, and close it in both result handlers; the list fetch runs
 * without it. Every failure is split the same way: a Fault shows its own message, an HTTP or
 * timeout error shows a fixed network text, and anything else calls the matching fail callback.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.home.model.loader.MerchantLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IBindMch;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

/**
 * 绑定商户
 */
public class BindMchPresenter {
    private IBindMch iBindMch;
    private MerchantLoader merchantLoader;

    public BindMchPresenter(IBindMch bindMch) {
        iBindMch = bindMch;
        this.merchantLoader = new MerchantLoader();
        // The indicator is prepared once per presenter; bindMerchant and unBindMch only show and
        // dismiss it.
        iBindMch.initLoad();
    }

    //绑定商户
    public void bindMerchant() {
        iBindMch.showLoad();
        // Legal name, certificate number and merchant code are read from the view when this call
        // is made, so edits made after this point do not reach this request.
        merchantLoader.bindMerchant(
                iBindMch.getLegalName(),
                iBindMch.getLegalCertificateNo(),
                iBindMch.getMchCode())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {
                        iBindMch.dissLoad();
                        iBindMch.bindMchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // dissLoad comes before the branch so that the indicator closes on every
                        // kind of failure, including the fallback case.
                        iBindMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iBindMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBindMch.showFail("网络错误");
                        } else {
                            iBindMch.bindMchFail();
                        }
                    }
                });
    }
    //解绑商户
    public void unBindMch() {
        iBindMch.showLoad();
        // Only the merchant number from the view is sent. The success value is ignored, and the
        // view is only told that unbinding worked.
        merchantLoader.unBindMch(iBindMch.getMchNo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {
                        iBindMch.dissLoad();
                        iBindMch.unBindMchSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iBindMch.dissLoad();
                        if (throwable instanceof Fault) {
                            iBindMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBindMch.showFail("网络错误");
                        } else {
                            iBindMch.unBindMchFail();
                        }
                    }
                });
    }
    //获取商户列表
    public void getBindMerchantList() {
        // This call does not use showLoad, so neither handler calls dissLoad. Adding an indicator
        // to this fetch would mean dismissing it in both handlers.
        merchantLoader.getBindMerchantList()
                .subscribe(new Consumer<List<Merchant>>() {
                    @Override
                    public void accept(List<Merchant> merchants) throws Exception {
                        // The list goes to the view as received, with no empty check, so an empty
                        // list also counts as success.
                        iBindMch.getMerchantListSuccess(merchants);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iBindMch.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBindMch.showFail("网络错误");
                        } else {
                            iBindMch.getMerchantListFail();
                        }
                    }
                });
    }

}
