package com.brisaria.kzb.mch.common.bean;

import com.brisaria.kzb.mch.common.base.BaseApplication;
import com.brisaria.kzb.mch.common.utils.GetDeviceId;
import com.brisaria.kzb.mch.common.utils.RASUtil;
import com.brisaria.kzb.mch.common.utils.StringEncrypt;

import java.net.URLEncoder;

/**
 * Wire wrapper for a request body: the payload, an encryption flag, an optional signature and a
 * device id.
 */
public class RequestBody {
    private String isept;
    private String dt;
    private String sign;
    private String reqid;
    
    public RequestBody(String body, boolean isencrytRSA) throws Exception {
        // The flag is sent as the text "true" or "false".
        isept = "" + isencrytRSA;
        if(isencrytRSA){
            // In RSA mode the payload is encrypted with the embedded public key and no signature
            // is set, so sign stays null.
            String data = RASUtil.encryptByPublicKey(body,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3LC/Pk84nbo5HSGMo2jPbyAd/SqHwc+ta76iNi5yMv2KmJBJnvrVENHq4bj0o+WcDzw/shhc7Ye6Lcc0gK2zWnv0slR4peOcwFg2hvaSWIT/jczvZm2j9Vnunk0/ZSQqjkgZmiq/xVbLceX8q/TAR0ubMAeInHR1bpFhm1Usif4VjfBa1TLYaMTr3/0So/P1NTvAg97XrbW3rQt4+LjcXNYTnbp670V+IXydp464dO8Thk5N0eWwZr4PbTN7DnYWS6WHimSThcnOeIMEnkVWJzN1KFAC9McuN+n8/yWw03PKBAlF9cfg5fDzaTmUMB2NOj4nVJwz7K9A+UrQ+g49PQIDAQAB");
            dt = data;
        }else{
            // In plain mode the body goes out as is, with a signature over the body plus the key
            // suffix, URL-encoded as UTF-8 first.
            dt = body;
            String signStr = dt + "YOUR_SIGN_KEY";
            sign = StringEncrypt.Encrypt(URLEncoder.encode(signStr, "UTF-8"),null);
        }
        // Set in both modes; it needs the application instance to exist already.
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
