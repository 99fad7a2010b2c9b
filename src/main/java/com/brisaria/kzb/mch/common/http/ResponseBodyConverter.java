/*
 * Retrofit converter that reads the response body once as text and looks at its msg field. When
 * msg is null or empty, the whole text is parsed into T directly. Otherwise msg is verified
 * against sign with the server key, decrypted with the same key, and the decrypted text is parsed
 * into T.
 */
package com.brisaria.kzb.mch.common.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.brisaria.kzb.mch.common.bean.ResultBody;
import com.brisaria.kzb.mch.common.utils.RASUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        //用gson转为ResultBody对象
        ResultBody resultBody = gson.fromJson(response, new TypeToken<ResultBody>() {
        }.getType());
        if (resultBody.getMsg() == null || "".equals(resultBody.getMsg())) {
            gson = new GsonBuilder().create();
            return adapter.fromJson(response);
        } else {
            //解密字段msg
            String msg = "";
            try {
                // The signature is checked before decrypting. A mismatch raises Fault AN10, which
                // the next catch rethrows unchanged so it is not turned into AN11.
                if (!RASUtil.verify(resultBody.getMsg(), EncryptRetrofitServiceManager.serverKey(), resultBody.getSign())) {
                    throw new Fault("AN10","验签失败!");
                }
                msg = RASUtil.decryptByPublicKey(resultBody.getMsg(), EncryptRetrofitServiceManager.serverKey());
            } catch (Fault fault) {
                throw fault;
            } catch (Exception e1) {
                // Any other exception from verification or decryption becomes Fault AN11.
                throw new Fault("AN11","解密失败!");
            }
            gson = new GsonBuilder().create();
            //调用adapter.fromJson()方法转为相应的Bean:T，也就是返回的数据类型
            return adapter.fromJson(msg);
        }
     }
}
