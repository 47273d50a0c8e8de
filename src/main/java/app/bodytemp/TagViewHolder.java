/*
 * Holds the views of one member row for UserAdapter. When the adapter's viewMode is not 0, it also
 * wires the row's clickable area to the debounced selection listener.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText, relationText;
    public CircleImageView avatar;
    public RelativeLayout container;
    /**
     * selectedIcon is used in the settings layout and checkIcon in mode 0; they are looked up from
     * different view ids.
     */
    public ImageView selectedIcon, editIcon, deleteIcon;
    public ImageView checkIcon;
    /**
     * The adapter is kept so the click listener can reach its selection, entries and context.
     */
    public final UserAdapter adapter;

    public TagViewHolder(UserAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        container = view.findViewById(R.id.item_layout);
        nameText = view.findViewById(R.id.name_text);
        relationText = view.findViewById(R.id.relation_text);
        relationText = view.findViewById(R.id.relation_text);
        selectedIcon = view.findViewById(R.id.check_icon);
        editIcon = view.findViewById(R.id.edit_icon);
        deleteIcon = view.findViewById(R.id.delete_icon);
        checkIcon = view.findViewById(R.id.checked);
        View layout = view.findViewById(R.id.clickable_layout);
        avatar = view.findViewById(R.id.avatar);
        if (adapter.viewMode != 0) {
            // A fresh array per holder gives each row its own debounce timestamp, starting at 0,
            // so one row's click never delays another row.
            long[] lastClickTime = {0L};
            // Every new holder resets selectedIndex from the stored "Tag". That value is a tag,
            // and onBindViewHolder compares it with row positions.
            adapter.selectedIndex = adapter.context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).getInt("Tag", 0);
            layout.setOnClickListener(new ItemActionListener(this, 1, lastClickTime));
        }
    }
}
