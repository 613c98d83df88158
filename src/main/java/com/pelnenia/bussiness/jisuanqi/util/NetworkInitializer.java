/*
 * Configures the app-wide RxHttp client: an OkHttp client with a file-backed cookie store,
 * 10-second timeouts and the SSL settings from HttpsUtils. It then turns on debug logging and sets
 * up a response cache, with both the cookies and the cache stored under the external cache
 * directory.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

public class NetworkInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application context) {
        //初始化RxHttp
        File cacheDir = new File(context.getExternalCacheDir(), "RxHttpCookie");
        HttpsUtils.SSLParams params = HttpsUtils.getSslSocketFactory();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDir))   //设置全局CookieJar
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(params.sSLSocketFactory, params.trustManager)
                .build();

        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);

        File httpCacheDirectory = new File(context.getExternalCacheDir(), "RxHttpCache");
        // The cache is capped at 100*1000 bytes; the mode requests the network first and reads the
        // cache when that fails.
        RxHttpPlugins.setCache(httpCacheDirectory, 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving the time parameter out of the cache key lets requests that differ only in it
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
