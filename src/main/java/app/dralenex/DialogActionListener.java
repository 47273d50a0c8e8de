/*
 * One dialog click listener whose kind picks the action and the type that target is cast to. Kind
 * 0 opens the app's system settings page from Exportdata, and kind 1 reruns
 * BillingHelper.startIapCheck. Kind 2 logs an analytics event and opens PurchaseActivity. Kinds 3
 * and 4 handle a camera-or-gallery choice for the add and edit member fragments. Any other kind
 * handles a share-or-export choice from LogsFragment. A kind paired with the wrong target throws
 * ClassCastException only when clicked.
 */
package app.dralenex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.karumi.dexter.Dexter;
import com.nt.bodytemperature.bodytemp2.Exportdata;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;

import app.bodytemp.ui.AddMemberFragment;
import app.bodytemp.ui.EditMemberFragment;
import app.chart.LogsFragment;
import model.FamilyMember;
import util.AppUtils;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here; target must match the type that onClick casts to for this kind.
     */
    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Built on every click, but only kinds 3 and 4 use it, when the gallery item is chosen.
        PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        switch (this.kind) {
            case 0:
                dialog.cancel();
                Exportdata exportActivity = (Exportdata) target;
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", exportActivity.getPackageName(), null));
                // The settings screen's result comes back to exportActivity with request code
                // 1011.
                exportActivity.startActivityForResult(settingsIntent, 1011);
                break;

            case 1:
                dialog.dismiss();
                BillingHelper.startIapCheck((Activity) target);
                break;

            case 2:
                Bundle bundle = new Bundle();
                // Homescreen.message records where the purchase screen was opened from; the logs
                // branch sets it before the premium dialog.
                bundle.putString("Place", Homescreen.message);
                Homescreen.analytics.logEvent("PurchaseShown", bundle);
                Context context = (Context) target;
                context.startActivity(new Intent(context, PurchaseActivity.class));
                dialog.cancel();
                break;

            case 3:
                AddMemberFragment addFragment = (AddMemberFragment) target;

                // which is the tapped item's index. 0 asks for camera permission, and a grant
                // (PermissionResultListener kind 1) opens the camera. 1 opens the image-only
                // picker. Other indices do nothing and leave the dialog open.
                if (which == 0) {
                    Dexter.withContext(addFragment.getContext()).withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionResultListener(addFragment, 1)).check();

                } else if (which == 1) {
                    addFragment.galleryLauncher.launch(pickRequest);
                }
                break;

            case 4:
                EditMemberFragment editFragment = (EditMemberFragment) target;

                if (which == 0) {
                    // Same as kind 3, but the grant is handled by PermissionResultListener's
                    // edit-fragment branch.
                    Dexter.withContext(editFragment.getContext()).withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionResultListener(editFragment, 2)).check();

                } else if (which == 1) {
                    editFragment.galleryLauncher.launch(pickRequest);
                }
                break;

            default:
                LogsFragment logsFragment = (LogsFragment) target;

                if (which == 0) {
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");

                    // prefs is loaded from the BodyTemp file before building the text, and it is
                    // read again for every entry.
                    logsFragment.prefs = logsFragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                    ArrayList<FamilyMember> allarray = logsFragment.loadEntries();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("Body Temperature Details\n\n");
                    for (int i = 0; i < allarray.size(); i++) {
                        // Tag 1 adds each entry's name. F_degree true converts the stored Celsius
                        // text to Fahrenheit, and a bodyTemp that isn't numeric throws
                        // NumberFormatException there.
                        if (logsFragment.prefs.getInt("Tag", 0) == 1) {
                            buffer.append("Name: " + allarray.get(i).name + "\n");
                        }
                        buffer.append("Date: " + allarray.get(i).time  + "\n");
                        if (logsFragment.prefs.getBoolean("F_degree", false)) {
                            double t = AppUtils.celsiusToFahrenheit(Double.parseDouble(allarray.get(i).bodyTemp));
                            buffer.append("Tempreature: " + t + " \u2109" + "\n");
                        } else {
                            buffer.append("Tempreature: " + allarray.get(i).bodyTemp + " \u2103" + "\n");
                        }
                        buffer.append("Symptoms: " + allarray.get(i).symptom + "\n");
                        buffer.append("Memo: " + allarray.get(i).memo + "\n\n");
                    }
                    shareintent.putExtra(Intent.EXTRA_TEXT, buffer.toString());
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, "Body Temperature data");
                    logsFragment.startActivity(Intent.createChooser(shareintent, "Share Using"));
                } else if (which == 1) {
                    // When noInternet is false, the premium dialog is shown and the method returns
                    // without dismissing. Exportdata opens only when the flag is true.
                    if (!BillingHelper.noInternet) {
                        Homescreen.message = "generate_report_premium_dialog";
                        AppUtils.showPremiumDialog(logsFragment.getContext());
                        return;
                    } else {
                        Context fragmentContext = logsFragment.getContext();
                        logsFragment.startActivity(new Intent(fragmentContext, Exportdata.class));
                    }
                } else {
                    // Any other index returns early and leaves the dialog showing.
                    return;
                }
                dialog.dismiss();
                break;
        }
    }
}
