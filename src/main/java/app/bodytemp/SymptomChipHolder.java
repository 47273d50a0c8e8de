/*
 * Chip row for symptoms: holds the chip's text view and its adapter, and wires a tap to
 * ItemClickListener with code 6 and a long press to LongPressListener in symptom mode 1.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

public class SymptomChipHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final ChipListAdapter adapter;

    public SymptomChipHolder(ChipListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = itemView.findViewById(R.id.chip_text);

        itemView.setOnClickListener(new ItemClickListener
                (SymptomChipHolder.this, 6));

        itemView.setOnLongClickListener(new LongPressListener
                (SymptomChipHolder.this, 1));
    }
}
