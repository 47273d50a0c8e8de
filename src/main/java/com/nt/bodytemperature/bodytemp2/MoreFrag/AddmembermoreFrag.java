/*
 * Shows saved members in a three-column grid, read from the "Add" entry of the "BodyTemp"
 * preferences, where each member is a JSON array. The list is rebuilt when the view is created and
 * again on every resume, so members saved elsewhere appear on return. The add button replaces this
 * fragment with AddMemberFragment on the back stack, and the back icon defers to the activity's
 * back handling.
 */
package com.nt.bodytemperature.bodytemp2.MoreFrag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Recycler_adapter.UserAdapter;
import app.bodytemp.ui.AddMemberFragment;
import com.nt.bodytemperature.bodytemp2.Model_class.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AddmembermoreFrag extends Fragment {
    RecyclerView recyclerViewPeople;
    User user;
    ArrayList<User> userArrayList;
    SharedPreferences sp;
    UserAdapter userAdapter;
    ImageView ivBack;
    Button btnAddMemb;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_addmembermore, container, false);

        btnAddMemb =view.findViewById(R.id.addMoreMemBTN);
        ivBack = view.findViewById(R.id.backIv);

        recyclerViewPeople = view.findViewById(R.id.recyclerViewMore);
        user = new User();

        userArrayList = createUserArrayList();
        setRecyclerView(userArrayList);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btnAddMemb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new AddMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("value", 144);
                fragment.setArguments(bundle);
                // Adding to the back stack keeps this fragment returnable, so pressing back reruns
                // onResume and reloads the grid.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.Fragment_Layout, fragment).commit();
            }
        });

        return view;
    }
    /**
     * Rebuilds the list and a fresh adapter instead of updating the existing one, picking up any
     * change to the stored JSON.
     */
    public void onResume() {
        super.onResume();
        userArrayList = createUserArrayList();
        setRecyclerView(userArrayList);

    }

    public ArrayList<User> createUserArrayList() {
        ArrayList<User> userArrayList = new ArrayList<>();

        try {
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            // A missing key yields "Null", which is not valid JSON, so the JSONException is caught
            // below and the list stays empty.
            JSONArray jsonArray = new JSONArray(sp.getString("Add", "Null"));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each inner array supplies fields at indexes 0, 1 and 5, and the id is the
                // position in the stored array, e.g. three entries give ids 0, 1, 2 before the
                // removal below.
                userArrayList.add(new User(i,
                        jsonArray.getJSONArray(i).getString(0),
                        jsonArray.getJSONArray(i).getString(1),jsonArray.getJSONArray(i).getString(5)));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the second entry, so ids then run 0, 2; this needs at least two parsed entries or
        // IndexOutOfBoundsException is thrown.
        userArrayList.remove(1);

        return userArrayList;
    }


    /**
     * Replaces the layout manager and adapter on every call.
     */
    public void setRecyclerView(ArrayList<User> userArrayList) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        recyclerViewPeople.setLayoutManager(gridLayoutManager);
        userAdapter = new UserAdapter(getContext(), userArrayList,0);
        recyclerViewPeople.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

}
