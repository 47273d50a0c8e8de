/*
 * Dexter permission listener whose kind picks both the target type and the reaction. Kind 0 serves
 * Exportdata's storage permission, kind 1 serves AddMemberFragment's camera permission, and any
 * other kind serves EditMemberFragment's. A grant continues the action that asked for it, and a
 * denial shows a dialog or toast. A rationale request continues the system prompt without
 * explanation.
 */
package app.dralenex;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nt.bodytemperature.bodytemp2.Exportdata;

import app.bodytemp.ui.AddMemberFragment;
import app.bodytemp.ui.EditMemberFragment;
import util.AppUtils;

import java.io.File;

public final class PermissionResultListener implements PermissionListener {
    public final int kind;
    public final Object target;

    public PermissionResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        // For export, a denial shows a dialog whose Goto Settings button (DialogActionListener
        // kind 0) opens the app's settings page and whose Cancel closes it; the camera kinds only
        // show a toast.
        switch (this.kind) {
            case 0:
                final Exportdata activity = (Exportdata) target;
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Need Permissions");
                dialog.setMessage("This app needs permission to use this feature. Kindly grant them in setting.");
                dialog.setPositiveButton("Goto Settings", new DialogActionListener(activity, 0));
                dialog.setNegativeButton("Cancel", new DialogDismissListener(0));
                dialog.create().show();

                break;

            case 1:
                AppUtils.showToast(((AddMemberFragment) target).getContext(), "CAMERA Permission Required ");
                break;

            default:
                AppUtils.showToast(((EditMemberFragment) target).getContext(), "CAMERA Permission Required ");
                break;
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        switch (this.kind) {
            case 0:
                Exportdata.launchCreateDocument((Exportdata) target);
                break;

            case 1:
                AddMemberFragment addFragment = (AddMemberFragment) target;

                // Naming each cache file with the current milliseconds keeps shots from
                // overwriting each other. FileProvider turns the file into a content URI whose
                // authority, package name plus .provider, must match a declared provider or
                // getUriForFile throws. photoUri is kept on the fragment as the URI the camera
                // writes to.
                File file = new File(addFragment.requireContext().getCacheDir(),
                        "camera_photo_" + System.currentTimeMillis() + ".jpg");

                addFragment.photoUri = FileProvider.getUriForFile(addFragment.requireContext(), addFragment.requireContext().getPackageName() + ".provider", file);
                addFragment.cameraLauncher.launch(addFragment.photoUri);

                break;

            default:
                EditMemberFragment editFragment = (EditMemberFragment) target;

                // Same steps as kind 1, applied to the edit fragment.
                File photoFile = new File(editFragment.requireContext().getCacheDir(),
                        "camera_photo_" + System.currentTimeMillis() + ".jpg");

                editFragment.photoUri = FileProvider.getUriForFile(editFragment.requireContext(), editFragment.requireContext().getPackageName() + ".provider", photoFile);
                editFragment.cameraLauncher.launch(editFragment.photoUri);
                break;
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        switch (this.kind) {
            case 0:
                token.continuePermissionRequest();
                break;

            case 1:
                token.continuePermissionRequest();
                break;

            default:
                token.continuePermissionRequest();
                break;
        }
    }
}
