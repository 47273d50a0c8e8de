/*
 * Dispatches clicks from the reminder screen's three buttons by the int given at construction: 0
 * the premium button, 1 the add button, any other value the delete button. Adding first checks the
 * notification permission, then hands over to the fragment's exact-alarm check and time picker.
 * Deleting shows a confirmation dialog whose positive button passes control to
 * DeleteRemindersListener, which cancels the alarms and clears storage.
 */
package app.chart;

import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dralenex.DialogDismissListener;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;

import app.dralenex.BillingHelper;

public final class ReminderButtonListener implements View.OnClickListener {
    /**
     * 0 premium, 1 add reminder, anything else delete all.
     */
    public final int actionType;
    public final ReminderFragment fragment;

    public ReminderButtonListener(ReminderFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // With BillingHelper.noInternet set the tap does nothing;
                // ReminderFragment.onResume also hides this button in that case.
                if (!BillingHelper.noInternet) {
                    // Homescreen.message and the "Place" event value both record which button
                    // opened the purchase screen.
                    Homescreen.message = "reminder_top_button";
                    Bundle bundle = new Bundle();
                    bundle.putString("Place", "reminder_top_button");
                    Homescreen.analytics.logEvent("PurchaseShown", bundle);
                    Context context = fragment.getContext();
                    Intent intent = new Intent(context, PurchaseActivity.class);
                    fragment.startActivity(intent);
                    return;
                }
                return;
            case 1:
                // From API 33, notifications need the runtime POST_NOTIFICATIONS grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Already granted: go straight to the exact-alarm check and time picker.
                    if (fragment.requireContext().checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        fragment.scheduleReminderIfAllowed();
                        return;
                    }
                    // Returns true after the user has declined once; in that case the app details
                    // settings screen is opened instead of asking again.
                    boolean showRationale = fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    if (showRationale) {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        String packageName = fragment.requireActivity().getPackageName();
                        intent2.setData(Uri.fromParts("package", packageName, null));
                        fragment.startActivity(intent2);
                        return;
                    }
                    String[] strArray = {"android.permission.POST_NOTIFICATIONS"};
                    // Request code 100 is the value ReminderFragment.onRequestPermissionsResult
                    // checks before it schedules.
                    fragment.requestPermissions(strArray, 100);
                    return;
                }
                // Below API 33 there is no runtime grant to ask for, so scheduling goes on
                // directly.
                this.fragment.scheduleReminderIfAllowed();
                return;
            default:
                FragmentActivity activity = fragment.requireActivity();
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                String alertText = "We're about to delete all reminders. Are you sure?";
                alertDialog.setTitle(alertText);
                String text1 = "Yes, Delete";
                // -1 is the positive button; only it starts the deletion, through
                // DeleteRemindersListener in mode 0.
                alertDialog.setButton(-1, text1, new DeleteRemindersListener(fragment, 0));
                String text2 = "Cancel";
                // -3 is the neutral button.
                alertDialog.setButton(-3, text2, new DialogDismissListener(5));
                alertDialog.show();
        }
    }
}
