/*
 * Checks AdSdkHelper's one-time SDK start-up and its ad notice setting. recordInto turns each
 * callback answer into a string in a list, so a test can see whether and when it was answered.
 * Before each test the helper's static initialized flag is cleared by reflection.
 */
package com.pelnenia.bussiness.jisuanqi.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSdkHelperTest {

    private static TTAdSdk.InitCallback recordInto(final List<String> answers) {
        return new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                answers.add("success");
            }

            @Override
            public void fail(int code, String msg) {
                answers.add("fail");
            }
        };
    }

    @Before
    public void freshProcess() throws Exception {
        // the sandbox keeps statics between tests; a new process starts uninitialised
        Field initialized = AdSdkHelper.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // null is the receiver for a static field, and the lookup above throws if the field is
        // renamed.
        initialized.setBoolean(null, false);
    }

    @Test
    public void initAdsInitialisesOnceThenAnswersAtOnce() {
        List<String> first = new ArrayList<>();
        AdSdkHelper.initAds(recordInto(first));
        // the SDK answers its init later, on the main thread
        assertTrue(first.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals("[success]", first.toString());

        List<String> second = new ArrayList<>();
        AdSdkHelper.initAds(recordInto(second));
        // With the flag now set, the second call answers success at once, with no looper idle.
        assertEquals("[success]", second.toString());
    }

    @Test
    public void adNoticeSettingIsReadBack() {
        // A fresh run starts with the notice open.
        assertTrue(AdSdkHelper.isAdNoticeOpen());
        AdSdkHelper.setAdNoticeOpen(false);
        assertFalse(AdSdkHelper.isAdNoticeOpen());
    }
}
