/*
 * Robolectric test of MainActivity. It checks that the App context is set once the activity
 * starts, then pages through all four fragments in order. At each page it checks that the
 * menu-visible fragment is the expected class and has a built view. Finally, back on the first
 * page, it fills the mortgage form and expects LoanDetailsActivity to start, which shows that
 * pages keep working after being paged away from.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelnenia.bussiness.jisuanqi.App;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.fragment.SettingFragment;
import com.pelnenia.bussiness.jisuanqi.loan.CarLoanFragment;
import com.pelnenia.bussiness.jisuanqi.loan.FinancialManagementFragment;
import com.pelnenia.bussiness.jisuanqi.loan.MortgagePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAfterAppInitWithTheFourPagesThatKeepWorkingAfterPagingBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        // App.getContext must be the running application, meaning App's setup ran before the
        // activity.
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] pages = {MortgagePageFragment.class, CarLoanFragment.class,
                FinancialManagementFragment.class, SettingFragment.class};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            // the page shown is the i-th fragment, with its view built
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The test treats the menu-visible fragment as the page currently shown; if more
                // than one matches, the last one wins.
                if (fragment.isMenuVisible()) {
                    shown = fragment;
                }
            }
            assertTrue(pages[i].isInstance(shown));
            assertNotNull(shown.getView());
        }

        // back from the last page, the mortgage page still calculates
        pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        // Index 0 is taken to be the mortgage page, the first fragment MainActivity adds.
        MortgagePageFragment mortgage = (MortgagePageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // getPages lists the mortgage page's own sub-pages; the form is at index 0.
        View form = mortgage.getPages().get(0).getView();
        ((TextView) form.findViewById(R.id.et_money_1)).setText("100");
        form.findViewById(R.id.tv_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoanDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
