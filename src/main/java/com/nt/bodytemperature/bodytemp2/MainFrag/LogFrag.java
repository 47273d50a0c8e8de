/*
 * Shows the logged temperature readings for the selected member, or for all members at once, and
 * lets the user add, edit, swipe-delete, share or export them. All state lives in the "BodyTemp"
 * preferences. "Tag" picks a member index, where 0 is the owner and 1 is the combined view. "Add"
 * holds a JSON array of members; each member is an array whose slots 0 and 1 are name and picture
 * URI, slot 5 is a label, and slots 6 onward are readings. Each refresh re-reads that JSON through
 * createUserArrayList, sorts it newest first and installs a new adapter, so the preferences, not
 * the in-memory list, decide what is shown. Deletions edit the JSON, write it back and then
 * rebuild the list the same way.
 */
package com.nt.bodytemperature.bodytemp2.MainFrag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nikhilpanju.recyclerviewenhanced.OnActivityTouchListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Recycler_adapter.EditTemp;
import com.nt.bodytemperature.Recycler_adapter.TempRecyclerViewAdapter;
import com.nt.bodytemperature.bodytemp2.Exportdata;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.LogFrag.AddTempFrag;
import com.nt.bodytemperature.bodytemp2.LogFrag.EdittempFrag;
import com.nt.bodytemperature.bodytemp2.LogFrag.UsernameFrag;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the swipe helper host that RecyclerTouchListener requires, and as the EditTemp
 * callback through which the adapter hands over a tapped reading.
 */
public class LogFrag extends Fragment implements RecyclerTouchListener.RecyclerTouchListenerHelper, EditTemp {

    private LinearLayout addUser;
    private ImageView ivAddTemp, ivPrem;
    User user;
    View view;
    TextView tvTitle, tvSubTitle, tvMsg, tvExport;
    CircleImageView civTitleDp;
    RecyclerView recyclerViewTempData;
    /**
     * Backs the current adapter, and swipe positions index into it, so it must always be the list
     * the adapter was last built from.
     */
    ArrayList<User> tempDataArrayList;
    TempRecyclerViewAdapter tempDataAdapter;

