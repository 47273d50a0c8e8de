/*
 * Holder for a temperature history row; ReminderAdapter assigns its text views after construction.
 */
package app.bodytemp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MedicineHolder extends RecyclerView.ViewHolder {
    public TextView nameText, timeText, noteText, doseText, tempText;

    public MedicineHolder(View itemView)
    {
        super(itemView);
    }
}
