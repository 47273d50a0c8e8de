/*
 * Shows a two-column grid of medicine names that the user can pick from, add to and save. The
 * catalog is a JSON array of strings kept in the "BodyTemp" preferences under "jsonMed". It is
 * seeded from medArray when that key is absent, and jasonArray turns it into User items for
 * MedAdapter. The selection handed in through getData becomes selectedMed, and saving writes those
 * names to "Medicine" and then navigates back. Saving, from either the button or the save layout,
 * needs formula.isPurchased to be true; otherwise the premium dialog is shown and nothing is
 * stored.
 */
package com.nt.bodytemperature.bodytemp2.LogFrag;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Recycler_adapter.Interface;
import com.nt.bodytemperature.Recycler_adapter.MedAdapter;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicineFrag extends Fragment implements Interface {
    View view;
    RecyclerView recyclerViewMed;
    Button btnMedSave;
    MedAdapter medAdapter;
    ImageView ivAddMed, ivMedClose,ivPrem;
    User user;
    /**
     * List handed to medAdapter in onCreateView; addMedDialog appends to it and then notifies the
     * adapter of the inserted position.
     */
    ArrayList<User> arrayListMed = new ArrayList<>();
    /**
     * Default catalog of 17 names, used only while no "jsonMed" entry has been stored.
     */
    String[] medArray = {"Lipitor", "Revatio", "Lexapro", "Zoloft", "Cozaar", "Cialis", "Ambien", "Xanax", "Naurontin", "Prilosec", "Synthroid", "Vibramycin", "Zinthromax", "Flonase", "Retin-A", "Zocor", "Effexor XR"};

   private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Current selection; getData replaces it, and while it is empty a save stores an empty JSON
     * array.
     */
    ArrayList<User> selectedMed =  new ArrayList<>();
    /**
     * Second tap target that runs the same purchase check and save as btnMedSave.
     */
    View laySave;

    public MedicineFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_medicine, container, false);
        recyclerViewMed = view.findViewById(R.id.medList);
        btnMedSave = view.findViewById(R.id.saveMedBtn);
        laySave = view.findViewById(R.id.saveLayout);
        ivAddMed = view.findViewById(R.id.addMedIv);
        ivMedClose = view.findViewById(R.id.medCloseIv);
        ivPrem = view.findViewById(R.id.medPremIv);

        user = new User();

        // Buyers get the premium marker hidden; INVISIBLE keeps its layout space, so neighbouring
        // views do not shift.
        if (formula.isPurchased(getContext())) {
            ivPrem.setVisibility(View.INVISIBLE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewMed.setLayoutManager(gridLayoutManager);
        // Must run before the adapter is built, and its write-back also seeds "jsonMed", which
        // addMedDialog later parses.
        arrayListMed = jasonArray();
        medAdapter = new MedAdapter(getContext(), arrayListMed, this);
        recyclerViewMed.setAdapter(medAdapter);
        medAdapter.notifyDataSetChanged();

        // Leaves without writing anything, so picks that were not saved are dropped.
        ivMedClose.setOnClickListener(view -> getActivity().onBackPressed());

        ivAddMed.setOnClickListener((view) -> addMedDialog());
        btnMedSave.setOnClickListener(view -> {
            // Non-buyers get the premium dialog and stay on this screen with nothing stored.
            if (formula.isPurchased(getContext())){

            // An empty selection still overwrites "Medicine" with the text [], so clearing every
            // pick is persisted instead of the old list surviving.
            if (selectedMed.size() == 0){
                JSONArray empArray = new JSONArray();
                sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putString("Medicine", String.valueOf(empArray));
                editor.apply();
                getActivity().onBackPressed();
            }else {
                save2SP(selectedMed);
                getActivity().onBackPressed();
            }
            }else {
                formula.premiumDialog(getContext());
            }
        });

        // Duplicates the btnMedSave handler, so both targets behave the same for buyers and
        // non-buyers.
        laySave.setOnClickListener(view -> {
            if (formula.isPurchased(getContext())){
                if (selectedMed.size() == 0){
                    JSONArray empArray = new JSONArray();
                    sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    editor = sp.edit();
                    editor.putString("Medicine", String.valueOf(empArray));
                    editor.apply();
                    getActivity().onBackPressed();
                }else {
                    save2SP(selectedMed);
                    getActivity().onBackPressed();
                }
            }else {
                formula.premiumDialog(getContext());
            }
        });
        return view;
    }


    @Override
    public void getData(ArrayList<User> userArrayList) {
        // Keeps the reference passed in, so a save writes that list's contents as they are at save
        // time.
        selectedMed = userArrayList;
    }

    /**
     * Reads "jsonMed", or falls back to medArray when the key is missing, which the "Null" default
     * signals. Each name is wrapped in a User whose id is its index, and the array is written back
     * so the default catalog is stored from the first run on. If the stored text does not parse,
     * the error is printed, the write-back is skipped and an empty list is returned.
     */
    private ArrayList<User> jasonArray() {
        ArrayList<User> arrayList = new ArrayList<>();
        try {
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

            JSONArray empArray = new JSONArray();
            if (sp.getString("jsonMed", "Null").equals("Null")) {
                for (String aMedArray : medArray) {
                    empArray.put(aMedArray);
                }
            } else {
                empArray = new JSONArray(sp.getString("jsonMed", "Null"));
            }
            for (int i = 0; i < empArray.length(); i++) {
                // Ids equal positions, 0 to 16 for the defaults, which is why added entries
                // continue from the list size.
                User user = new User(i,empArray.getString(i));
                arrayList.add(user);
            }

        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
            editor.putString("jsonMed", String.valueOf(empArray));
            editor.apply();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Stores only the names, in selection order; for example, picking the first and eighth catalog
     * entries writes a two-element JSON array of those names under "Medicine".
     */
    private void save2SP( ArrayList<User> selectList) {
        JSONArray empArray = new JSONArray();

        for (int i = 0; i < selectList.size(); i++) {
            empArray.put(selectList.get(i).getmNewSymptom());
        }

        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("Medicine", String.valueOf(empArray));
        editor.apply();
    }

    /**
     * Reuses the add dialog layout with a medicine title and hint, and limits input to one line of
     * at most 20 characters.
     */
    private void addMedDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_symptoms_dialog);
        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView tvCancel = dialog.findViewById(R.id.cancelDialogBTN);
        TextView tvAdd = dialog.findViewById(R.id.addSymBTN);
        final EditText etSym = dialog.findViewById(R.id.addSymET);
        etSym.setMaxLines(1);
        etSym.setLines(1);
        etSym.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        tvTitle.setText("Add Medicine");
        etSym.setHint("Enter medicine name");

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input closes the dialog with nothing added; accepted
                // text is stored untrimmed, surrounding spaces included.
                if (etSym.getText().toString().trim().isEmpty()) {
                    dialog.cancel();
                } else {
                    user.setmNewSymptom(etSym.getText().toString());
                    // The new id is the current size; after the 17 defaults the first added
                    // medicine gets id 17, so ids keep matching positions.
                    User medAdd = new User(arrayListMed.size(), etSym.getText().toString());
                    arrayListMed.add(medAdd);
                    medAdapter.notifyItemInserted(arrayListMed.size() - 1);

                    sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    try {
                        // Appends to the stored array instead of serialising arrayListMed.
                        // jasonArray has already written "jsonMed" during onCreateView, so the
                        // stored text is a parsed array here. If parsing does fail, the row still
                        // shows but is not persisted.
                        JSONArray array = new JSONArray(sp.getString("jsonMed", "Null"));
                        array.put(array.length(), etSym.getText().toString());
                        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putString("jsonMed", String.valueOf(array));
                        editor.apply();

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    dialog.cancel();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        // Makes the dialog window background transparent after show(); requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
