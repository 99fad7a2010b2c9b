/*
 * Fetches a string for the merchant number held by the IAuditFail view through AuditMchLoader and
 * hands it to the view's success callback. The constructor does not call initLoad, and no loading
 * indicator is shown around the request.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.loader.AuditMchLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IAuditFail;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class AuditFailPresenter {
    private IAuditFail iAuditFail;
    private AuditMchLoader mchLoader;

    public AuditFailPresenter(IAuditFail iAuditFail) {
        this.iAuditFail = iAuditFail;
        mchLoader = new AuditMchLoader();
    }

    public void getAuditFail() {
        mchLoader.auditFail(iAuditFail.getMchNo())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String info) throws Exception {
                        iAuditFail.getAuditFailSuccess(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A Fault carries a message that can be shown as it is, so it goes
                        // straight to showFail. Errors that match neither branch fall through to
                        // getAuditFailFail.
                        if (throwable instanceof Fault) {
                            iAuditFail.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuditFail.showFail("网络错误");
                        } else {
                            iAuditFail.getAuditFailFail();
                        }
                    }
                });
    }
}
