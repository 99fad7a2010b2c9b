/*
 * Auto-rotating pager. setPages builds a PagerAdapter that asks the creator for a fresh ViewHolder
 * per page, binds that page's item and wires the page's click to the listener. start posts a
 * Runnable on a main-thread Handler that advances one page and reposts itself every DELAY
 * milliseconds. pause removes that Runnable, and detaching from the window pauses, so no post
 * outlives the view.
 */
package com.brisaria.kzb.mch.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisaria.kzb.mch.common.widget.banner.holder.ViewHolder;

import java.util.List;

/**
 * 轮播图：每页由 ViewHolder 创建并绑定数据，start 后每 3 秒翻到下一页，点击页面回调 OnPageClickListener
 */
public class BannerView extends ViewPager {

    private static final long DELAY = 3000;

    public interface HolderCreator<T> {
        ViewHolder<T> createViewHolder();
    }

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances one page and wraps at the end: with 3 pages, item 2 goes to (2+1)%3 = 0. It reposts
     * itself only while there are at least two pages, so with zero or one page the rotation stops
     * until start is called again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * creator and listener are each called without a null check, so both must be non-null.
     */
    public <T> void setPages(final List<T> pages, final HolderCreator<T> creator, final OnPageClickListener listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    /** 开始自动翻页 */
    public void start() {
        // Removing any pending post first keeps repeated start calls from stacking several
        // rotation loops.
        pause();
        handler.postDelayed(next, DELAY);
    }

    /** 停止自动翻页 */
    public void pause() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
