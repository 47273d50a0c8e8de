/*
 * Handles taps for a back button (mode 7) and for chips in a ChipListAdapter. A chip tap toggles
 * that row's item in the adapter's selected collection, restyles the chip, and reports the whole
 * selection to the adapter's listener.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nt.bodytemperature.R;

import app.bodytemp.ChipListAdapter;
import app.bodytemp.MedicineChipHolder;
import app.bodytemp.SymptomChipHolder;
import model.FamilyMember;

/**
 * Modes 5 (medicine chip) and 6 (symptom chip) toggle the chip in the selection; mode 7 closes
 * the activity (a back button).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ItemClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Mode 7 expects an Activity target and does nothing else.
        if (mode == 7) {
            ((Activity) target).finish();
            return;
        }
        ChipListAdapter adapter;
        int position;
        // Mode 5 reads a MedicineChipHolder; any other mode is read as a SymptomChipHolder.
        if (mode == 5) {
            adapter = ((MedicineChipHolder) target).adapter;
            position = ((MedicineChipHolder) target).getAdapterPosition();
        } else {
            adapter = ((SymptomChipHolder) target).adapter;
            position = ((SymptomChipHolder) target).getAdapterPosition();
        }
        // The holder's adapter position picks the item, so items must be in the order the chips
        // are shown.
        FamilyMember item = adapter.items.get(position);
        if (adapter.selected.contains(item)) {
            adapter.selected.remove(item);
            v.setBackgroundResource(R.drawable.chip_deselected);
            ((android.widget.TextView) v.findViewById(R.id.chip_text)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorPrimary));
        } else {
            adapter.selected.add(item);
            v.setBackgroundResource(R.drawable.chip_selected);
            ((android.widget.TextView) v.findViewById(R.id.chip_text)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorWhite));
        }
        // The listener gets the full selection after every tap, not just the chip that changed.
        adapter.listener.onItemsChanged(adapter.selected);
    }
}
