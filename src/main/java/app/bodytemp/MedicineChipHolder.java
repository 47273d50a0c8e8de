/*
 * Chip row for medicines: holds the chip's text view and its adapter, and wires a tap to
 * ItemClickListener with code 5 and a long press to LongPressListener in medicine mode 0.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

public class MedicineChipHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final ChipListAdapter adapter;

    public MedicineChipHolder(ChipListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = itemView.findViewById(R.id.chip_text);

        itemView.setOnClickListener(new ItemClickListener
                (MedicineChipHolder.this, 5));

        itemView.setOnLongClickListener(new LongPressListener
                (MedicineChipHolder.this, 0));
    }
}
