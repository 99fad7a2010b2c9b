/*
 * Base for every screen. Each instance registers with ViewManager when created and leaves it when
 * destroyed, and a static weak reference follows the screen most recently created or resumed.
 * Subclasses get fragment transactions on a given container, a lazily built loading dialog and
 * toast messages for failures. The remaining IBase and VaryViewHelper.VaryViewCallBack callbacks
 * are empty defaults for subclasses to override.
 */
package com.brisaria.kzb.mch.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.dialog.LoadingDialog;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.PromptToast;

import java.lang.ref.WeakReference;

/**
 * 所有界面的基类：加载框、默认提示、Fragment 管理，并登记到 ViewManager
 */
public class BaseActivity extends AppCompatActivity implements IBase, VaryViewHelper.VaryViewCallBack {

    /** The activity in front (last created or resumed). */
    private static WeakReference<Activity> current = new WeakReference<>(null);
    /**
     * Only initLoad creates this dialog, and showLoad and dissLoad use it without a null check, so
     * initLoad must run first.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets this static field point at the screen without keeping a finished
        // screen in memory.
        current = new WeakReference<Activity>(this);
        ViewManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It is set again on resume, so returning from another screen makes this one current
        // again.
        current = new WeakReference<Activity>(this);
    }

    @Override
    protected void onDestroy() {
        ViewManager.getInstance().removeActivity(this);
        // Dismissing a dialog that is still showing keeps it from outliving the window it was
        // shown in.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 当前在前台的界面
     */
    public static Activity getActivity() {
        return current.get();
    }

    /**
     * 增加 Fragment
     */
    public void addFragment(BaseFragment fragment, int rootViewId) {
        // The fragment's simple class name serves as both its tag and its back-stack name.
        // commitAllowingStateLoss lets the commit run even after state was saved, but the change
        // can then be lost when the screen is restored.
        getSupportFragmentManager().beginTransaction()
                .add(rootViewId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Fragment 替换
     */
    public void replaceFragment(BaseFragment fragment, int rootViewId) {
        getSupportFragmentManager().beginTransaction()
                .replace(rootViewId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * 出栈 Fragment；只剩一个时关闭界面
     */
    public void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // Popping the last entry would empty the container, so with one entry left the screen
        // closes instead.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void initLoad() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
        PromptToast.makeText(this, msg, false).show();
    }

    @Override
    public void httpError(Throwable throwable) {
        // The throwable is not inspected: every network error shows the same text.
        PromptToast.makeText(this, "网络出错了", false).show();
    }

    @Override
    public void loginTimeOut() {
    }

    @Override
    public View getVaryView() {
        return null;
    }

    @Override
    public void reGetData() {
    }
}
