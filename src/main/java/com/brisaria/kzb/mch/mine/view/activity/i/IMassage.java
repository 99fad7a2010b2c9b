/*
 * Contract for a paged notice list: the screen returns the notice type, label, page number and
 * page size, and receives one page of notices or a failure.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

public interface IMassage extends IBase {

	String getNoticeType();

	String getNoticeLabel();

	int getPageNo();

	int getPageSize();

	void getNoticeSuccess(ListData<Notice> listData);

	void getNoticeFail();
}
