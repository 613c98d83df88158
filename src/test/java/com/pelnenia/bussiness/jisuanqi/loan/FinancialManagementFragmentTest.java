/*
 * Checks the deposit list of the financial calculator fragment and the result rows it computes.
 * Deposits live in a RecyclerView. row looks a row up after idling the main looper, enter taps a
 * row's amount and types into the dialog that opens, and amounts reads each row's month label and
 * amount. Rows are inserted after the tapped row or deleted, but the last one stays. Calculating
 * starts FinancialCalculationActivity, whose rows compound the balance month by month, and an
 * empty rate is refused with one toast.
 */
package com.pelnenia.bussiness.jisuanqi.loan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.FinancialCalculationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinancialManagementFragmentTest {
    private FragmentActivity host;
    private FinancialManagementFragment fragment;

    @Before
    public void showPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new FinancialManagementFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets pending adapter changes lay out. findViewHolderForAdapterPosition
        // returns null for a position with no laid-out holder, and the next step then throws.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView deposits() {
        return fragment.requireView().findViewById(ViewIds.iv_add_bj_recyclerview);
    }

    private void enter(int position, String amount) {
        row(deposits(), position).findViewById(R.id.it_input_money).performClick();
        // The latest dialog is the one the amount tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_input_money)).setText(amount);
        // Confirming writes the typed amount into that row.
        dialog.findViewById(R.id.iv_sure).performClick();
    }

    private List<String> amounts() {
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < deposits().getAdapter().getItemCount(); i++) {
            amounts.add(text(row(deposits(), i), R.id.iv_text_bf_4) + " " + text(row(deposits(), i), R.id.it_input_money));
        }
        return amounts;
    }

    @Test
    public void depositsOf1000And500Give2CompoundedResultRows() {
        // The list starts with one row; adding after it gives the two deposit rows entered below.
        row(deposits(), 0).findViewById(R.id.iv_add_bj).performClick();
        enter(0, "1,000");
        enter(1, "500");
        fragment.requireView().findViewById(ViewIds.iv_calculate).performClick();
        shadowOf(getMainLooper()).idle();

        Intent intent = shadowOf(host).getNextStartedActivity();
        FinancialCalculationActivity result =
                Robolectric.buildActivity(FinancialCalculationActivity.class, intent).setup().get();
        RecyclerView rows = result.findViewById(ViewIds.calculationRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("月度", ((TextView) result.findViewById(ViewIds.idSjz)).getText().toString());
        // 1.95 % a year is 0.1625 % a month: 1000 grows to 1001.625, then (1001.625 + 500) grows to 1504.065
        assertEquals("1 0.16 1,001.63 1.63", text(row(rows, 0), R.id.id_qs) + " " + text(row(rows, 0), R.id.id_nhl)
                + " " + text(row(rows, 0), R.id.id_ye) + " " + text(row(rows, 0), R.id.id_lx));
        // The second row's interest is 1501.625 × 0.1625 % ≈ 2.44, and the rate column shows
        // 0.1625 rounded to 0.16.
        assertEquals("2 0.16 1,504.07 2.44", text(row(rows, 1), R.id.id_qs) + " " + text(row(rows, 1), R.id.id_nhl)
                + " " + text(row(rows, 1), R.id.id_ye) + " " + text(row(rows, 1), R.id.id_lx));
    }

    @Test
    public void rowsAreAddedAfterTheTappedRowAndTheLastRowStays() {
        enter(0, "100");
        row(deposits(), 0).findViewById(R.id.iv_add_bj).performClick();
        enter(1, "200");
        // Adding after row 0 again inserts the new empty row at position 1 and pushes 200 to the
        // third row; month labels follow position.
        row(deposits(), 0).findViewById(R.id.iv_add_bj).performClick();
        assertEquals(Arrays.asList("第一月 100.00", "第二月 0.00", "第三月 200.00"), amounts());

        row(deposits(), 1).findViewById(R.id.iv_delete_bj).performClick();
        // Deleting position 1 twice removes the empty row and then the 200 row that moved up into
        // its place.
        row(deposits(), 1).findViewById(R.id.iv_delete_bj).performClick();
        assertEquals(Arrays.asList("第一月 100.00"), amounts());
        View lastDelete = row(deposits(), 0).findViewById(R.id.iv_delete_bj);
        assertEquals(View.INVISIBLE, lastDelete.getVisibility());
        // The sole row's delete button is invisible, and even a click sent to it directly leaves
        // the row in place.
        lastDelete.performClick();
        assertEquals(Arrays.asList("第一月 100.00"), amounts());
    }

    @Test
    public void emptyRateToastsOnceAndOpensNothing() {
        ((EditText) fragment.requireView().findViewById(ViewIds.et_money_2)).setText("");
        // et_money_2 holds the annual rate; with it cleared, the calculation is refused before
        // anything starts.
        fragment.requireView().findViewById(ViewIds.iv_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入年化利率", Toasts.latestText());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
