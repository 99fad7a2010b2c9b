/*
 * Runs the Bluetooth card-reader payment screen. A scan fills the list, and picking a reader, or
 * scanning the one saved last time, animates the chosen row into place. When that animation ends,
 * the SDK connects to the reader and starts the trade. Device state strings reach handleMessage
 * through the main-thread handler, whether posted from onCreate or by SwipePayStateListener, which
 * also ends the page on results and errors. The selected flag makes the choice happen once, and
 * finished, set in onDestroy, makes later handler messages do nothing and is reported as the
 * cancel flag to the animation.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.rennemex.jfpalpay_v2_dl.bltask.ScanListener;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.util.PreferenceUtils;
import com.rennemex.jfpalpay_v2_ui.util.ViewUtils;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷卡支付页面（蓝牙刷卡器）：扫描刷卡器、选择并连接，刷卡或插卡、在刷卡器上输入密码，
 * 交易结果 101 返回。页面与扫描同 NoCardSwiperActivity。
 */
public class SwipeCardActivity extends VoiceBaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, ScanListener, AnimationHelper.AnimationListener, Handler.Callback {
    /**
     * Backs the adapter by reference. leScan appends to it and then notifies the adapter.
     */
    final List<String> scannedDevices = new ArrayList<>();
    BluetoothScanController scanController;
    TextView tipText;
    ImageView scanIcon;
    DeviceListAdapter adapter;
    private ListView listView;
    /**
     * Holds either the device string restored from preferences in onCreate or the row tapped. It
     * becomes blInfo when the selection animation finishes.
     */
    String selectedDevice = null;
    private View scanLine;
    private float screenHeight = 0;
    SwipeAnimator scanAnimator;
    private FrameLayout swipeViewGroup;
    FrameLayout swipeContainer;
    LinearLayout swiperShowContainer;
    /**
     * Both are computed in showDeviceItem and multiplied by animation progress in onProgress. They
     * stay 0 until a device is chosen.
     */
    float swipeOffset = 0, containerOffset = 0;
    private String[] animFrames = new String[]{"sdk_ex_ui_detected_anim_1", "sdk_ex_ui_detected_anim_7"};
    /**
     * selected blocks further scan results and clicks once a device is chosen. finished is set in
     * onDestroy and makes handleMessage ignore late device states.
     */
    boolean selected = false, finished = false;
    PayInfo payInfo;

