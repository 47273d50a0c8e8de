/*
 * Builds the add-member screen: it binds the views, starts a blank FamilyMember, wires each
 * control to an AddMemberClickListener by kind, and registers camera, gallery and crop launchers
 * whose results go to ActivityResultHandler. The click listener reads and fills the public fields
 * here, such as the name, relation and photo Uri. The crop launcher started by startCrop is the
 * last step of picking an image.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import androidx.fragment.app.Fragment;

import app.dralenex.BillingHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import model.FamilyMember;


public class AddMemberFragment extends Fragment {
    public CircleImageView saveButton;
    public CircleImageView pickImageView;
    public ImageView backButton;
    public ImageView go_premium;
    public TextView relationText;
    public EditText nameEdit;
    public EditText otherRelationEdit;
    public FamilyMember member;
    public ActivityResultLauncher<Uri> cameraLauncher;
    public ActivityResultLauncher<CropImageContractOptions> cropLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    public Uri photoUri;
    /**
     * Replaced by the relation click each time the chooser opens, so it starts empty and holds the
     * latest list shown.
     */
    public ArrayList relations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addmember,container,false);

        backButton = view.findViewById(R.id.addMemberBack);
        go_premium = view.findViewById(R.id.goPremiumIv);
        saveButton = view.findViewById(R.id.saveMemberIv);
        pickImageView = view.findViewById(R.id.memberPhoto);
        nameEdit = view.findViewById(R.id.memberNameEt);
        otherRelationEdit = view.findViewById(R.id.otherRelationEt);
        relationText = view.findViewById(R.id.memberRelationTv);

        member = new FamilyMember();

        // The fragment must be created with arguments, since getArguments() is used without a null
        // check; the premium button shows only for a "value" of 144 while BillingHelper.noInternet
        // is false.
        if (getArguments().getInt("value", 0) == 144 && !BillingHelper.noInternet) {
            go_premium.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new AddMemberClickListener(this, 0));
        pickImageView.setOnClickListener(new AddMemberClickListener(this, 1));
        relationText.setOnClickListener(new AddMemberClickListener(this, 2));
        // Kinds 0 to 3 select the branches of AddMemberClickListener, with 3 reaching its save
        // branch.
        saveButton.setOnClickListener(new AddMemberClickListener(this, 3));

        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultHandler(this, 0));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultHandler(this, 1));
        cropLauncher = registerForActivityResult(new CropImageContract(), new ActivityResultHandler(this, 2));

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the premium button on return if BillingHelper.noInternet has become true, since
        // onCreateView only ever makes it visible.
        if (BillingHelper.noInternet) {
            go_premium.setVisibility(View.GONE);
        }
    }

    /**
     * Crops to a square with guidelines shown and caps the output at 2000 by 2000 pixels; the
     * result arrives at the crop launcher's handler, kind 2.
     */
    public final void startCrop(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.maxCropResultWidth = 2000;
        options.maxCropResultHeight = 2000;
        this.cropLauncher.launch(new CropImageContractOptions(uri, options));
    }

}
