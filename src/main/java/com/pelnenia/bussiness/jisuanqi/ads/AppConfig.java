package com.pelnenia.bussiness.jisuanqi.ads;

/**
 * Ad settings: the app id registered on the ad platform, and whether calculations skip the ad.
 */
public class AppConfig {
    //为true时计算不经过广告
    public static boolean isUnlocked = false;

    public static String getAppId() {
        return "YOUR_AD_APPID";
    }
}
