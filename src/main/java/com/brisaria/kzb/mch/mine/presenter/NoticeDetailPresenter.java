/*
 * Fetches one notice for the detail view and reports the outcome back to it. getNotice reads the
 * id from the view, subscribes to the loader's request, and passes the Notice to getNoticeSuccess,
 * or maps the error to showFail or getNoticeFail.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.loader.NoticeLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IMassageDetail;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class NoticeDetailPresenter {
    private IMassageDetail iMassageDetail;
    private NoticeLoader noticeLoader;

    public NoticeDetailPresenter(IMassageDetail iMassageDetail){
        this.iMassageDetail = iMassageDetail;
        noticeLoader = new NoticeLoader();
    }

    public void getNotice(){
        // The id is read from the view each time this runs, so the view must hold the right id
        // before getNotice is called.
        noticeLoader.GetNoticeDetail(iMassageDetail.getNoticeId()).subscribe(new Consumer<Notice>() {
            @Override
            public void accept(Notice notice) throws Exception {
                iMassageDetail.getNoticeSuccess(notice);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fault is tested first because it carries a message fit to show; only other
                // errors fall through to the network check.
                if (throwable instanceof Fault){
                    iMassageDetail.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iMassageDetail.showFail("网络错误");
                } else {
                    iMassageDetail.getNoticeFail();
                }
            }
        });
    }
}
