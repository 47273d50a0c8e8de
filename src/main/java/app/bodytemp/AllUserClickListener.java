/*
 * Handles a click on a log row in the all-users list. It finds which stored member the row's name
 * belongs to, then passes the row's reading fields and that member's index to the LogsFragment
 * host, which opens a detail screen.
 */
package app.bodytemp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import app.chart.LogsFragment;

public final class AllUserClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the records, the context for preferences and the callback that receives
     * the Bundle.
     */
    public final RecordAdapter adapter;
    public final int position;
    public final RecordViewHolder holder;

    public AllUserClickListener(RecordAdapter adapter, int position, RecordViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // This is the index into the stored "Add" array of the member whose name matches. It stays
        // 0 when no entry matches, the array is empty or the stored text fails to parse.
        int s2 = 0;
        SharedPreferences sharedPref = adapter.context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        try {
            // Each element of "Add" is itself an array whose first item is the member name. The
            // loop stops at the first match, so duplicate names resolve to the lowest index.
            JSONArray array = new JSONArray(sharedPref.getString("Add", "Null"));
            for (int i = 0; i < array.length(); i++) {
                // The name lookup uses the position captured when the listener was built, while
                // the fields below use the holder's current adapter position.
                if (adapter.records.get(position).name.equals(array.getJSONArray(i).getString(0))) {
                    s2 = i;
                    break;
                }
            }
        } catch (JSONException e) {e.printStackTrace();}

        Bundle bundle = new Bundle();
        bundle.putString("Time", adapter.records.get(holder.getAdapterPosition()).time);
        bundle.putString("Symptom", adapter.records.get(holder.getAdapterPosition()).symptom);
        bundle.putString("Medicine", adapter.records.get(holder.getAdapterPosition()).medicine);
        bundle.putString("Memo", adapter.records.get(holder.getAdapterPosition()).memo);
        bundle.putString("Body_temp", adapter.records.get(holder.getAdapterPosition()).bodyTemp);

        // "Tag" carries the matched index. "All_User" set to "Yes" separates this bundle from the
        // one ItemActionListener builds with "No".
        bundle.putInt("Tag", s2);
        bundle.putString("All_User", "Yes");
        ((LogsFragment) adapter.callback).openFragment(bundle);
    }
}
