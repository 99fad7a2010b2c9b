/*
 * Shows one notice. The router injects the notice object passed in by the caller. A
 * NoticeDetailPresenter is created and asked for the notice, and the result comes back through the
 * IMassageDetail callbacks. getNoticeId returns the injected notice's id. On success, the fetched
 * title goes into the head view and the content is shown as HTML in the WebView. On failure, a
 * toast is shown.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.presenter.NoticeDetailPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IMassageDetail;

/**
 * 消息详情：列表传入的通知，按 id 取详情，标题放在标题栏，内容（HTML）显示在 WebView
 */
@Route(path = "/kzb/mch/massagedetail")
public class MassageDetailActivity extends BaseActivity implements IMassageDetail {

    @BindView(R.id.massagedetail_head)
    HeadView massagedetailHead;
    @BindView(R.id.massagedetail_wv)
    WebView massagedetailWv;

    @Autowired(name = "notice")
    Notice notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massagedetail);
        // Must run before anything reads notice. Without it the field stays null and getNoticeId
        // would throw.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        massagedetailHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        // The presenter is not kept in a field. Its result arrives only through getNoticeSuccess
        // or getNoticeFail.
        new NoticeDetailPresenter(this).getNotice();
    }

    @Override
    public int getNoticeId() {
        return notice.getNoticeId();
    }

    @Override
    public void getNoticeSuccess(Notice notice) {
        // The parameter hides the injected field, so the title shown is the fetched one, not the
        // one passed in by the caller.
        massagedetailHead.setTitle(notice.getTitle()).setUI();
        // With null base and history URLs, the content is rendered from the string itself as UTF-8
        // HTML rather than loaded from an address.
        massagedetailWv.loadDataWithBaseURL(null, notice.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public void getNoticeFail() {
        // The page does not finish on failure, so it stays open with an empty body.
        PromptToast.makeText(this, "获取消息失败", false).show();
    }
}
