/*
 * Handles clicks on the buttons of a LogsFragment, with one listener per button and the action
 * chosen by the mode given to the constructor. Modes 0 and 1 replace fragmentContainerView with
 * TemperatureChartFragment or TemperatureFragment and hide the bottom navigation. Mode 2 opens
 * PurchaseActivity, and any other mode shows an export choice dialog. The fragment supplies the
 * context, fragment manager, preferences and ad helper.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.R;

import app.bodytemp.ui.TemperatureChartFragment;
import app.bodytemp.ui.TemperatureFragment;
import app.dralenex.BillingHelper;
import app.dralenex.DialogActionListener;
import app.dralenex.DialogDismissListener;
import util.AppUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;

public final class TopButtonListener implements View.OnClickListener{
    /**
     * Fixed per instance. Every value other than 0, 1 and 2 falls through to the export dialog.
     */
    public final int mode;
    public final LogsFragment fragment;

    public TopButtonListener(LogsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FragmentManager manager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new TemperatureChartFragment());
                // addToBackStack(null) lets Back reverse this replacement.
                transaction.addToBackStack(null);
                transaction.commit();
                Homescreen.bottomNavigation.setVisibility(View.GONE);
                break;
            case 1:
                // The ad request comes before the tag check, so it happens whether or not the
                // screen opens. This branch also overwrites the fragment's prefs field.
                if (!BillingHelper.noInternet)
                    fragment.helper.showInterstitial(fragment.requireActivity());
                fragment.prefs = fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                int tag = fragment.prefs.getInt("Tag", 0);
                // Tag 1 is the view that merges all entries in GraphFragment.setGraph, so no
                // single person is selected and a message asks for one instead.
                if (tag == 1) {
                    AppUtils.showMessage(fragment.getContext(), "Select user from top right corner.");
                }
                else {
                    manager = fragment.getParentFragmentManager();
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.fragmentContainerView, new TemperatureFragment());
                    transaction.addToBackStack(null);
                    transaction.commit();
                    Homescreen.bottomNavigation.setVisibility(View.GONE);
                }
                break;
            case 2:
                // When offline, the click does nothing. Otherwise Homescreen.message is set to the
                // same place text that the analytics event records.
                if (!BillingHelper.noInternet) {
                    Homescreen.message = "logs_top_button";
                    Bundle bundle = new Bundle();
                    bundle.putString("Place", "logs_top_button");
                    Homescreen.analytics.logEvent("PurchaseShown", bundle);

                    Intent intent = new Intent(fragment.getContext(), PurchaseActivity.class);
                    fragment.startActivity(intent);
                }
                break ;
            default:

                // Choice -1 leaves no item checked. A tap on an item goes to DialogActionListener
                // with the fragment and code 5, and Cancel goes to DialogDismissListener with code
                // 4.
                String[] items = new String[]{"Share Data", "Generate Report"};
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.requireContext());
                alertBuilder.setTitle("Export Data");
                alertBuilder.setSingleChoiceItems(items, -1, new DialogActionListener(fragment,5));
                alertBuilder.setNeutralButton("Cancel", new DialogDismissListener(4));
                alertBuilder.create().show();

        }
    }
}
