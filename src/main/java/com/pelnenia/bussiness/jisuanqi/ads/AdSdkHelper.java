/*
 * Starts the TTAdSdk ad SDK at most once per process and keeps a user setting for personalized ads
 * in SharedPreferences. buildAdConfig reads that setting at start-up and passes it as the data
 * JSON. setAdNoticeOpen stores a new value and pushes a fresh data JSON to the running SDK.
 * Callers reach the SDK through initAds and getAdManager.
 */
package com.pelnenia.bussiness.jisuanqi.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelnenia.bussiness.jisuanqi.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Set right after TTAdSdk.init is called, not when its callback reports success, so every
     * later caller is treated as already started.
     */
    private static boolean initialized;

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AppConfig.getAppId()) //穿山甲平台上注册的appId。
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .data(buildDataJson(isAdNoticeOpen()))
                .useTextureView(true) //视频播放使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //是否打开debug模式，上线前请关闭
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

    //穿山甲一次初始化
    private static void initSdkOnce(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildAdConfig(), callback);
            initialized = true;
        } else {
            // On later calls the callback's success runs at once on the calling thread, without
            // waiting for the first init to finish.
            if (callback != null) {
                callback.success();
            }
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Builds a one-element JSON array: true gives [{"name":"personal_ads_type","value":"1"}], and
     * false gives the same with "0".
     */
    private static String buildDataJson(boolean isAdNoticeOpen) {
        try {
            JSONArray dataJsonArray = new JSONArray();
            JSONObject isPersonalAllowJson = new JSONObject();
            isPersonalAllowJson.put("name", "personal_ads_type");
            isPersonalAllowJson.put("value", (isAdNoticeOpen) ? "1" : "0");
            dataJsonArray.put(isPersonalAllowJson);
            return dataJsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdNoticeOpen() {
        // Defaults to true when the ADNotice file has no isOpen key yet.
        return App.getContext().getSharedPreferences("ADNotice",
                Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    //一次初始化
    public static void initAds(TTAdSdk.InitCallback callback) {
        initSdkOnce(callback);
    }

    public static void setAdNoticeOpen(boolean openOrClose) {
        App.getContext()
                .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", openOrClose)
                .apply();
        // Only the data field is set here, so this update carries just the personalized-ads value;
        // the stored preference makes the next buildAdConfig use it too.
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .data(buildDataJson(openOrClose))
                .build();
        TTAdSdk.updateAdConfig(adConfig);
    }
}
