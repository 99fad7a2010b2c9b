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

/**
 * Converts a response that is either plain JSON or wrapped in a signed and encrypted "msg" field.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so it is kept as a string and parsed twice.
        String response = value.string();
        //用gson转为ResultBody对象
        ResultBody resultBody = gson.fromJson(response, new TypeToken<ResultBody>() {
        }.getType());
        // An empty or missing msg means the response is not wrapped, and the raw JSON is parsed
        // directly into T.
        if (resultBody.getMsg() == null || "".equals(resultBody.getMsg())) {
            gson = new GsonBuilder().create();
            return adapter.fromJson(response);
        } else {
            //解密字段msg
            String msg = "";
            try {
                // The signature is checked before decryption, and a failed check is reported as
                // AN10.
                if (!RASUtil.verify(resultBody.getMsg(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3LC/Pk84nbo5HSGMo2jPbyAd/SqHwc+ta76iNi5yMv2KmJBJnvrVENHq4bj0o+WcDzw/shhc7Ye6Lcc0gK2zWnv0slR4peOcwFg2hvaSWIT/jczvZm2j9Vnunk0/ZSQqjkgZmiq/xVbLceX8q/TAR0ubMAeInHR1bpFhm1Usif4VjfBa1TLYaMTr3/0So/P1NTvAg97XrbW3rQt4+LjcXNYTnbp670V+IXydp464dO8Thk5N0eWwZr4PbTN7DnYWS6WHimSThcnOeIMEnkVWJzN1KFAC9McuN+n8/yWw03PKBAlF9cfg5fDzaTmUMB2NOj4nVJwz7K9A+UrQ+g49PQIDAQAB", resultBody.getSign())) {
                    throw new Fault("AN10","验签失败!");
                }
                // Any error while decrypting surfaces as AN11.
                msg = RASUtil.decryptByPublicKey(resultBody.getMsg(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3LC/Pk84nbo5HSGMo2jPbyAd/SqHwc+ta76iNi5yMv2KmJBJnvrVENHq4bj0o+WcDzw/shhc7Ye6Lcc0gK2zWnv0slR4peOcwFg2hvaSWIT/jczvZm2j9Vnunk0/ZSQqjkgZmiq/xVbLceX8q/TAR0ubMAeInHR1bpFhm1Usif4VjfBa1TLYaMTr3/0So/P1NTvAg97XrbW3rQt4+LjcXNYTnbp670V+IXydp464dO8Thk5N0eWwZr4PbTN7DnYWS6WHimSThcnOeIMEnkVWJzN1KFAC9McuN+n8/yWw03PKBAlF9cfg5fDzaTmUMB2NOj4nVJwz7K9A+UrQ+g49PQIDAQAB");
            } catch (Exception e1) {
                // The AN10 fault thrown above is also caught here, so callers see AN11 whenever
                // verification fails as well.
                throw new Fault("AN11","解密失败!");
            }
            gson = new GsonBuilder().create();
            //调用adapter.fromJson()方法转为相应的Bean:T，也就是返回的数据类型
            return adapter.fromJson(msg);
        }
     }
}
