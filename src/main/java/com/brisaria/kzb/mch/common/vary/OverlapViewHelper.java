/*
 * Shows a state view over a data view. The first show lazily replaces the data view in its parent
 * with a FrameLayout that holds it, then stacks at most one state view on top inside that frame.
 * currentView tracks what is visible, and restoreLayout removes the state view but leaves the
 * frame in place.
 */
package com.brisaria.kzb.mch.common.vary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在数据 View 上覆盖一层状态 View（空页面、无网络）：第一次显示时把数据 View 包进一个 FrameLayout
 */
public class OverlapViewHelper implements ICaseViewHelper {
    private final View dataView;
    private FrameLayout frame;
    private View currentView;

    public OverlapViewHelper(View view) {
        dataView = view;
        currentView = view;
    }

    private void wrap() {
        if (frame != null) {
            return;
        }
        // The data view must already be attached to a parent ViewGroup on the first show; its
        // index and layout params are reused so the frame takes its exact slot.
        ViewGroup parent = (ViewGroup) dataView.getParent();
        int index = parent.indexOfChild(dataView);
        ViewGroup.LayoutParams params = dataView.getLayoutParams();
        parent.removeViewAt(index);
        frame = new FrameLayout(getContext());
        frame.addView(dataView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    @Override
    public void showCaseLayout(View caseView) {
        wrap();
        // Showing the view already on top does nothing; otherwise the previous state view is
        // removed first, so only one sits in the frame.
        if (currentView == caseView) {
            return;
        }
        restoreLayout();
        // A view can have only one parent, so it is detached from any earlier container before
        // addView.
        if (caseView.getParent() != null) {
            ((ViewGroup) caseView.getParent()).removeView(caseView);
        }
        frame.addView(caseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = caseView;
    }

    @Override
    public void showCaseLayout(int layoutId) {
        // A new view is inflated on every call, so repeating the same layout id still replaces the
        // shown view.
        showCaseLayout(inflate(layoutId));
    }

    @Override
    public void restoreLayout() {
        if (frame != null && currentView != dataView) {
            frame.removeView(currentView);
        }
        currentView = dataView;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }
}
