/*
 * Shows a two-column grid of symptom names to pick from, add to and save, with no purchase check
 * on saving. The catalog is a JSON string array in the "BodyTemp" preferences under "jsonSymtom",
 * seeded from symArray when absent. jasonArray wraps each name in a User for SymptomAdapter. The
 * list passed to getData becomes selectedSymptoms, and the save button writes those names to
 * "Symptom" and navigates back. The add dialog appends a name both to the displayed list and to
 * the stored catalog.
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
import com.nt.bodytemperature.Recycler_adapter.SymptomAdapter;
import com.nt.bodytemperature.bodytemp2.Model_class.User;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class SymptomFrag extends Fragment implements Interface {
    View view;
    RecyclerView recyclerViewSymptoms;
    Button btnSave;
    SymptomAdapter symptomAdapter;
    ImageView ivAddSym, ivSymClose;
    User user;
    /**
     * List given to symptomAdapter; addSymDialog appends to it and notifies the adapter of the new
     * position.
     */
    ArrayList<User> arrayListSymptoms = new ArrayList<>();
    /**
     * 17 default symptoms, used only until "jsonSymtom" has been stored.
     */
    String[] symArray = {"Runny Nose", "Stuffy Nose", "Sputum", "Sneeze", "Sore Throat", "Headache", "Feel Heavy", "Body Pain", "Cough", "Feel Chills", "Diarrhea", "Vomiting", "Stomach Ache", "No Appetite", "Wheezing", "Feel Nauseate", "Breathing Difficulty"};

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Selection as last passed to getData; while it is empty, saving stores an empty array.
     */
    ArrayList<User> selectedSymptoms = new ArrayList<>();

    public SymptomFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_symptom, container, false);
        recyclerViewSymptoms = view.findViewById(R.id.symptomList);
        btnSave = view.findViewById(R.id.saveSymBtn);
        ivAddSym = view.findViewById(R.id.addSymIv);
        ivSymClose = view.findViewById(R.id.symCloseIv);
        user = new User();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewSymptoms.setLayoutManager(gridLayoutManager);
        // Called before the adapter is built; its write-back seeds "jsonSymtom", which
        // addSymDialog later parses.
        arrayListSymptoms = jasonArray();
        symptomAdapter = new SymptomAdapter(getContext(), arrayListSymptoms, this);
        recyclerViewSymptoms.setAdapter(symptomAdapter);
        symptomAdapter.notifyDataSetChanged();


        // Going back here discards picks that were not saved.
        ivSymClose.setOnClickListener(view -> getActivity().onBackPressed());

        ivAddSym.setOnClickListener((view) -> addSymDialog());

        btnSave.setOnClickListener(view -> {
            // An empty selection writes [] under "Symptom", overwriting any earlier saved
            // symptoms.
            if (selectedSymptoms.size() == 0) {
                JSONArray empArray = new JSONArray();
                sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putString("Symptom", String.valueOf(empArray));
                editor.apply();
                getActivity().onBackPressed();
            } else {
                save2SP(selectedSymptoms);
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void getData(ArrayList<User> userArrayList) {
        // Keeps the caller's list reference, so a save writes that list's contents as they are at
        // save time.
        selectedSymptoms = userArrayList;
    }

    /**
     * Loads "jsonSymtom", or builds the array from symArray when the key is missing (signalled by
     * the "Null" default). It returns one User per name, with the name's index as its id. The
     * array is stored back on every call, so later reads find it. A parse error is printed,
     * nothing is written, and an empty list is returned.
     */
    private ArrayList<User> jasonArray() {
        ArrayList<User> arrayList = new ArrayList<>();
        try {
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

            JSONArray empArray = new JSONArray();
            if (sp.getString("jsonSymtom", "Null").equals("Null")) {
                for (String aSymArray : symArray) {
                    empArray.put(aSymArray);
                }
            } else {
                empArray = new JSONArray(sp.getString("jsonSymtom", "Null"));
            }
            for (int i = 0; i < empArray.length(); i++) {
                User user = new User(i, empArray.getString(i));
                arrayList.add(user);
            }


            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            editor = sp.edit();
            editor.putString("jsonSymtom", String.valueOf(empArray));
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Stores only the names, in selection order; three picks give a three-element JSON array under
     * "Symptom".
     */
    private void save2SP(ArrayList<User> selectList) {
        JSONArray empArray = new JSONArray();

        for (int i = 0; i < selectList.size(); i++) {
            empArray.put(selectList.get(i).getmNewSymptom());
        }
        sp = getContext().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("Symptom", String.valueOf(empArray));
        editor.apply();
    }

    /**
     * Opens the add dialog without changing its title or hint, and limits input to one line of 20
     * characters.
     */
    private void addSymDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_symptoms_dialog);

        TextView tvCancel = dialog.findViewById(R.id.cancelDialogBTN);
        TextView tvAdd = dialog.findViewById(R.id.addSymBTN);
        final EditText etSym = dialog.findViewById(R.id.addSymET);
        etSym.setMaxLines(1);
        etSym.setLines(1);
        etSym.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input just closes the dialog; accepted text keeps its
                // surrounding spaces.
                if (etSym.getText().toString().trim().isEmpty()) {
                    dialog.cancel();
                } else {
                    user.setmNewSymptom(etSym.getText().toString());
                    // The id equals the current size, so after the 17 defaults the first added
                    // symptom gets id 17.
                    User symptomAdd = new User(arrayListSymptoms.size(), etSym.getText().toString());
                    arrayListSymptoms.add(symptomAdd);
                    symptomAdapter.notifyItemInserted(arrayListSymptoms.size() - 1);

                    sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    try {
                        // Appends to the stored array rather than rewriting it from the in-memory
                        // list; if parsing fails, the row is shown but not saved.
                        JSONArray array = new JSONArray(sp.getString("jsonSymtom", "Null"));
                        array.put(array.length(), etSym.getText().toString());
                        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putString("jsonSymtom", String.valueOf(array));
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