    /**
     * Bound to the looper of the thread that creates the activity, so states posted from other
     * threads are handled on that thread.
     */
    Handler handler = new Handler(Looper.myLooper(), this);
    PayCallStateListener stateListener = new SwipePayStateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_ex_ui_act_swipe_card);
        // Cleared at start; it is set true only on the title-back and back-key cancel paths below.
        userCancelled = false;
        // payInfo must be present: it is dereferenced below for the reader lists without a null
        // check.
        payInfo = (PayInfo) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payInfo");
        // Index 1 of the size is used as the height for the vertical offsets in showDeviceItem.
        screenHeight = ViewUtils.getScreenSize(this)[1];
        findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        ((TextView) findViewById(R.id.sdk_ui_title_tip_tv)).setText("刷卡支付");
        swipeViewGroup = (FrameLayout) findViewById(R.id.pay_sdk_swipe_viewGroup);
        swipeContainer = (FrameLayout) findViewById(R.id.pay_sdk_swipe_container);
        swiperShowContainer = (LinearLayout) findViewById(R.id.pay_sdk_swiper_show_container);
        scanIcon = (ImageView) findViewById(R.id.pay_sdk_swiper_scan);
        scanLine = findViewById(R.id.pay_sdk_swiper_line);
        tipText = (TextView) findViewById(R.id.pay_sdk_swipe_tv_des);
        listView = (ListView) findViewById(R.id.pay_sdk_swipe_listView);
        adapter = new DeviceListAdapter(this, scannedDevices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        scanAnimator = new SwipeAnimator();
        // 上次选择的刷卡器，扫描到时自动选择
        selectedDevice = (String) PreferenceUtils.get(this, "deviceStr", "");
        // The scan is given the supported reader name list and the caller's serial list, and it
        // reports each device back to leScan on this activity.
        scanController = new BluetoothScanController(this, payInfo.getSwiperList(), payInfo.getSnList(), this);
        // Posting the ready state, rather than handling it directly, runs the voice prompt, the
        // icon animation and the scan start on the same path as later device states, after
        // onCreate returns.
        handler.obtainMessage(0, new String[]{"0x1A5", ""}).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scanning and sets finished, so pending handler messages are dropped. It then tears
        // down the SDK instance.
        if (scanController != null)
            scanController.stopScanDevice();
        finished = true;
        scanAnimator.stop();
        RenneMexPay.getInstance().destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_ui_title_left_tv) {
            userCancelled = true;
            // The title back and the back key both report SDK01 together with the pay type.
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            userCancelled = true;
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        }
        return false;
    }

    @Override
    public void leScan(String deviceStr, boolean finished) {
        // Results that arrive after a choice are dropped, and a null string from the scanner is
        // skipped.
        if (null != deviceStr && !selected) {
            scannedDevices.add(deviceStr);
            adapter.notifyDataSetChanged();
            // Auto-selects the new row only when it equals the remembered string exactly, meaning
            // the same name, address, model and terminal parts.
            if (!TextUtils.isEmpty(selectedDevice) && selectedDevice.equals(deviceStr))
                showDeviceItem(scannedDevices.size() - 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!selected) {
            selectedDevice = adapter.getItem(position);
            // Saved so that a later visit selects this reader automatically as soon as it is
            // scanned.
            PreferenceUtils.put(this, "deviceStr", selectedDevice);
            showDeviceItem(position);
        }
    }

    /**
     * 停止扫描，选中项移到底部，扫描线扫过去后连接
     */
    void showDeviceItem(int position) {
        // Guarded so that whichever path arrives first, the auto-match or the tap, wins; later
        // calls do nothing.
        if (!selected) {
            selected = true;
            scanIcon.clearAnimation();
            scanController.stopScanDevice();
            tipText.setAlpha(0f);
            // Builds a fresh row view, separate from the list's own, and pins it to the bottom of
            // the view group while the list is hidden.
            View copyItem = adapter.getView(position, null, null);
            FrameLayout.LayoutParams copyItemParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            copyItemParams.gravity = Gravity.BOTTOM;
            copyItem.setLayoutParams(copyItemParams);
            swipeViewGroup.addView(copyItem);
            listView.setVisibility(View.INVISIBLE);
            // The container's content is replaced only when the animator returned a view.
            View animView = scanAnimator.createViewSafely(this, animFrames, false);
            if (animView != null) {
                swipeContainer.removeAllViews();
                swipeContainer.addView(animView);
            }
            float lineOffset = ViewUtils.getViewY(scanLine);
            // swipeOffset moves the container so that its bottom lands at mid-screen, and
            // containerOffset is twice that value minus the container height. For example, with a
            // screen of 1920, a container height of 200 and a container y of 300, swipeOffset is
            // 960-200-300=460 and containerOffset is 920-200=720.
            swipeOffset = screenHeight / 2 - swipeContainer.getHeight() - ViewUtils.getViewY(swipeContainer);
            containerOffset = swipeOffset * 2 - swipeContainer.getHeight();
            // The copied row has not been laid out yet, so it is measured at the group's width to
            // learn its height for the end position.
            copyItem.measure(View.MeasureSpec.makeMeasureSpec(swipeViewGroup.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // End of the line's travel: from its current y down to just above the pinned row, less
            // 1dp. For example, a screen of 1920, a line at 400, a row of 150 and 1dp=3 give
            // 1920-400-150-3=1367.
            float end = screenHeight - lineOffset - copyItem.getMeasuredHeight() - ViewUtils.dp2px(this, 1);
            // Moves the line over 1000 ms, with this activity as the listener for progress and
            // finish.
            AnimationHelper.getInstance().translateView(scanLine, 0, end, 1000, this);
        }
    }

    @Override
    public boolean isCancelled() {
        return finished;
    }

    @Override
    public void onProgress(float progress) {
        // At progress p the container scales to 1+p and both views move by p times their offsets.
        // At 0.5, for example, the scale is 1.5 and the container has moved half of swipeOffset.
        float scale = 1f + progress;
        swipeContainer.setScaleX(scale);
        swipeContainer.setScaleY(scale);
        swipeContainer.setTranslationY(swipeOffset * progress);
        swiperShowContainer.setTranslationY(containerOffset * progress);
    }

    @Override
    public void onFinish(boolean isShow) {
        // Connects only when isShow is true. The chosen device string becomes blInfo, and
        // connection states come back through stateListener.
        if (isShow) {
            tipText.setAlpha(1f);
            tipText.setText("正在连接刷卡器");
            payInfo.setBlInfo(selectedDevice);
            RenneMexPay.getInstance().connect(this, payInfo, stateListener);
        }
    }

    /**
     * 刷卡器状态（主线程）
     */
    @Override
    public boolean handleMessage(Message msg) {
        String[] state = (String[]) msg.obj;
        // After onDestroy every message is consumed without any action.
        if (finished) {
            return true;
        }
        // Plays the prompt, animates the scan icon for 4000 ms and starts scanning. This is also
        // the first message, sent from onCreate.
        if ("0x1A5".equals(state[0])) {
            playVoice();
            AnimationHelper.getInstance().startIconAnimation(scanIcon, 4000, false);
            scanController.startScanDevice();
        } else if ("0x1A6".equals(state[0])) {
            // KSN：去掉前4位为刷卡器序列号，然后等待刷卡
            if (state[1] != null && state[1].length() > 4) {
                // A KSN of "ABCD12345" gives the serial "12345". A KSN of four or fewer characters
                // leaves snCode unchanged.
                payInfo.setSnCode(state[1].substring(4));
            }
            // With the reader connected, this waits for a swipe or an inserted card.
            RenneMexPay.getInstance().trade(payInfo, stateListener);
        } else if ("0x1A4".equals(state[0]) || "0x1A1".equals(state[0])) {
            // Both of these codes carry display text in state[1], which is shown as the tip.
            tipText.setText(state[1]);
        } else if ("0x2A1".equals(state[0])) {
            // This is the same code NfcTradeListener sends when a trade starts; here it only shows
            // loading.
            showLoading();
        }
        // Codes not listed above are consumed without action.
        return true;
    }
}
