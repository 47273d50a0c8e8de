/*
 * Shows the symptom chip grid, two columns wide. Choosable names are kept as a JSON array under
 * "jsonSymtom" in "BodyTemp" preferences, and the first open seeds it from symptomNames. The
 * adapter reports selection changes through onItemsChanged into selectedSymptoms.
 * SymptomClickListener saves them under "Symptom". Unlike the medicine screen, opening this one
 * sets no flag; "saveClickChecking" is set only when the user saves.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bodytemp.ChipListAdapter;
import app.bodytemp.ItemsChangedListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import model.FamilyMember;

public class SymptomListFragment extends Fragment implements ItemsChangedListener {

    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View rootView;
    /**
     * Holds the adapter's selection list itself, not a copy.
     */
    public ArrayList selectedSymptoms = new ArrayList<>();
    public FamilyMember selectedItem;
    public ChipListAdapter adapter;
    public ImageView backButton;
    public Button doneButton;
    public ImageView addButton;
    public ArrayList symptomItems = new ArrayList<>();
    /**
     * Default choices, used only while "jsonSymtom" is missing.
     */
    public final String[] symptomNames = {"Runny Nose", "Stuffy Nose", "Sputum", "Sneeze", "Sore Throat", "Headache", "Feel Heavy", "Body Pain", "Cough", "Feel Chills", "Diarrhea", "Vomiting", "Stomach Ache", "No Appetite", "Wheezing", "Feel Nauseate", "Breathing Difficulty"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_symptom, container, false);
        recyclerView = rootView.findViewById(R.id.symptomList);
        doneButton = rootView.findViewById(R.id.saveSymBtn);
        addButton = rootView.findViewById(R.id.addSymIv);
        backButton = rootView.findViewById(R.id.symCloseIv);
        selectedItem = new FamilyMember();
        getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        Context context = getContext();
        symptomItems = new ArrayList<>();
        JSONArray jsonArray;
        try {
            prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            jsonArray = new JSONArray();
            // The key is spelled "jsonSymtom"; any reader of the stored list must use the same
            // spelling. "Null" marks the key as absent.
            if (prefs.getString("jsonSymtom", "Null").equals("Null")) {
                for (String symptomNam : symptomNames) {
                    jsonArray.put(symptomNam);
                }
            } else {
                // Invalid stored JSON throws, so no items are built and nothing is written back.
                jsonArray = new JSONArray(prefs.getString("jsonSymtom", "Null"));
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String symptomItemName = jsonArray.getString(i);
                // Item ids are array positions; for example, the 17 defaults get ids 0 to 16.
                symptomItems.add(new FamilyMember(i, symptomItemName));
            }
            prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // Persists the seeded or re-read array, so the defaults are stored after the first
            // open.
            prefsEditor.putString("jsonSymtom", String.valueOf(jsonArray));
            prefsEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built with 1, whereas the medicine screen passes 0; the other adapter settings match
        // that screen.
        ChipListAdapter chipListAdapter = new ChipListAdapter(1);
        chipListAdapter.selected = new ArrayList<>();
        chipListAdapter.matched = new ArrayList<>();
        chipListAdapter.matchedAll = new ArrayList<>();
        chipListAdapter.mode = 1;
        chipListAdapter.context = context;
        chipListAdapter.items = symptomItems;
        chipListAdapter.listener = this;
        this.adapter = chipListAdapter;
        this.recyclerView.setAdapter(this.adapter);
        adapter.notifyDataSetChanged();
        addButton.setOnClickListener(new SymptomClickListener(this, 1));
        backButton.setOnClickListener(new SymptomClickListener(this, 0));
        // The done button uses code 2, which falls into the listener's save branch.
        doneButton.setOnClickListener(new SymptomClickListener(this, 2));

        return rootView;
    }

    @Override
    public void onItemsChanged(ArrayList items) {
        // Called by the adapter on each selection change; the last list wins.
        selectedSymptoms = items;
    }
}
