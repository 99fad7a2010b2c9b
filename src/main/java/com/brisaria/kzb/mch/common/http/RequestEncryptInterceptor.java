/*
 * OkHttp interceptor that rebuilds every form-encoded request. The form fields are decoded, merged
 * with the stored user token under "utk", serialized to JSON and handed to RequestBody. Its dt,
 * isept and reqid values, plus sign in non-"1" mode, replace the original form. The incoming isept
 * field, "1" by default, chooses the boolean passed to RequestBody. Requests with any other body,
 * or none, pass unchanged.
 */
package com.brisaria.kzb.mch.common.http;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.brisaria.kzb.mch.common.bean.RequestBody;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * =========================================
 * 描    述：http 请求拦截器
 * =========================================
 */

public class RequestEncryptInterceptor implements Interceptor {



    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        if (originalRequest.body() instanceof FormBody) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            FormBody oldFormBody = (FormBody) originalRequest.body();
            //读出原表单内容，重新组装为新的表单

            Buffer sink = new Buffer();
            // The form is already URL-encoded, so it is written to a buffer, split into key=value
            // pairs and each key and value decoded back.
            oldFormBody.writeTo(sink);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = oldFormBody.contentType();
            if (contentType != null) {
                // A charset declared on the form's content type overrides the UTF-8 default used
                // to read the buffer.
                charset = contentType.charset(charset);
            }
            String oldParams = sink.readString(charset).trim();
            // Split while still encoded, so a value that contains "&" or "=" stays whole.
            String[] params = oldParams.split("&");
            Map<String,Object> dataMap = new ArrayMap<>();
            // The token is put first, so a form field named "utk" overwrites it in the map.
            User user= ObjectUtils.getObject(new User());
            if(user!=null){
                dataMap.put("utk",user.getToken());
            }
            String isept="1";
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                // split drops trailing empty strings, so "a=" yields one part and "a=b=c" yields
                // three. Both are skipped below, and only exact key=value pairs reach the map.
                String[] keyValue = param.split("=");
                // isept is consumed here and never copied into the JSON. For example,
                // "name=a%26b&isept=0" gives {"name":"a&b"}, plus utk when a user is stored, with
                // isept "0".
                if("isept".equals(keyValue[0])){
                    isept = URLDecoder.decode(keyValue[1],"utf-8");
                    continue;
                }
                if(keyValue.length == 2){
                    dataMap.put(URLDecoder.decode(keyValue[0],"utf-8"),URLDecoder.decode(keyValue[1],"utf-8"));
                }
            }
            String jsonStr = JSON.toJSONString(dataMap);
            //加密
            RequestBody body = null;
            try {
                body = new RequestBody(jsonStr,isept.equals("1")?true:false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            newFormBody.add("dt", body.getDt());
            newFormBody.add("isept",body.getIsept());
            newFormBody.add("reqid",body.getReqid());
            // sign is added only when the JSON was passed to RequestBody with the flag false.
            if(!isept.equals("1")){
                newFormBody.add("sign",body.getSign());
            }
            //创建一个新的请求
            Request newRequest = originalRequest.newBuilder()
                    .post(newFormBody.build())
                    .build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(originalRequest);
    }
}
