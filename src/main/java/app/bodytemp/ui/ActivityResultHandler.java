package app.bodytemp.ui;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import com.canhub.cropper.CropImageView;


/**
 * Mode 0 gets a Boolean and crops photoUri when true. Mode 1 gets a Uri and crops it when
 * non-null. Other modes get a v_2 and take its b as photoUri when its c is null.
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
                AddMemberFragment addMemberFragment = this.owner;
                boolean result_cts = (Boolean) result;
                if (result_cts) {
                    // photoUri must already hold the capture target before this result arrives.
                    addMemberFragment.startCrop(addMemberFragment.photoUri);
                }

                break;

            case 1:
                AddMemberFragment addMemberFragment2 = this.owner;
                Uri result2 = (Uri) result;
                Log.d("AddmemberFragTAG", "registerForActivityResult:<---Selected Gallery Image URI--->" + result2);
                if (result2 != null) {
                    addMemberFragment2.startCrop(result2);
                }

                break;

            default:
                CropImageView.CropResult result3 = (CropImageView.CropResult) result;
                AddMemberFragment addMemberFragment3 = this.owner;
                Throwable error = result3.getError();
                // On an error only the message is logged, and photoUri keeps its earlier value.
                if (error == null) {
                    addMemberFragment3.photoUri = result3.getUriContent();
                    addMemberFragment3.pickImageView.setImageURI(addMemberFragment3.photoUri);
                } else if (error != null) {
                    Log.e("AddmemberFragTAG", String.valueOf(error.getMessage()));
                }

                break;
        }
    }
}
