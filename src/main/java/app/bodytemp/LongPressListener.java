/*
 * Long-pressing a medicine or symptom chip either refuses with a toast or opens a delete
 * confirmation whose Yes button runs DeleteConfirmListener in the matching mode. mode 0 expects a
 * MedicineChipHolder and any other value a SymptomChipHolder. DeleteConfirmListener reads the
 * holder back through the holder field.
 */
package app.bodytemp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public class LongPressListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public LongPressListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder;

        switch (mode) {

            case 0: {
                MedicineChipHolder mHolder = (MedicineChipHolder) holder;
                builder = new AlertDialog.Builder(mHolder.adapter.context);

                // The item is looked up at the holder's current adapter position, so the lookup
                // follows the chip's present entry in items.
                int id = mHolder.adapter.items.get(mHolder.getAdapterPosition()).id;

                // Items with id below 17 are protected: id 16 shows the toast, while id 17 opens
                // the dialog.
                if (id < 17) {
                    Toast.makeText(
                            mHolder.adapter.context,
                            "Deletion not allowed.",
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // Declining closes the dialog without changes. The item's row, which is its
                    // index in the stored list, is DeleteConfirmListener's first argument.
                    builder.setTitle("Delete Medicine.\n")
                            .setMessage("Do you want to delete it ?")
                            .setPositiveButton("Yes", new DeleteConfirmListener(mHolder.getAdapterPosition(), 0, LongPressListener.this))
                            .setNegativeButton("No", null)
                            .show();
                }
                break;
            }

            default: {
                SymptomChipHolder selHolder = (SymptomChipHolder) holder;
                builder = new AlertDialog.Builder(selHolder.adapter.context);

                int id = selHolder.adapter.items.get(selHolder.getAdapterPosition()).id;

                if (id < 17) {
                    Toast.makeText(
                            selHolder.adapter.context,
                            "Deletion not allowed.",
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // Mirrors the medicine branch, passing mode 1 so the delete acts on the
                    // symptom keys.
                    builder.setTitle("Delete Symptom.\n")
                            .setMessage("Do you want to delete it ?")
                            .setPositiveButton("Yes", new DeleteConfirmListener(selHolder.getAdapterPosition(), 1, LongPressListener.this))
                            .setNegativeButton("No", null)
                            .show();
                }
                break;
            }
        }

        // Consumed, so the chip's click does not follow.
        return true;
    }
}
