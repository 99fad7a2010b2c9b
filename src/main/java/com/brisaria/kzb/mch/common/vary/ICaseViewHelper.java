/*
 * Contract for replacing a screen's shown view with a case view or layout id, restoring the
 * setContentView view, and reaching the current and data views.
 */
package com.brisaria.kzb.mch.common.vary;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {
    void showCaseLayout(View caseView);//替换当前显示的View为传递过来的View
    void showCaseLayout(int layoutId);//替换当前显示的View为传递过来的layoutId

    void restoreLayout();//恢复当前显示的View为用户setContentView的View

    View getCurrentView();//获取现在的View

    Context getContext();//获取当前View的context

    View getDataView();//取得用setContentView设置的View

    View inflate(int id);//inflate

}
