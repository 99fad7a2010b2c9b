/*
 * Builds the home screen and fills it from a HomePresenter. onCreateView wires the entry buttons,
 * shows the risk notice while it is still needed, and calls setData. setData requests the banners,
 * the sign-in image, the marquee notices, the pending awards and an OCR key. Each success callback
 * updates its own view, and every failure callback is empty. Pending awards sit in a queue and are
 * shown one dialog at a time. The award on screen is what getUbtId reports when the user opts out
 * of further prompts.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.dialog.CommomDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.widget.banner.BannerView;
import com.brisaria.kzb.mch.common.widget.banner.holder.ViewHolder;
import com.brisaria.kzb.mch.home.model.bean.Award;
import com.brisaria.kzb.mch.home.model.bean.Banner;
import com.brisaria.kzb.mch.home.presenter.HomePresenter;
import com.brisaria.kzb.mch.home.view.adapter.BannerViewHolder;
import com.brisaria.kzb.mch.home.view.fragment.i.IHome;
import com.brisaria.kzb.mch.main.view.dialog.WarnDialog;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、签到活动图、公告跑马灯、推荐奖励提示、风险告知书，以及商户、收款、积分、签到、奖励规则入口
 */
public class HomeFragment extends BaseFragment implements IHome, View.OnClickListener {

    private BannerView homeBanner;
    private TextView homeNoticeTv;
    private ImageView homeSignIv;

    private HomePresenter presenter;
    /** 待提示的奖励，逐个弹出 */
    private final List<Award> awards = new ArrayList<>();
    /**
     * The award most recently taken from the queue by showAward; getUbtId reads it.
     */
    private Award award;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Top padding equal to the status bar height keeps the content below the status bar area.
        view.findViewById(R.id.home_root).setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);
        homeBanner = view.findViewById(R.id.home_banner);
        homeNoticeTv = view.findViewById(R.id.home_notice_tv);
        homeSignIv = view.findViewById(R.id.home_sign_iv);
        // A TextView marquee only scrolls while the view is selected.
        homeNoticeTv.setSelected(true);
        // The sign-in card image and the sign-in entry open the same page; see onClick.
        int[] entries = {R.id.home_merchant, R.id.home_nfcpay, R.id.home_integral, R.id.home_sign, R.id.home_award_rule, R.id.home_sign_iv};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        presenter = new HomePresenter(this);
        showWarn();
        setData();
        return view;
    }

    /**
     * 每次显示首页时刷新
     */
    @Override
    public void setData() {
        // Returns early when called before onCreateView has created the presenter, so no request
        // is sent.
        if (presenter == null) {
            return;
        }
        presenter.getBanner();
        presenter.getSignBanner();
        presenter.getMarquee();
        presenter.getAwardInfo();
        presenter.getOcrKey();
    }

    /**
     * 风险告知书：同意（或在弹窗上关闭）之前，每次进入首页都提示
     */
    private void showWarn() {
        SharedPreferences sp = getContext().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
        // The flag defaults to true, so a fresh install sees the notice. It is set to false only
        // in agreeWarnSuccess, after the server accepts the agreement.
        if (sp.getBoolean("isFirstWarn", true)) {
            new WarnDialog(getContext(), new WarnDialog.OnClickListener() {
                @Override
                public void onClick(String tag) {
                    // Only tag "2" sends the agreement request. Any other tag leaves the flag
                    // unchanged, so the notice appears again on the next visit.
                    if ("2".equals(tag)) {
                        presenter.agreeWarn();
                    }
                }
            }).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_merchant:
                ARouter.getInstance().build("/kzb/mch/merchant").navigation();
                break;
            case R.id.home_nfcpay:
                ARouter.getInstance().build("/kzb/mch/nfcpay").navigation();
                break;
            case R.id.home_integral:
                ARouter.getInstance().build("/kzb/mch/integral").navigation();
                break;
            case R.id.home_sign:
            case R.id.home_sign_iv:
                ARouter.getInstance().build("/kzb/mch/sign").navigation();
                break;
            case R.id.home_award_rule:
                ARouter.getInstance().build("/kzb/mch/awardrule").navigation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation stops in onPause and restarts here. getBannerSuccess also starts it after new
        // pages are set.
        homeBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeBanner.pause();
    }

    @Override
    public void getBannerSuccess(final List<Banner> result) {
        homeBanner.setPages(result, new BannerView.HolderCreator<Banner>() {
            @Override
            public ViewHolder<Banner> createViewHolder() {
                return new BannerViewHolder();
            }
        }, new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The click handler keeps the list it was built with and indexes it by page
                // position to pass that banner's link URL to the banner page.
                ARouter.getInstance().build("/kzb/mch/banner").withString("url", result.get(position).getLinkUrl()).navigation();
            }
        });
        homeBanner.start();
    }

    @Override
    public void getBannerFail() {
    }

    /**
     * 推荐奖励提示：“不再提示”后服务器不再返回这条
     */
    @Override
    public void getAwardInfoSuccess(List<Award> result) {
        // Replacing rather than appending means a refresh drops awards not yet shown and restarts
        // the queue from the server's list.
        awards.clear();
        awards.addAll(result);
        showAward();
    }

    private void showAward() {
        if (awards.isEmpty()) {
            return;
        }
        // Taking the head before showing it means each award is shown once. When the queue is
        // empty, nothing is shown.
        award = awards.remove(0);
        new CommomDialog(getContext(), R.style.dialog, "推荐奖励",
                "您推荐的商户" + award.getWorkOrderMobile() + "已完成任务，获得奖励" + award.getTaskBalance() + "元",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirm closes this dialog and shows the next award. Opting out asks the
                        // server to stop prompting for the current award, and setNoPromptSuccess
                        // then shows the next one.
                        if (confirm) {
                            dialog.dismiss();
                            showAward();
                        } else {
                            presenter.setNoPrompt();
                        }
                    }
                }).setPositiveButton("知道了").setNegativeButton("不再提示").show();
    }

    @Override
    public void getAwardInfoFail() {
    }

    @Override
    public void getNoticeSuccess(List<Notice> result) {
        StringBuilder sb = new StringBuilder();
        for (Notice notice : result) {
            // Titles are joined with four spaces, and trim removes the trailing separator. An
            // empty list leaves the text empty.
            sb.append(notice.getTitle()).append("    ");
        }
        homeNoticeTv.setText(sb.toString().trim());
    }

    @Override
    public void getNoticeFail() {
    }

    @Override
    public void getSignBannerSuccess(String url) {
        // The server returns a path, which is appended to a fixed base. If loading fails, the card
        // background drawable is shown.
        ImageUtils.loadImageWithError("https://files.example/file" + url, R.drawable.home_bg_card, homeSignIv);
    }

    @Override
    public void getSignBannerFail() {
    }

    @Override
    public void setNoPromptSuccess() {
        showAward();
    }

    @Override
    public void setNoPromptFail() {
    }

    @Override
    public void agreeWarnSuccess() {
        // commit writes synchronously, so the flag is stored before showWarn can read it again.
        getContext().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstWarn", false).commit();
    }

    @Override
    public void agreeWarnFail() {
    }

    @Override
    public String getUbtId() {
        // Reports the award currently shown, which is the one the opt-out request refers to.
        return award.getUbtId();
    }

    @Override
    public String getNoticeType() {
        return "MCH_APP";
    }

    @Override
    public String getIsNotice() {
        return "1";
    }
}
