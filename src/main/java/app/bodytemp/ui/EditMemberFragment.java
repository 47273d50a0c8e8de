/*
 * Builds the edit-member screen from its arguments: the name, relation, photo text and the
 * member's index in the stored list. It wires each control to an EditMemberClickListener by kind
 * and registers camera, gallery and crop launchers whose results EditMemberResultListener turns
 * into a new photoUri. The click listener saves through memberIndex and photoUri, so both must be
 * set here before any save or delete.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.net.Uri;
import android.os.BaseBundle;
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

import de.hdodenhof.circleimageview.CircleImageView;

import model.FamilyMember;


public class EditMemberFragment extends Fragment {

    public ImageView backButton;
    public TextView relationText;
    public EditText nameEdit;
    public ImageView saveButton;
    public ImageView deleteButton;
    public CircleImageView photo;
    public FamilyMember member;
    /**
     * Index of this member in the JSON array stored under "Add"; 0 is the first entry, which this
     * screen locks and the delete click refuses.
     */
    public int memberIndex;
    public ActivityResultLauncher<Uri> cameraLauncher;

    public ActivityResultLauncher<CropImageContractOptions> cropLauncher;

    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

    public Uri photoUri;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editmember,container,false);

        backButton = view.findViewById(R.id.editMemberBack);
        relationText = view.findViewById(R.id.editRelationTv);
        nameEdit = view.findViewById(R.id.editNameEt);
        saveButton = view.findViewById(R.id.updateMemberIv);
        deleteButton = view.findViewById(R.id.deleteMemberIv);
        photo = view.findViewById(R.id.editMemberPhoto);

        member = new FamilyMember();

        backButton.setOnClickListener(new EditMemberClickListener(this, 0));

        // Arguments must be present and must hold "UserDp", which is compared below without a null
        // check.
        BaseBundle arguments = getArguments();
        nameEdit.setText(arguments.getString("UserName"));
        relationText.setText(arguments.getString("UserRelation"));

        // The user's own entry cannot be deleted
        if (nameEdit.getText().toString().equals("Me")
                && relationText.getText().toString().equals("Self")) {
            ((View) deleteButton.getParent()).setVisibility(View.GONE);
        }

        String userDp = arguments.getString("UserDp");
        // The text "null" means no photo, so photoUri stays null and the layout's image is kept;
        // any other value is parsed as a Uri and shown.
        if (!userDp.equals("null")) {
            photoUri = Uri.parse(userDp);
            photo.setImageURI(Uri.parse(userDp));
            member.image = photoUri;
        }

        // memberIndex is set from "Tag" here, so an absent argument gives 0 and locks the screen
        // as the first entry: fields not focusable and, below, no relation chooser.
        if ((memberIndex = arguments.getInt("Tag", 0)) == 0) {
            nameEdit.setFocusable(false);
            relationText.setFocusable(false);
        } else {
            nameEdit.setFocusable(true);
            relationText.setFocusable(true);
        }

        // Index 0 gets no relation listener, so its relation can only come from the arguments.
        if (memberIndex != 0) {
            relationText.setOnClickListener(new EditMemberClickListener(this, 2));
        }

        saveButton.setOnClickListener(new EditMemberClickListener(this, 3));
        // Delete is wired for every member; for index 0 the click itself refuses and shows a
        // toast.
        deleteButton.setOnClickListener(new EditMemberClickListener(this, 4));
        photo.setOnClickListener(new EditMemberClickListener(this, 1));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new EditMemberResultListener(this, 0));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new EditMemberResultListener(this, 1));
        cropLauncher = registerForActivityResult(new CropImageContract(), new EditMemberResultListener(this, 2));

        return view;
    }

    /**
     * Same square crop with a 2000 by 2000 pixel cap as the add screen; the result goes to
     * EditMemberResultListener kind 2.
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
