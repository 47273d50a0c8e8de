package tasks;

import android.content.Context;
import android.content.Intent;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.Splash;

/**
 * Work posted to the UI thread once billing has answered. Mode 17 (Splash): the first run opens
 * the onboarding, later runs open Homescreen. Mode 16 (PurchaseActivity): refresh the button.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 16) {
            PurchaseActivity activity = (PurchaseActivity) target;
            activity.dismissLoadingDialog(activity);
            activity.updatePurchaseButton();
            return;
        }
        Splash splash = (Splash) target;
        if (splash.isFinishing() || splash.isDestroyed()) return;
        boolean unitChosen = splash.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).getBoolean("TempSelFirstTime", false);
        splash.startActivity(new Intent(splash, unitChosen ? Homescreen.class : MainActivity.class));
        splash.finish();
    }
}
