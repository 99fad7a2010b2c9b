/*
 * Hosts a four-step merchant onboarding flow: four fragments in a swipeable pager with a sliding
 * tab strip above it. The routed extras model, no and from are copied into one Bundle that every
 * step fragment receives. next() moves forward one step and closes the flow after the last step.
 * The header callbacks step back or close. On creation it asks for location, camera and storage
 * permissions through the generated permission dispatcher.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.MyViewPager;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.tablayout.SlidingTabLayout;
import com.brisaria.kzb.mch.home.view.fragment.BasicInfoFragment;
import com.brisaria.kzb.mch.home.view.fragment.QualificationInfoFragment;
import com.brisaria.kzb.mch.home.view.fragment.SNInfoFragment;
import com.brisaria.kzb.mch.home.view.fragment.SettlementInfoFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 商户进件：基本信息、结算信息、资质信息、机具绑定四步，每步提交成功后调用 next()
 */
@RuntimePermissions
@Route(path = "/kzb/mch/authentication", extras = 10004)
public class AuthenticationActivity extends BaseActivity {

    SlidingTabLayout authenticationTab;
    MyViewPager authenticationVp;

    /**
     * Filled by ARouter.inject from the route extras, or left null if the caller omits them, and
     * passed on unchanged to each step fragment.
     */
    @Autowired
    String model;
    @Autowired
    String no;
    @Autowired
    String from;

    /**
     * Tab titles are read by position in getPageTitle, so they must keep the same length and order
     * as fragments or a title would be wrong or out of range.
     */
    private final String[] titles = {"基本信息", "结算信息", "资质信息", "机具绑定"};
    /**
     * Built once in initView; next() and authenticationHeadBreak use its length to find the last
     * step.
     */
    private Fragment[] fragments;

    /**
     * The order of calls matters. The layout is set before binding, and inject runs before
     * initView so the Bundle gets the routed values rather than nulls. The permission request
     * comes last, after the pager is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        AuthenticationActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    private void initView() {
        // One Bundle instance is shared by all four fragments, so they all read the same model, no
        // and from.
        Bundle args = new Bundle();
        args.putString("model", model);
        args.putString("no", no);
        args.putString("from", from);
        fragments = new Fragment[]{new BasicInfoFragment(), new SettlementInfoFragment(),
                new QualificationInfoFragment(), new SNInfoFragment()};
        for (Fragment fragment : fragments) {
            fragment.setArguments(args);
        }
        // 各步页面一开始都建好，切换时页面已有视图
        authenticationVp.setOffscreenPageLimit(fragments.length - 1);
        // getItem hands back the pre-built instances rather than creating new ones, so each
        // position always maps to the same fragment.
        authenticationVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Attached after setAdapter so the tab strip can read the page count and titles.
        authenticationTab.setViewPager(authenticationVp);
    }

    /**
     * 下一步；最后一步完成后进件提交，关闭页面
     */
    public void next() {
        // With four steps, indexes 0 to 2 advance one page. Index 3, the last step, shows the
        // submitted toast and finishes instead of advancing.
        int current = authenticationVp.getCurrentItem();
        if (current < fragments.length - 1) {
            authenticationVp.setCurrentItem(current + 1);
        } else {
            PromptToast.makeText(this, "资料已提交，请等待审核", true).show();
            finish();
        }
    }

    /**
     * Header back goes to the previous step, for example from 2 to 1. On the first step (0) it
     * leaves the activity.
     */
    public void authenticationHeadBreak() {
        int current = authenticationVp.getCurrentItem();
        if (current > 0) {
            authenticationVp.setCurrentItem(current - 1);
        } else {
            finish();
        }
    }

    /**
     * Closes the whole flow from any step, with no confirmation.
     */
    public void authenticationHeadClose() {
        finish();
    }

    /**
     * 定位（所属地区）与拍照所需权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void getPermission() {
    }

    /**
     * Continues the system request at once; no explanation is shown first.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Hands the result to the generated dispatcher, which decides whether getPermission runs. That
     * method's body is empty, so a grant triggers nothing more here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AuthenticationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
