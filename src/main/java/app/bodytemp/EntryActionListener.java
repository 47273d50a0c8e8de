/*
 * Performs the edit and delete actions for a member row in the settings list of
 * TemperatureChartFragment. Edit packs the member's name, relation, avatar URI and tag into a
 * Bundle and swaps in EditMemberFragment with a back-stack entry. Delete removes the member from
 * the in-memory list, from the adapter and from the JSON array stored under "Add" in the BodyTemp
 * preferences. It then resets the stored selection and reloads the list from storage.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;

import app.bodytemp.ui.EditMemberFragment;
import app.bodytemp.ui.TemperatureChartFragment;
import app.model.FragmentHolder;
import util.AppUtils;

/**
 * Click listener for the edit and delete buttons of a UserAdapter row.
 * The {@code kind} parameter selects which button behaviour to perform.
 */
public final class EntryActionListener implements View.OnClickListener {
    public final UserAdapter owner;
    public final int position;
    /**
     * 0 means edit; any other value is treated as delete.
     */
    public final int kind;

    public EntryActionListener(UserAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // Edit button
                TemperatureChartFragment frag = (TemperatureChartFragment) owner.hostFragment.fragment;
                // Only the row at position 1 is blocked from editing; every other position,
                // including 0, opens the editor.
                if (position == 1){
                    AppUtils.showToast(frag.getContext(), "Data can not be edited...");
                }else {
                    // The member's tag travels with the bundle, next to the displayed fields, so
                    // the editor receives the stored identifier as well as the values.
                    int selectedTag = frag.members.get(position).tag;
                    Bundle bundle = new Bundle();
                    bundle.putString("UserName", frag.members.get(position).name);
                    bundle.putString("UserRelation", frag.members.get(position).relation);
                    bundle.putString("UserDp", frag.members.get(position).avatarUri);
                    bundle.putInt("Tag", selectedTag);
                    Fragment fragment = new EditMemberFragment();
                    fragment.setArguments(bundle);
                    // Opens the edit screen for the selected user in the fragment container.
                    frag.getParentFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, fragment).addToBackStack(null).commit();
                }
                break;
            }
            default: { // Delete button
                FragmentHolder activity = owner.hostActivity;
                int i = position;

                TemperatureChartFragment fragment = (TemperatureChartFragment) activity.fragment;
                fragment.prefs = fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                try {
                    JSONArray data = new JSONArray(fragment.prefs.getString("Add", "Null"));
                    int selectedTag = fragment.members.get(i).tag;
                    // Members tagged 0 or 1 are protected; only members with a higher tag reach
                    // the removal below.
                    if (selectedTag == 0 || selectedTag == 1) {
                        AppUtils.showToast(fragment.getContext(), "Data can not be deleted...");
                    } else {
                        // The member's tag serves as the index for the list, the adapter
                        // notification and the stored array alike. These three stay aligned only
                        // while each member's tag equals its position.
                        fragment.members.remove(selectedTag);
                        fragment.adapter.notifyItemRemoved(selectedTag);
                        data.remove(selectedTag);

                        fragment.prefs = fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = fragment.prefs.edit();
                        editor.putString("Add", String.valueOf(data));
                        // After a delete the stored selection falls back to tag 0. The list is
                        // then rebuilt from the saved array, so positions match storage again.
                        editor.putInt("Tag", 0);
                        editor.apply();
                        fragment.members = fragment.loadMembers();
                        fragment.setMembers(fragment.members);
                    }
                } catch (JSONException e) {e.printStackTrace();}
                break;
            }
        }
    }
}
