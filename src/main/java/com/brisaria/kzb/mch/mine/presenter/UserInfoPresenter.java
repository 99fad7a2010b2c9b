/*
 * Handles profile edits for the user-info view: uploading a head-image file, saving the new head
 * image, requesting a code for a telephone change, and submitting that change. Each request reads
 * its inputs from the view when called and shows the loading indicator. Both callbacks hide the
 * indicator before reporting success or mapping the error. UpLoadLoader does the file upload and
 * MineLoader the profile changes. The presenter keeps no state between calls, so the view must
 * carry any result from imgUpLoad over to modifyHeadImg.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.mine.model.loader.MineLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IUserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class UserInfoPresenter {
    private IUserInfo iUserInfo;
    private MineLoader mineLoader;
    private UpLoadLoader upLoadLoader;

    public UserInfoPresenter(IUserInfo iUserInfo){
        this.iUserInfo = iUserInfo;
        mineLoader = new MineLoader();
        upLoadLoader = new UpLoadLoader();
        // initLoad is called once here, before any method below can call showLoad.
        iUserInfo.initLoad();
    }

    public void modifyHeadImg(){
        iUserInfo.showLoad();
        // The value sent is whatever getHeadImg returns at this moment. The String in the success
        // response is not passed on.
        mineLoader.modifyHeadImg(iUserInfo.getHeadImg()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iUserInfo.dissLoad();
                iUserInfo.modifyHeadImgSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iUserInfo.dissLoad();
                if (throwable instanceof Fault){
                    iUserInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iUserInfo.showFail("网络错误");
                } else {
                    iUserInfo.modifyHeadImgFail();
                }
            }
        });
    }

    public void getModifyTelCode(){
        iUserInfo.showLoad();
        // getTelephone is read here and again in ModifyTel. If the view's number changes between
        // the two calls, the code is submitted with a different number than the one it was
        // requested for.
        mineLoader.getModifyTelCode(iUserInfo.getTelephone()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                iUserInfo.dissLoad();
                iUserInfo.getCodeSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iUserInfo.dissLoad();
                if (throwable instanceof Fault){
                    iUserInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iUserInfo.showFail("网络错误");
                } else {
                    iUserInfo.getCodeFail();
                }
            }
        });
    }

    public void ModifyTel(){
        iUserInfo.showLoad();
        // Telephone and code are both read at call time, and nothing here checks them before
        // sending.
        mineLoader.ModifyTel(iUserInfo.getTelephone(),iUserInfo.getInputCode()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                iUserInfo.dissLoad();
                iUserInfo.modifyTelSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iUserInfo.dissLoad();
                if (throwable instanceof Fault){
                    iUserInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iUserInfo.showFail("网络错误");
                } else {
                    iUserInfo.modifyTelFail();
                }
            }
        });
    }

    public void imgUpLoad(){
        iUserInfo.showLoad();

        // The upload gets the view's file type and URL plus the fixed "HEAD_IMG" argument.
        Observable<BaseResponse<String>> observable = upLoadLoader.UpLoad(iUserInfo.getFileType(),"HEAD_IMG",iUserInfo.getUrl());

        // UpLoad may return null instead of an Observable, and subscribing to null would throw. So
        // the indicator is hidden, the fixed upload-failed text is shown, and the method returns
        // without making a request.
        if (observable == null){
            iUserInfo.dissLoad();
            iUserInfo.showFail("上传失败");
            return;
        }

        observable.subscribe(new Consumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                iUserInfo.dissLoad();
                // Only the value from getData reaches the view; the rest of the BaseResponse is
                // dropped.
                iUserInfo.upLoadSuccess(stringBaseResponse.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iUserInfo.dissLoad();
                // A Fault shows its message, HTTP or timeout errors show the network text, and
                // other errors call upLoadFail.
                if (throwable instanceof Fault){
                    iUserInfo.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iUserInfo.showFail("网络错误");
                } else {
                    iUserInfo.upLoadFail();
                }
            }
        });
    }
}
