package com.brisaria.kzb.mch.main;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.login.view.activity.LoginActivity;
import com.brisaria.kzb.mch.main.view.activity.GuideActivity;
import com.brisaria.kzb.mch.main.view.activity.WelcomeActivity;
import com.brisaria.kzb.mch.testing.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartShowsTheGuideThenMainWhichSendsALoggedOutUserToLogIn() {
        Phone phone = new Phone();
        assertTrue(phone.launch() instanceof WelcomeActivity);
        phone.run(1500);
        assertTrue(phone.top() instanceof WelcomeActivity);
        GuideActivity guide = phone.runUntil(GuideActivity.class, 1500);

        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        guide.findViewById(R.id.guide_btn).performClick();
        Start.until(phone, () -> phone.top() instanceof LoginActivity);
    }
}
