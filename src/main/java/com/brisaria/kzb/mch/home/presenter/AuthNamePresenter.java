/*
 * Handles real-name verification. imgUpLoad sends one image from the view through UpLoadLoader and
 * returns the upload response to the view, while authName gathers the form fields with getMap and
 * submits them through AuditLoader. The two methods share no state in the presenter, so any upload
 * result that authName needs must come back through the view's getters when getMap runs. Both
 * methods show a loading indicator and dismiss it on every outcome. They sort errors into a Fault
 * message, a fixed network-error text, or the method's own fail callback.
 */
package com.brisaria.kzb.mch.home.presenter;

import android.util.ArrayMap;
import android.util.Log;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.home.model.loader.AuditLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IAuthName;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.HttpException;

public class AuthNamePresenter {
    private IAuthName iAuthName;
    private AuditLoader auditLoader;
    private UpLoadLoader upLoadLoader;

    public AuthNamePresenter(IAuthName iAuthName) {
        this.iAuthName = iAuthName;
        auditLoader = new AuditLoader();
        upLoadLoader = new UpLoadLoader();
        iAuthName.initLoad();
    }

    /*实名认证*/
    public void authName() {
        iAuthName.showLoad();
        // getMap runs before the request is built, so the map holds the view's values at the
        // moment authName is called.
        auditLoader.authName(getMap())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        iAuthName.dissLoad();
                        iAuthName.AuthNameSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAuthName.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuthName.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuthName.showFail("网络错误");
                        } else {
                            iAuthName.AuthNameFail();
                        }
                    }
                });
    }

    /*文件上传*/
    public void imgUpLoad() {
        iAuthName.showLoad();
        // The upload call can return null instead of an Observable, and the check below handles
        // that before anything subscribes.
        Observable<BaseResponse<String>> observable = upLoadLoader.UpLoad(iAuthName.getFileType(), "IN_IMG", iAuthName.getUrl());
        // On null the method reports failure and returns without subscribing, since subscribing
        // would throw a NullPointerException. showLoad has already run, so dissLoad is still
        // needed here.
        if (null == observable) {
            Log.e("Tag", "压缩失败");
            iAuthName.showFail("上传失败");
            iAuthName.dissLoad();
            return;
        }
        observable
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        iAuthName.dissLoad();
                        iAuthName.upLoadSuccess(stringBaseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iAuthName.dissLoad();
                        if (throwable instanceof Fault) {
                            iAuthName.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iAuthName.showFail("网络错误");
                        } else {
                            iAuthName.upLoadFail();
                        }
                    }
                });
    }

    /*实名认证map*/
    private Map<String, Object> getMap() {
        // Seven fields are read from the view, and each key is the name sent with authName. No
        // value is checked or trimmed here.
        Map<String, Object> map = new ArrayMap<>();
        map.put("identityFrontId", iAuthName.getIdentityFrontId());
        map.put("identityReverseId", iAuthName.getIdentityReverseId());
        map.put("handHeldPhotoId", iAuthName.getHandHeldPhotoId());
        map.put("legalName", iAuthName.getLegalName());
        map.put("legalCertificateNo", iAuthName.getLegalCertificateNo());
        map.put("legalCertificateBegin", iAuthName.getLegalCertificateBegin());
        map.put("legalCertificateEnd", iAuthName.getLegalCertificateEnd());
        return map;
    }
}
