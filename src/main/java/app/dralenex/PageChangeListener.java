package app.dralenex;

import android.view.View;

import com.nt.bodytemperature.bodytemp2.MainActivity;

/**
 * Only b reacts to page changes. a and c are no-ops.
 */
public final class PageChangeListener implements s0.e_2 {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position) {
    }

    @Override
    public final void b(int position) {

        // Position 2 is treated as the last page. OnboardingClickListener compares against "Done"
        // and "Start" exactly.
        if (position == 2) {
            if (activity.launchSource == 33) {
                activity.nextButton.setText("Done");
            } else {
                activity.nextButton.setText("Start");
            }
            activity.skipButton.setVisibility(View.INVISIBLE);
        } else {
            activity.nextButton.setText("Next");
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void c(int position, float positionOffset) {
    }
}
