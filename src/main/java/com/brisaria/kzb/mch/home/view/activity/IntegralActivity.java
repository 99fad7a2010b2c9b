/*
 * Shows the merchant's integral totals above two tabbed pages of IntegralFragment and offers links
 * to a mall and a share screen. initView builds the two tab titles and one fragment per title,
 * then hands them to a pager adapter linked to the sliding tab bar. The presenter, created after
 * the views, fetches the totals on each onStart and reports them through getMchIntegralSuccess.
 * The mall button asks the presenter for a URL, and getMallUrlSuccess opens the mall route with
 * it. Both failure callbacks leave the screen unchanged.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.tablayout.SlidingTabLayout;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.presenter.IntegralTotalPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IIntegral;
import com.brisaria.kzb.mch.home.view.fragment.IntegralFragment;

import java.util.ArrayList;

@Route(path = "/kzb/mch/integral")
public class IntegralActivity extends BaseActivity implements IIntegral {


    @BindView(R.id.integral_head)
    HeadView integralHead;
    @BindView(R.id.integral_total)
    TextView integralTotal;
    @BindView(R.id.integral_lock)
    TextView integralLock;
    @BindView(R.id.integral_tab)
    SlidingTabLayout integralTab;
    @BindView(R.id.integral_vp)
    ViewPager integralVp;
    private ArrayList<IntegralFragment> fragmentList;
    private ArrayList<String> titles;
    private IntegralTotalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // The presenter is created in onCreate, before onStart calls it.
        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart refreshes the totals each time the screen becomes visible again, for
        // example on return from the mall.
        presenter.getIntegralTotal();

    }

    private void initView() {
        integralHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();

        titles = new ArrayList<String>();
        titles.add("可用积分");
        titles.add("待激活积分");

        fragmentList = new ArrayList<IntegralFragment>();
        // One fragment per title keeps fragmentList and titles the same size, which getCount and
        // getPageTitle both depend on.
        for (int i = 0; i < titles.size(); i++) {
            IntegralFragment fragment = new IntegralFragment();
            fragmentList.add(fragment);
        }

        integralVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        integralTab.setViewPager(integralVp);

    }

    private void initPresenter() {
        presenter = new IntegralTotalPresenter(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem hands out the instance built in initView rather than creating a new one.
            Fragment fragment = fragmentList.get(position);
            Bundle bundle = new Bundle();
            // Each fragment gets its page index under "position": 0 for the first title and 1 for
            // the second.
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    @OnClick(R.id.integral_to_mall)
    public void onIntegralToMallClicked() {
        presenter.getMallUrl();
    }

    @OnClick(R.id.integral_to_share)
    public void onIntegralToShareClicked() {
        // Opens the share route by its ARouter path, with no extras.
        ARouter.getInstance().build("/kzb/mch/share")
                .navigation();
    }





    @Override
    public void getMchIntegralSuccess(Integral integral) {
        integralTotal.setText(integral.getTotalIntegral());
        integralLock.setText(integral.getTotalTask());
    }

    @Override
    public void getMchIntegralFail() {

    }

    @Override
    public void getMallUrlSuccess(String url) {
        // The URL from the presenter is passed to the mall route under the key "url".
        ARouter.getInstance().build("/kzb/mch/mall")
                .withString("url", url)
                .navigation();
    }

    @Override
    public void getMallUrlFail() {

    }
}
