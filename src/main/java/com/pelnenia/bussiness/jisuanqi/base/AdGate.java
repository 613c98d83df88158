/*
 * Acts as the ad SDK's init callback and runs the same action once the SDK answers, on success or
 * on any failure code.
 */
package com.pelnenia.bussiness.jisuanqi.base;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 计算前的广告关卡：广告SDK应答后（成功或失败）运行计算。
 */
final class AdGate implements TTAdSdk.InitCallback {
    private final Runnable hook;

    AdGate(Runnable hook) {
        this.hook = hook;
    }

    @Override
    public void success() {
        hook.run();
    }

    @Override
    public void fail(int code, String msg) {
        hook.run();
    }
}
