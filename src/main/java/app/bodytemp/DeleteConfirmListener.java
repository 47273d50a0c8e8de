/*
 * Handles the Yes button of a confirmation dialog. Mode 0 deletes a medicine chip and mode 1 a
 * symptom chip: the entry at itemPos is dropped from the stored JSON list ("jsonMed" or
 * "jsonSymtom"), the chip's name is dropped from the name list ("Medicine" or "Symptom"), and then
 * the chip leaves the adapter's selection and items while the listener hears the new selection.
 * Any other mode treats parent as an Activity and runs a billing follow-up that logs an analytics
 * event chosen by itemPos. In the delete modes, parent is the LongPressListener that opened the
 * dialog.
 */
package app.bodytemp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AdManager;

import app.dralenex.BillingHelper;

import model.FamilyMember;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object parent;
    /**
     * A list index in the delete modes, but an event code (1 or 2) in the billing path.
     */
    public final int itemPos;

    public DeleteConfirmListener(int value, int mode, Object parent) {
        this.mode = mode;
        this.parent = parent;
        this.itemPos = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0: {
                LongPressListener listener = (LongPressListener) parent;
                // The holder is reached through the listener, so its adapter and adapter position
                // identify the chip to delete.
                MedicineChipHolder viewClick = (MedicineChipHolder) listener.holder;

                viewClick.adapter.prefs = viewClick.adapter.context
                        .getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    // Remove exact entry
                    JSONArray jsonArray = new JSONArray(
                            viewClick.adapter.prefs.getString("jsonMed", "Null"));
                    // org.json's remove returns null for an index outside the array, so a mismatch
                    // removes nothing rather than throwing.
                    jsonArray.remove(itemPos);

                    // Remove the item's name from the name list
                    JSONArray mArray = new JSONArray(
                            viewClick.adapter.prefs.getString("Medicine", "Null"));

                    if (mArray.length() != 0) {
                        // Only the first matching name is removed because of the break:
                        // ["A","B","A"] minus "A" leaves ["B","A"].
                        for (int j = 0; j < mArray.length(); j++) {
                            FamilyMember medicine = viewClick.adapter.items.get(viewClick.getAdapterPosition());
                            if (medicine.name.equals(mArray.getString(j))) {
                                mArray.remove(j);
                                break;
                            }
                        }
                    }

                    viewClick.adapter.prefs = viewClick.adapter.context
                            .getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                    // Both keys go through one editor, so they are saved together; nothing is
                    // written if either parse above fails.
                    SharedPreferences.Editor edit = viewClick.adapter.prefs.edit();
                    edit.putString("jsonMed", String.valueOf(jsonArray));
                    edit.putString("Medicine", String.valueOf(mArray));
                    edit.apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The item is looked up by adapter position here, so this must run before
                // items.remove below drops it.
                viewClick.adapter.selected
                        .remove(viewClick.adapter.items.get(viewClick.getAdapterPosition()));

                viewClick.adapter.listener
                        .onItemsChanged(viewClick.adapter.selected);

                // The chip leaves the list whether or not the save above succeeded.
                viewClick.adapter.items.remove(viewClick.getAdapterPosition());
                viewClick.adapter.notifyItemRemoved(viewClick.getAdapterPosition());
                break;
            }

            case 1: {
                LongPressListener listener = (LongPressListener) parent;
                SymptomChipHolder viewClick = (SymptomChipHolder) listener.holder;

                viewClick.adapter.prefs = viewClick.adapter.context
                        .getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    // Remove exact entry
                    JSONArray jsonArray = new JSONArray(
                            viewClick.adapter.prefs.getString("jsonSymtom", "Null"));
                    jsonArray.remove(itemPos);

                    // Remove the item's name from the name list
                    JSONArray jsonA = new JSONArray(
                            viewClick.adapter.prefs.getString("Symptom", "Null"));

                    if (jsonA.length() != 0) {
                        // Same rules as the medicine branch, with "jsonSymtom" and "Symptom" as
                        // the keys.
                        for (int j = 0; j < jsonA.length(); j++) {
                            FamilyMember item = viewClick.adapter.items.get(viewClick.getAdapterPosition());
                            if (item.name.equals(jsonA.getString(j))) {
                                jsonA.remove(j);
                                break;
                            }
                        }
                    }

                    viewClick.adapter.prefs = viewClick.adapter.context
                            .getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                    SharedPreferences.Editor edit = viewClick.adapter.prefs.edit();
                    edit.putString("jsonSymtom", String.valueOf(jsonArray));
                    edit.putString("Symptom", String.valueOf(jsonA));
                    edit.apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                viewClick.adapter.selected
                        .remove(viewClick.adapter.items.get(viewClick.getAdapterPosition()));

                viewClick.adapter.listener
                        .onItemsChanged(viewClick.adapter.selected);

                viewClick.adapter.items.remove(viewClick.getAdapterPosition());
                viewClick.adapter.notifyItemRemoved(viewClick.getAdapterPosition());
                break;
            }

            default: {
                // Clears the no-internet flag and gets the AdManager instance for this Activity
                // before reporting.
                BillingHelper.noInternet = false;

                AdManager.getInstance((Activity) parent);

                BillingHelper.purchaseChecked = true;

                // itemPos 1 and 2 each log one event; any other value logs nothing.
                if (itemPos == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IAPStatus", "no_internet");
                    FirebaseAnalytics analytics = BillingHelper.analytics;
                    analytics.logEvent("IAPCheck", bundle);
                } else if (itemPos == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Status", "init_failed");
                    FirebaseAnalytics analytics = BillingHelper.analytics;
                    analytics.logEvent("BillingClient", bundle);
                }

                // Notifies the billing listener, then clears purchaseChecked again.
                if (BillingHelper.purchaseChecked) {
                    BillingHelper.iapListener.onBillingUpdated();
                    BillingHelper.purchaseChecked = false;
                }

                dialog.dismiss();
                break;
            }
        }
    }
}
