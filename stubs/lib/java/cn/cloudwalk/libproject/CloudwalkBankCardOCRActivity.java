/*
 * Stand-in for the Cloudwalk bank-card OCR SDK (cn.cloudwalk): its camera screen. The SDK checks the
 * LICENCE extra with its maker before it reads a card; that check can't be had here, so this screen
 * always refuses: it tells the user, recognises nothing and finishes cancelled, never with the SDK's
 * success code 20.
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CloudwalkBankCardOCRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "授权校验失败，无法识别银行卡", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
