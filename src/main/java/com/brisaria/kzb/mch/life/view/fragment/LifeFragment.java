/*
 * Life tab page showing the merchant's total trade amount and three shadowed cards; two of the
 * cards open the trading and limit routes. onCreateView binds and styles the views, creates the
 * LifePresenter, and then runs the visibility check. setUserVisibleHint asks the presenter for the
 * total, and the answer arrives through getTotalTradeSuccess. Views are null until onCreateView
 * and again after onDestroyView unbinds them, so every path that touches them checks for this
 * first.
 */
package com.brisaria.kzb.mch.life.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.life.presenter.LifePresenter;
import com.brisaria.kzb.mch.life.view.fragment.i.ILife;

/**
 * 生活
 */

public class LifeFragment extends BaseFragment implements ILife {
    /**
     * Kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.life_head)
    LinearLayout lifeHead;
    @BindView(R.id.life_iv)
    ImageView lifeIv;
    @BindView(R.id.life_tv)
    TextView lifeTv;
    @BindView(R.id.life_total_trade)
    TextView lifeTotalTrade;
    @BindView(R.id.life_ql)
    QMUILinearLayout lifeQl;
    @BindView(R.id.life_img_lq_ql)
    QMUILinearLayout lifeImgLqQl;
    @BindView(R.id.life_img_cardap_ql)
    QMUILinearLayout lifeImgCardapQl;
    /**
     * Set in onCreateView after the views are bound; null before that.
     */
    private LifePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_life, null, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The presenter must exist before the visibility check below, which may call it.
        presenter = new LifePresenter(this);
        // A page made visible before its view existed loads its total now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return view;
    }

    /**
     * Refreshes the total each time the page becomes visible. This can be called before
     * onCreateView, when the presenter and views are still null: onCreateView then loads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The lifeTotalTrade check stands in for both views and presenter being ready, since
        // onCreateView sets both; it also skips loading after onDestroyView has nulled the views.
        if (isVisibleToUser && lifeTotalTrade != null) {
            BaseInfo baseInfo = ObjectUtils.getObject(new BaseInfo());
            // With a null or empty merchant number no request is made and zero is shown instead.
            if (baseInfo.getMchNo() == null || "".equals(baseInfo.getMchNo())) {
                lifeTotalTrade.setText("¥0.00");
            } else {
                presenter.getTotalTrade();
            }
        }
    }

    private void initView() {
        // The cast holds only while lifeHead sits in a LinearLayout. The top margin equals the
        // status bar height, which keeps the header below the status bar.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lifeHead.getLayoutParams();
        param.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);
        lifeHead.setLayoutParams(param);
        // dp values become pixels for the screen density; for example, 10dp is 30px at density 3.
        // All three cards share the same radius, elevation and alpha.
        int radius = QMUIDisplayHelper.dp2px(getContext(), 10);
        int shadowElevation = QMUIDisplayHelper.dp2px(getContext(), 8);
        float shadowAlpha = 0.45f;
        lifeQl.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
        lifeImgLqQl.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
        lifeImgCardapQl.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }


    @OnClick(R.id.life_ql)
    public void lifeQl() {
        ARouter.getInstance().build("/kzb/mch/trading").navigation();
    }

    @OnClick(R.id.life_img_lq_ql)
    public void lifeImgLqQl() {
        ARouter.getInstance().build("/kzb/mch/limit").navigation();
    }

    @OnClick(R.id.life_img_cardap_ql)
    public void lifeImgCardapQl() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this lifeTotalTrade is null, which setUserVisibleHint checks before loading.
        unbinder.unbind();
    }

    @Override
    public void getTotalTradeSuccess(String result) {
        // RxDataTool formats the raw amount string, and the yuan sign is added here.
        lifeTotalTrade.setText("¥" + RxDataTool.getAmountValue(result));
    }

    @Override
    public void getTotalTradeFail() {

    }
}
