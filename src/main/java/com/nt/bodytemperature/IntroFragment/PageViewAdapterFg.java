/*
 * Supplies the intro pager with exactly two pages: position 0 builds a new fg1 and position 1 a
 * new fg2, and getCount limits the pager to those two positions so the null fallback is not
 * reached.
 */
package com.nt.bodytemperature.IntroFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PageViewAdapterFg extends FragmentPagerAdapter {

    public PageViewAdapterFg(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new fg1();
            case 1:
                return new fg2();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
