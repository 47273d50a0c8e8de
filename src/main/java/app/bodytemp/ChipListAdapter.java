/*
 * Shows medicine or symptom names as tappable chips in a RecyclerView and tracks which chips are
 * selected. The constructor's viewType picks the kind: 0 builds MedicineChipHolder and reads the
 * "Medicine" preference, and any other value builds SymptomChipHolder and reads "Symptom". Callers
 * must fill items, context, listener and selected (or matched and matchedAll when mode is 1)
 * before the first bind, since no constructor sets them. Setting mode to 1 makes the next bind
 * restore the saved selection once, and bound chips then report the selection to listener.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import model.FamilyMember;

import androidx.core.content.ContextCompat;

public class ChipListAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; every switch here branches on it rather than on the type RecyclerView
     * passes in.
     */
    public final int viewType;

    public ArrayList<FamilyMember> items;
    public Context context;
    public ItemsChangedListener listener;

    public JSONArray mArray;
    public ArrayList<FamilyMember> selected;

    /**
     * 1 asks the next bind to load the saved selection; that bind sets it back to 0 so the load
     * happens once.
     */
    public int mode;
    public SharedPreferences prefs;
    /**
     * matched collects the hits from a restore pass; matchedAll keeps each item once and then
     * becomes selected itself.
     */
    public ArrayList<FamilyMember> matched, matchedAll;

    public ChipListAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context ctx;
        LayoutInflater inflater;
        View row;

        // Both cases inflate the same chip layout; they differ only in holder class, which sets
        // the click and long-press modes.
        switch (viewType) {

            case 0:
                ctx = parent.getContext();
                inflater = LayoutInflater.from(ctx);
                row = inflater.inflate(R.layout.medicine_chip, parent, false);
                return new MedicineChipHolder(this, row);

            default:
                ctx = parent.getContext();
                inflater = LayoutInflater.from(ctx);
                row = inflater.inflate(R.layout.medicine_chip, parent, false);
                return new SymptomChipHolder(this, row);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewType) {

            // Text is set on every bind because holders are reused for other positions.
            case 0:
                MedicineChipHolder switch1Holder = (MedicineChipHolder) viewHolder;
                switch1Holder.label.setText(items.get(position).name);

                if (mode == 1) {
                    prefs = context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    try {
                        mArray = new JSONArray(prefs.getString("Medicine", "Null"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Example: saved names ["Cough","Fever"] with items Fever, Cough, Rash add the
                    // Cough and Fever items to matched; only the first item with a given name is
                    // taken, because the inner loop breaks.
                    if (mArray.length() != 0) {
                        for (int i = 0; i < mArray.length(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                try {
                                    if (mArray.getString(i).equals(items.get(j).name)) {
                                        matched.add(items.get(j));
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Copies into matchedAll only items not already there, so a repeated
                        // restore does not list a chip twice in the selection.
                        for (int k = 0; k < matched.size(); k++) {
                            if (!matchedAll.contains(matched.get(k)))
                                matchedAll.add(matched.get(k));
                        }
                    }
                    // selected now refers to the same list as matchedAll, so later changes to
                    // either show in both.
                    selected = matchedAll;
                    mode = 0;
                }

                // Every bind of a selected chip calls listener with the whole selection, so it can
                // fire many times as rows scroll into view.
                if (selected.size() > 0 && selected.contains(items.get(position))) {
                    switch1Holder.label.setBackgroundResource(R.drawable.chip_selected);
                    switch1Holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    if (!selected.contains(items.get(position)))
                        selected.add(items.get(position));
                    listener.onItemsChanged(selected);
                } else {
                    if (selected.contains(items.get(position))) {
                        switch1Holder.label.setBackgroundResource(R.drawable.chip_selected);
                        switch1Holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    } else {
                        switch1Holder.label.setBackgroundResource(R.drawable.chip_deselected);
                        switch1Holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }
                break;

            default:
                // Same restore and styling as the medicine branch, but reading the "Symptom" key.
                SymptomChipHolder selectedHolder = (SymptomChipHolder) viewHolder;
                selectedHolder.label.setText(items.get(position).name);

                if (mode == 1) {
                    prefs = context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    try {
                        mArray = new JSONArray(prefs.getString("Symptom", "Null"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (mArray.length() != 0) {
                        for (int i = 0; i < mArray.length(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                try {
                                    if (mArray.getString(i).equals(items.get(j).name)) {
                                        matched.add(items.get(j));
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        for (int k = 0; k < matched.size(); k++) {
                            if (!matchedAll.contains(matched.get(k)))
                                matchedAll.add(matched.get(k));
                        }
                    }
                    selected = matchedAll;
                    mode = 0;
                }

                if (selected.size() > 0 && selected.contains(items.get(position))) {
                    selectedHolder.label.setBackgroundResource(R.drawable.chip_selected);
                    selectedHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    if (!selected.contains(items.get(position)))
                        selected.add(items.get(position));
                    listener.onItemsChanged(selected);
                } else {
                    if (selected.contains(items.get(position))) {
                        selectedHolder.label.setBackgroundResource(R.drawable.chip_selected);
                        selectedHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    } else {
                        selectedHolder.label.setBackgroundResource(R.drawable.chip_deselected);
                        selectedHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both view types show one chip per entry in items.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }
}
