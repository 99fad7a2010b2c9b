/*
 * Scans for the Bluetooth card readers named in swiperList, using an LE scan from API 18 onward
 * and classic discovery with a broadcast receiver before that. The constructor takes the model
 * list from the object cache, starts a background thread that blanks swiper names matching no
 * model, and creates the LE callback. startScan checks the adapter, then starts a
 * StartScanRunnable thread, while setScan starts or stops scanning. Each setScan call first clears
 * the shared set of seen names, and a started LE scan posts a timeout to the handler. filter turns
 * a found device into "name&address&swiper&field", or null when the device is a repeat or matches
 * nothing.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.core.DynamicLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 终端设备链接管理类,
 * 扫描终端设备方法
 **/
public class BluetoothScanner extends DynamicLoader {

    /**
     * 扫描持续时间
     */
    private static int SCAN_TIME = 30 * 1000;


    /**
     * 支持的蓝牙刷卡器列表
     */
    String[] swiperList;


    /**
     * 动态加载的设备列表
     */

    List<DLBean> models = new ArrayList<DLBean>();

    /**
     * 扫描监听器
     */
    ScanListener listener = null;

    /**
     * 蓝牙适配器
     */
    BluetoothAdapter mBtAdapter;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 设备扫描回调
     */
    BluetoothAdapter.LeScanCallback callback = null;
    /**
     * 是否处于扫描中
     */
    volatile boolean isScaning = false;
    /**
     * 是否只匹配以M开头的刷卡器
     */
    private boolean isNeedMpos = false;
    /**
     * 记录扫描状态结束扫描
     */
    Handler handler;


    /**
     * 设备序列号列表
     */
    private List<String> snList;

