/*
 * Loads the saved data for the SN info step and submits it. getSnInfo reads step, model and no
 * from the view and hands the result to getAddSNInfoSuccess. auditSnInfo also sends the view's
 * JSON and token and shows a loading indicator. On success it writes the returned id into the
 * stored User before telling the view. Errors in both calls go through the same three-way split.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.model.loader.AuditLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IAddSnInfo;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SNInfoPresenter {
    /**
     * View that provides the step inputs and receives both results; set once in the constructor.
     */
    private IAddSnInfo iAddSnInfo;
    private AuditLoader auditLoader;

    /**
     * Calls initLoad on the view once, before either request can run.
     */
    public SNInfoPresenter(IAddSnInfo iAddSnInfo) {
        this.iAddSnInfo = iAddSnInfo;
        auditLoader = new AuditLoader();
        iAddSnInfo.initLoad();
    }

    /**
     * No loading indicator here; errors go straight to showFail or getAddSnInfoFail.
     */
    public void getSnInfo() {
        auditLoader.getAuditInfo( iAddSnInfo.getStep(),iAddSnInfo.getModel(),iAddSnInfo.getNo()).subscribe(new Consumer<UnfinishedInfo>() {
            @Override
            public void accept(UnfinishedInfo unfinishedInfo) throws Exception {
                iAddSnInfo.getAddSNInfoSuccess(unfinishedInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iAddSnInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iAddSnInfo.showFail("网络错误");
                } else {
                    iAddSnInfo.getAddSnInfoFail();
                }
            }
        });
    }

    public void auditSnInfo() {
        // The indicator is dismissed as the first step of both consumers below.
        iAddSnInfo.showLoad();
        auditLoader.audit( iAddSnInfo.getStep() , iAddSnInfo.getMchInJson(), iAddSnInfo.getModel(), iAddSnInfo.getNo(), iAddSnInfo.getToken()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iAddSnInfo.dissLoad();
                // The id is saved before auditAddSnInfoSuccess, so the success callback runs with
                // the stored User already updated.
                User user=ObjectUtils.getObject(new User());
                user.setUnfinishedId(s);
                ObjectUtils.saveObject(user);
                iAddSnInfo.auditAddSnInfoSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iAddSnInfo.dissLoad();
                // A Fault shows its own message, an HTTP or timeout error shows a fixed text, and
                // anything else calls auditAddSnInfoFail.
                if (throwable instanceof Fault) {
                    iAddSnInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iAddSnInfo.showFail("网络错误");
                } else {
                    iAddSnInfo.auditAddSnInfoFail();
                }
            }
        });
    }
}
