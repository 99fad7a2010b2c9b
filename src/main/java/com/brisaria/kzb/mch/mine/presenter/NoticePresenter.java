/*
 * Loads one page of notices for the list view. getNotice takes page number, page size, label and
 * type from the view and passes them to the loader. The resulting ListData goes to
 * getNoticeSuccess, and an error goes to showFail or getNoticeFail. No loading indicator is shown
 * or hidden here.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.loader.NoticeLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.IMassage;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class NoticePresenter {
    private IMassage iMassage;
    private NoticeLoader noticeLoader;

    public NoticePresenter(IMassage iMassage){
        this.iMassage = iMassage;
        noticeLoader = new NoticeLoader();
    }

    public void getNotice(){
        // All four paging and filter values are read at call time. To fetch another page, the
        // view's getPageNo must already return the new number when getNotice runs.
        noticeLoader.GetNoticeList(iMassage.getPageNo(),iMassage.getPageSize(),
                iMassage.getNoticeLabel(),iMassage.getNoticeType()).subscribe(new Consumer<ListData<Notice>>() {
            @Override
            public void accept(ListData<Notice> noticeListData) throws Exception {
                iMassage.getNoticeSuccess(noticeListData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A Fault shows its own message, and HTTP errors or socket timeouts show a fixed
                // network-error text. Anything else reaches getNoticeFail with no message.
                if (throwable instanceof Fault){
                    iMassage.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iMassage.showFail("网络错误");
                } else {
                    iMassage.getNoticeFail();
                }
            }
        });
    }
}
