/*
 * Requests one page of points records for the IIntegral fragment view and passes the wrapped
 * ListData to getIntegralListSuccess, or on error shows a Fault's message, a network-error text
 * for HttpException or SocketTimeoutException, or calls getIntegralListFail. The constructor calls
 * initLoad once; no indicator is shown per request.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.model.loader.HomeLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IIntegral;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class IntegralPresenter {
    private IIntegral iIntegral;
    private HomeLoader homeLoader;

    public IntegralPresenter(IIntegral iIntegral) {
        this.iIntegral = iIntegral;
        homeLoader = new HomeLoader();
        iIntegral.initLoad();
    }

    /**
     * 获取积分列表
     */
    public void getIntegrals() {
        // Page number, page size and type are read from the view on every call; the presenter
        // keeps no paging state, so the view must advance its page number before asking for the
        // next page.
        homeLoader.getIntegrals(iIntegral.getPageNo(), iIntegral.getPageSize(), iIntegral.getType()).subscribe(new Consumer<ListData<Integral>>() {
            @Override
            public void accept(ListData<Integral> integrals) throws Exception {
                iIntegral.getIntegralListSuccess(integrals);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iIntegral.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iIntegral.showFail("网络错误");
                } else {
                    iIntegral.getIntegralListFail();
                }
            }
        });
    }
}
