/*
 * Robolectric tests of two small views, each given a started AboutUsActivity as its context. The
 * first drives OvertimeDialog through its confirm button: it checks the toast for an empty field
 * and for zero-valued input, then checks that a valid amount reaches the callback. The second
 * attaches a MonthTitleView to a ConstraintLayout before calling setTopMargin, then checks the
 * resulting top margin.
 */
package com.pelnenia.bussiness.jisuanqi.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void overtimeDialogRefusesEmptyAndZeroAmounts() {
        List<String> amounts = new ArrayList<>();
        // amounts::add records each amount the dialog hands back, so an empty list means no input
        // got through.
        OvertimeDialog dialog = new OvertimeDialog(Robolectric.setupActivity(AboutUsActivity.class), "加班费", amounts::add);
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写金额", Toasts.latestText());
        // a lone "." is no amount either
        for (String zero : new String[]{"0.00", "."}) {
            // Resets Robolectric's record of shown toasts before each zero input.
            ShadowToast.reset();
            ((EditText) dialog.findViewById(R.id.et_money)).setText(zero);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals("金额不能为0", Toasts.latestText());
        }
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_money)).setText("120");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A valid amount comes back as the typed text, and the dialog closes.
        assertEquals("[120]", amounts.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void monthTitleSitsBelowTheStatusBar() {
        Activity activity = Robolectric.setupActivity(AboutUsActivity.class);
        MonthTitleView title = new MonthTitleView(activity, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the parent gives the title margin layout
        // params that the assertion reads back.
        new ConstraintLayout(activity).addView(title, new ConstraintLayout.LayoutParams(-1, -2));
        title.setTopMargin();
        // the status bar's 24 px plus 8 dp (1 px each at the default density)
        assertEquals(32, ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin);
    }
}
