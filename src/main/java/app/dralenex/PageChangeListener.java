/*
 * Keeps MainActivity's onboarding buttons in step with the ViewPager page; OnboardingClickListener
 * then reads the button text to decide what a click does.
 */
package app.dralenex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nt.bodytemperature.bodytemp2.MainActivity;

/**
 * Only onPageSelected reacts to page changes. The other two are no-ops.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageSelected(int position) {

        // Index 2 is treated as the last page. There, firstButton reads Done when hw2Use is 33 and
        // Start otherwise, and secondButton is hidden but keeps its layout space. Any other page
        // restores Next and shows secondButton.
        if (position == 2) {
            if (activity.hw2Use == 33) {
                activity.firstButton.setText("Done");
            } else {
                activity.firstButton.setText("Start");
            }
            activity.secondButton.setVisibility(View.INVISIBLE);
        } else {
            activity.firstButton.setText("Next");
            activity.secondButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