    /**
     * Re-fetched before almost every use instead of being cached; every method reads and writes
     * the same "BodyTemp" file.
     */
    SharedPreferences sp;

    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_log, container, false);
        init();
        clickEvents();

        // Built once per view, but only attached in onResume and detached in onPause.
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerViewTempData);
        onTouchListener
                .setSwipeOptionViews(R.id.temp_delete_task)
                .setSwipeable(R.id.temp_rowFG, R.id.temp_rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.temp_delete_task) {
                            // Tag is read at click time so the delete routine matches the view on
                            // screen. In the combined view the owning member must be found first,
                            // because the row position says nothing about which member array holds
                            // it.
                            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                            if (sp.getInt("Tag", 0) == 1) {
                                deleteAlluserData(position);
                            } else {
                                deleteUser(position);
                            }

                        }
                    }
                });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments opened from here hide the bottom bar, so it is shown again whenever this
        // screen comes back.
        Homescreen.bottomNavigation.setVisibility(View.VISIBLE);
        setTitle();
        // Paired with the removal in onPause, so the listener is attached only while visible and
        // never added twice.
        recyclerViewTempData.addOnItemTouchListener(onTouchListener);
        // Re-read on every resume because fragments opened from here with the back stack may have
        // changed the stored readings; returning to this screen resumes it.
        tempDataArrayList = createUserArrayList();
        setRecyclerView(tempDataArrayList);
        if (tempDataArrayList.isEmpty()) {
            tvMsg.setVisibility(View.VISIBLE);
            recyclerViewTempData.setVisibility(View.GONE);
            tvExport.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.GONE);
            recyclerViewTempData.setVisibility(View.VISIBLE);
            tvExport.setVisibility(View.VISIBLE);
        }
        // Once purchased, the premium icon stays in the layout but is hidden and no longer reacts
        // to taps.
        if (formula.isPurchased(getContext())) {
            ivPrem.setVisibility(View.INVISIBLE);
            ivPrem.setClickable(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerViewTempData.removeOnItemTouchListener(onTouchListener);
    }

    private void init() {
        addUser = view.findViewById(R.id.addUser);
        ivAddTemp = view.findViewById(R.id.addTempIv);
        ivPrem = view.findViewById(R.id.premHomIv);
        tvTitle = view.findViewById(R.id.titleTv);
        tvSubTitle = view.findViewById(R.id.subTitleTv);
        civTitleDp =  view.findViewById(R.id.titleCivDp);
        tvMsg = view.findViewById(R.id.tempMsgTv);
        tvExport = view.findViewById(R.id.exportTv);
        recyclerViewTempData = view.findViewById(R.id.recyclerViewTemp);

        // On first launch setTitle runs before Me_AllUsers has stored "Add", so parsing the
        // default "Null" throws a JSONException that setTitle catches; onResume calls setTitle
        // again once the data exists.
        setTitle();
        defaultTempRange();
        Me_AllUsers();
        user = new User();
        tempDataArrayList = new ArrayList<>();
        // Reads only after Me_AllUsers, so on first launch it parses the freshly seeded two-member
        // array and yields an empty list.
        tempDataArrayList = createUserArrayList();
        setRecyclerView(tempDataArrayList);
        if (tempDataArrayList.isEmpty()) {
            tvMsg.setVisibility(View.VISIBLE);
            recyclerViewTempData.setVisibility(View.GONE);
            tvExport.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.GONE);
            recyclerViewTempData.setVisibility(View.VISIBLE);
            tvExport.setVisibility(View.VISIBLE);
        }

    }

    private void clickEvents() {
        addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                UsernameFrag usernameFrag = new UsernameFrag();
                // Added to the back stack so Back returns here and onResume refreshes the list and
                // title.
                fragmentTransaction.replace(R.id.Fragment_Layout, usernameFrag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                Homescreen.bottomNavigation.setVisibility(View.GONE);
            }
        });

        ivAddTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown before the combined-view check, so it also appears when the
                // toast then refuses.
                if (!formula.isPurchased(getContext()))
                    formula.interstitialAdvertise(getActivity());
                sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                // A new reading must belong to one member, so the combined view (Tag 1) only shows
                // a toast.
                if (sp.getInt("Tag", 0) == 1) {
                    formula.toast(getContext(), "Select Single User");
                } else {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    AddTempFrag addTempFrag = new AddTempFrag();
                    fragmentTransaction.replace(R.id.Fragment_Layout, addTempFrag).
                            addToBackStack(null).commit();
                    Homescreen.bottomNavigation.setVisibility(View.GONE);
                }
            }
        });

        ivPrem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!formula.isPurchased(getContext())) {
                    Intent it = new Intent(getContext(), PurchaseActivity.class);
                    startActivity(it);
                }
            }
        });

        /*Export Data using button*/
        tvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportDialog();
            }
        });

    }

    private void exportDialog() {
        // Array order fixes the meaning of which in the click handler: 0 shares, 1 generates a
        // report; -1 starts with nothing checked.
        String[] item = {"Share Data", "Generate Report"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Export Data");
        builder.setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    shareData();
                    dialog.dismiss();
                } else if (which == 1) {
                    // The report needs a purchase; otherwise premiumDialog is shown and the choice
                    // dialog stays open.
                    if (formula.isPurchased(getContext())) {
                        startActivity(new Intent(getContext(), Exportdata.class));
                        dialog.dismiss();
                    } else
                        formula.premiumDialog(getContext());
                }
            }
        }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            // Empty on purpose: an AlertDialog button dismisses the dialog by itself.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Share Data text
    private void shareData() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The cast selects the putExtra(String, Serializable) overload, so the extra holds the
        // StringBuffer object itself rather than a String.
        sendIntent.putExtra(Intent.EXTRA_TEXT, (Serializable) shareBufferSubject());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Body Temperature data");
        startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

    /**
     * Builds one text block per reading from a fresh read of the stored data, in the same
     * newest-first order as the screen, and adds the member name only in the combined view.
     */
    private StringBuffer shareBufferSubject() {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        ArrayList<User> user = createUserArrayList();
        StringBuffer buffer = new StringBuffer();

        buffer.append("Body Temperature Details\n\n");
        for (int i = 0; i < user.size(); i++) {
            if (sp.getInt("Tag", 0) == 1) {
                buffer.append("Name: " + user.get(i).getmName() + "\n");
            }
            buffer.append("Date: " + user.get(i).getmTime() + "\n");


            // Stored values are labelled Celsius as they are. With F_degree set they go through
            // formula.c2F instead. Double.parseDouble throws NumberFormatException on non-numeric
            // text, and nothing here catches it.
            if (sp.getBoolean("F_degree", false)) {
                buffer.append("Tempreature: " + formula.c2F(Double.parseDouble(user.get(i).getmBodyTemp())) + " \u2109\n");
            } else {
                buffer.append("Tempreature: " + user.get(i).getmBodyTemp() + " \u2103\n");
            }

            buffer.append("Symptoms: " + user.get(i).getmNewSymptom() + "\n");
            buffer.append("Memo: " + user.get(i).getmMemo() + "\n\n");
        }
        return buffer;
    }

    // Checking for first launch
    private void Me_AllUsers() {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // The "Null" default marks a first launch; once "Add" exists, this method never rewrites
        // it.
        String addUser = sp.getString("Add", "Null");
        if (addUser.equals("Null")) {
            JSONArray all = new JSONArray();
            JSONArray me = new JSONArray();
            JSONArray array = new JSONArray();
            me.put("Me");
            all.put("All User");
            try {
                // put(5, ...) pads slots 1 to 4 with JSONObject.NULL, so each seeded member has
                // six slots and readings start at 6. The padded picture slot reads back through
                // getString as the text "null", which setTitle tests for. The stored result is
                // [["Me",null,null,null,null,"Self"],["All User",null,null,null,null,"All
                // Members"]].
                me.put(5, "Self");
                all.put(5, "All Members");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This order fixes the indices: "Me" at 0 and "All User" at 1, matching Tag values 0
            // and 1.
            array.put(me);
            array.put(all);

            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Add", String.valueOf(array));
            editor.apply();
        }
    }

    //set title according to user
    private void setTitle() {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        int tag = sp.getInt("Tag", 0);
        try {
            // If "Add" is missing or malformed, the JSONException is caught and the title texts
            // and picture keep their previous values.
            JSONArray jsonArray = new JSONArray(sp.getString("Add", "Null"));
            // The owner's view uses fixed texts whatever name is stored at slot 0.
            if (tag == 0) {
                tvTitle.setText("My Logs");
                tvSubTitle.setText("Me");
                if (!jsonArray.getJSONArray(tag).getString(1).equals("null")) { //set dp if exist
                    civTitleDp.setImageURI(Uri.parse(jsonArray.getJSONArray(tag).getString(1)));
                }
            } else {
                // For example, with the seeded data Tag 1 gives the title "All User's Logs" and
                // the subtitle "All User".
                tvTitle.setText(jsonArray.getJSONArray(tag).getString(0) + "'s Logs");
                tvSubTitle.setText(jsonArray.getJSONArray(tag).getString(0));
                if (!(tag == 1)){// no dp for all members
                    // When the picture slot is "null", the image view is not touched and keeps
                    // whatever it showed before.
                    if (!jsonArray.getJSONArray(tag).getString(1).equals("null")) { // set dp if exist
                        civTitleDp.setImageURI(Uri.parse(jsonArray.getJSONArray(tag).getString(1)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // Add data in recycler View
    private void setRecyclerView(ArrayList<User> tempDataArrayList) {
        // Creates a new layout manager and adapter on every call instead of updating the old
        // adapter, so any adapter state is discarded.
        recyclerViewTempData.setLayoutManager(new LinearLayoutManager(getContext()));
        tempDataAdapter = new TempRecyclerViewAdapter(tempDataArrayList, getContext(), this);
        recyclerViewTempData.setAdapter(tempDataAdapter);
        tempDataAdapter.notifyDataSetChanged();
    }

    //add default temp range if not exist
    private void defaultTempRange() {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        String range = sp.getString("Temp_Range", "Null");
        JSONObject tempRange = new JSONObject();
        try {
            // Defaults are written only when "Temp_Range" is missing; otherwise the stored object
            // is parsed and written back unchanged.
            if (range.equals("Null")) {
                tempRange.put("thumb1", 36.0);
                tempRange.put("thumb2", 37.3);
                tempRange.put("thumb3", 37.7);
                tempRange.put("thumb4", 38.7);
            } else {
                // If the stored text is not valid JSON, parsing throws, tempRange stays the empty
                // object, and "{}" is then written over the stored range.
                tempRange = new JSONObject(sp.getString("Temp_Range", "Null"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Temp_Range", String.valueOf(tempRange));
        editor.apply();
    }

    // Delete the selected entry of the current user
    private void deleteUser(int position) {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        int tag = sp.getInt("Tag", 0);

        try {
            JSONArray jsonArray = new JSONArray(sp.getString("Add", "Null"));
            JSONArray array = jsonArray.getJSONArray(tag);
            int n = 0;
            // A reading is identified by matching both its time text and its temperature text,
            // starting at slot 6. The first match wins, so of two identical readings only the
            // earlier slot is removed.
            for (int i = 6; i < array.length(); i++) {
                if (tempDataArrayList.get(position).getmTime().equals(array.getJSONArray(i).getString(0))) {
                    if (tempDataArrayList.get(position).getmBodyTemp().equals(array.getJSONArray(i).getString(1))) {
                        n = i;
                        break;
                    }
                }
            }
            // Android's JSONArray.remove shifts the later readings down one slot.
            array.remove(n);

            // Writes the member array back into slot tag of the outer array before the whole array
            // is saved as text.
            jsonArray.put(tag, array);
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Add", String.valueOf(jsonArray));
            editor.apply();
            // The row is removed and the adapter notified, then the list is rebuilt from the saved
            // JSON and a new adapter is installed, so the final display comes from the
            // preferences.
            tempDataArrayList.remove(position);
            tempDataAdapter.notifyItemRemoved(position);
            tempDataArrayList = createUserArrayList();
            setRecyclerView(tempDataArrayList);
            // Only the empty case is handled, since the list held at least the deleted row before
            // this call.
            if (tempDataArrayList.isEmpty()) {
                tvMsg.setVisibility(View.VISIBLE);
                recyclerViewTempData.setVisibility(View.GONE);
                tvExport.setVisibility(View.GONE);
            }
            formula.toast(getContext(), "Data deleted..");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Delete the selected entry in the all users view
    private void deleteAlluserData(int position) {
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        try {
            JSONArray jsonArray = new JSONArray(sp.getString("Add", "Null"));
            int k = 0;
            // Combined-view rows carry the member name, and the first member whose slot 0 equals
            // it is used; two members with the same name both resolve to the earlier one.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (tempDataArrayList.get(position).getmName().equals(jsonArray.getJSONArray(i).getString(0))) {
                    k = i;
                    break;
                }
            }
            JSONArray array = jsonArray.getJSONArray(k);
            // -1 when no reading matches, which removes nothing.
            int n = -1;
            for (int i = 6; i < array.length(); i++) {
                if (tempDataArrayList.get(position).getmTime().equals(array.getJSONArray(i).getString(0))) {
                    if (tempDataArrayList.get(position).getmBodyTemp().equals(array.getJSONArray(i).getString(1))) {
                        n = i;
                        break;
                    }
                }
            }
            array.remove(n);
            jsonArray.put(k, array);
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Add", String.valueOf(jsonArray));
            editor.apply();
            tempDataArrayList.remove(position);
            tempDataAdapter.notifyItemRemoved(position);
            tempDataArrayList = createUserArrayList();
            setRecyclerView(tempDataArrayList);
            if (tempDataArrayList.isEmpty()) {
                tvMsg.setVisibility(View.VISIBLE);
                recyclerViewTempData.setVisibility(View.GONE);
                tvExport.setVisibility(View.GONE);
            }
            formula.toast(getContext(), "Data deleted..");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Return data array list
    private ArrayList<User> createUserArrayList() {
        // On a JSONException the readings gathered so far are returned unsorted, because the sort
        // call is skipped.
        ArrayList<User> tempList = new ArrayList<>();
        JSONArray addUserArray;
        JSONArray userDataArray;
        String TempTime, TempData, Symptom, Memo;
        int tag;
        try {
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            tag = sp.getInt("Tag", 0);
            addUserArray = new JSONArray(sp.getString("Add", "Null"));
            // The combined view walks every member, including the "All User" entry itself, which
            // has no readings after seeding. Each row also carries the member name, the "allUser"
            // marker, reading slot 4 and the member picture.
            if (tag == 1) {
                for (int u = 0; u < addUserArray.length(); u++) {
                    for (int i = 6; i < addUserArray.getJSONArray(u).length(); i++) {
                        TempData = addUserArray.getJSONArray(u).getJSONArray(i).getString(1);
                        TempTime = addUserArray.getJSONArray(u).getJSONArray(i).getString(0);
                        Symptom = addUserArray.getJSONArray(u).getJSONArray(i).getString(2);
                        Memo = addUserArray.getJSONArray(u).getJSONArray(i).getString(3);
                        tempList.add(new User(TempTime, TempData, Symptom, Memo, addUserArray.getJSONArray(u).getString(0), "allUser",
                                addUserArray.getJSONArray(u).getJSONArray(i).getString(4), addUserArray.getJSONArray(u).getString(1)));
                    }
                }
            } else {
                // A single member's rows get "no" in the name position and no picture.
                userDataArray = addUserArray.getJSONArray(tag);
                for (int i = 6; i < userDataArray.length(); i++) {
                    TempData = userDataArray.getJSONArray(i).getString(1);
                    TempTime = userDataArray.getJSONArray(i).getString(0);
                    Symptom = userDataArray.getJSONArray(i).getString(2);
                    Memo = userDataArray.getJSONArray(i).getString(3);
                    tempList.add(new User(TempTime, TempData, Symptom, Memo, "no",
                            userDataArray.getJSONArray(i).getString(4)));
                }
            }
            sortDates(tempList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tempList;
    }

    // sort date in descending order
    private void sortDates(List<User> list) {
        // Comparing o2 against o1 sorts in descending order, so a later time comes first. Times
        // must match this pattern exactly, including the two spaces before the hour; day and month
        // names are parsed in the device's default locale.
        Collections.sort(list, new Comparator<User>() {
            final DateFormat f = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a");

            @Override
            public int compare(User o1, User o2) {
                try {
                    return f.parse(o2.getmTime()).compareTo(f.parse(o1.getmTime()));
                } catch (ParseException e) {
                    // The wrapped exception escapes Collections.sort and createUserArrayList,
                    // because that method catches only JSONException.
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener onActivityTouchListener) {
        // Keeps the listener that RecyclerTouchListener hands over through this helper interface.
        this.touchListener = onActivityTouchListener;
    }

    // Received data from adapter interface and send it to edit fragment
    @Override
    public void getData(Bundle bundle) {
        // Called by the adapter when a row is tapped. The bundle is passed unchanged as the edit
        // fragment's arguments, and the back stack entry makes Back return here, where onResume
        // reloads the edited data.
        EdittempFrag editTempFrag = new EdittempFrag();
        editTempFrag.setArguments(bundle);
        getFragmentManager().beginTransaction().
                replace(R.id.Fragment_Layout, editTempFrag).addToBackStack(null).commit();
        Homescreen.bottomNavigation.setVisibility(View.GONE);
    }
}
