/*
 * Uploads one image file for a protocol screen and reports the outcome to its view. The
 * constructor wires the view to an upload loader, and imgUpLoad reads the file type and file from
 * the view, shows a loading indicator and subscribes to the upload. Every outcome dismisses the
 * indicator before any success or failure callback runs.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.UpLoadLoader;
import com.brisaria.kzb.mch.home.view.activity.i.IProtocol;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ProtocolPresenter {
    /**
     * View that supplies the file type and file and receives every result; set once in the
     * constructor.
     */
    private IProtocol iProtocol;
    private UpLoadLoader upLoadLoader;

    /**
     * Calls the view's initLoad once, during construction, so it runs before imgUpLoad can be
     * called.
     */
    public ProtocolPresenter(IProtocol iProtocol) {
        this.iProtocol = iProtocol;
        upLoadLoader = new UpLoadLoader();
        iProtocol.initLoad();
    }

    public void imgUpLoad() {
        // The file type and file are read from the view at call time, so the view must hold them
        // before this runs.
        iProtocol.showLoad();
        // A null Observable means the upload could not start; the loading indicator shown above is
        // dismissed and the failure message appears.
        Observable<BaseResponse<String>> baseResponseObservable = upLoadLoader.UpLoad(iProtocol.getFileType(), "IN_IMG", iProtocol.getFile());
        if (baseResponseObservable == null) {
            iProtocol.dissLoad();
            iProtocol.showFail("上传失败");
            return;
        }
        baseResponseObservable.subscribe(new Consumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                iProtocol.dissLoad();
                iProtocol.upLoadSuccess(stringBaseResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iProtocol.dissLoad();
                // Checks run in order and the first match wins: a Fault shows its own message, an
                // HttpException or SocketTimeoutException shows a fixed text, and any other error
                // goes to upLoadFail with no text.
                if (throwable instanceof Fault) {
                    iProtocol.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iProtocol.showFail("网络错误");
                } else {
                    iProtocol.upLoadFail();
                }
            }
        });
    }
}
