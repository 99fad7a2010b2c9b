package com.brisaria.kzb.mch.host;

import android.app.Activity;

import com.brisaria.kzb.mch.server.MerchantServer;
import com.rennemex.gateway.PayGateway;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine (README): the merchant server and payment gateway stand-ins
 * started, then the launcher activity run in Robolectric as a phone runs it, with the main looper
 * running. Each screen reached is printed (activity and visible texts) and saved as
 * target/start/NN-Activity.png. Runs for -Dstart.seconds (default 15) of app time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MerchantServer.start();
        PayGateway.start();
        Phone phone = new Phone();
        long seconds = Long.getLong("start.seconds", 15);
        phone.launch();
        Activity shown = null;
        String texts = null;
        int n = 0;
        for (long t = 0; t <= seconds * 1000; t += 100) {
            Activity top = phone.top();
            // Ends once every activity has finished, where a phone would show its home screen.
            if (top == null) break;
            String now = phone.texts();
            if (top != shown || !now.equals(texts)) {
                shown = top;
                texts = now;
                File png = new File(String.format("target/start/%02d-%s.png", ++n, Phone.name(top)));
                phone.shot(png);
                System.out.println("[screen] " + Phone.name(top) + ": " + now + "  -> " + png);
            }
            phone.run(100);
        }
    }
}
