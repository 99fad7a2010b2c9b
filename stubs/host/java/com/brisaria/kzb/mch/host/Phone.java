package com.brisaria.kzb.mch.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Host stand-in for the phone's activity manager under Robolectric: starts the launcher activity
 * from the manifest, starts each activity the app asks for, finishes the ones that finish, hands
 * results back to the activity that asked for them, and runs the main looper. Intents that no
 * activity of the app answers (camera, gallery, dialer, settings) are kept in {@link #outside}.
 */
public class Phone {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry requester;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Intents started that the app itself does not answer, oldest first. */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();

    public Phone() {
        // ARouter initialises once per class loader and keeps the first Application it was given;
        // each test's phone starts the app afresh, so ARouter is handed the running one. Likewise
        // ButterKnife's click debouncing, which an earlier test may have left switched off (its
        // switching on again was posted to a main looper that test no longer ran), starts on.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the launcher would: MAIN/LAUNCHER from the manifest. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts an activity of the app as if another app or the system had sent the intent. */
    public Activity start(Intent intent) {
        open(intent, null, -1);
        return top();
    }

    /** The activity in front, or null when all are finished. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper for the given time, in steps, starting and finishing activities between. */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            // App time moves 50 ms per step against about 10 ms of real time, unlike a phone,
            // where the two run together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            try {
                // Real time for the app's network threads and the stand-in servers to answer.
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        return top();
    }

    /** Runs until the activity in front is of the given class, at most the given time. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntil(Class<T> cls, long millis) {
        for (long t = 0; t < millis; t += 50) {
            if (cls.isInstance(top())) return (T) top();
            run(50);
        }
        if (cls.isInstance(top())) return (T) top();
        throw new AssertionError("expected " + cls.getSimpleName() + " in front, found " + name(top()));
    }

    /** Answers the latest request that went outside the app, as the other app would. */
    public void answerOutside(int resultCode, Intent data) {
        ShadowActivity.IntentForResult last = outside.remove(outside.size() - 1);
        shadowOf(top()).receiveResult(last.intent, resultCode, data);
        settle();
    }

    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                Entry requester = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                // An intent for another app is only recorded: the activity in front keeps running
                // and is neither paused nor stopped, unlike a phone, where the other app's screen
                // stops it.
                if (!open(next.intent, requester, next.requestCode)) outside.add(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing()) {
                    close(e);
                    changed = true;
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean open(Intent intent, Entry requester, int requestCode) {
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
            android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app().getPackageName())) return false;
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return false;
        }
        Entry front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Only FLAG_ACTIVITY_SINGLE_TOP is honoured; other flags and manifest launch modes are
        // ignored, so every other intent adds a new activity on top.
        if (front != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                && front.controller.get().getClass() == cls) {
            // A single-top intent for the activity in front is handed to its onNewIntent.
            front.controller.pause().newIntent(intent).resume();
            return true;
        }
        if (requester != null) requester.controller.pause();
        ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, requester, requestCode));
        c.setup();
        if (requester != null && !requester.controller.get().isFinishing()) requester.controller.stop();
        return true;
    }

    private void close(Entry e) {
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        Activity a = e.controller.get();
        // Closed from the state it is in: pausing or stopping a stopped activity starts it again.
        Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a);
        if (stage == Stage.RESUMED) e.controller.pause();
        if (stage != Stage.STOPPED && stage != Stage.DESTROYED) e.controller.stop();
        e.controller.destroy();
        if (e.requester != null && e.requestCode >= 0 && stack.contains(e.requester)) {
            ShadowActivity sa = shadowOf(a);
            shadowOf(e.requester.controller.get()).receiveResult(a.getIntent(), sa.getResultCode(), sa.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            top.controller.restart().resume();
        }
    }

    /** The user comes back from an app outside (settings, camera): the activity in front stops and resumes. */
    public void comeBack() {
        stack.get(stack.size() - 1).controller.pause().stop().restart().resume();
        settle();
    }

    /** Presses Back on the activity in front: the key goes down and up, as a phone sends it. */
    public void back() {
        Activity a = top();
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
    }

    public static String name(Activity a) {
        return a == null ? "(none)" : a.getClass().getSimpleName();
    }

    /** The texts shown on screen: the activity's, the dialog in front's, the latest toast. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        if (top() != null) collect(top().getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            sb.append("| dialog: ");
            collect(d.getWindow().getDecorView(), sb);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("| toast: ").append(toast);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append(' ');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Saves the activity in front as a PNG (needs the NATIVE graphics mode). */
    public void shot(File file) throws Exception {
        View v = top().getWindow().getDecorView();
        int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
