/*
 * Stand-in for Cloudwalk's bank-card OCR SDK (cn.cloudwalk), a licence-checked vendor SDK that no
 * registry serves: the members this app calls, written from its callers. The SDK reads a card only
 * under a licence the vendor issued for the app; the vendor's licence records can't be had here,
 * so, as its licence server would for a licence it has no record of, this stand-in refuses every
 * licence it is handed and reads no card.
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Collections;
import java.util.Set;

/**
 * The card-reading screen: started with the licence in the extra "LICENCE". A refused licence ends
 * the screen with RESULT_CANCELED and a toast saying why; the callback is not called.
 */
public class CloudwalkBankCardOCRActivity extends Activity {
    /** Licences the vendor has issued, as "package:licence": none for this machine. */
    private static final Set<String> ISSUED = Collections.emptySet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String refusal = check(getPackageName(), getIntent().getStringExtra("LICENCE"));
        if (refusal != null) {
            Toast.makeText(this, "银行卡识别不可用：" + refusal, Toast.LENGTH_LONG).show();
            Bulider.bankOcrResultCallback = null;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Null when the licence is one issued for this package, else the reason it is refused. */
    static String check(String packageName, String licence) {
        return ISSUED.contains(packageName + ":" + licence) ? null : "授权码无效或未授权给本应用";
    }
}
