package com.brisaria.kzb.mch.main;

import static org.junit.Assert.assertTrue;

import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.main.view.activity.GuideActivity;
import com.brisaria.kzb.mch.main.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartShowsTheGuideAfterTwoSeconds() {
        Phone phone = new Phone();
        assertTrue(phone.launch() instanceof WelcomeActivity);
        phone.run(1500);
        assertTrue(phone.top() instanceof WelcomeActivity);
        phone.runUntil(GuideActivity.class, 1500);
    }
}
