/*
 * Checks the record screen that shows one day's stored overtime or leave entry. store writes a row
 * straight to the LitePal database. open then starts RecordActivity with the DATE and TYPE extras
 * and idles the main looper so the row has been loaded before the screen is read. TYPE 0 reads the
 * row's overtime fields and TYPE 1 its leave fields.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.entity.OvertimeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private static void store(String date, String hour, String content) {
        OvertimeModel model = new OvertimeModel();
        model.date = date;
        model.oHour = hour;
        model.oType = "周末加班";
        model.oWage = "100.00";
        model.oContent = content;
        model.lHour = "4";
        model.lWage = "50.00";
        model.lContent = "事假";
        // Each call here adds a new row: three calls give three rows, as the count of two after
        // one delete shows.
        model.saveOrUpdate();
    }

    private static RecordActivity open(String date, int type) {
        Intent intent = new Intent().putExtra("DATE", date).putExtra("TYPE", type);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(RecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordOfADateIsShownAndGoneAfterConfirmingDelete() {
        store("2024-05-01", "2", "older");
        store("2024-05-01", "3", "盘点");
        // A row on another date must not be picked up for 2024-05-01.
        store("2024-05-02", "1", "other day");
        RecordActivity activity = open("2024-05-01", 0);
        // the newest row of that date
        assertEquals("记加班", text(activity, R.id.tv_title_1));
        assertEquals("3", text(activity, R.id.tv_hour));
        assertEquals("周末加班", text(activity, R.id.tv_type));
        assertEquals("盘点", text(activity, R.id.tv_content));

        activity.findViewById(R.id.iv_delete).performClick();
        // Confirming the latest dialog deletes the shown row and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Only the shown row is gone: the older row of the same date and the other date's row
        // remain.
        assertEquals("older", LitePal.where("date = ?", "2024-05-01").find(OvertimeModel.class).get(0).oContent);
        assertEquals(2, LitePal.where().find(OvertimeModel.class).size());
    }

    @Test
    public void leaveShowsItsOwnFieldsAndNoRecordShowsTheEmptyState() {
        store("2024-05-01", "2", "加班");
        RecordActivity leave = open("2024-05-01", 1);
        assertEquals("记请假", text(leave, R.id.tv_title_1));
        assertEquals("4", text(leave, R.id.tv_hour));
        assertEquals("50.00", text(leave, R.id.tv_wage));
        // The leave view shows lHour and lWage and hides ll_type.
        assertEquals(View.GONE, leave.findViewById(R.id.ll_type).getVisibility());

        RecordActivity empty = open("2024-06-01", 1);
        // No row exists for 2024-06-01, so the empty state replaces the record block.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_record).getVisibility());
    }
}
