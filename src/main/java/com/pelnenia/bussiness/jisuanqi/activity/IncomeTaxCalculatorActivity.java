/*
 * Income-tax calculator screen that shows three IncomeTaxBracketFragment pages, built with
 * arguments 0, 1 and 2, in a view pager under three text tabs. Tapping a tab sets the pager's
 * current item. When a page becomes selected, the page-change listener enlarges that tab's text
 * and shows its indicator image while shrinking and hiding the others. initViews sets up the top
 * bar, calls setupViewPager and only then attaches the tab clicks, and all views are found through
 * findViewCached.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.IncomeTaxBracketFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public final class IncomeTaxCalculatorActivity extends BaseActivity {
    /**
     * Raw map from view id to view, created on the first findViewCached call.
     */
    private HashMap viewCache;

    private void setupViewPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();

        // Page order is tab order: page n belongs to tv_tab_(n+1) and iv_(n+1).
        fragments.add(new IncomeTaxBracketFragment(0));
        fragments.add(new IncomeTaxBracketFragment(1));
        fragments.add(new IncomeTaxBracketFragment(2));

        QMUIViewPager pager = (QMUIViewPager) findViewCached(ViewIds.pager);
        pager.setAdapter(new com.pelnenia.bussiness.jisuanqi.adapter.PageFragmentAdapter(getSupportFragmentManager(), fragments));
        pager = (QMUIViewPager) findViewCached(ViewIds.pager);
        // A limit equal to the page count, 3, keeps every other page retained while one is shown.
        pager.setOffscreenPageLimit(fragments.size());
        ((QMUIViewPager) findViewCached(ViewIds.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            // The listener reacts to page changes only, so the look of the tabs before the first
            // change comes from the layout.
            @Override
            public void onPageSelected(int position) {
                ImageView it;
                // Unit 2 in setTextSize is TypedValue.COMPLEX_UNIT_SP: the selected tab gets 16sp
                // and the others 14sp.
                switch(position) {
                    case 0:
                        ((TextView) findViewCached(ViewIds.tv_tab_1)).setTextSize(2, 16F);
                        ((TextView) findViewCached(ViewIds.tv_tab_2)).setTextSize(2, 14F);
                        ((TextView) findViewCached(ViewIds.tv_tab_3)).setTextSize(2, 14F);
                        it = (ImageView)findViewCached(ViewIds.iv_1);
                        it.setVisibility(View.VISIBLE);
                        it = (ImageView)findViewCached(ViewIds.iv_2);
                        it.setVisibility(View.GONE);
                        // Cases 0 and 1 break out of the switch so the shared code after it hides
                        // iv_3.
                        break;
                    case 1:
                        ((TextView) findViewCached(ViewIds.tv_tab_1)).setTextSize(2, 14F);
                        ((TextView) findViewCached(ViewIds.tv_tab_2)).setTextSize(2, 16F);
                        ((TextView) findViewCached(ViewIds.tv_tab_3)).setTextSize(2, 14F);
                        it = (ImageView)findViewCached(ViewIds.iv_1);
                        it.setVisibility(View.GONE);
                        it = (ImageView)findViewCached(ViewIds.iv_2);
                        it.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((TextView) findViewCached(ViewIds.tv_tab_1)).setTextSize(2, 14F);
                        ((TextView) findViewCached(ViewIds.tv_tab_2)).setTextSize(2, 14F);
                        ((TextView) findViewCached(ViewIds.tv_tab_3)).setTextSize(2, 16F);
                        it = (ImageView)findViewCached(ViewIds.iv_1);
                        it.setVisibility(View.GONE);
                        it = (ImageView)findViewCached(ViewIds.iv_2);
                        it.setVisibility(View.GONE);
                        it = (ImageView)findViewCached(ViewIds.iv_3);
                        it.setVisibility(View.VISIBLE);
                        // Case 2 returns early because it has just shown iv_3, and the code below
                        // the switch would hide it again.
                        return;
                    default:
                        // Any other position returns without touching the tabs.
                        return;
                }
                it = (ImageView)findViewCached(ViewIds.iv_3);
                it.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_income_tax_calculator;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("个税计算器");
        // The pager is set up before the tab listeners, which only call setCurrentItem and leave
        // the restyling to onPageSelected.
        this.setupViewPager();
        ((TextView) findViewCached(ViewIds.tv_tab_1)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QMUIViewPager pager = (QMUIViewPager)findViewCached(ViewIds.pager);
                pager.setCurrentItem(0);
            }
        });
        ((TextView) this.findViewCached(ViewIds.tv_tab_2)).setOnClickListener(new View.OnClickListener() {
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
