/*
 * Shows the medicine chip grid, two columns wide. The list of choosable names is kept as a JSON
 * array under "jsonMed" in "BodyTemp" preferences. On first open it is seeded from medicineNames.
 * The adapter reports each selection change through onItemsChanged into selectedMedicines.
 * MedicineClickListener then writes that selection under "Medicine" through saveSelectedMedicines.
 * Opening the view also sets "saveMedClickChecking", which tells TemperatureFragment2 not to
 * overwrite "Medicine" from its own text.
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

public class MedicineListFragment extends Fragment implements ItemsChangedListener {

    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View rootView;
    /**
     * Raw list of FamilyMember chips; it is replaced by the adapter's list on each change, not
     * copied.
     */
    public ArrayList selectedMedicines = new ArrayList<>();
    public FamilyMember selectedItem;
    public ChipListAdapter adapter;
    public View addRow;
    public ImageView addButton;
    public ImageView backButton;
    public Button doneButton;
    public ArrayList medicineItems = new ArrayList<>();
    /**
     * Seed list used only while "jsonMed" is absent; after the first open, the stored array is
     * used instead.
     */
    public final String[] medicineNames = {"Lipitor", "Revatio", "Lexapro", "Zoloft", "Cozaar", "Cialis", "Ambien", "Xanax", "Naurontin", "Prilosec", "Synthroid", "Vibramycin", "Zinthromax", "Flonase", "Retin-A", "Zocor", "Effexor XR"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_medicine, container, false);
        recyclerView = rootView.findViewById(R.id.medList);
        doneButton = rootView.findViewById(R.id.saveMedBtn);
        addRow = rootView.findViewById(R.id.saveLayout);
        addButton = rootView.findViewById(R.id.addMedIv);
        backButton = rootView.findViewById(R.id.medCloseIv);
        selectedItem = new FamilyMember();
        getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        Context context = getContext();
        medicineItems = new ArrayList<>();
        JSONArray jsonArray;
        try {
            prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            jsonArray = new JSONArray();
            // "Null" is the sentinel for a missing key. For example, on a first open all 17
            // defaults become items with ids 0 to 16.
            if (prefs.getString("jsonMed", "Null").equals("Null")) {
                for (String medicineName : medicineNames) {
                    jsonArray.put(medicineName);
                }
            } else {
                // A stored value that is not valid JSON throws here, which skips the write-back
                // and leaves medicineItems empty.
                jsonArray = new JSONArray(prefs.getString("jsonMed", "Null"));
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                String medicineItemName = jsonArray.getString(i);
                // Each item's id is its position in the array, so ids follow the stored order.
                medicineItems.add(new FamilyMember(i, medicineItemName));
            }
            // Writes the array back, so the seeded defaults persist. The true flag makes
            // TemperatureFragment2 keep whatever "Medicine" holds, even before the user saves.
            prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            prefsEditor.putString("jsonMed", String.valueOf(jsonArray));
            prefsEditor.putBoolean("saveMedClickChecking", true);
            prefsEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This adapter is built with 0, while the symptom screen uses 1.
        ChipListAdapter chipListAdapter = new ChipListAdapter(0);
        chipListAdapter.selected = new ArrayList<>();
        chipListAdapter.matched = new ArrayList<>();
        chipListAdapter.matchedAll = new ArrayList<>();
        chipListAdapter.mode = 1;
        chipListAdapter.context = context;
        chipListAdapter.items = medicineItems;
        chipListAdapter.listener = this;
        this.adapter = chipListAdapter;
        this.recyclerView.setAdapter(this.adapter);

        // The row, add, done and back views share one listener class, told apart by codes 3, 1, 2
        // and 0.
        adapter.notifyDataSetChanged();
        backButton.setOnClickListener(new MedicineClickListener(this, 0));
        addButton.setOnClickListener(new MedicineClickListener(this, 1));
        doneButton.setOnClickListener(new MedicineClickListener(this, 2));
        addRow.setOnClickListener(new MedicineClickListener(this, 3));
        return rootView;
    }

    @Override
    public void onItemsChanged(ArrayList items) {
        // Receives the adapter's current selection; MedicineClickListener reads this field when
        // saving.
        selectedMedicines = items;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each element must be a FamilyMember or the cast throws. Only names are stored, so
     * ["Zocor","Xanax"] is saved as the JSON text of that array. The fragment's prefs and
     * prefsEditor fields are reassigned as a side effect.
     */
    public static void saveSelectedMedicines(MedicineListFragment fragment, ArrayList data) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            FamilyMember item = (FamilyMember) data.get(i);
            jsonArray.put(item.name);
        }
        fragment.prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        fragment.prefsEditor = fragment.prefs.edit();
        fragment.prefsEditor.putString("Medicine", String.valueOf(jsonArray));
        fragment.prefsEditor.apply();


    }
}
