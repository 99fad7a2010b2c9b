/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh (drag the top down past the header's height and let go)
 * and load-more (scroll to the last row). The app ends either with refreshComplete(pageSize):
 * a page shorter than pageSize means there is no more.
 */
public class LRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter wrapper;
    /** Rows of the app's adapter when the current load started. */
    private int countBefore;
    private float lastY = -1;
    private final int refreshHeight;

    private final LinearLayout header;
    private final ImageView arrow;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private String hintLoading = "正在加载...";
    private String hintNoMore = "没有更多了";

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = row(context);
        arrow = new ImageView(context);
        header.addView(arrow);
        headerProgress = new ProgressBar(context);
        header.addView(headerProgress);
        headerText = new TextView(context);
        header.addView(headerText);
        header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = row(context);
        footerProgress = new ProgressBar(context);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footer.addView(footerText);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showFooter(null);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapper = (LRecyclerViewAdapter) adapter;
            wrapper.setRefreshHeader(header);
            wrapper.setFooter(footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            showFooter(null);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Spinner style of the header; this stand-in has the platform spinner only. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Spinner style of the footer; this stand-in has the platform spinner only. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    /** Colour resources of the header's spinner, text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        headerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        header.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** Colour resources of the footer's spinner, text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** Footer texts; the third (network error) is not shown: the app reports no failed load here. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        hintLoading = loading;
        hintNoMore = noMore;
    }

    /** Shows the refreshing header and asks the listener for the first page. */
    public void refresh() {
        if (pullRefreshEnabled && refreshListener != null && !refreshing) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        countBefore = 0;
        setHeaderHeight(refreshHeight);
        arrow.setVisibility(GONE);
        headerProgress.setVisibility(VISIBLE);
        headerText.setText("正在刷新...");
        refreshListener.onRefresh();
    }

    /**
     * Ends a refresh or load-more; fewer new rows than pageSize means no more pages.
     */
    public void refreshComplete(int pageSize) {
        int added = innerCount() - countBefore;
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        loadingMore = false;
        setNoMore(added < pageSize);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter(noMore ? hintNoMore : null);
    }

    private void showFooter(String hint) {
        footerProgress.setVisibility(hint != null && hint.equals(hintLoading) ? VISIBLE : GONE);
        footerText.setText(hint);
        footerText.setVisibility(hint == null ? GONE : VISIBLE);
    }

    private int innerCount() {
        return wrapper == null ? 0 : wrapper.getInnerAdapter().getItemCount();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    private void loadMore() {
        loadingMore = true;
        countBefore = innerCount();
        showFooter(hintLoading);
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled
                || refreshing || loadingMore || noMore || innerCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The idle footer has no height and never counts as visible: the app's last row decides.
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= wrapper.headerCount() + innerCount() - 1) {
            loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY == -1 ? 0 : e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = header.getLayoutParams().height;
                if (pullRefreshEnabled && refreshListener != null && !refreshing && header.getParent() != null
                        && header.getTop() >= 0 && (dy > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (dy / 2));
                    setHeaderHeight(height);
                    arrow.setVisibility(VISIBLE);
                    headerProgress.setVisibility(GONE);
                    headerText.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > 0) {
                    if (header.getLayoutParams().height >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
