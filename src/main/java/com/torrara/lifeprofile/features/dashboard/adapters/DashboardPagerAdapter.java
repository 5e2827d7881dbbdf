package com.torrara.lifeprofile.features.dashboard.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager that shows a fixed list of fragments in order.
 */
public final class DashboardPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Creates the pager adapter for the given fragments.
     *
     * @param supportFragmentManager2 the fragment manager from parent activity
     * @param fragments               list of fragments to be populated
     */
    public DashboardPagerAdapter(FragmentManager supportFragmentManager2, List<Fragment> fragments) {
        super(supportFragmentManager2);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end gives null instead of throwing.
        if (fragments.size() > position) {
            return fragments.get(position);
        }
        return null;
    }

}
