/*
 * Checks the wage settings screen. Typing a monthly wage fills in the hourly and overtime rates.
 * Saving stores them, posts one RefreshWageEvent and finishes the screen, and a new instance reads
 * the saved values back. The test class subscribes to the default EventBus itself to count the
 * events. Empty fields are refused with a toast naming the first empty one, and nothing is stored.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.widget.EditText;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.entity.BasisWageModel;
import com.pelnenia.bussiness.jisuanqi.entity.RefreshWageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingWageTest {
    private final List<RefreshWageEvent> events = new ArrayList<>();

    @Subscribe
    public void onRefreshWage(RefreshWageEvent event) {
        // Collects each RefreshWageEvent delivered while this test object is registered.
        events.add(event);
    }

    private static String text(SettingWageActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void monthlyWageGivesTheRatesWhichComeBackOnReopening() {
        SettingWageActivity activity = Robolectric.setupActivity(SettingWageActivity.class);
        ((EditText) activity.findViewById(R.id.et_month_wage)).setText("8700");
        // 8,700 / 21.75 days / 8 hours = 50 an hour; overtime, weekend, holiday 1.5, 2, 3 times
        assertEquals("50.00", text(activity, R.id.et_hour_wage));
        assertEquals("75.00", text(activity, R.id.et_overtime_wage_1));
        assertEquals("100.00", text(activity, R.id.et_overtime_wage_2));
        assertEquals("150.00", text(activity, R.id.et_overtime_wage_3));
        ((EditText) activity.findViewById(R.id.et_overtime_wage_3)).setText("160");

        // Registered only around the click and unregistered in finally, so a failing click cannot
        // leave this instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.btn_save).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("保存成功", Toasts.latestText());
        // The default thread mode delivers on the posting thread, so the event is already counted
        // when performClick returns.
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());

        SettingWageActivity reopened = Robolectric.setupActivity(SettingWageActivity.class);
        assertEquals("8700", text(reopened, R.id.et_month_wage));
        assertEquals("50.00", text(reopened, R.id.et_hour_wage));
        // The edited 160 comes back as typed, not reformatted to 160.00 nor recomputed from the
        // monthly wage.
        assertEquals("160", text(reopened, R.id.et_overtime_wage_3));
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsToast() {
        SettingWageActivity activity = Robolectric.setupActivity(SettingWageActivity.class);
        // With every field empty, the monthly wage is refused first.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入底薪", Toasts.latestText());

        ((EditText) activity.findViewById(R.id.et_month_wage)).setText("8700");
        ((EditText) activity.findViewById(R.id.et_overtime_wage_2)).setText("");
        // The monthly wage is filled but et_overtime_wage_2 is cleared, so the refusal moves on to
        // that field.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入周末时薪", Toasts.latestText());
        assertFalse(activity.isFinishing());
        // findLast returns null, so no BasisWageModel row was written.
        assertNull(LitePal.findLast(BasisWageModel.class));
    }
}
