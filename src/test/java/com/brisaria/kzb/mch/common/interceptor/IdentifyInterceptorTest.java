/*
 * Checks that refused navigations never block later ones, driving a simulated phone against a
 * local MerchantServer that is started before each test and stopped after it. One test taps the
 * NFC pay tile four times as an unverified account, and each time it waits for the CommomDialog
 * and cancels it. The other sends four push-opened broadcasts and waits for a toast after each. It
 * then expects the merchant tile to still open MerchantActivity.
 */
package com.brisaria.kzb.mch.common.interceptor;

import static com.brisaria.kzb.mch.testing.Start.until;

import android.app.Dialog;
import android.content.Intent;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.dialog.CommomDialog;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.home.view.activity.MerchantActivity;
import com.brisaria.kzb.mch.host.Phone;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.testing.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A refused route ends its navigation once the dialog or toast shows: more refusals than the
 * router has interceptor threads leave the next tap answered at once.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyInterceptorTest {
    private MerchantServer server;
    private final Phone phone = new Phone();

    @Before
    public void startServer() {
        // Paired with stopServer, which JUnit runs after every test even when the test fails, so
        // no server is left running.
        server = MerchantServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void loggedIn(String account, String password) {
        Start.loggedIn(phone, account, password);
        // until keeps running the phone until ObjectUtils yields a cached BaseInfo, so each test
        // begins only once the session's base info is stored.
        until(phone, () -> ObjectUtils.getObject(new BaseInfo()) != null);
    }

    @Test
    public void collectTappedByAnUnverifiedUserAsksForVerificationEveryTime() {
        loggedIn("wangwu", "wang1234");
        // Each of the four rounds must raise its own dialog. A refusal that kept its navigation
        // open would leave a later tap unanswered, and the wait would never be met.
        for (int i = 0; i < 4; i++) {
            // Cleared each round so the wait below sees only the dialog this tap raised, not the
            // one cancelled in the previous round.
            ShadowDialog.reset();
            phone.top().findViewById(R.id.home_nfcpay).performClick();
            // isShowing is checked too, since the latest dialog could have been created without
            // being shown yet.
            until(phone, () -> ShadowDialog.getLatestDialog() instanceof CommomDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Answered with cancel, so the next round taps the tile again from the same account
            // state.
            dialog.findViewById(R.id.cancel).performClick();
        }
    }

    @Test
    public void merchantListOpensAfterRepeatedPushesToTheDoneVerification() {
        loggedIn("zhaoliu", "zhao1234");
        for (int i = 0; i < 4; i++) {
            ShadowToast.reset();
            // Simulates the push library reporting an opened notification whose extra carries code
            // C000; setPackage limits the broadcast to the app's own receivers.
            phone.app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .setPackage(phone.app().getPackageName())
                    .putExtra("cn.jpush.android.EXTRA", "{\"code\":\"C000\"}"));
            // A toast marks this push as answered. The reset just above ensures it is this round's
            // toast.
            until(phone, () -> ShadowToast.getLatestToast() != null);
        }
        // After four answered pushes the merchant tile must still navigate, which needs every
        // earlier navigation to have ended.
        phone.top().findViewById(R.id.home_merchant).performClick();
        until(phone, () -> phone.top() instanceof MerchantActivity);
    }
}
