/*
 * Handles two kinds of row clicks. A log row of a single user sends its reading fields to the
 * LogsFragment host in a Bundle marked "All_User" "No". A member row saves the chosen member's tag
 * as the selection in the BodyTemp preferences and then leaves the screen. For member rows, target
 * is the TagViewHolder and payload is a one-element long array holding the last click time.
 */
package app.bodytemp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.chart.LogsFragment;

/**
 * Generic click listener for recycler item views. The {@code kind} parameter selects
 * which click target behaviour to perform; the two fields are interpreted per kind.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ItemActionListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // click on a log row of a single user
                RecordAdapter adapter = (RecordAdapter) target;
                // Each field is read at the holder's current adapter position, so the listener
                // follows the row even after items shift.
                RecordViewHolder holder = (RecordViewHolder) payload;
                Bundle bundle = new Bundle();
                bundle.putString("Time", adapter.records.get(holder.getAdapterPosition()).time);
                bundle.putString("Symptom", adapter.records.get(holder.getAdapterPosition()).symptom);
                bundle.putString("Medicine", adapter.records.get(holder.getAdapterPosition()).medicine);
                bundle.putString("Memo", adapter.records.get(holder.getAdapterPosition()).memo);
                bundle.putString("Body_temp", adapter.records.get(holder.getAdapterPosition()).bodyTemp);
                bundle.putString("All_User", "No");
                ((LogsFragment) adapter.callback).openFragment(bundle);
                break;
            }
            default: { // click on a user row: selects that user and closes the screen
                // Clicks within 1000 ms of the previous one are ignored.
                long[] lastClickTime = (long[]) payload;
                if (SystemClock.elapsedRealtime() - lastClickTime[0] >= 1000) {
                    lastClickTime[0] = SystemClock.elapsedRealtime();
                    TagViewHolder holder = (TagViewHolder) target;
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                    UserAdapter adapter = holder.adapter;
                    // The previously selected row is rebound so UserAdapter can hide its icon,
                    // since that row no longer equals selectedIndex.
                    if (adapter.selectedIndex != holder.getAdapterPosition()) {
                        adapter.notifyItemChanged(adapter.selectedIndex);
                        adapter.selectedIndex = holder.getAdapterPosition();
                    }
                    int position = holder.getAdapterPosition();
                    // The value stored is the member's tag, not its row position.
                    int selectedTag = adapter.entries.get(position).tag;
                    SharedPreferences prefs = adapter.context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("Tag", selectedTag);
                    // apply updates the in-memory preferences at once, so the new "Tag" is already
                    // visible when the screen closes below. The adapter's context must be an
                    // Activity for that cast.
                    editor.apply();
                    ((Activity) adapter.context).onBackPressed();
                }
                break;
            }
        }
    }
}
