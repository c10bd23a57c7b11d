/*
 * Serves a fixed list of fragments as ViewPager pages, with an optional parallel array of titles.
 */
package com.prirevia.pay.View.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment; a page's title is the title at its index, or none without titles.
 */
public class AdapterForBeneficiaryPager extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    public AdapterForBeneficiaryPager(FragmentManager fm, Context context, String[] titles, List<Fragment> fragments) {
        // Only the current page's fragment is resumed; the others go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the array needs an entry for every page index.
        return titles == null ? null : titles[position];
    }
}
