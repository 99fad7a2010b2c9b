/*
 * Covers the first launch from the welcome screen through the guide, with no server running. One
 * test checks that the welcome screen is still in front after 1500 ms, that the guide follows, and
 * that the guide's button leads on through main to the log-in screen for a logged-out user. The
 * other takes the main route out of ARouter's static tables by reflection before pressing the
 * button and checks that the guide stays in front. The removed entries are put back afterwards.
 */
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

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartShowsTheGuideThenMainWhichSendsALoggedOutUserToLogIn() {
        Phone phone = new Phone();
        assertTrue(phone.launch() instanceof WelcomeActivity);
        phone.run(1500);
        // After 1500 ms the welcome screen is still up; runUntil then allows up to another 1500 ms
        // for the guide to appear.
        assertTrue(phone.top() instanceof WelcomeActivity);
        GuideActivity guide = phone.runUntil(GuideActivity.class, 1500);

        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        // The button is pressed with the pager moved to page index 2.
        guide.findViewById(R.id.guide_btn).performClick();
        Start.until(phone, () -> phone.top() instanceof LoginActivity);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGuideStaysWhenTheMainRouteIsLost() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        GuideActivity guide = phone.runUntil(GuideActivity.class, 3500);
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);

        // A build without the main screen: ARouter has no route (nor group) for /kzb/mch/main.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field routesField = warehouse.getDeclaredField("routes");
        Field groupsField = warehouse.getDeclaredField("groupsIndex");
        routesField.setAccessible(true);
        groupsField.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) routesField.get(null);
        Map<String, Object> groups = (Map<String, Object>) groupsField.get(null);
        // remove returns null when the key was absent, which the finally block relies on to put
        // back only what was actually taken out.
        Object route = routes.remove("/kzb/mch/main");
        Object group = groups.remove("kzb");
        try {
            guide.findViewById(R.id.guide_btn).performClick();
            // 200 ms is enough for a navigation to start, so the guide still being on top shows
            // that the click went nowhere.
            phone.run(200);
            assertTrue(phone.top() instanceof GuideActivity);
        } finally {
            // Warehouse's maps are static and outlive this test, so without restoring them, later
            // tests in the same process would lose the main route.
            if (route != null) routes.put("/kzb/mch/main", route);
            if (group != null) groups.put("kzb", group);
        }
    }
}
