/*
 * Contract for a single-notice screen: it returns a notice id and receives that notice or a
 * failure.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

public interface IMassageDetail extends IBase {

	int getNoticeId();

	void getNoticeSuccess(Notice notice);

	void getNoticeFail();
}
