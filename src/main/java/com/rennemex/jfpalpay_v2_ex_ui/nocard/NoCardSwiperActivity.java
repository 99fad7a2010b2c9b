/*
 * Drives a card-reader QR payment. It scans for Bluetooth readers and lists them; once the user
 * taps one, or a scan reports the device saved under deviceStr, it animates that row and connects
 * through RenneMexPay. Reader states come back through SwiperPayStateListener as [code, result]
 * pairs on handler, where SwiperMessageHandler shows the QR code once the sn code arrives and
 * polls with QueryTask. SwiperResponseCallback keeps polling while the code is OPQ84 and opens
 * SuccessActivity on 0000. The selected and finished flags, shared with these helpers, block a
 * second selection and further polling.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_dl.bltask.BluetoothScanController;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.AnimationHelper;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.DeviceListAdapter;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.SwipeAnimator;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.act.SuccessActivity;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;
import com.rennemex.jfpalpay_v2_ui.request.RequestCallback;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;
import com.rennemex.jfpalpay_v2_ui.util.PreferenceUtils;
import com.rennemex.jfpalpay_v2_ui.util.ViewUtils;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NoCardSwiperActivity extends VoiceBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Static, so it outlives a single instance. The adapter displays it, and onDestroy empties it
     * so the next page starts with no devices.
     */
    static final List<String> scannedDevices = new ArrayList<>();
    BluetoothScanController scanController;
    TextView tipText;
    ImageView scanIcon;
    DeviceListAdapter adapter;
    private ListView listView;
    /**
     * Device string chosen by the user or restored from preferences in onCreate.
     * SwiperScanListener compares scan results with it, and SwiperConnectListener copies it into
     * payInfo.
     */
    String selectedDevice = null;
    private View scanLine;
    private float screenHeight = 0;
    SwipeAnimator scanAnimator;
    private FrameLayout swipeViewGroup;
    FrameLayout swipeContainer;
    LinearLayout swiperShowContainer;
    /**
     * Vertical distances computed in showDeviceItem and scaled by animation progress in
     * SwiperConnectListener.
     */
    float swipeOffset = 0, containerOffset = 0;
    /**
     * Frame names passed to scanAnimator.createViewSafely to build the view shown after a device
     * is selected.
     */
    private String[] animFrames = new String[]{"sdk_ex_ui_detected_anim_1", "sdk_ex_ui_detected_anim_7"};
    /**
     * mark selected
     */
    boolean selected = false, finished = false;
    PayInfo payInfo;

    /**
     * Every message sent here must carry a String[] whose first element is a command code, because
     * SwiperMessageHandler casts obj that way.
     */
    Handler handler = new SwiperMessageHandler(this, Looper.myLooper());
    NoCardInfo noCardInfo;
    RequestCallback callback = new SwiperResponseCallback(this);
    /**
     * Replaces whatever the container holds with the given view, so at most one child remains; a
     * null view or a finishing page leaves it unchanged.
     */
    private void setContainerView(View container) {
        if (container != null && !isFinishing()) {
            if (swipeContainer.getChildCount() > 0)
                swipeContainer.removeAllViews();
            swipeContainer.addView(container);
        }
    }

    /**
     * 供回调读取用户取消标记
     */
    static boolean isUserCancelled() {
        // SwiperPayStateListener reads this to finish with a cancel rather than an error once the
        // user has backed out.
        return VoiceBaseActivity.userCancelled;
    }

    @Override
    protected void onDestroy() {
        // The scan is stopped and finished is set so pending handler messages and scan callbacks
        // stop driving the flow; RenneMexPay is destroyed last.
        super.onDestroy();
        if (scanController != null)
            scanController.stopScanDevice();
        finished = true;
        scanAnimator.stop();
        scannedDevices.clear();
        stateListener = null;
        RenneMexPay.getInstance().destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_ui_title_left_tv) {
            userCancelled = true;
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        }
    }


    /**
     * Runs at most once per page. It stops the scan, pins a copy of the chosen row to the bottom
     * of swipeViewGroup, hides the list and starts a 1000 ms scan-line slide whose listener
     * connects when it ends.
     */
    void showDeviceItem(View item, int position) {
        if (!selected) {
            selected = true;
            scanIcon.clearAnimation();
            scanController.stopScanDevice();
            tipText.setAlpha(0f);
            View copyItem = adapter.getView(position, null, null);
            FrameLayout.LayoutParams copyItemParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            //move to bottom do this so  scanLine can animation until bottom
            copyItemParams.gravity = Gravity.BOTTOM;
            copyItem.setLayoutParams(copyItemParams);
            swipeViewGroup.addView(copyItem);
            listView.setVisibility(View.INVISIBLE);
            View animView = scanAnimator.createViewSafely(this, animFrames, false);
            setContainerView(animView);
            float lineOffset = ViewUtils.getViewY(scanLine);
            // Example: screenHeight 1920 with a container 200 px tall at y 300 gives swipeOffset
            // 960 - 200 - 300 = 460 and containerOffset 920 - 200 = 720.
            swipeOffset = screenHeight / 2 - swipeContainer.getHeight() - ViewUtils.getViewY(swipeContainer);
            containerOffset = swipeOffset * 2 - swipeContainer.getHeight();
            // The line stops 1 dp above the top of the pinned row, which is measured here as it is
            // not laid out yet.
            copyItem.measure(View.MeasureSpec.makeMeasureSpec(swipeViewGroup.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // With lineOffset 400, a row 150 px tall and 1 dp = 3 px, end = 1920 - 400 - 150 - 3 =
            // 1367 px.
            float end = screenHeight - lineOffset - copyItem.getMeasuredHeight() - ViewUtils.dp2px(this, 1); //1 Padding
            AnimationHelper.getInstance().translateView(scanLine, 0, end, 1000, animationListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_ex_ui_act_swipe_card);
        // userCancelled is a static flag on VoiceBaseActivity, so it is reset here to drop a
        // cancel left by an earlier page.
        userCancelled = false;
        noCardInfo = (NoCardInfo) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payModel_nocard");
        payInfo = (PayInfo) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payInfo");
        screenHeight = ViewUtils.getScreenSize(this)[1];
        findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        ((TextView) findViewById(R.id.sdk_ui_title_tip_tv)).setText("二维码支付");
        swipeViewGroup = (FrameLayout) findViewById(R.id.pay_sdk_swipe_viewGroup);
        swipeContainer = (FrameLayout) findViewById(R.id.pay_sdk_swipe_container);
        swiperShowContainer = (LinearLayout) findViewById(R.id.pay_sdk_swiper_show_container);
        scanIcon = (ImageView) findViewById(R.id.pay_sdk_swiper_scan);
        scanLine = findViewById(R.id.pay_sdk_swiper_line);
        tipText = (TextView) findViewById(R.id.pay_sdk_swipe_tv_des);
        listView = (ListView) this.findViewById(R.id.pay_sdk_swipe_listView);
        adapter = new DeviceListAdapter(this, scannedDevices);
        listView.setOnItemClickListener(this);
        scanAnimator = new SwipeAnimator();
        // With the empty default, no device is auto-selected until the user has picked one once.
        selectedDevice = (String) PreferenceUtils.get(this, "deviceStr", "");
        scanController = new BluetoothScanController(this, payInfo.getSwiperList(), payInfo.getSnList(),
                new SwiperScanListener(this));
        // The start command is queued rather than run inline, so scanning begins on the handler
        // after onCreate returns.
        handler.obtainMessage(0, new String[]{"0x1A5", ""}).sendToTarget();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is reattached and refreshed on each resume.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!selected) {
            selectedDevice = adapter.getItem(position);
            // Saving the choice lets SwiperScanListener auto-select this device on a later visit.
            PreferenceUtils.put(NoCardSwiperActivity.this, "deviceStr", selectedDevice);
            showDeviceItem(view, position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the cancel before finishing, so a late error callback finishes with a cancel
        // result. false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            userCancelled = true;
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        }
        return false;
    }

    /**
     * 动画的监听
     */
    AnimationHelper.AnimationListener animationListener = new SwiperConnectListener(this);

    /**
     * SuccessActivity is started before this page finishes with code 101 and the raw response.
     */
    void jumpToSuccess(SDKPayInfo2 payModel, ResponseBuilder response) {
        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtra("com.rennemex.jfpalpay.payModel", payModel);
        intent.putExtra("com.rennemex.jfpalpay.response", response.build());
        startActivity(intent);
        finishWithResponse(101, response.getResponse());
    }

    /**
     * Passed to connect, noCardPay and showQRcode, so reader state changes reach this page's
     * handler through onStateCall.
     */
    PayCallStateListener stateListener = new SwiperPayStateListener(this);
}
