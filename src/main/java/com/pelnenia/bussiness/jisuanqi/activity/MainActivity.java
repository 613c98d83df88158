package com.pelnenia.bussiness.jisuanqi.activity;

import androidx.viewpager.widget.ViewPager;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.adapter.PageFragmentAdapter;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.SettingFragment;
import com.pelnenia.bussiness.jisuanqi.loan.CarLoanFragment;
import com.pelnenia.bussiness.jisuanqi.loan.FinancialManagementFragment;
import com.pelnenia.bussiness.jisuanqi.loan.MortgagePageFragment;

import java.util.ArrayList;

/**
 * Start screen: one pager over the mortgage, car-loan, financial-management and settings pages.
 */
public final class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new MortgagePageFragment());
        fragments.add(new CarLoanFragment());
        fragments.add(new FinancialManagementFragment());
        fragments.add(new SettingFragment());
        ViewPager pager = findViewById(ViewIds.pager);
        pager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page, as the two tab hosts do, so a page paged away from keeps its views.
        pager.setOffscreenPageLimit(fragments.size());
    }
}
