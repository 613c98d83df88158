package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's manager (the SDK is not served by any registry); it serves no ad.
 */
public interface TTAdManager {
}
