/*
 * Logs in through the log-in screen, taps the main screen's mall tab and checks that
 * MallActivity's WebView last loaded the mall URL the server supplies. The server is started
 * inside the test and stopped in a finally block, so it stops even when a wait or assertion fails.
 */
package com.brisaria.kzb.mch.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.home.view.activity.MallActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMallTabOpensTheMallAtTheServersUrl() {
        MerchantServer server = MerchantServer.start();
        try {
            Phone phone = new Phone();
            Start.loggedIn(phone, "lisi", "abc12345").findViewById(R.id.tab_mall).performClick();
            Start.until(phone, () -> phone.top() instanceof MallActivity);
            WebView web = phone.top().findViewById(R.id.mall_wv);
            assertEquals("https://mall.example.invalid/index.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
