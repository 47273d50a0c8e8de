/*
 * Shows the stored family members in a list, with add and close buttons. The list is rebuilt from
 * the "Add" preference each time the view is created, so a member added in AddMemberFragment
 * appears on return. UserAdapter in mode 1 handles the rows through the FragmentHolder wrappers
 * set in setMembers.
 */
package app.bodytemp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.bodytemp.UserAdapter;
import app.model.FragmentHolder;
import model.FamilyMember;

/**
 * The member picker: every member of "Add" in a list. A tap selects the member (pref "Tag") and
 * goes back; the row icons edit or delete it; the add icon opens AddMemberFragment.
 */
public class TemperatureChartFragment extends Fragment {
    public ArrayList<FamilyMember> members;
    public SharedPreferences prefs;
    public UserAdapter adapter;
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_username, container, false);
        list = view.findViewById(R.id.peopleList);
        view.findViewById(R.id.closeIv).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.addUserIv).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("value", 0);
            Fragment add = new AddMemberFragment();
            add.setArguments(bundle);
            // Replacing with addToBackStack lets back return to this list, whose view is then
            // recreated and reloaded.
            getParentFragmentManager().beginTransaction().replace(R.id.fragmentContainerView, add).addToBackStack(null).commit();
        });
        members = loadMembers();
        setMembers(members);
        return view;
    }

    /**
     * Each entry of "Add" is a JSON array: index 0 is the name, 1 the avatar URI, and 5 an
     * optional relation, empty when absent. The entry's index becomes both id and tag. A missing
     * preference yields an empty list. A malformed entry stops parsing but keeps the members read
     * before it.
     */
    public ArrayList<FamilyMember> loadMembers() {
        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        ArrayList<FamilyMember> result = new ArrayList<>();
        try {
            JSONArray all = new JSONArray(prefs.getString("Add", "[]"));
            for (int i = 0; i < all.length(); i++) {
                JSONArray member = all.getJSONArray(i);
                FamilyMember m = new FamilyMember(i, member.getString(0));
                m.tag = i;
                m.avatarUri = member.getString(1);
                m.relation = member.optString(5, "");
                result.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Needs list to be set in onCreateView first. Both host fields wrap this fragment, so the
     * adapter reaches it whichever field it uses.
     */
    public void setMembers(ArrayList<FamilyMember> members) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserAdapter(getContext(), members, 1);
        adapter.hostFragment = new FragmentHolder(this);
        adapter.hostActivity = new FragmentHolder(this);
        list.setAdapter(adapter);
    }
}
