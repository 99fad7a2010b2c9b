/*
 * Drives a card reader through a vendor adapter loaded at run time from a jar. connect picks the
 * device model whose type name starts the description, loads that model's adapter, and hands the
 * model and listener to a background thread. The stop, disconnect and swipe calls each pass this
 * task to their own new thread. While the adapter is null, the feature queries answer true and the
 * QR-code calls answer false. Each swipe also restarts a 47-second countdown that ticks every
 * second, and clear cancels it.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

import android.content.Context;
import android.os.CountDownTimer;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.loader.JarLoader;
import com.jfpaldl.contract.DLContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardSwipeTask extends JarLoader {
  private Context ctx;
  private List<DLBean> models = new ArrayList();
  private HashMap<String, String> map = new HashMap();

  /**
   * Set by connect and reached by the runnables on other threads; it stays null until a connect
   * gets through loadJar.
   */
  DLContract.SwipeTaskImpl.VendorAdapter adapter = null;
  CSwiperListener listener;

  private final CountDownTimer timer = new SwipeTimeoutTimer(this, 47000L, 1000L);

  public CardSwipeTask(Context ctx, List<DLBean> models) {
    this.ctx = ctx;
    this.models = models;
  }

  /**
   * Scans every model and keeps the last one whose device type name is a prefix of the first
   * description part, storing both parts on that shared model; it returns null when none match.
   * For "X1&abc", a model typed "X1" matches and gets ("X1", "abc").
   */
  private DLBean getDLModel(String[] descriptions) {
    DLBean bean = null;
    for (int i = 0; i < models.size(); i++) {
      DLBean model = models.get(i);
      if ((descriptions.length > 0) && (descriptions[0].startsWith(model.getDeviceTypeName()))) {
        bean = model;
        bean.setDescription(descriptions[0], descriptions[1]);
      }
    }
    return bean;
  }

  public void clear() {
    timer.cancel();
  }

  public void connect(final Context context, String description, CSwiperListener swiperListener) {
    this.ctx = context;
    listener = swiperListener;
    try {
      // A description with no match leaves model null, and the NullPointerException lands in the
      // catch below, which, like a jar that fails to load, reports the connect as failed.
      DLBean model = getDLModel(description.split("&"));
      // The first array lists parameter types and the second the matching values: the application
      // context, the model's device type name and the listener as callback.
      adapter = loadJar(this.ctx.getApplicationContext(), model.getFileName(), model.getClassName(), DLContract.SwipeTaskImpl.VendorAdapter.class, false, new Object[] { new Class[] { Context.class, String.class, DLContract.SwipeTaskImpl.SwipeCardTaskCallback.class }, new Object[] { this.ctx.getApplicationContext(), model.getDeviceTypeName(), swiperListener } });

      new Thread(new ConnectRunnable(this, model, swiperListener)).start();
    } catch (Exception e) {
      e.printStackTrace();
      swiperListener.onError("刷卡器连接失败");
    }
  }

  public void disconnectSwipe() {
    new Thread(new DisconnectRunnable(this)).start();
  }

  public HashMap<String, String> getUpdateKV()
  {
    // The map is filled on the first call only, and later calls return the same map; several
    // callback names share one code.
    if (map.size() <= 0) {
      map.put("onGetKsnCompleted", "0x1A6");
      map.put("onConnectTimeout", "0x1A3");
      map.put("onWaitingForCardSwipe", "0x1A4");
      map.put("onDetectTrack", "0x1A1");
      map.put("onDetectIC", "0x1A1");
      map.put("onDecodeError", "0x1A3");
      map.put("onSwipeCardTimeout", "0x1A3");
      map.put("onError", "0x1A3");
      map.put("onInterrupted", "0x1A3");
      map.put("onTradeCancel", "0x1A3");
    }
    return this.map;
  }

  public boolean isHasBlueTooth()
  {
    return (adapter == null) || (adapter.isHasBlueTooth());
  }

  public boolean isHasKeyBoard() {
    return adapter == null ? true : adapter.isHasKeyBoard();
  }

  public boolean requestQRcodePayResult(String orderId, int timeout) {
    try {
      // Any failure, a missing adapter included, makes the call return false.
      if (adapter == null) {
        throw new NullPointerException();
      }
      return adapter.requestQRcodePayResult(orderId, timeout);
    } catch (Exception e) {
      e.printStackTrace();
    }return false;
  }

  public boolean showQRcode(String qrCode, String charset, int timeout)
  {
    try {
      if (adapter == null) {
        throw new NullPointerException();
      }
      return adapter.showQRcode(qrCode, charset, timeout);
    } catch (Exception e) {
      e.printStackTrace();
    }return false;
  }

  public void stopSwipe() {
    new Thread(new StopSwipeRunnable(this)).start();
  }

  public void swipeCard(String cardInfo, String pwd, byte[] endedTime)
  {
    new Thread(new SwipeCardRunnable(this, cardInfo, pwd, endedTime)).start();
    // Cancelling before start makes every swipe count from the full 47 seconds.
    timer.cancel();
    timer.start();
  }
}
