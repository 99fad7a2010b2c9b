/*
 * Main screen with a pager of three fragments, home, life and mine, chosen by the bottom tabs.
 * Every tab change goes through setTab, which keeps the selected tab and the page in step. The
 * mall tab is not a page: it asks MainPresenter for a URL and opens the mall route when the URL
 * arrives. On start, the generated PermissionsDispatcher requests the camera, storage, location,
 * phone-state and vibrate permissions.
 */
package com.brisaria.kzb.mch.main.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.MyViewPager;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.view.fragment.HomeFragment;
import com.brisaria.kzb.mch.life.view.fragment.LifeFragment;
import com.brisaria.kzb.mch.main.presenter.MainPresenter;
import com.brisaria.kzb.mch.main.view.activity.i.IMain;
import com.brisaria.kzb.mch.main.view.widget.BottomTab;
import com.brisaria.kzb.mch.mine.view.fragment.MineFragment;

import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 主界面：首页、生活、我的三个页面由底部标签切换，商城标签打开商城
 */
@Route(path = "/kzb/mch/main")
@RuntimePermissions
public class MainActivity extends BaseActivity implements IMain {
    @BindView(R.id.main_vp)
    MyViewPager mainVp;
    @BindView(R.id.tab_home)
    BottomTab tabHome;
    @BindView(R.id.tab_life)
    BottomTab tabLife;
    @BindView(R.id.tab_mine)
    BottomTab tabMine;
    @BindView(R.id.main_tab)
    LinearLayout mainTab;

    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).init();
        initView();
        presenter = new MainPresenter(this);
        // The generated dispatcher checks these permissions and requests any that are missing; it
        // calls getPermission once they are granted.
        MainActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    private void initView() {
        // The list order fixes the page indexes 0, 1 and 2 that setTab and the tab click handler
        // use.
        final List<BaseFragment> fragments = Arrays.<BaseFragment>asList(new HomeFragment(), new LifeFragment(), new MineFragment());
        // 三个页面一直保留，切换时只改变可见性（各页面在可见时加载数据）
        mainVp.setOffscreenPageLimit(fragments.size());
        // The adapter hands out the same three instances each time instead of creating new
        // fragments.
        mainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The app starts on the home page, with the home tab selected.
        setTab(0);
    }

    /**
     * 底部标签切换页面
     */
    @OnClick({R.id.tab_home, R.id.tab_life, R.id.tab_mine})
    public void ChooseInterface(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                setTab(0);
                break;
            case R.id.tab_life:
                setTab(1);
                break;
            case R.id.tab_mine:
                setTab(2);
                break;
        }
    }

    private void setTab(int position) {
        // Exactly one tab ends up selected for positions 0 to 2.
        tabHome.setSelected(position == 0);
        tabLife.setSelected(position == 1);
        tabMine.setSelected(position == 2);
        // Passing false switches pages without the scroll animation.
        mainVp.setCurrentItem(position, false);
    }

    /**
     * 商城
     */
    @OnClick(R.id.tab_mall)
    public void onTabMallClicked() {
        // The result comes back through getMallUrlSuccess or getMallUrlFail.
        presenter.getMallUrl();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})
    void getPermission() {
        // 启动时一次申请各页面要用的权限，授权后无需再做什么
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call getPermission once the user grants the
        // request.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void getMallUrlSuccess(String url) {
        // The fetched address travels to the mall route as the "url" string extra.
        ARouter.getInstance().build("/kzb/mch/mall").withString("url", url).navigation();
    }

    @Override
    public void getMallUrlFail() {
        PromptToast.makeText(this, "获取商城地址失败", false).show();
    }
}
