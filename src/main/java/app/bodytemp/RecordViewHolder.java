/*
 * Holds the views of one log row so RecordAdapter can bind a record without repeated view lookups.
 */
package app.bodytemp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is null until RecordAdapter.onCreateViewHolder assigns it right after construction.
 */
public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText, timeText;
    public TextView nameText, symptomText;
    public TextView medicineText, memoText;
    /**
     * tempIndicator is the circle whose fill and border take the colour of the reading's
     * temperature band.
     */
    public CircleImageView avatar, tempIndicator;
    public TextView tempText;
    public View itemLayout;
    public View symptomLayout, memoLayout, medicineLayout;
    public ImageView actionIcon;

    public RecordViewHolder(View itemView) {
        super(itemView);
    }
}
