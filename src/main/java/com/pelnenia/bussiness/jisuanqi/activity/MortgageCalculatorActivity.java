/*
 * Mortgage calculator screen that shows MortgageFragment, ProvidentFundFragment and
 * MortgageFragment2, in that order, in a view pager switched by three text tabs. Tab clicks set
 * the pager's current item. The page-change listener then gives the selected tab the color_4a83fb
 * text colour and the bg_ffffff_8 background, and sets the other two tabs to color_252525 with no
 * background. initViews makes the top bar transparent, builds the pager and then attaches the tab
 * clicks; views are looked up through findViewCached, which caches them by id.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageFragment2;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.ProvidentFundFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public final class MortgageCalculatorActivity extends com.pelnenia.bussiness.jisuanqi.base.BaseActivity {
    /**
     * Raw map from view id to view, created on the first findViewCached call.
     */
    private HashMap viewCache;

    private final void setupViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();


        // Insertion order is tab order: page 0 belongs to tv_tab_1, page 1 to tv_tab_2 and page 2
        // to tv_tab_3.
        fragments.add(new MortgageFragment());
        fragments.add(new ProvidentFundFragment());
        fragments.add(new MortgageFragment2());

        QMUIViewPager pager = (QMUIViewPager)this.findViewCached(ViewIds.pager);
        pager.setAdapter(new com.pelnenia.bussiness.jisuanqi.adapter.PageFragmentAdapter(this.getSupportFragmentManager(), fragments));

        ViewPager viewPager = (QMUIViewPager)this.findViewCached(ViewIds.pager);
        // The limit equals the page count, 3, so all three fragments stay retained while another
        // page is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((QMUIViewPager)this.findViewCached(ViewIds.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            // Fires only when the page changes, so the look of the tabs before the first change
            // comes from the layout.
            @Override
            public void onPageSelected(int position) {

                // Each case sets all three tabs, so the result depends only on position; a
                // position outside 0 to 2 leaves the tabs as they were. setBackgroundResource(0)
                // removes a tab's background.
                switch(position) {
                    case 0:
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setTextColor(ColorUtils.getColor(R.color.color_4a83fb));
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setBackgroundResource(R.drawable.bg_ffffff_8);
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setBackgroundResource(0);
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setBackgroundResource(0);
                        break;
                    case 1:
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setTextColor(ColorUtils.getColor(R.color.color_4a83fb));
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setBackgroundResource(0);
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setBackgroundResource(R.drawable.bg_ffffff_8);
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setBackgroundResource(0);
                        break;
                    // This is the last case, so the missing break has no effect.
                    case 2:
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setTextColor(ColorUtils.getColor(R.color.color_252525));
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setTextColor(ColorUtils.getColor(R.color.color_4a83fb));
                        ((TextView)findViewCached(ViewIds.tv_tab_1)).setBackgroundResource(0);
                        ((TextView)findViewCached(ViewIds.tv_tab_2)).setBackgroundResource(0);
                        ((TextView)findViewCached(ViewIds.tv_tab_3)).setBackgroundResource(R.drawable.bg_ffffff_8);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_mortgage_calculator;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("房贷计算器");
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setBackgroundColor(Color.TRANSPARENT);
        // The pager and its listener exist before the tab clicks below can call setCurrentItem.
        setupViewPager();
        ((TextView) findViewCached(ViewIds.tv_tab_1)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Setting the page already shown does not fire onPageSelected, so the tab look
                // stays the same.
                QMUIViewPager pager = (QMUIViewPager)findViewCached(ViewIds.pager);
                pager.setCurrentItem(0);
            }
        });
        ((TextView) findViewCached(ViewIds.tv_tab_2)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QMUIViewPager pager = (QMUIViewPager)findViewCached(ViewIds.pager);
                pager.setCurrentItem(1);
            }
        });
        ((TextView) findViewCached(ViewIds.tv_tab_3)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QMUIViewPager pager = (QMUIViewPager)findViewCached(ViewIds.pager);
                pager.setCurrentItem(2);
            }
        });
        loadAd((FrameLayout) findViewCached(ViewIds.ad_container));
    }

    /**
     * Looks a view up once with findViewById and caches it by id. A null result is stored, but it
     * reads as a miss, so the next call searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
