/*
 * One class serves as both a window-insets listener and a Play Services task-completion listener,
 * and the mode field picks its behaviour. As an insets listener it pads the view by the system
 * bars on every side except the top. As a task listener, mode 3 takes the completed request's
 * ReviewInfo and launches the review flow with Homescreen's static reviewManager and instance. It
 * then registers a new mode-4 instance, which records in Homescreen.prefs that the rating prompt
 * ran. Those Homescreen statics must be set before any callback fires.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.nt.bodytemperature.bodytemp2.Homescreen;

public final class DispatchCallback implements OnApplyWindowInsetsListener, OnCompleteListener {
    // Selects which of the merged callback behaviours runs.
    public final int mode;

    public DispatchCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Top padding stays zero while the sides and bottom clear the bars; with insets left 0, top
     * 63, right 0, bottom 126 the padding becomes 0, 0, 0, 126. The insets come back unconsumed,
     * so child views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Every mode applies the same padding. Modes other than 2, 5, 6, 7 and 8 fall to the
        // default.
        switch (mode) {
            case 2: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
            case 5: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
            case 6: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
            case 7: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
            case 8: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
            default: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return windowInsets;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (mode) {
            default:
                // Mode 4, and every mode except 3, lands here once the review flow ends; apply()
                // writes the flag asynchronously.
                Log.d("In-App Rating TAG", "ShowRatingDialog: <-- Flow Completed --> " + task.getResult());
                Homescreen.prefsEditor = Homescreen.prefs.edit();
                Homescreen.prefsEditor.putBoolean("InAppRateShown", true);
                Homescreen.prefsEditor.apply();
                return;
            case 3:
                // If the review-info request failed, nothing runs and the flag is not stored.
                if (task.isSuccessful()) {
                    Task task1 = Homescreen.reviewManager.launchReviewFlow(Homescreen.instance, (ReviewInfo) task.getResult());
                    // Mode 4 is not a case label, so this listener takes the default branch.
                    task1.addOnCompleteListener(new DispatchCallback(4));
                }
        }
    }
}
