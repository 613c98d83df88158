package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's entry (the SDK is not served by any registry). init answers on the
 * main thread, success when the config names an app id and fail otherwise; no ad is ever served.
 */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        final boolean configured = !TextUtils.isEmpty(adConfig.getAppId());
        if (configured) {
            config = adConfig;
            adManager = new TTAdManager() {
            };
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (configured) {
                    callback.success();
                } else {
                    callback.fail(4000, "app id is missing");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) {
            config.setData(adConfig.getData());
        }
    }
}
