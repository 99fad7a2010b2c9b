/*
 * Fetches paged notice lists and single notice details from a NoticeService obtained from
 * EncryptRetrofitServiceManager. Unlike the other loaders, DataLoad is applied to the service
 * Observable before observe wraps it, and AutoLoginLoad then handles retries.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.service.NoticeService;

import io.reactivex.Observable;

public class NoticeLoader extends ObjectLoader {

    private NoticeService noticeService;

    public NoticeLoader() {
        noticeService = EncryptRetrofitServiceManager.getInstance().create(NoticeService.class);
    }

    public Observable<ListData<Notice>> GetNoticeList(int pageNo, int pageSize, String noticeLabel, String noticeType) {
        // pageNo and pageSize pass through unchanged, and the result carries one page of notices
        // in a ListData.
        return observe(noticeService.GetNoticeList("1",pageNo,pageSize,noticeType,noticeLabel).map(new DataLoad<>()))
                .retryWhen(new AutoLoginLoad());
    }

    public Observable<Notice> GetNoticeDetail(int noticeId) {
        return observe(noticeService.GetNoticeDetail("1",noticeId).map(new DataLoad<>()))
                .retryWhen(new AutoLoginLoad());
    }
}
