/*
 * Shows the list of family members in one of two layouts chosen by viewMode. In mode 0, the
 * items_tag layout marks the member picked by the stored "Tag" preference with a green check,
 * green name and green avatar border. In any other mode, the items_setting layout highlights the
 * row at selectedIndex and wires the edit and delete icons to EntryActionListener. In that mode
 * TagViewHolder wires row clicks to ItemActionListener. Both modes take name, relation and avatar
 * from the entry at the holder's adapter position.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import app.model.FragmentHolder;
import model.FamilyMember;

public final class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * -1 means no row is selected. Otherwise it is compared with the bound position in onBindViewHolder.
     */
    public int selectedIndex = -1;
    /**
     * EntryActionListener casts this holder's fragment to TemperatureChartFragment for edit, so it
     * must be set before an edit icon is clicked.
     */
    public FragmentHolder hostFragment;
    /**
     * The delete action reads the fragment from this holder and casts it the same way.
     */
    public FragmentHolder hostActivity;
    /**
     * 0 selects the items_tag layout with tag-based marking; any other value selects the settings
     * layout with position-based highlighting.
     */
    public final int viewMode;
    public final ArrayList<FamilyMember> entries;

    public UserAdapter(Context context, ArrayList<FamilyMember> entries, int viewMode) {
        this.context = context;
        this.entries = entries;
        this.viewMode = viewMode;
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TagViewHolder holder2 = (TagViewHolder) holder;
        if (viewMode == 0) {
            // Tag 0 and Tag 1 both mark the first entry. A tag n above 0 marks entry n - 1; for
            // example, Tag 3 marks the entry at index 2.
            int selectedTag = context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).getInt("Tag", 0);
            // The check icon, name colour and border are reset on every bind, so a rebound holder
            // never keeps a stale mark.
            holder2.checkIcon.setVisibility(View.INVISIBLE);
            holder2.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder2.avatar.setBorderWidth(0);
            if (selectedTag == 0){
                // The entries are compared by reference, so only the row holding the very object
                // at the chosen index is marked.
                if (entries.get(i) == entries.get(selectedTag)) {
                    holder2.checkIcon.setVisibility(View.VISIBLE);
                    holder2.nameText.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder2.avatar.setBorderColor(ContextCompat.getColor(context, R.color.green));
                    holder2.avatar.setBorderWidth(5);
                }
            }else {
                if (entries.get(i) == entries.get(selectedTag - 1)) {
                    holder2.checkIcon.setVisibility(View.VISIBLE);
                    holder2.nameText.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder2.avatar.setBorderColor(ContextCompat.getColor(context, R.color.green));
                    holder2.avatar.setBorderWidth(5);
                }
            }
            holder2.nameText.setText(entries.get(holder2.getAdapterPosition()).name);
            holder2.relationText.setText(entries.get(holder2.getAdapterPosition()).relation);
            // The string "null" means no picture, and the row falls back to the default icon.
            if (!entries.get(holder2.getAdapterPosition()).avatarUri.equals("null")) holder2. avatar.setImageURI(Uri.parse(entries.get(holder2.getAdapterPosition()).avatarUri));
            else holder2.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_circle));
        } else {
            holder2.nameText.setText(entries.get(holder2.getAdapterPosition()).name);
            holder2.relationText.setText(entries.get(holder2.getAdapterPosition()).relation);
            if (!entries.get(holder2.getAdapterPosition()).avatarUri.equals("null")) {
                holder2.avatar.setImageURI(Uri.parse(entries.get(holder2.getAdapterPosition()).avatarUri));
            } else {
                holder2.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_circle));
            }
            // Only the row whose bound position equals selectedIndex shows the icon and selected
            // state; -1 clears every row.
            if (selectedIndex == -1) {
                holder2.selectedIcon.setVisibility(View.GONE);
                holder2.container.setSelected(false);
            } else if (selectedIndex == i) {
                holder2.container.setSelected(true);
                holder2.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder2.container.setSelected(false);
                holder2.selectedIcon.setVisibility(View.GONE);
            }
            // Both listeners get the bind-time position i, which EntryActionListener uses to look
            // up the member.
            EntryActionListener listener = new EntryActionListener(UserAdapter.this, i, 0);
            holder2.editIcon.setOnClickListener(listener);
            EntryActionListener confirmDeleteListener = new EntryActionListener(UserAdapter.this, i, 1);
            holder2.deleteIcon.setOnClickListener(confirmDeleteListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on viewMode alone; viewType is ignored, so all holders of one adapter
        // share one layout.
        return new TagViewHolder(UserAdapter.this, (viewMode == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.items_tag, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.items_setting, parent, false)));
    }
}
