/*
 * Loads MCC lists for the IMCC view: getMccList asks for the list matching class and
 * business-class values read from the view, and getAllMccList asks for the whole list. Each shows
 * the loading indicator before its request and closes it first in both handlers. A Fault shows its
 * own message, HttpException or SocketTimeoutException a fixed network-error text, and any other
 * error the matching fail callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.loader.MccLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IMCC;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class MCCPresenter {
    private IMCC imcc;
    private MccLoader mccLoader;

    /**
     * initLoad runs once at construction, before either method's showLoad.
     */
    public MCCPresenter(IMCC imcc) {
        this.imcc = imcc;
        mccLoader = new MccLoader();
        imcc.initLoad();
    }

    /**
     * 获取MCC列表
     */
    public void getMccList() {
        imcc.showLoad();
        // Both values are read at call time, so the view must hold its current selection before
        // calling; results go to getMCCSuccess, not the getAllMCCSuccess used by the full list.
        mccLoader.getMccList(imcc.getMccCls(), imcc.getMccBizCls()).subscribe(new Consumer<List<MCC>>() {
            @Override
            public void accept(List<MCC> mccs) throws Exception {
                imcc.dissLoad();
                imcc.getMCCSuccess(mccs);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                imcc.dissLoad();
                if (throwable instanceof Fault) {
                    imcc.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    imcc.showFail("网络错误");
                } else {
                    imcc.getMCCFail();
                }
            }
        });
    }

    /**
     * 获取MCC全部列表
     */
    public void getAllMccList() {
        imcc.showLoad();
        mccLoader.GetMccAll().subscribe(new Consumer<List<MCC>>() {
            @Override
            public void accept(List<MCC> mccs) throws Exception {
                imcc.dissLoad();
                imcc.getAllMCCSuccess(mccs);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                imcc.dissLoad();
                if (throwable instanceof Fault) {
                    imcc.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    imcc.showFail("网络错误");
                } else {
                    imcc.getAllMCCFail();
                }
            }
        });
    }
}
