/*
 * Builds and keeps one Retrofit for the encrypted backend. Its OkHttp client carries connect and
 * read timeouts and RequestEncryptInterceptor, and its converter factory routes every response
 * through ResponseBodyConverter. The base URL and public key are read from system properties each
 * time they are requested, with built-in fallbacks. create rebuilds the Retrofit whenever the URL
 * it would use differs from the one it was built with.
 */
package com.brisaria.kzb.mch.common.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 加密请求的 Retrofit：请求经 RequestEncryptInterceptor 加密，返回经 ResponseBodyConverter 验签解密。
 * The backend's address and public key are settings read when used: system properties
 * {@code kzb.server.url} and {@code kzb.server.key}.
 */
public class EncryptRetrofitServiceManager {
    //设置默认超时时长
    private static final int DEFAULT_TIME_OUT = 10;
    //设置默认读取超时时长
    private static final int DEFAULT_READ_TIME_OUT = 15;

    /**
     * Fallback for serverUrl when kzb.server.url is unset.
     */
    private static final String DEFAULT_URL = "https://api.example.invalid/";
    /**
     * Fallback for serverKey when kzb.server.key is unset.
     */
    private static final String DEFAULT_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3LC/Pk84nbo5HSGMo2jPbyAd/SqHwc+ta76iNi5yMv2KmJBJnvrVENHq4bj0o+WcDzw/shhc7Ye6Lcc0gK2zWnv0slR4peOcwFg2hvaSWIT/jczvZm2j9Vnunk0/ZSQqjkgZmiq/xVbLceX8q/TAR0ubMAeInHR1bpFhm1Usif4VjfBa1TLYaMTr3/0So/P1NTvAg97XrbW3rQt4+LjcXNYTnbp670V+IXydp464dO8Thk5N0eWwZr4PbTN7DnYWS6WHimSThcnOeIMEnkVWJzN1KFAC9McuN+n8/yWw03PKBAlF9cfg5fDzaTmUMB2NOj4nVJwz7K9A+UrQ+g49PQIDAQAB";

    private static EncryptRetrofitServiceManager instance;
    private Retrofit mRetrofit;

    public static synchronized EncryptRetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new EncryptRetrofitServiceManager();
        }
        return instance;
    }

    /** Backend base URL, setting {@code kzb.server.url}. */
    public static String serverUrl() {
        return System.getProperty("kzb.server.url", DEFAULT_URL);
    }

    /** The server's RSA public key (Base64 X.509), setting {@code kzb.server.key}. */
    public static String serverKey() {
        return System.getProperty("kzb.server.key", DEFAULT_KEY);
    }

    /**
     * 获取对应的Service；the Retrofit is built again when the base URL setting has changed.
     */
    public synchronized <T> T create(Class<T> service) {
        // The method is synchronized, so concurrent callers run the check and any rebuild as one
        // step and never build two Retrofits at once.
        String url = serverUrl();
        // Retrofit requires a base URL that ends in a slash, so a setting without one throws here.
        // Services created before a rebuild keep the old client and URL.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(url)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new RequestEncryptInterceptor())
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new ResponseConverterFactory())
                    .build();
        }
        return mRetrofit.create(service);
    }

    /**
     * Hands every response body to ResponseBodyConverter.
     */
    private static class ResponseConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Asks Gson for the adapter of the service method's declared response type, so the
            // converter can parse into exactly that type.
            return new ResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
        }
    }
}
