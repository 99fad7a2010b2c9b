/*
 * Runs the merchant profile screen. It inflates the layout, binds views through ButterKnife, and
 * sends each data request through one of two presenters, which call back into the IBaseInfo and
 * IMine methods here to fill the views. Clicks open another screen by ARouter path, open a dial
 * dialog, or start a presenter request whose result arrives in a matching success or fail
 * callback. inputCode, newPws and mchNo hold user input that the presenter reads back through
 * getInputCode, getNewPwd and getMchNo, so each must be set before its presenter call. baseInfo
 * stays null until the profile first loads, and several handlers check for that.
 */
package com.brisaria.kzb.mch.mine.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.dialog.CommomDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.loader.BaseInfoPresenter;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.wxapi.WeChatUtil;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.bean.Share;
import com.brisaria.kzb.mch.mine.presenter.MinePresenter;
import com.brisaria.kzb.mch.mine.view.dialog.AmendDialog;
import com.brisaria.kzb.mch.mine.view.dialog.MerchantDialog;
import com.brisaria.kzb.mch.mine.view.fragment.i.IMine;

import java.util.List;

public class MineFragment extends BaseFragment implements IBaseInfo, IMine {
    @BindView(R.id.mine_statusbar)
    View mineStatusbar;
    @BindView(R.id.mine_userinfo_av)
    ImageView mineUserinfoAv;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_tel)
    TextView mineTel;
    @BindView(R.id.mine_account)
    TextView mineAccount;
    @BindView(R.id.mine_mch_no)
    TextView mineMchNo;
    @BindView(R.id.mine_balance_tv)
    TextView mineBalanceTv;
    @BindView(R.id.mine_extract)
    TextView mineExtract;
    @BindView(R.id.mine_gra_status)
    TextView mineGraStatus;
    @BindView(R.id.mine_expect_date)
    TextView mineExpectDate;
    @BindView(R.id.mine_service_phone_tv)
    TextView mineServicePhoneTv;
    @BindView(R.id.mine_choose_mch)
    LinearLayout mineChooseMch;
    @BindView(R.id.mine_see)
    View mineSee;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    Unbinder unbinder;

    /**
     * Last profile from getBaseInfoSuccess. It is null until that first succeeds, and the dial
     * dialogs and the merchant switch read it.
     */
    private BaseInfo baseInfo;
    private BaseInfoPresenter baseInfoPresenter;
    private MinePresenter presenter;
    private Share share;
    /**
     * Set from the password dialog just before presenter.amendPwd, which reads both values back
     * through getInputCode and getNewPwd.
     */
    private String inputCode;
    private String newPws;
    private MerchantDialog merchantDialog;
    /**
     * Merchant number picked in the switch dialog, which the presenter reads through getMchNo
     * during changeMch.
     */
    private String mchNo;
    /**
     * Kept so getCodeSuccess can start its countdown and amendPwdSuccess can close it. Both
     * callbacks rely on onMineAmendClicked having created it.
     */
    private AmendDialog amendDialog;

    public MineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null, false);
        // Binding has to come before initView, which uses mineStatusbar and mineBalanceTv.
        // initPresenter follows so that onStart finds baseInfoPresenter ready.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initPresenter();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the profile each time the fragment starts, so the header refreshes when the user
        // returns from another screen.
        baseInfoPresenter.getBaseInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before onCreateView, so the presenters are created here too.
        // The profile is requested on every visibility change, but the balance and notices only
        // when the page turns visible.
        initPresenter();
        baseInfoPresenter.getBaseInfo();
        if (isVisibleToUser) {
            presenter.getBalance();
            presenter.getNotice();
        }
    }

    /**
     * Creates each presenter once, whichever of onCreateView or setUserVisibleHint runs first.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new MinePresenter(this);
        }
        if (baseInfoPresenter == null) {
            baseInfoPresenter = new BaseInfoPresenter(this);
        }
    }

    private void initView() {
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the bar.
        mineStatusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIStatusBarHelper.getStatusbarHeight(getContext())));
        // Loads a font from the app assets and applies it to the balance text only.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ttf.ttf");
        mineBalanceTv.setTypeface(typeface);
    }
    @OnClick(R.id.mine_choose_mch)
    public void mineChooseMch() {
        // The list arrives in getMerchantListSuccess, which opens the switch dialog.
        presenter.getBindMerchantList();
    }
    @OnClick(R.id.mine_extract)
    public void mineExtract() {
        ARouter.getInstance().build("/kzb/mch/extract").navigation();
    }
    @OnClick(R.id.mine_work)
    public void mineWork() {
        // baseInfo stays null until getBaseInfoSuccess has run, so before the profile loads (or
        // when it failed) there is no number and confirming only closes the dialog.
        new CommomDialog(getContext(), R.style.dialog, "是否拨打电话", 1, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && baseInfo != null) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + baseInfo.getAgentContactMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).setPositiveButton("拨打").setNegativeButton("取消").show();
    }
    @OnClick(R.id.mine_notice_ll)
    public void mineNoticeLl() {
        ARouter.getInstance().build("/kzb/mch/massage").navigation();
    }
    @OnClick(R.id.mine_safety_ll)
    public void mineSafetyLl() {
        ARouter.getInstance().build("/kzb/mch/safety").navigation();
    }

    @OnClick(R.id.mine_userinfo)
    public void mineUserinfo() {
        ARouter.getInstance().build("/kzb/mch/userinfo").navigation();
    }
    @OnClick(R.id.mine_settlement)
    public void mineSettlement() {
        ARouter.getInstance().build("/kzb/mch/settlement").navigation();
    }
    @OnClick(R.id.mine_agency)
    public void mineAgency() {
        ARouter.getInstance().build("/kzb/mch/agency").navigation();
    }
    @OnClick(R.id.mine_recommend)
    public void mineRecommend() {
        // The share data comes back in getShareSuccess, which stores it and opens the share sheet.
        presenter.getShare();
    }
    @OnClick(R.id.mine_service)
    public void mineService() {
        ARouter.getInstance().build("/kzb/mch/service").navigation();
    }

    @OnClick(R.id.mine_service_phone)
    public void mineServicePhone() {
        // Same flow as mineWork, but it dials the service number from the loaded profile.
        new CommomDialog(getContext(), R.style.dialog, "是否拨打客服热线", 1, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && baseInfo != null) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + baseInfo.getServiceTel()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).setPositiveButton("拨打").setNegativeButton("取消").show();
    }
    @OnClick(R.id.mine_amend)
    public void onMineAmendClicked() {
        // A new dialog is built on each click and replaces the earlier reference, so the later
        // callbacks act on the latest dialog.
        amendDialog = new AmendDialog(getContext(), R.style.dialog, new AmendDialog.OnCloseListener() {
            @Override
            public void getCode() {
                // Requests a verification code. getCodeSuccess then starts this dialog's
                // countdown.
                presenter.getCode();
            }

            @Override
            public void onClick(String verify, String newPassword) {
                // Stored before amendPwd because the presenter pulls the values back through
                // getInputCode and getNewPwd and does not take them as arguments.
                inputCode = verify;
                newPws = newPassword;
                presenter.amendPwd();
            }
        });
        amendDialog.show();

    }

    @OnClick(R.id.mine_userage)
    public void onMineUserageClicked() {
        // Both agreement entries open the same route and differ only in the type extra, "userage"
        // or "protocol". greenChannel makes ARouter skip its interceptors for this jump.
        ARouter.getInstance().build("/kzb/mch/prlicy").withString("type", "userage").greenChannel().navigation();
    }

    @OnClick(R.id.mine_protocol)
    public void onMineProtocolClicked() {
        ARouter.getInstance().build("/kzb/mch/prlicy").withString("type", "protocol").greenChannel().navigation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null and their click listeners are removed.
        unbinder.unbind();
    }

    /**
     * Builds a two-item grid sheet. The third addItem argument is the item's tag, 0 for the first
     * item and 1 for the second, and the click handler passes it on as the first argument of
     * wxShareUrl.
     */
    private void showSimpleBottomSheetGrid(Share share) {
        new QMUIBottomSheet.BottomGridSheetBuilder(getContext())
                .addItem(R.drawable.icon_more_operation_share_friend, "分享到微信", 0, 0)
                .addItem(R.drawable.icon_more_operation_share_moment, "分享到朋友圈", 1, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // Reads back the tag given as the third addItem argument. A tag other than
                        // 0 or 1 only closes the sheet.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                new WeChatUtil(getContext()).wxShareUrl(0, share.getShareUrl(), share.getTitle(), share.getContent());
                                break;
                            case 1:
                                new WeChatUtil(getContext()).wxShareUrl(1, share.getShareUrl(), share.getTitle(), share.getContent());
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public String getInputCode() {
        return inputCode;
    }

    @Override
    public String getNewPwd() {
        return newPws;
    }

    @Override
    public void getNoticeSuccess(ListData<Notice> data) {
        boolean seen = false;
        // Reads the stored notices through ObjectUtils under the key "noticeId". If that gives
        // null or an empty list, no notice counts as seen and the dot shows.
        List<Notice> seenNotices = ObjectUtils.getListObject(new Notice(), "noticeId");
        final List<Notice> list = data.getList();
        // An empty notice list hides the dot and skips the comparison.
        if (list.size() <= 0) {
            mineSee.setVisibility(View.INVISIBLE);
            return;
        }
        if (seenNotices != null && seenNotices.size() > 0) {
            // seen ends true only when every notice in list is among the stored ids; the first unread
            // notice stops the search and the dot shows.
            for (Notice notice : list) {
                for (Notice seenNotice : seenNotices) {
                    if (seenNotice.getNoticeId() == notice.getNoticeId()) {
                        seen = true;
                        break;
                    } else {
                        seen = false;
                    }
                }
                if (!seen) {
                    break;
                }
            }
            // Example: notice ids 1 and 2 with stored id 1 give seen true for 1, then false for 2,
            // so the loop stops and the dot shows.
            if (seen) {
                mineSee.setVisibility(View.INVISIBLE);
            } else {
                mineSee.setVisibility(View.VISIBLE);
            }
        } else {
            mineSee.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getNoticeFail() {

    }


    @Override
    public void getCodeSuccess() {
        PromptToast.makeText(getContext(), "验证码已发送", true).show();
        // amendDialog exists at this point because code requests are only started from that
        // dialog.
        amendDialog.startTime();
    }

    @Override
    public void getCodeFail() {
        PromptToast.makeText(getContext(), "验证码获取失败", false).show();
    }

    @Override
    public void amendPwdSuccess() {
        amendDialog.dismiss();
        PromptToast.makeText(getContext(), "修改成功", true).show();
        // After a password change every activity is closed and the login screen opens, so the user
        // signs in again with the new password.
        ViewManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/kzb/mch/login").greenChannel().navigation();
    }

    @Override
    public void amendPwdFail() {
        PromptToast.makeText(getContext(), "修改失败", false).show();
    }

    @Override
    public void getBaseInfoSuccess(BaseInfo data) {
        this.baseInfo = data;
        // Appends the head image path to a fixed base prefix. my_ico_head is the placeholder image
        // for the avatar view.
        ImageUtils.loadCircleImage("https://media.example/files" + data.getHeadImg(), R.drawable.my_ico_head, mineUserinfoAv);
        mineName.setText(data.getLegalName());
        mineTel.setText(data.getUserMobile());
        mineAccount.setText(data.getAccount());
        mineMchNo.setText(data.getMchCode());
        mineServicePhoneTv.setText(data.getServiceTel());
        mineGraStatus.setText(data.getGraStatus());
        mineExpectDate.setText(data.getExpectDate());
    }

    @Override
    public void getBaseInfoFail() {

    }

    @Override
    public String getMchNo() {
        return mchNo;
    }

    @Override
    public void getMerchantListSuccess(final List<Merchant> data) {
        // A null or empty list only shows a toast, and no dialog opens.
        if (data == null || data.size() == 0) {
            PromptToast.makeText(getContext(), "无可切换商户", false).show();
            return;
        }
        // The current merchant code is passed so the dialog can mark the active merchant; with no
        // profile loaded (baseInfo null) none is marked.
        merchantDialog = new MerchantDialog(getContext(), data, baseInfo == null ? "" : baseInfo.getMchCode(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen number for getMchNo before changeMch. Picking the merchant
                // whose number matches baseInfo.getMchNo sends no request.
                mchNo = data.get(position).getMchNo();
                if (baseInfo == null || !mchNo.equals(baseInfo.getMchNo())) {
                    presenter.changeMch();
                }
            }
        });
        merchantDialog.show(mineChooseMch);
    }

    @Override
    public void getMerchantListFail() {
    }

    @Override
    public void changeMchSuccess() {
        PromptToast.makeText(getContext(), "商户已切换", true).show();
        // merchantDialog is set here because changeMch is only started from that dialog's item
        // click.
        merchantDialog.dismiss();
        // Reloads the profile and the balance so the header shows the newly selected merchant.
        baseInfoPresenter.getBaseInfo();
        presenter.getBalance();
    }

    @Override
    public void changeMchFail() {
        PromptToast.makeText(getContext(), "切换商户失败", false).show();
    }

    @Override
    public void getBalanceSuccess(String data) {
        // Numeric balances get the currency suffix, so "12.50" becomes "12.50元". Any other text is
        // shown unchanged.
        if (RxDataTool.isNumber(data)) {
            mineBalanceTv.setText(data + "元");
        } else {
            mineBalanceTv.setText(data);
        }
    }

    @Override
    public void getBalanceFail() {
    }

    @Override
    public void getShareSuccess(Share data) {
        share = data;
        showSimpleBottomSheetGrid(data);
    }

    @Override
    public void getShareFail() {
    }

    /**
     * Query parameters the presenter reads for the notice request: this type and, below, no label.
     */
    @Override
    public String getNoticeType() {
        return "MCH_APP";
    }

    @Override
    public String getNoticeLabel() {
        return null;
    }

    /**
     * Only page 1 of 40 notices is requested, so getNoticeSuccess checks at most those 40 for
     * unread ones.
     */
    @Override
    public int getPageNo() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 40;
    }
}
