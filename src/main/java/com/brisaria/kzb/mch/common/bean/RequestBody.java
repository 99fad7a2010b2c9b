/*
 * Builds a request envelope from a body string. It records whether RSA was used and holds the
 * payload, a signature in plain mode, and a device id. All the work happens in the constructor,
 * and the getters only read the results.
 */
package com.brisaria.kzb.mch.common.bean;

import com.brisaria.kzb.mch.common.base.BaseApplication;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.utils.GetDeviceId;
import com.brisaria.kzb.mch.common.utils.RASUtil;
import com.brisaria.kzb.mch.common.utils.StringEncrypt;

import java.net.URLEncoder;

public class RequestBody {
    private String isept;
    private String dt;
    private String sign;
    private String reqid;
    
    public RequestBody(String body, boolean encryptRSA) throws Exception {
        // String concatenation turns the flag into "true" or "false".
        isept = "" + encryptRSA;
        if(encryptRSA){
            // In RSA mode the payload is encrypted with the server's public key (setting
            // kzb.server.key) and no signature is set, so sign stays null.
            dt = RASUtil.encryptByPublicKey(body,EncryptRetrofitServiceManager.serverKey());
        }else{
            dt = body;
            // In plain mode the signed text is the body plus a fixed suffix, URL-encoded as UTF-8
            // before Encrypt runs; an exception from either step leaves the constructor.
            String signStr = dt + "YOUR_SIGN_KEY";
            sign = StringEncrypt.Encrypt(URLEncoder.encode(signStr, "UTF-8"),null);
        }
        reqid = GetDeviceId.getDeviceId(BaseApplication.getIns());
    }



    public String getDt() {
        return dt;
    }

    public String getIsept() {
        return isept;
    }

    public String getSign() {
        return sign;
    }

    public String getReqid() {
        return reqid;
    }
}
