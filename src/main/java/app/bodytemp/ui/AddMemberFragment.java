package app.bodytemp.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.G_2;
import androidx.fragment.app.t_2;

import app.dralenex.BillingHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import model.FamilyMember;

import u0.x_2;

/**
 * Screen for adding a family member. All its buttons share AddMemberClickListener and are told
 * apart by kind.
 */
public class AddMemberFragment extends t_2 {
    public CircleImageView saveButton;
    public CircleImageView pickImageView;
    public ImageView backButton;
    public ImageView go_premium;
    public TextView relationText;
    public EditText nameEdit;
    public EditText otherRelationEdit;
    public FamilyMember member;
    public androidx.fragment.app.n_2 cameraLauncher;
    public androidx.fragment.app.n_2 cropLauncher;
    public androidx.fragment.app.n_2 galleryLauncher;
    public Uri photoUri;
    public ArrayList relations = new ArrayList<>();

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427388,container,false);

        backButton = (ImageView) view.findViewById(2131230830);
        go_premium = (ImageView) view.findViewById(2131231223);
        saveButton = (CircleImageView) view.findViewById(2131231264);
        pickImageView = (CircleImageView) view.findViewById(2131231169);
        nameEdit = (EditText) view.findViewById(2131230808);
        otherRelationEdit = (EditText) view.findViewById(2131230800);
        relationText = (TextView) view.findViewById(2131230809);

        // A fresh FamilyMember is made per view, and the save action fills it from the fields.
        member = new FamilyMember();

        // go_premium is shown only when the "value" entry of g is 144 and BillingHelper.noInternet
        // is false. G hides it again whenever noInternet is true.
        if (g.getInt("value", 0) == 144 && !BillingHelper.noInternet) {
            go_premium.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new AddMemberClickListener(this, 0));
        pickImageView.setOnClickListener(new AddMemberClickListener(this, 1));
        relationText.setOnClickListener(new AddMemberClickListener(this, 2));
        saveButton.setOnClickListener(new AddMemberClickListener(this, 3));

        // The three launchers are registered while the view is created, and their handlers are
        // told apart by kind 0, 1 and 2.
        cameraLauncher = (androidx.fragment.app.n_2) M(new ActivityResultHandler(this, 0), new G_2(6));
        galleryLauncher = (androidx.fragment.app.n_2) M(new ActivityResultHandler(this, 1), new G_2(2));
        cropLauncher = (androidx.fragment.app.n_2) M(new ActivityResultHandler(this, 2), new G_2(7));

        return view;
    }


    @Override
    public final void G() {
        D_3 = true;
        if (BillingHelper.noInternet) {
            go_premium.setVisibility(View.GONE);
        }
    }

    /**
     * Sends uri to cropLauncher with fixed options; the result comes back to the kind 2 handler.
     */
    public final void startCrop(Uri uri) {
        u0.t_2 options = new u0.t_2();
        options.h = x_2.ON;
        options.u = 1;
        options.v = 1;
        options.K = 2000;
        options.L = 2000;
        this.cropLauncher.a(new u0.s_2(uri, options));
    }

}