    /**
     * 构造函数，再构造中将 new LESCanCallback 对象并初始化相关全局对象产生
     *
     * @param context
     */
    public BluetoothScanner(Context context,
                            String[] swiperList,
                            List<String> snList,
                            ScanListener listener) {
        // Binding to the constructing thread's looper means the constructor must run on a thread
        // that has one, since a null looper makes Handler throw; the scan timeout later runs on
        // that thread.
        handler = new Handler(Looper.myLooper());
        this.context = context;
        this.swiperList = swiperList;
        this.snList = snList;
        //初始化一次
        initModels();

        // Without an adapter or a listener, neither the swiper-list cleanup nor the LE callback is
        // set up, so callback stays null.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        this.listener = listener;
        if (null != mBtAdapter && null != listener) {
            // The cleaner reads models, so initModels must already have run; it then rewrites
            // swiperList concurrently with any scan that starts soon after.
            resetSwiperList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                callback = new DeviceScanCallback(this);
            }
        }
    }

    /**
     * 判断是否只匹配以M开头的刷卡器
     *
     * @param isMpos 是否只匹配以M开头的刷卡器
     * @return 返回真、假的定义
     */
    private boolean applyMposRule(boolean isMpos) {
        // Returns the flag unchanged; filter reads isNeedMpos through it once per call.
        return isMpos;
    }

    // <editor-fold defaultstate="collapsed" desc="Filter Devices Rule ">
    /**
     * 过滤重复设备
     *
     * @param device Device
     */
    final String filter(BluetoothDevice device) {
        // 设备名称
        String deviceName = device.getName();
        // Nothing is matched outside an active scan or for unnamed devices; those all fall through
        // to the null at the end.
        if (!TextUtils.isEmpty(deviceName) && models != null && isScaning) {
            String serialNumber = "";
            boolean IS_MPOS = applyMposRule(isNeedMpos);
            // 如果存在，返回true
            boolean result = false;

            // dNames already holds every name seen in this scan, so a repeated name returns null.
            // It is cleared by release() at every setScan call, on another thread, hence the lock.
            synchronized (dNames) {
                for (String name : dNames) {
                    if (name.equals(deviceName)) {
                        result = true;
                        break;
                    }
                }
                // The name is recorded even if it goes on to match nothing, so a non-matching
                // device is not examined again until the next release.
                dNames.add(deviceName);
            }
            if (!result) {
                if (!(null == swiperList || swiperList.length == 0)) {
                    for (String swiper : swiperList) {
                        // With the flag set, only swipers beginning with "M" are tried.
                        if (IS_MPOS && !swiper.startsWith("M")) {
                            continue;
                        }
                        // 匹配比较,过滤器设备
                        String[] strings = filterDevice(deviceName).split("&");
                        // 存在于设备列表中，返回该设备
                        //可以看成是“设备名称&设备地址&协议&厂家”
                        if (!"".equals(swiper) &&
                                deviceName.startsWith(swiper)) {
                            // Blank swipers, such as those emptied by the cleaner, never match.
                            // With no serial list, filterDevice gives "0", so the last field is
                            // "0" and the result is "name&addr&swiper&0". With the entry
                            // "ABC123456&X" and the name "Reader123456", the last six characters
                            // "123456" occur in "ABC123456", so the key is "0&X" and the result
                            // ends in "&X".
                            if (strings[0].equals("0")) {
                                serialNumber = deviceName + "&"
                                        + device.getAddress() + "&"
                                        + swiper + "&"
                                        + strings[strings.length - 1];
                                // The first matching swiper in array order is the one reported.
                                return serialNumber;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns "0" when there is no serial list. It returns "0&" plus the second field of the first
     * entry whose first field contains the name's last six characters, and "-1" when no entry
     * matches or the name is under five characters.
     */
    private String filterDevice(String name) {
        String key = "";
        if (null != snList && snList.size() != 0) {
            if (name.length() >= 5) {
                key = "-1";
                for (String data : snList) {
                    String[] s = data.split("&");
                    // Any exception from an entry, such as one with no "&", skips to the next
                    // entry and leaves the key at "-1".
                    try {
                        if (s[0].contains(name.substring(name.length() - 6, name.length()))) {
                            key = "0&" + s[1];
                            break;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            } else {
                key = "-1";
            }
        } else {
            key = "0";
        }
        return key;
    }


    private final void initModels() {
        // Whatever is cached under this key is used as is; if nothing is cached, models is null
        // and filter returns null for every device.
        models = (List<DLBean>)
                com.rennemex.jfpalpay_v2_dl.cache.ObjectCache.getInstance().get("FLAG:deviceObject");
    }


    /**
     * 判断当前设备蓝牙状态为打开状态
     *
     * @return 返回当前设备蓝牙是否打开
     */
    private final String isOpenBL() {
        // When Bluetooth is off, the context is cast to Activity to show the system enable
        // request, and "0" is returned at once without waiting for the user's answer; "-2" means
        // there is no adapter.
        if (mBtAdapter != null && !mBtAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity) context).startActivityForResult(enableBtIntent, 1);
            return "0";
        } else if (mBtAdapter == null) {
            return "-2";
        } else if (mBtAdapter != null && mBtAdapter.isEnabled()) {
            return "0";
        } else {
            return "-3";
        }
    }




    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Old Bluetooth Scan">

    /**
     * 定义一个存放设备名称的Set集合
     */
    private Set<String> dNames = new LinkedHashSet<String>();

    /**
     * The same receiver instance is registered by oldBlueTooth and unregistered on stop.
     */
    BroadcastReceiver receiver = new DeviceFoundReceiver(this);

    /**
     * 启动API18以前的设备扫描
     *
     */
    private void oldBlueTooth() {
        // The receiver is registered before discovery starts, so early results are not missed.
        IntentFilter intentFilter = new IntentFilter();
        // 搜索发现设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // 状态改变
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // 注册广播接收器
        context.registerReceiver(receiver, intentFilter);
        // 启动搜索
        mBtAdapter.startDiscovery();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Release ">
    final void release() {
        // 释放资源
        synchronized (dNames) {
            dNames.clear();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Swiper Black List ">
    /**
     * 将不在动态加载设备列表中的刷卡器名称置空
     */
    private void resetSwiperList() {
        // The thread edits the swiperList array in place, and filter reads that array without a
        // lock.
        new Thread(new SwiperListCleaner(this)).start();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="start scan ">
    /**
     * 扫描设备
     *
     * @param enable 设置为真，则表示开始扫描，否则停止扫描
     */
    @SuppressWarnings("deprecation")
    final void setScan(final boolean enable) {
        // Clearing the seen names first gives every start and stop an empty duplicate set.
        release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (enable) {
                // Classic discovery is cancelled before the LE scan is started.
                if (mBtAdapter.isDiscovering()) {
                    mBtAdapter.cancelDiscovery();
                }

                // 启动失败时每秒重试，超过15秒放弃
                long startTime = System.currentTimeMillis();
                // A failed start is retried once a second, blocking the calling thread. After more
                // than 15 s it returns with isScaning unchanged and no timeout posted.
                while (!mBtAdapter.startLeScan(callback)) {
                    SystemClock.sleep(1000);
                    if (System.currentTimeMillis() - startTime > 15 * 1000) {
                        return;
                    }
                }

                // The check keeps a second start during an active scan from posting another
                // timeout.
                if (!isScaning) {
                    // 扫描超时后回调
                    isScaning = enable;
                    // 记录扫描状态停止
                    handler.postDelayed(new ScanTimeoutRunnable(this, enable), SCAN_TIME);
                }
                return;
            } else {
                isScaning = false;
                mBtAdapter.stopLeScan(callback);
                // The listener is told the scan ended with a null device and true.
                listener.leScan(null, !isScaning);
            }
        } else {
            if (enable) {
                // The early return skips the trailing release, so names seen during discovery are
                // kept.
                isScaning = true;
                oldBlueTooth();
                return;
            } else {
                isScaning = false;
                mBtAdapter.cancelDiscovery();
                unregisterReceiver();
            }
        }
        // 释放资源
        release();
    }

    private void unregisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught and printed here.
            if (null != context && null != receiver) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Set ScanTime ">

    /**
     * 设置蓝牙扫描停止的扫描时间
     *
     * @param time 时间秒
     */
    protected final void setScanTimeOut(int time) {
        // SCAN_TIME is static, so this changes the timeout for every scanner; for example 20 gives
        // 20000 ms.
        SCAN_TIME = time*1000;
    }
    // </editor-fold>

    /**
     * 设置是否只匹配以M开头的刷卡器
     *
     * @param ctrl 真假
     */
    public final void isNeedMpos(boolean ctrl) {
        isNeedMpos = ctrl;
    }

    // <editor-fold defaultstate="collapsed" desc="StartScan()">
    /**
     * 开始扫描蓝牙设备
     */
    public final void startScan() {
        // 判断是否支持蓝牙
        String bl_open = isOpenBL();
        // Only "0" starts a scan and only "-2" shows a message; any other code does nothing.
        if ("0".equals(bl_open)) {
            new Thread(new StartScanRunnable(this)).start();
        } else if ("-2".equals(bl_open)) {
            Toast.makeText(context, "不支持蓝牙功能", Toast.LENGTH_SHORT).show();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="StopScan()">
    /**
     * 停止扫描
     */
    public final void stopScan() {
        // Stopping runs on the caller's thread, not on a new one.
        setScan(false);
    }
    // </editor-fold>
}
