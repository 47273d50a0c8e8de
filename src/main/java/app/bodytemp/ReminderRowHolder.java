/*
 * Holder for a reminder row; ReminderAdapter assigns its two text views and its icon after
 * construction.
 */
package app.bodytemp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ReminderRowHolder extends RecyclerView.ViewHolder {
    public TextView titleText, dateText;
    public ImageView icon;

    public ReminderRowHolder(View itemView) {
        super(itemView);
    }
}
