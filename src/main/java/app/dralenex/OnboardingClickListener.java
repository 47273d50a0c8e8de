/*
 * Click handler for MainActivity's onboarding pager, with kind selecting the button. It reads
 * firstButton's text, which PageChangeListener sets to Next, Start or Done, to decide whether to
 * advance the viewPager or leave onboarding.
 */
package app.dralenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.R;
import com.nt.bodytemperature.bodytemp2.Tempselection;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public OnboardingClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
                // Done finishes the activity; otherwise the pager advances one page but stops at
                // index 3.
                if (activity.firstButton.getText().equals("Done")) {
                    activity.finish();
                } else if (activity.viewPager.getCurrentItem() < 3) {
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
                }

                break;

            case 2:
                // Finishing after the start keeps Back from returning to onboarding.
                Intent helpIntent = new Intent(activity, Tempselection.class);
                activity.startActivity(helpIntent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
                break;

            case 0:
                activity.finish();
                break;

            default:
                // On Start, TempSelFirstTime picks the next screen: false or unset opens
                // Tempselection, and true opens Homescreen. Either way MainActivity finishes.
                if (activity.firstButton.getText().equals("Start")) {
                    SharedPreferences prefs = activity.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                    if (!prefs.getBoolean("TempSelFirstTime", false)) {
                        Intent intent = new Intent(activity, Tempselection.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {

                        activity.startActivity(new Intent(activity, Homescreen.class));
                    }

                    activity.finish();
                } else if (activity.viewPager.getCurrentItem() < 3) {
                    activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }
}
