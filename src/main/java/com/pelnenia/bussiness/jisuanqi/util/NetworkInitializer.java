package com.pelnenia.bussiness.jisuanqi.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.i.r;
import k.f.l.a;

import okhttp3.OkHttpClient;

public class NetworkInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application context) {
        //初始化RxHttp
        File cacheDir = new File(context.getExternalCacheDir(), "RxHttpCookie");
        a.c params = a.c();
        // Connect, read and write each time out after 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cacheDir))   //设置全局CookieJar
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(params.a, params.b)
                .build();

        r.o(okHttpClient);

        r.r(true, true);

        File httpCacheDirectory = new File(context.getExternalCacheDir(), "RxHttpCache");
        k.e_2.h(httpCacheDirectory, 100 * 1000, k.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        k.e_2.j("time");
    }
}
