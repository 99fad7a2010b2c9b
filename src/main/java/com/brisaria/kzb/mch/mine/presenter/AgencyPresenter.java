/*
 * Handles the agent application for the IAgency view: it reads every form value from the view,
 * sends them through AgencyLoader, and reports the result through view callbacks. The loading
 * indicator is prepared once in the constructor and shown for each request. Both result handlers
 * close the indicator before doing anything else.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.mine.model.loader.AgencyLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IAgency;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 代理商申请
 */
public class AgencyPresenter {
    private IAgency iAgency;
    private AgencyLoader agencyLoader;

    public AgencyPresenter(IAgency agency) {
        iAgency = agency;
        this.agencyLoader = new AgencyLoader();
        // initLoad runs here once per presenter, so applyAgency only has to show and dismiss the
        // indicator.
        iAgency.initLoad();
    }

    public void applyAgency() {
        iAgency.showLoad();
        agencyLoader.applyAgency(
                iAgency.getApplName(),
                iAgency.getApplCompany(),
                iAgency.getApplProvinceCode(),
                iAgency.getApplProvinceName(),
                iAgency.getApplCityCode(),
                iAgency.getApplCityName(),
                iAgency.getApplMobile(),
                iAgency.getApplWechat()
        ).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iAgency.dissLoad();
                iAgency.applyAgencySuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iAgency.dissLoad();
                // Fault is tested first so that its own message reaches the user, and network
                // errors get a fixed text. Only a throwable matching neither test falls through to
                // applyAgencyFail.
                if (throwable instanceof Fault) {
                    iAgency.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iAgency.showFail("网络错误");
                } else {
                    iAgency.applyAgencyFail();
                }
            }
        });
    }
}
