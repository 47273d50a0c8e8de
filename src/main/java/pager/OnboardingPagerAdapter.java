/*
 * Feeds the onboarding ViewPager one OnboardingPage per entry of TITLES.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The three onboarding pages; PageChangeListener treats position 2 as the last.
 */
public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    static final String[] TITLES = {"Log temperatures", "Follow the graph", "Set reminders"};
    /**
     * TEXTS must keep the same length and order as TITLES, since a page reads both at one index.
     */
    static final String[] TEXTS = {
            "Add a reading for yourself or any family member, with symptoms, medicines and notes.",
            "See each week's readings on the graph, coloured by your temperature ranges.",
            "Get a daily reminder to take and log the temperature."};

    public OnboardingPagerAdapter(FragmentManager fm) {
        // Only the visible page is moved to the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingPage.newInstance(position);
    }

    @Override
    public int getCount() {
        // Adding a title adds a page.
        return TITLES.length;
    }
}
