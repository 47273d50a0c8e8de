/*
 * Receives the camera, gallery and crop results for EditMemberFragment, selected by kind 0, 1 or
 * any other value. A taken photo or a picked image goes to the fragment's startCrop, and only a
 * successful crop changes the fragment's photoUri and shown image.
 */
package app.bodytemp.ui;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import com.canhub.cropper.CropImageView;

public final class EditMemberResultListener implements ActivityResultCallback {
    public final int kind;
    public final EditMemberFragment owner;

    public EditMemberResultListener(EditMemberFragment owner, int kind) {
        this.kind=kind;
        this.owner=owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                Boolean taken = (Boolean) result;
                if (taken) {
                    // Crops whatever Uri photoUri holds at this moment; false, as from a cancelled
                    // capture, does nothing.
                    owner.startCrop(owner.photoUri);
                }
                return;
            }
            case 1: {
                Uri uri = (Uri) result;
                Log.d("EditmemberFragTAG", "registerForActivityResult:<---Selected Gallery Image URI--->" + uri);
                // The picker returns null when nothing is chosen, which leaves the photo as it
                // was.
                if (uri != null) {
                    owner.startCrop(uri);
                }
                return;
            }
            default: {
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                Throwable error = cropResult.getError();
                if (error == null) {
                    Uri uri = owner.photoUri = cropResult.getUriContent();
                    owner.photo.setImageURI(uri);
                } else {
                    Log.e("EditmemberFragTAG", error.getMessage());
                }
                return;
            }
        }
    }
}
