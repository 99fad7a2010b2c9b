/*
 * Keeps two lists of activities. The first holds every BaseActivity, which adds and removes
 * itself. The second is a group registered with addAct that can be closed newest first, a given
 * number at a time. Removing an activity drops it from both lists.
 */
package com.brisaria.kzb.mch.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理：所有 BaseActivity 自动登记；addAct 另登记一组需要一起关闭的界面
 */
public class ViewManager {
    private static ViewManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> acts = new ArrayList<>();

    public static synchronized ViewManager getInstance() {
        if (instance == null) {
            instance = new ViewManager();
        }
        return instance;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
        acts.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        // Looping over a copy means removals from the list during finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        acts.clear();
    }

    /**
     * 登记到一起关闭的一组界面
     */
    public void addAct(Activity activity) {
        if (!acts.contains(activity)) {
            acts.add(activity);
        }
    }

    /**
     * 关闭最后登记的 n 个界面
     */
    public void finishActivity(int n) {
        // Stops early once the group is empty and does nothing when n is zero or less. For
        // example, with the group A, B, C and n = 2, C finishes, then B, and A remains.
        for (int i = 0; i < n && !acts.isEmpty(); i++) {
            acts.remove(acts.size() - 1).finish();
        }
    }

    /**
     * 关闭登记的全部界面
     */
    public void finishActs() {
        finishActivity(acts.size());
    }
}
