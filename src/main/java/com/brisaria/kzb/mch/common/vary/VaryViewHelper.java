/*
 * Switches a screen's content between its data view and placeholder views for empty, no-network
 * and error states. VaryViewHelper holds the placeholder views and forwards each show call to an
 * OverlapViewHelper's showCaseLayout, or to its restoreLayout for the data view. Builder inflates
 * the empty and no-network layouts from stored ids, using the context of the view the callback
 * supplies, and wires clicks on the no-network view to the callback's retry.
 */
package com.brisaria.kzb.mch.common.vary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brisaria.kzb.mch.R;

public class VaryViewHelper {
    private OverlapViewHelper mViewHelper;
    private Context mContext;
    private View mEmptyView;
    private View mNoNetwork;
    private View mErrorView;


    public VaryViewHelper(View view) {
        this(new OverlapViewHelper(view));
        // Only this constructor sets mContext; the other leaves it null, and build reads it to
        // inflate layouts.
        mContext = view.getContext();
    }

    public VaryViewHelper(OverlapViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }


    /**
     * 设置空页面布局
     */
    public void setUpEmptyView(View view, final VaryViewCallBack varyViewCallBack) {
        mEmptyView = view;
        // Clickable so the view consumes touch events itself.
        mEmptyView.setClickable(true);
    }

    /**
     * Both the empty and no-network views must already be set up, since each gets the background.
     */
    public void setViewBackground(int colorId) {
        mEmptyView.setBackgroundResource(colorId);
        mNoNetwork.setBackgroundResource(colorId);
    }

    /**
     * 设置错误布局
     */
    public void setUpErrorView(View view, View.OnClickListener listener) {
        mErrorView = view;
        mErrorView.setClickable(true);
        mErrorView.setOnClickListener(listener);
    }

    /**
     * 设置无网络
     */
    public void setUpNoNetwork(View view, View.OnClickListener listener) {
        mNoNetwork = view;
        mNoNetwork.setClickable(true);
        mNoNetwork.setOnClickListener(listener);
    }


    /**
     * 展示空页面
     */
    public void showEmptyView() {
        mViewHelper.showCaseLayout(mEmptyView);
    }

    public void showNoNetworkView() {
        mViewHelper.showCaseLayout(mNoNetwork);
    }

    /**
     * 展示Content内容显示
     */
    public void showDataView() {
        mViewHelper.restoreLayout();
    }

    /**
     * No show method may be called after this, since each calls through the cleared helper.
     */
    public void releaseVaryView() {
        mViewHelper = null;
    }


    public static class Builder {
        /**
         * One shared instance comes from getInstance, so ids set on it carry over to every later
         * build.
         */
        public static Builder builder;


        /**
         * Default layouts, used unless replaced by the setters.
         */
        private int emptyViewId= R.layout.layout_empty;
        private int nonetworkId= R.layout.layout_no_network;


        public static Builder getInstance() {
            if (builder == null) {
                builder = new Builder();
            }
            return builder;
        }

        /**
         * 设置空页面ID
         */
        public Builder setEmptyViewId(int emptyViewId) {
            this.emptyViewId = emptyViewId;
            return this;
        }

        /**
         * 设置无网络Id
         */
        public Builder setNoNetworkViewId(int nonetworkId) {
            this.nonetworkId = nonetworkId;
            return this;
        }

        /**
         * 获取VaryView帮组类
         *
         * @param varyViewCallBack 提供VaryView及点击无网络页面重试的回调
         */
        public VaryViewHelper build(final VaryViewCallBack varyViewCallBack) {
            //构造VaryViewHelper
            VaryViewHelper varyViewHelper = new VaryViewHelper(varyViewCallBack.getVaryView());

            // Each build inflates its own views with its own screen's context, so no two screens
            // share one view and the builder keeps no screen alive.
            View emptyView = LayoutInflater.from(varyViewHelper.mContext).inflate(emptyViewId, null);
            View noNetwork = LayoutInflater.from(varyViewHelper.mContext).inflate(nonetworkId, null);
            //设置空布局
            varyViewHelper.setUpEmptyView(emptyView, varyViewCallBack);
            // Only the no-network view gets a listener; a tap on it asks the callback to reload
            // data.
            varyViewHelper.setUpNoNetwork(noNetwork, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    varyViewCallBack.reGetData();
                }
            });
            return varyViewHelper;

        }
    }


    /**
     * Supplies the view whose content is switched and the retry action run from the no-network
     * view.
     */
    public interface VaryViewCallBack {
        /**
         * 点击无网络页面重试逻辑
         */
        void reGetData();

        /**
         * VaryView
         */
        View getVaryView();


    }

}
