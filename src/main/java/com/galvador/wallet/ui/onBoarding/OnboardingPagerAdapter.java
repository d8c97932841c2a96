/*
 * Feeds a ViewPager one fragment per OnboardingItem in the given list, building each page's
 * fragment from the item at its position; the page count is the list size.
 */
package com.galvador.wallet.ui.onBoarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvador.wallet.ui.onBoarding.model.OnboardingItem;

import java.util.List;

/**
 * One OnboardingItemFragment a page.
 */
public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    private final List<OnboardingItem> pages;

    public OnboardingPagerAdapter(FragmentManager fm, List<OnboardingItem> pages) {
        // With this behavior only the visible page's fragment reaches the resumed state, while the
        // other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingItemFragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
