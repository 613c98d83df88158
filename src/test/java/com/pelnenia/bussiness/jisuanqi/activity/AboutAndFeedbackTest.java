/*
 * Robolectric tests of two screens. The About screen must show version V1.4 and, behind its label,
 * the support QQ number from Constants. The Feedback screen's submit button must show a thank-you
 * toast and finish the activity. Idling the looper after the click lets posted work, such as the
 * toast, run before the checks.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAndFeedbackTest {

    @Test
    public void aboutShowsVersionAndSupportQq() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("V1.4", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals("客服QQ: " + Constants.CUSTOMER_SERVICE_QQ,
                ((TextView) activity.findViewById(R.id.tvCustomerService)).getText().toString());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.findViewById(R.id.tijiao).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("谢谢您的宝贵建议~", Toasts.latestText());
        // isFinishing becomes true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
