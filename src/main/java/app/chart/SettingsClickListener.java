/*
 * Handles taps on the settings screen of a TempSettingsFragment, with the action code fixed at
 * construction choosing what a tap does. Codes 0 to 6 close the fragment's dialog, open other
 * activities or the store page, open an email or share chooser, or swap in a ProfileFragment; any
 * other code saves the unit switch state. The listener reads and writes fields of the fragment it
 * holds, so that fragment has to be attached when a tap arrives.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.R;

import profile.ProfileFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final TempSettingsFragment fragment;

    public SettingsClickListener(TempSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (action) {
            // Code 0 only closes the dialog held in the fragment's dialog field, so that field has
            // to be set first.
            case 0 -> this.fragment.dialog.cancel();
            case 1 -> {
                // MainActivity receives the extra "Hw2Use" with value 33. The slide animation is
                // applied straight after startActivity, where overridePendingTransition takes
                // effect, and the cast expects the fragment's context to be an Activity.
                Intent intent = new Intent(this.fragment.getContext(), MainActivity.class);
                intent.putExtra("Hw2Use", 33);
                this.fragment.startActivity(intent);
                ((Activity) this.fragment.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            case 2 -> {
                // The placement name is stored in Homescreen.message and also logged as the
                // "Place" parameter of a "PurchaseShown" analytics event before the purchase
                // screen opens.
                Homescreen.message = "more_purchase_tab";
                Bundle bundle = new Bundle();
                bundle.putString("Place", "more_purchase_tab");
                Homescreen.analytics.logEvent("PurchaseShown", bundle);
                this.fragment.startActivity(new Intent(this.fragment.getContext(), PurchaseActivity.class));
                ((Activity) this.fragment.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            case 3 -> {
                // Builds the store listing address from this app's own package name and opens it
                // with a VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.fragment.requireActivity().getPackageName()));
                this.fragment.startActivity(intent);
            }
            case 4 -> {
                String[] addresses = {"support@app.example"};
                try {
                    // SENDTO with a bare mailto: address limits the chooser to email apps; the
                    // recipient and subject travel as extras, and any failure is only logged.
                    Intent email = new Intent("android.intent.action.SENDTO");
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra("android.intent.extra.EMAIL", addresses);
                    email.putExtra("android.intent.extra.SUBJECT", "Regarding Android - Body Temperature");
                    this.fragment.startActivity(Intent.createChooser(email, "Choose an application"));
                } catch (Exception e) {
                    Log.d("settingFragment", String.valueOf(e));
                }
            }
            case 5 -> {
                FragmentManager manager = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Adding to the back stack before the replace still records it, since both are in
                // one transaction; Back returns to the settings screen.
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragmentContainerView, new ProfileFragment());
                transaction.commit();
                // The bottom navigation stays hidden while the profile screen is shown.
                Homescreen.bottomNavigation.setVisibility(View.GONE);
            }
            case 6 -> {
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    // The shared text ends with the store address for this package; any exception
                    // from building or starting the chooser is ignored.
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "Best Body Temprature App!!");
                    String sAux = "Best Body Temperature App!!\n\n";
                    sAux = sAux + "I found one of the best body temperature app for body temperature monitoring.\n\n";
                    sAux = sAux + "Please download from this link:\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + this.fragment.requireActivity().getPackageName();
                    sendIntent.putExtra("android.intent.extra.TEXT", sAux);
                    this.fragment.startActivity(Intent.createChooser(sendIntent, "Share Link"));
                } catch (Exception e) {
                }
            }
            default -> {
                // Any other code behaves like UnitCheckedListener: the switch label shows ℉ or ℃,
                // and "F_degree" is saved as the switch's checked state.
                if (this.fragment.switchCompat.isChecked()) {
                    this.fragment.switchCompat.setText("Unit (" + '℉' + ")");
                    this.fragment.prefs = this.fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    this.fragment.prefsEditor = this.fragment.prefs.edit();
                    this.fragment.prefsEditor.putBoolean("F_degree", true);
                } else {
                    this.fragment.switchCompat.setText("Unit (" + '℃' + ")");
                    this.fragment.prefs = this.fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    this.fragment.prefsEditor = this.fragment.prefs.edit();
                    this.fragment.prefsEditor.putBoolean("F_degree", false);
                }
                // The editor is kept in the fragment's prefsEditor field; apply writes in the
                // background and returns at once.
                this.fragment.prefsEditor.apply();
            }
        }
    }
}
