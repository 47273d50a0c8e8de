package app.bodytemp.ui;

import android.net.Uri;
import android.util.Log;

import e.b_2;

/**
 * Receives EditMemberFragment's camera result (kind 0), gallery result (kind 1) and crop result
 * (any other kind).
 */
public final class EditMemberResultListener implements b_2 {
    public final int kind;
    public final EditMemberFragment owner;

    public EditMemberResultListener(EditMemberFragment owner, int kind) {
        this.kind=kind;
        this.owner=owner;
    }

    @Override
    public final void g(Object result) {
        switch (this.kind) {
            case 0: {
                Boolean taken = (Boolean) result;
                EditMemberFragment fragment = this.owner;
                // The camera result only reports success, so the crop reads photoUri, which must
                // already name the capture target.
                if (taken) {
                    fragment.startCrop(fragment.photoUri);
                }
                return;
            }
            case 1: {
                Uri uri = (Uri) result;
                EditMemberFragment fragment = this.owner;
                Log.d("EditmemberFragTAG", "registerForActivityResult:<---Selected Gallery Image URI--->" + uri);
                // A null uri is ignored, leaving the current photo in place.
                if (uri != null) {
                    fragment.startCrop(uri);
                }
                return;
            }
            default: {
                u0.v_2 cropResult = (u0.v_2) result;
                EditMemberFragment fragment = this.owner;
                Throwable error = cropResult.c;
                // photoUri changes only on a successful crop. Save stores photoUri, so a failed
                // crop keeps the previous image.
                if (error == null) {
                    Uri uri = fragment.photoUri = cropResult.b;
                    fragment.photo.setImageURI(uri);
                } else if (error != null) {
                    Log.e("EditmemberFragTAG", error.getMessage());
                }
                return;
            }
        }
    }
}
