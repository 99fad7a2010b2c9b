/*
 * Base fragment that binds itself to the hosting BaseActivity on attach and forwards add, replace,
 * hide, show, remove and pop requests to it, each after a null check. It supplies default IBase
 * behaviour: a lazily built LoadingDialog, toast messages for failures and network errors, and
 * empty hooks for the VaryViewHelper callbacks. Subclasses override setData, which runs whenever
 * the fragment becomes visible to the user after attach.
 */
package com.brisaria.kzb.mch.common.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.dialog.LoadingDialog;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.PromptToast;

public abstract class BaseFragment extends Fragment implements IBase, VaryViewHelper.VaryViewCallBack {

    protected BaseActivity mActivity;
    protected boolean isCreated = false;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast fails. isCreated stays true from here on,
        // so later visibility changes reach setData.
        mActivity = (BaseActivity) context;
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before attach, when there is no activity yet; such
        // calls only record the hint and skip setData.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            setData();
        }
    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    /**
     * 增加 Fragment
     *
     */
    protected void addFragment(BaseFragment fragment, int rootViewId) {
        // Utils.checkNotNull guards each of these helpers before it delegates to the activity's
        // method of the same name.
        Utils.checkNotNull(fragment);
        getHoldingActivity().addFragment(fragment, rootViewId);
    }
    /**
     * Fragment 替换
     *
     */
    protected void replaceFragment(BaseFragment fragment, int rootViewId) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().replaceFragment(fragment, rootViewId);
    }
    /**
     * 隐藏 Fragment
     */
    protected void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().hideFragment(fragment);
    }
    /**
     * 显示 Fragment
     *
     */
    protected void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().showFragment(fragment);
    }
    /**
     * 删除 Fragment
     */
    protected void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().removeFragment(fragment);
    }

    /**
     * 出栈 Fragment
     *
     */
    protected void popFragment() {
        getHoldingActivity().popFragment();
    }

    public void setData() {
    }

    @Override
    public void initLoad() {
        // The dialog is created only once. showLoad and dissLoad use it directly, so initLoad must
        // run before either of them.
        if (loadingDialog==null) {
            loadingDialog = new LoadingDialog(getContext());
        }
    }
    @Override
    public void showLoad() {
        loadingDialog.show();
    }
    @Override
    public void dissLoad() {
        loadingDialog.dismiss();
    }
    @Override
    public void showFail(String msg) {
        PromptToast.makeText(getContext(), msg, false).show();
    }
    @Override
    public void httpError(Throwable throwable) {
        PromptToast.makeText(getContext(), "网络出错了", false).show();
    }

    @Override
    public View getVaryView() {
        // By default no view is supplied; subclasses that use VaryViewHelper states override this.
        return null;
    }
    @Override
    public void loginTimeOut() {

    }
    @Override
    public void reGetData() {

    }
}
