/*
 * Lists the stored household members and lets the user add, edit or delete them. Members live in
 * the "BodyTemp" shared preferences under "Add" as a JSON array of rows, and the first visit seeds
 * two default rows. Each display builds a User list from that string, using the row index as the
 * tag. Edit and add hand off to other fragments through the back stack, and onResume rereads
 * storage so their changes show when the user returns. Delete writes the shortened array back and
 * rebuilds the list.
 */
package com.nt.bodytemperature.bodytemp2.LogFrag;

import android.content.Context;

import app.bodytemp.ui.AddMemberFragment;
import app.bodytemp.ui.EditMemberFragment;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Recycler_adapter.UserAdapter;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UsernameFrag extends Fragment implements RecyclerTouchListener.RecyclerTouchListenerHelper{
    View view;
    private ImageView ivAddUser,ivClose;
    User user;
    SharedPreferences sp;
    /**
     * Rebuilt from storage on every refresh, so each element's position equals its tag until the
     * next rebuild.
     */
    ArrayList<User> userArrayList;
    RecyclerView recyclerViewPeople;
    UserAdapter userAdapter;

    /**
     * Created in onCreateView and attached only between onResume and onPause.
     */
    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_username, container,false);

        // Views must be found and the default rows seeded before the click handlers are wired and
        // the list is read from storage.
        InitializeUserDetails();
        ClickEvent2();
            userArrayList = createUserArrayList();
            setRecyclerView(userArrayList);
            onTouchListener=new RecyclerTouchListener(getActivity(),recyclerViewPeople);
            // The swipe layout exposes edit and delete buttons behind each row's foreground view.
            onTouchListener.setSwipeOptionViews(R.id.edit_task,R.id.delete_task).setSwipeable(R.id.rowFG,R.id.rowBG,new RecyclerTouchListener.OnSwipeOptionsClickListener(){
                @Override
                public void onSwipeOptionClicked(int viewID,int position){
                    switch(viewID){
                        case R.id.edit_task:
                            // Position 1 is the seeded "All User" row, which is refused for
                            // editing here; position 0 passes through to the edit screen.
                            if (position ==1){
                                formula.toast(getContext(),"Data can not be edited...");
                            }else {
                                // The tag is the row's index in the stored array, so the edit
                                // screen gets the same index that delete would use.
                                int tag = userArrayList.get(position).getmTag();

                                Bundle bundle = new Bundle();
                                bundle.putString("UserName", userArrayList.get(position).getmName());
                                bundle.putString("UserRelation", userArrayList.get(position).getmRelation());
                                bundle.putString("UserDp", userArrayList.get(position).getmUriString());
                                bundle.putInt("Tag", tag);

                                EditMemberFragment editmemberFrag = new EditMemberFragment();
                                editmemberFrag.setArguments(bundle);
                                // Adding to the back stack returns here on back, and onResume then
                                // reloads the edited data.
                                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, editmemberFrag).addToBackStack(null).commit();

                            }
                            break;
                        // Delete has no break, but it is the last case, so nothing falls through.
                        case
                            R.id.delete_task:
                            deleteUser(position);
                    }
                }
            });
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads on each resume so members added or edited in other fragments appear.
        recyclerViewPeople.addOnItemTouchListener(onTouchListener);
        userArrayList = createUserArrayList();
        setRecyclerView(userArrayList);
    }
    @Override
    public void onPause(){
        super.onPause();
        recyclerViewPeople.removeOnItemTouchListener(onTouchListener);
    }
    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener){
        this.touchListener=listener;
    }

    private void ClickEvent2() {
        ivClose.setOnClickListener(view1 -> getActivity().onBackPressed());
        ivAddUser.setOnClickListener(view -> {
            // Without a purchase the list is capped: with 4 or more entries, for example the two
            // seeded rows plus two members, the premium dialog opens instead of the add screen.
            if (!formula.isPurchased(getContext())){
               if (userArrayList.size()> 3 ){
                    formula.premiumDialog(getContext());
               }else {
                   AddMemberFragment frag = new AddMemberFragment();
                   Bundle bundle = new Bundle();
                   // The add screen always receives 0 under "value" from here.
                   bundle.putInt("value",0);
                   frag.setArguments(bundle);

                   getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, frag).addToBackStack(null).commit();
               }
            }else{
                AddMemberFragment frag = new AddMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("value",0);
                frag.setArguments(bundle);

                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, frag).addToBackStack(null).commit();
            }


        });
    }

    private void InitializeUserDetails() {
        ivAddUser = view.findViewById(R.id.addUserIv);
        ivClose = view.findViewById(R.id.closeIv);
        user = new User();
        recyclerViewPeople = view.findViewById(R.id.peopleList);

        Me_AllUsers();

    }

    // Seeds the default "Me" and "All User" entries when no users are stored yet.
    private void Me_AllUsers() {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // The string "Null" marks that nothing has been stored yet, so seeding happens only once.
        String usd = sp.getString("Add","Null");
        if (usd.equals("Null")) {
            JSONArray UserDetails = new JSONArray();
            JSONArray UserName = new JSONArray();
            JSONArray Relation = new JSONArray();

            UserName.put("Me");
            Relation.put("All User");

            try {
                // Putting at index 5 pads indexes 1 to 4 with JSON null, so each seeded row is six
                // entries long.
                UserName.put(5,"Self");
                Relation.put(5,"All Members");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each inner array is one row, so the seeded array holds two rows: "Me" and "All
            // User".
            UserDetails.put(UserName);
            UserDetails.put(Relation);

            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Add", String.valueOf(UserDetails));
            editor.apply();
        }
    }



    public ArrayList<User> createUserArrayList(){

        ArrayList<User> userArrayList=new ArrayList<>();

        try {
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            // If "Add" is missing, "Null" is not valid JSON, the JSONException is caught and an
            // empty list is returned.
            JSONArray usd = new JSONArray(sp.getString("Add", "Null"));


            for (int i = 0; i < usd.length(); i++) {
                // Only indexes 0, 1 and 5 of each row are read. A row shorter than six entries
                // throws, which ends the loop and keeps only the rows parsed before it.
                userArrayList.add(new User(i,usd.getJSONArray(i).getString(0),usd.getJSONArray(i).getString(1),
                        usd.getJSONArray(i).getString(5)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userArrayList;
    }




    public void setRecyclerView(ArrayList<User> userArrayList) {
        recyclerViewPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh adapter is built on each call, so the view always shows the list passed in.
        userAdapter = new UserAdapter(getContext(), userArrayList,777);
        recyclerViewPeople.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    private void deleteUser(int pos){
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        try {
            JSONArray usd = new JSONArray(sp.getString("Add", "Null"));
            int tag = userArrayList.get(pos).getmTag();
            // Tags 0 and 1 are the two seeded rows, which cannot be deleted.
            if (tag != 0 && tag != 1) {


            // Removing by tag works because the tag equals the list index; deleting tag 3 removes
            // the fourth row.
            userArrayList.remove(tag);
            userAdapter.notifyItemRemoved(tag);

            // JSONArray.remove exists only from API 19. Below that, the stored row stays, and the
            // rebuild below shows it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                usd.remove(tag);
            }
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putString("Add", String.valueOf(usd));
            // The stored "Tag" value is reset to 0 after each delete.
            editor.putInt("Tag",0);

            editor.apply();

            // Rebuilding from storage renumbers the tags, so later rows shift down by one and stay
            // in step with their stored indexes.
            userArrayList = createUserArrayList();
            setRecyclerView(userArrayList);
            }else {
                formula.toast(getContext(),"Data can not be deleted...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
