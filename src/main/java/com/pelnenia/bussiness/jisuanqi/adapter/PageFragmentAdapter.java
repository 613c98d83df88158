/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager, with the page count and each page taken
 * straight from that list.
 */
package com.pelnenia.bussiness.jisuanqi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;

import java.util.ArrayList;

public class PageFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> pageTitles;

    public PageFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per page; otherwise the base PagerAdapter
        // title, null, is returned.
        if (pageTitles != null && pageTitles.size() == fragments.size()) {
            return pageTitles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }
}
