/*
 * Drives a qualification step: it loads a name to verify, an agreement image and saved step data,
 * submits the step, and uploads images. Each request reads its inputs from the view when it is
 * called and reports back through view callbacks. Only the submit and the upload show and dismiss
 * a loading indicator. A successful submit stores the returned id on the saved User before the
 * view is told. Every failure is split the same way: the Fault's own message, a fixed text for
 * HTTP or timeout errors, or else a fail callback specific to the call.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.model.bean.AgreementPhoto;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.model.loader.AuditLoader;
import com.brisaria.kzb.mch.home.view.fragment.i.IQualification;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class QualificationPresenter {
    /**
     * View that supplies every request input (step, model, no, token, JSON, file type, URL) and
     * receives all results.
     */
    private IQualification iQualification;
    /**
     * Backs the name, agreement, step-data and submit requests.
     */
    private AuditLoader auditLoader;
    private UpLoadLoader upLoadLoader;

    /**
     * Calls initLoad on the view once, before any request method can run.
     */
    public QualificationPresenter(IQualification iQualification) {
        this.iQualification = iQualification;
        auditLoader = new AuditLoader();
        upLoadLoader = new UpLoadLoader();
        iQualification.initLoad();
    }

    /**
     * No loading indicator is shown for this read, so the result or failure goes straight to the
     * view.
     */
    public void getAuthName() {
        auditLoader.getAuthName().subscribe(new Consumer<AuthName>() {
            @Override
            public void accept(AuthName authName) throws Exception {
                iQualification.getAuthNameSuccess(authName);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fault is tested first, so its own message wins; an HttpException or
                // SocketTimeoutException gets a fixed text; any other error reaches
                // getAuthNameFail without a message.
                if (throwable instanceof Fault) {
                    iQualification.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iQualification.showFail("网络错误");
                } else {
                    iQualification.getAuthNameFail();
                }
            }
        });
    }

    public void getAgreement(){
        // Model and no are evaluated from the view when getAgreement runs and are passed as plain
        // arguments to the loader.
        auditLoader.getAgreement( iQualification.getModel(),iQualification.getNo()).subscribe(new Consumer<AgreementPhoto>() {
            @Override
            public void accept(AgreementPhoto agreementPhoto) throws Exception {
                iQualification.getAgreeSuccess(agreementPhoto);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iQualification.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iQualification.showFail("网络错误");
                } else {
                    iQualification.getAgreeFail();
                }
            }
        });
    }

    public void getQualification() {
        // Sends step, model and no from the view; auditQualification sends the same three values
        // plus the JSON body and a token.
        auditLoader.getAuditInfo( iQualification.getStep(),iQualification.getModel(),iQualification.getNo()).subscribe(new Consumer<UnfinishedInfo>() {
            @Override
            public void accept(UnfinishedInfo unfinishedInfo) throws Exception {
                iQualification.getQualificationSuccess(unfinishedInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iQualification.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iQualification.showFail("网络错误");
                } else {
                    iQualification.getQualificationFail();
                }
            }
        });
    }

    /**
     * The indicator shown here is dismissed as the first step of both the success consumer and the
     * error consumer.
     */
    public void auditQualification() {
        iQualification.showLoad();
        auditLoader.audit( iQualification.getStep(),iQualification.getMchInJson(),iQualification.getModel(),iQualification.getNo(),iQualification.getToken()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iQualification.dissLoad();
                // Reads the stored User (a fresh User is passed to getObject), sets the returned
                // id as unfinishedId and saves it. This happens before auditQualificationSuccess,
                // so the view is told only once the id is stored.
                User user= ObjectUtils.getObject(new User());
                user.setUnfinishedId(s);
                ObjectUtils.saveObject(user);
                iQualification.auditQualificationSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iQualification.dissLoad();
                if (throwable instanceof Fault) {
                    iQualification.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iQualification.showFail("网络错误");
                } else {
                    iQualification.auditQualificationFail();
                }
            }
        });
    }

    public void imgUpLoad() {
        iQualification.showLoad();
        // Unlike the other calls, the image comes from getUrl. It is sent with the file type and
        // the constant "IN_IMG" as the second argument.
        Observable<BaseResponse<String>> baseResponseObservable = upLoadLoader.UpLoad( iQualification.getFileType(), "IN_IMG",iQualification.getUrl());
        // A null Observable means the upload could not start; the loading indicator shown above is
        // dismissed on that path.
        if (baseResponseObservable == null) {
            iQualification.dissLoad();
            iQualification.showFail("上传失败");
            return;
        }
        baseResponseObservable.subscribe(new Consumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                iQualification.dissLoad();
                iQualification.upLoadSuccess(stringBaseResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismissing the indicator before branching closes it for every error kind,
                // including the fall-through to upLoadFail.
                iQualification.dissLoad();
                if (throwable instanceof Fault) {
                    iQualification.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iQualification.showFail("网络错误");
                } else {
                    iQualification.upLoadFail();
                }
            }
        });
    }
}
