/*
 * Shows a three-page introduction in a ViewPager with the back key blocked, so the only way out is
 * the button that appears on the last page and routes to the main screen. onCreate hides the
 * system bars, sets the layout, binds views through ButterKnife and then builds the pages. Each
 * page change calls setTab, which clears all three indicators and marks the current one. The guide
 * finishes itself only once the main screen has arrived.
 */
package com.brisaria.kzb.mch.main.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导界面
 */
@Route(path = "/kzb/mch/guide")
public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_vp)
    ViewPager guideVp;                         //引导页面使用的ViewPager
    @BindView(R.id.guide_indicator_page1)
    TextView guideIndicatorPage1;               //页面1的指示器
    @BindView(R.id.guide_indicator_page2)
    TextView guideIndicatorPage2;               //页面2的指示器
    @BindView(R.id.guide_indicator_page3)
    TextView guideIndicatorPage3;               //页面3的指示器
    @BindView(R.id.guide_btn)
    TextView guideBtn;                         //跳转主界面的按钮

    /**
     * Holds the three inflated page views in page order, and the adapter shares this list, so
     * index i is always page i.
     */
    private List<View> mViewList;              //保存ViewPager中的View


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        StatusBarUtils.with(this).init();
        setContentView(R.layout.activity_guide);
        // Must run after setContentView so the ids can be found, and before initView, which uses
        // guideVp and the indicators.
        ButterKnife.bind(this);
        initView();
    }

    /**初始化View*/
    protected void initView() {
        mViewList = new ArrayList<>();
        getLayoutInflater();
        //使用LayoutInflater加载Layout文件
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated with a null parent, so the root layout params in their XML are
        // not applied.
        View page1 = inflater.inflate(R.layout.layout_guide_page1, null);
        View page2 = inflater.inflate(R.layout.layout_guide_page2, null);
        View page3 = inflater.inflate(R.layout.layout_guide_page3, null);

        //添加到View列表中
        mViewList.add(page1);
        mViewList.add(page2);
        mViewList.add(page3);

        //为ViewPager设置adapter
        guideVp.setAdapter(new ViewPagerAdatper(mViewList));
        //页面滑动监听
        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // ViewPager does not call onPageSelected for the first page shown, so initView calls
            // setTab(0) itself after attaching this listener.
            @Override
            public void onPageSelected(int i) {
                //切换滑动页改变指示器状态
                setTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //默认选择第一页
        setTab(0);
    }

    /**按钮监听事件*/
    @OnClick(R.id.guide_btn)
    public void guideBtn() {
        // The result comes back through the callback. A lost or interrupted route is only logged
        // and leaves the user on this screen, where back is blocked.
        ARouter.getInstance().build("/kzb/mch/main").navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                // The postcard usually carries no tag; it is logged as it is.
                Log.e("ARouter", "启动页跳转主界面失败" + postcard.getTag());
            }

            @Override
            public void onArrival(Postcard postcard) {
                // Finishing after arrival takes the guide off the back stack, so back from the
                // main screen does not return here.
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                Log.e("ARouter", "启动页跳转主界面中断");
            }
        });
    }

    /**
     * Serves the prepared page views directly. The view itself is the key object returned from
     * instantiateItem, which is why isViewFromObject compares by identity.
     */
    class ViewPagerAdatper extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdatper(List<View> viewList){
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem removes this same list entry, so a page that leaves the pager's
            // offscreen window and comes back is added again rather than re-inflated.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    //根据选中的页面切换指示器状态，最后一页显示跳转按钮
    private void setTab(int position) {
        // All three indicators are cleared first, so exactly one ends up selected for positions 0
        // to 2. Any other position would leave none selected and the button unchanged.
        guideIndicatorPage1.setSelected(false);
        guideIndicatorPage2.setSelected(false);
        guideIndicatorPage3.setSelected(false);
        switch (position) {
            case 0:
                guideIndicatorPage1.setSelected(true);
                guideBtn.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // For example, position 1 selects the second indicator and keeps the button
                // INVISIBLE, which still holds its layout space so the rest of the layout does not
                // shift.
                guideIndicatorPage2.setSelected(true);
                guideBtn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                guideIndicatorPage3.setSelected(true);
                guideBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**隐藏虚拟按键，并且全屏*/
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // Above Honeycomb and below KitKat only hide-navigation and fullscreen are set, and a
            // touch brings the bars back. At Honeycomb or lower, neither branch runs.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From KitKat on, the sticky immersive flag lets a swipe show the bars briefly, after
            // which they hide again by themselves.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Back is consumed; every other key goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back leaves guideBtn, which is shown only on the last page, as the only
            // way off this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
