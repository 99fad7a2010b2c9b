/*
 * Opens the payment page for a tapped pay-type button, whose view id is the pay-type id set by the
 * grid; ids outside 0 to 5 do nothing.
 */
package com.rennemex.jfpalpay_v2_ex_ui.details;

import android.content.Intent;
import android.view.View;

import com.rennemex.jfpalpay_v2_ex_ui.NfcActivity;
import com.rennemex.jfpalpay_v2_ex_ui.swipe.SwipeCardActivity;
import com.rennemex.jfpalpay_v2_ui.util.CodeUtils;

class PayTypeClickHandler implements PayTypeGrid.OnPayTypeClickListener {
  final DetailsActivity activity;

  PayTypeClickHandler(DetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    int id = v.getId();
    // The card-swipe and NFC pages are started here with request code 99, after the id is stored
    // as the pay type.
    if (id == 1) {
      intent = new Intent(this.activity, SwipeCardActivity.class);
      activity.payInfo.setPayType(v.getId() + "");
      intent.putExtra("com.rennemex.jfpalpay.payInfo", activity.payInfo);
      this.activity.startActivityForResult(intent, 99);

    }else if (id == 2) {
      intent = new Intent(this.activity, NfcActivity.class);
      activity.payInfo.setPayType(v.getId() + "");
      intent.putExtra("com.rennemex.jfpalpay.payInfo", activity.payInfo);
      this.activity.startActivityForResult(intent, 99);

    } else if (id == 0) {
      // Ids 0, 3 and 4 use fixed biz codes, while id 5 derives its code from the auth code.
      this.activity.openPayActivity(v.getId() + "", "WK_002");

    } else if (id == 3) {
      this.activity.openPayActivity(v.getId() + "", "WK_003");

    }else if (id == 4) {
      this.activity.openPayActivity(v.getId() + "", "WK_004");
    }else if (id == 5) {
      this.activity.openPayActivity(v.getId() + "", CodeUtils.toBizCode(activity.payInfo.getAuthCode()) );
    }
  }
}
