package app.bodytemp.ui;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import com.canhub.cropper.CropImageView;


/**
 * Mode 0 gets a Boolean and crops photoUri when true. Mode 1 gets a Uri and crops it when
 * non-null. Other modes get a crop result and take its content Uri as photoUri when it has no
 * error.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int mode;
    public final AddMemberFragment owner;

    public ActivityResultHandler(AddMemberFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode)
        {
            case 0:
                if ((Boolean) result) {
                    // photoUri must already hold the capture target before this result arrives.
                    owner.startCrop(owner.photoUri);
                }

                break;

            case 1:
                Uri uri = (Uri) result;
                Log.d("AddmemberFragTAG", "registerForActivityResult:<---Selected Gallery Image URI--->" + uri);
                if (uri != null) {
                    owner.startCrop(uri);
                }

                break;

            default:
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                Throwable error = cropResult.getError();
                // On an error only the message is logged, and photoUri keeps its earlier value.
                if (error == null) {
                    owner.photoUri = cropResult.getUriContent();
                    owner.pickImageView.setImageURI(owner.photoUri);
                } else {
                    Log.e("AddmemberFragTAG", String.valueOf(error.getMessage()));
                }

                break;
        }
    }
}
