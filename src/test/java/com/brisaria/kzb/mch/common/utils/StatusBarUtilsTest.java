/*
 * Logs into a local merchant server and caches the account's base info. It then opens three
 * screens in turn and measures each one. The decor view's last child is read as the painted status
 * bar, and the head_root title bar must start exactly that many pixels down in the window.
 */
package com.brisaria.kzb.mch.common.utils;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.loader.BaseInfoLoader;
import com.brisaria.kzb.mch.home.view.activity.MerchantActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.life.view.activity.TradingActivity;
import com.brisaria.kzb.mch.login.view.activity.SetPasswordActivity;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen that paints the status bar shows its title below the bar, with the bar's height as the only gap. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void paintedBarLeavesTheWholeTitleBelowItOnce() throws Exception {
        MerchantServer server = MerchantServer.start();
        try {
            Phone phone = new Phone();
            Start.session("zhangsan", "123456");
            // await blocks until the loader answers, and values().get(0) takes its first result.
            // The info is cached before any screen starts so every screen finds it.
            ObjectUtils.saveObject(await(new BaseInfoLoader().getBaseInfo()).values().get(0));
            // The trade list's layout fits system windows as well.
            for (Class<? extends Activity> screen : new Class[]{SetPasswordActivity.class, MerchantActivity.class, TradingActivity.class}) {
                // Each screen is started fresh and given 300 ms of simulated running, so layout
                // and status bar painting finish before anything is measured.
                Activity a = phone.start(new Intent(phone.app(), screen));
                phone.run(300);
                ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
                // The decor view's last child is read as the bar, and its height is the expected
                // offset. For example, a 24 px bar means head_root must sit at y = 24.
                int bar = decor.getChildAt(decor.getChildCount() - 1).getHeight();
                int[] head = new int[2];
                a.findViewById(R.id.head_root).getLocationInWindow(head);
                // With a zero height the equality below would also pass for a title drawn at the
                // window top, so a positive bar height is required first.
                assertTrue(bar > 0);
                // The screen's simple name is the failure message, naming which of the three
                // screens broke.
                assertEquals(screen.getSimpleName(), bar, head[1]);
            }
        } finally {
            // Stopped in finally so a failed assertion still stops the server.
            server.stop();
        }
    }
}
