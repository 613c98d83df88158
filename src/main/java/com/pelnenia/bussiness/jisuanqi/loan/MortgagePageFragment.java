/*
 * Hosts four child pages in frame_mortgage and switches between them with four title tabs.
 * lazyInit creates the pages and shows the first one, then binds each tab to showPage with its
 * index. showPage adds a page on its first visit or shows it again, hides currentPage, and
 * recolors the tabs. currentPage is the state that links one switch to the next.
 */
package com.pelnenia.bussiness.jisuanqi.loan;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageFragment2;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageRepaymentFragment;
import com.pelnenia.bussiness.jisuanqi.fragment.ProvidentFundFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MortgagePageFragment extends BaseFragment {
    /**
     * The page now visible; it is hidden on the next switch.
     */
    private Fragment currentPage;
    /**
     * Page order matches tabs tv_title_1 to tv_title_4.
     */
    public ArrayList<BaseFragment> pages;
    /**
     * Maps a view id to its View; filled by getChildView.
     */
    private HashMap viewCache;

    /**
     * Drops the cached views when the layout is destroyed.
     */
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Looks up a view of this fragment's layout once and caches it by id.
    public View getChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Throws if called before lazyInit has created the pages.
     */
    public final ArrayList<BaseFragment> getPages() {
        ArrayList<BaseFragment> list = this.pages;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pages");
        }

        return list;
    }

    private final void initPages() {
        this.pages = new ArrayList();
        pages.add(new MortgageFragment());
        pages.add(new ProvidentFundFragment());
        pages.add(new MortgageFragment2());
        pages.add(new MortgageRepaymentFragment());
        // Shows the first page at start, so currentPage is set before any tab is tapped.
        this.showPage(pages.get(0), 0);
    }

    /**
     * Resets all four tabs to white_00 and then marks the selected tab orange; a position outside
     * 0–3 leaves all tabs white. Every color is resolved with tv_title_1's context.
     */
    private final void updateTabColors(int position) {
        ((TextView) this.getChildView(ViewIds.tv_title_1)).setBackgroundColor(ContextCompat.getColor(((TextView) this.getChildView(ViewIds.tv_title_1)).getContext(), R.color.white_00));
        ((TextView) this.getChildView(ViewIds.tv_title_2)).setBackgroundColor(ContextCompat.getColor(((TextView) this.getChildView(ViewIds.tv_title_1)).getContext(), R.color.white_00));
        ((TextView) this.getChildView(ViewIds.tv_title_3)).setBackgroundColor(ContextCompat.getColor(((TextView) this.getChildView(ViewIds.tv_title_1)).getContext(), R.color.white_00));
        ((TextView) this.getChildView(ViewIds.tv_title_4)).setBackgroundColor(ContextCompat.getColor(((TextView) this.getChildView(ViewIds.tv_title_1)).getContext(), R.color.white_00));
        TextView selectedTab;
        switch (position) {
            case 0:
                selectedTab = (TextView) this.getChildView(ViewIds.tv_title_1);
                break;
            case 1:
                selectedTab = (TextView) this.getChildView(ViewIds.tv_title_2);
                break;
            case 2:
                selectedTab = (TextView) this.getChildView(ViewIds.tv_title_3);
                break;
            case 3:
                selectedTab = (TextView) this.getChildView(ViewIds.tv_title_4);
                break;
            default:
                return;
        }

        selectedTab.setBackgroundColor(ContextCompat.getColor(((TextView) this.getChildView(ViewIds.tv_title_1)).getContext(), R.color.orange));
    }

    private final void showPage(Fragment fragment, int position) {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // On the first showing no page is current yet, so there is nothing to hide.
            if (this.currentPage != null) {
                transaction.hide(this.currentPage);
            }

            transaction.add(R.id.frame_mortgage, fragment);
        } else {
            // A page that is already added only has its visibility toggled, so it is not added a
            // second time.
            transaction.hide(this.currentPage).show(fragment);
        }

        // Applied at once, so a second quick tap already sees the page as added.
        transaction.commitNow();
        // Record the page so the next switch hides it.
        this.currentPage = fragment;
        this.updateTabColors(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mortgage_page;
    }

    @Override
    protected void lazyInit() {
        // Pages must exist before the tab listeners can call getPages.
        this.initPages();
        ((TextView) this.getChildView(ViewIds.tv_title_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showPage(getPages().get(0), 0);
            }
        });
        ((TextView) this.getChildView(ViewIds.tv_title_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showPage(getPages().get(1), 1);
            }
        });

        ((TextView) this.getChildView(ViewIds.tv_title_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showPage(getPages().get(2), 2);
            }
        });

        ((TextView) this.getChildView(ViewIds.tv_title_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showPage(getPages().get(3), 3);
            }
        });
    }
}
