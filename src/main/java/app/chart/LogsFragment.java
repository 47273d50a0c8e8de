/*
 * Shows a list of temperature records read from the "BodyTemp" preferences, either for one profile
 * or, when the stored "Tag" is 1, for every stored profile merged together. The "Add" preference
 * holds a JSON array of profile arrays, each with a name at index 0, an avatar string at index 1
 * and records from index 6 on. onCreateView seeds it and a default "Temp_Range" before the first
 * load. loadEntries turns records into FamilyMember rows, sorts them and flags neighbours,
 * setupAdapter hands the list to a fresh RecordAdapter, and updateHeader fills the title, name and
 * avatar. onResume repeats the header, load and adapter steps so edits made on other screens
 * appear on return.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdManager;
import app.bodytemp.CallbackHolder;
import app.bodytemp.RecordAdapter;
import app.bodytemp.ui.TemperatureFragment2;
import app.dralenex.BillingHelper;
import app.dralenex.ItemComparator;
import app.model.FragmentHolder;
import logging.Logger;
import model.FamilyMember;

/**
 * Serves as the CallbackHolder given to each RecordAdapter it builds, so the adapter can call back
 * into this fragment.
 */
public class LogsFragment extends Fragment implements CallbackHolder {

    public AdManager helper;

    public RecordAdapter adapter;
    /**
     * Raw list of FamilyMember rows; each load replaces it with a new list rather than updating it
     * in place.
     */
    public ArrayList entries;
    public SharedPreferences prefs;
    public CircleImageView avatar;
    public ImageView premiumButton, mainActivityButton;
    public RecyclerView recyclerView;
    public TextView titleText, nameText, emptyText, rateButton;
    public LinearLayout profileLayout;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_fragment, container, false);
        profileLayout = rootView.findViewById(R.id.profile_layout);
        mainActivityButton = rootView.findViewById(R.id.mainButton);
        premiumButton = rootView.findViewById(R.id.premiumPurchase);
        titleText = rootView.findViewById(R.id.history_toolbar_name);
        nameText = rootView.findViewById(R.id.profile_name);
        avatar = rootView.findViewById(R.id.profile_image);
        emptyText = rootView.findViewById(R.id.entries_empty);
        rateButton = rootView.findViewById(R.id.historyRatingText);
        recyclerView = rootView.findViewById(R.id.verticalRecyclerView);

        // The header is filled before the seeding steps below, so on a first launch "Add" is still
        // absent here; the parse failure is caught inside updateHeader and the header keeps its
        // layout texts.
        updateHeader();

        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        JSONObject object = new JSONObject();
        try {
            // With no stored range, four default thumb values are used; otherwise the stored JSON
            // is parsed back. If the stored text is not valid JSON, the caught exception leaves
            // object empty and "{}" is written below.
            if (prefs.getString("Temp_Range", "Null").equals("Null")) {
                object.put("thumb1", 36.0);
                object.put("thumb2", 37.3);
                object.put("thumb3", 37.7);
                object.put("thumb4", 38.7);
            } else {
                object = new JSONObject(prefs.getString("Temp_Range", "Null"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The range is written back on every view creation, so the defaults are persisted the
        // first time and an existing value is rewritten unchanged.
        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Temp_Range", String.valueOf(object));
        editor.apply();

        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // Seeds the profile list only once: slot 0 is the "Me" profile and slot 1 is the combined
        // view that loadEntries reads when Tag is 1.
        if (prefs.getString("Add", "Null").equals("Null")) {
            JSONArray all = new JSONArray();
            JSONArray list = new JSONArray();
            JSONArray main = new JSONArray();
            all.put("Me");
            main.put("All User");
            try {
                // Putting at index 5 pads each array out to six slots, so records appended later
                // start at index 6, the offset loadEntries reads from; updateHeader reads slot 1
                // as the avatar string.
                all.put(5, "Self");
                main.put(5, "All Members");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(all);
            list.put(main);
            prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.putString("Add", String.valueOf(list));
            editor.apply();
        }

        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("saveClickChecking", false);
        editor.putBoolean("saveMedClickChecking", false);
        editor.apply();

        entries = new ArrayList<>();
        // The empty list created just above is replaced at once by the result of loadEntries.
        entries = loadEntries();
        setupAdapter(entries);

        // An empty result shows only the placeholder text; otherwise the list and the rating text
        // are shown. onResume repeats the same switch.
        if (entries.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rateButton.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            rateButton.setVisibility(View.VISIBLE);
        }

        // Each of the four views gets its own TopButtonListener with this fragment and a distinct
        // action code from 0 to 3.
        profileLayout.setOnClickListener(new TopButtonListener(this, 0));
        mainActivityButton.setOnClickListener(new TopButtonListener(this, 1));
        premiumButton.setOnClickListener(new TopButtonListener(this, 2));
        rateButton.setOnClickListener(new TopButtonListener(this, 3));

        helper = AdManager.getInstance(requireContext());
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // openFragment hides the bottom navigation; showing it here restores it when this screen
        // is resumed.
        Homescreen.bottomNavigation.setVisibility(View.VISIBLE);
        updateHeader();
        // Reloads from preferences and builds a new adapter so records added or edited elsewhere
        // appear, then applies the same empty-state switch as onCreateView.
        entries = loadEntries();
        setupAdapter(entries);

        if (entries.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rateButton.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            rateButton.setVisibility(View.VISIBLE);
        }

        // When the static BillingHelper.noInternet flag is set, the premium button's parent is
        // made invisible and the button stops taking clicks.
        if (BillingHelper.noInternet) {
            ((View) premiumButton.getParent()).setVisibility(View.INVISIBLE);
            premiumButton.setClickable(false);
        }
    }

    /**
     * Any JSONException stops the read and returns the rows gathered so far, unsorted if it came
     * before the sort. A missing "Add" yields the text "Null", which does not parse as an array,
     * so the list comes back empty.
     */
    public ArrayList loadEntries() {
        ArrayList joinArrays = new ArrayList();
        try {
            prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            int currentTag = prefs.getInt("Tag", 0);
            JSONArray listData = new JSONArray(prefs.getString("Add", "Null"));

            // records of a member start at index 6 of its array
            if (currentTag == 1) {
                // Combined view: walks every profile array, slot 1 included, and copies each
                // profile's name and avatar string into each of its rows.
                for(int i = 0; i < listData.length(); i++) {
                    for (int j = 6; j < listData.getJSONArray(i).length(); j++) {
                        // Elements 0 to 4 of each record are read. Element 0 goes to model.time,
                        // the field later parsed as a date and time, and element 1 goes to
                        // model.bodyTemp.
                        String notes = listData.getJSONArray(i).getJSONArray(j).getString(0);
                        String time = listData.getJSONArray(i).getJSONArray(j).getString(1);
                        String date = listData.getJSONArray(i).getJSONArray(j).getString(2);
                        String recordTemp = listData.getJSONArray(i).getJSONArray(j).getString(3);
                        String memberName = listData.getJSONArray(i).getString(0);
                        String memberTag = listData.getJSONArray(i).getJSONArray(j).getString(4);
                        String avatarLink = listData.getJSONArray(i).getString(1);
                        FamilyMember model = new FamilyMember();

                            model.bodyTemp = time;
                            model.time = notes;
                            model.symptom = date;
                            model.memo = recordTemp;
                            model.name = memberName;
                            // "allUser" marks rows from the combined view; the neighbour pass
                            // below hides repeated names only for this type.
                            model.type = "allUser";
                            model.medicine = memberTag;
                            model.avatarUri = avatarLink;
                            model.tag = 0;
                            model.hidden = 0;
                            joinArrays.add(model);
                    }
                }
            } else {
                // Single profile: Tag is used directly as the index into the profile list, so a
                // Tag past its end throws and the list comes back empty.
                JSONArray arrPeople = listData.getJSONArray(currentTag);
                for (int k = 6; k < arrPeople.length(); k++) {
                    String notes = arrPeople.getJSONArray(k).getString(0);
                    String time = arrPeople.getJSONArray(k).getString(1);
                    String date = arrPeople.getJSONArray(k).getString(2);
                    String recordTemp = arrPeople.getJSONArray(k).getString(3);
                    String memberTag = arrPeople.getJSONArray(k).getString(4);
                    FamilyMember model = new FamilyMember();
                        model.bodyTemp = time;
                        model.time = notes;
                        model.symptom = date;
                        model.memo = recordTemp;
                        // Rows here get no name or avatar string and type "no", so the neighbour
                        // pass never hides them.
                        model.type = "no";
                        model.medicine = memberTag;
                        model.tag = 0;
                        model.hidden = 0;
                        joinArrays.add(model);
                }
            }
            // Sorting uses ItemComparator with argument 2 and has to come before the neighbour
            // pass, which compares each row only with the one directly before it.
            Collections.sort(joinArrays, new ItemComparator(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first pattern has to match the text stored in model.time; the second keeps only day,
        // month and year, so two times on the same day format equal.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("d MMM yyyy", Locale.US);
        int position = 0;
        // flag entries that share the day or the member with the entry before them
        try {
            // position always equals i, so each step compares rows i and i+1. With zero or one row
            // the loop does not run. A ParseException on any row ends the pass, keeping flags
            // already set and leaving the rest at 0.
            for(int i = 0; i < joinArrays.size() - 1; i++) {
                Date d1 = simpleDateFormat.parse(((FamilyMember) (joinArrays.get(position))).time);
                Date d2 = simpleDateFormat.parse(((FamilyMember) (joinArrays.get(position + 1))).time);
                String firstDate = simpleDateFormat1.format(d1);
                String secondDate = simpleDateFormat1.format(d2);

                // Example: rows at 08:00 AM and 09:30 PM on the same day both format to the same
                // "d MMM yyyy" text, so the later row gets tag 1 while the first row of the day
                // keeps tag 0.
                if (firstDate.equals(secondDate))
                    ((FamilyMember) (joinArrays.get(position + 1))).tag = 1;

                // In the combined view, when two neighbouring rows share a profile name the later
                // one gets hidden 1; only adjacent rows after sorting are compared.
                if (((FamilyMember) (joinArrays.get(position))).type.equals("allUser") && ((FamilyMember) (joinArrays.get(position))).name.equals(((FamilyMember) (joinArrays.get(position + 1))).name))
                    ((FamilyMember) (joinArrays.get(position + 1))).hidden = 1;
                position++;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return joinArrays;
    }

    /**
     * Replaces this fragment in the shared container with a TemperatureFragment2 carrying the
     * given arguments, and adds the swap to the back stack so Back returns here; the bottom
     * navigation stays hidden until onResume shows it again.
     */
    public void openFragment(Bundle b) {
        Fragment homeFragment = new TemperatureFragment2();
        homeFragment.setArguments(b);
        FragmentManager manager = getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragmentContainerView, homeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        Homescreen.bottomNavigation.setVisibility(View.GONE);
    }

    public void setupAdapter(ArrayList _entries) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every call, pointing at the given list and using this fragment
        // as its callback.
        RecordAdapter record = new RecordAdapter();
        record.context = getContext();
        record.records = _entries;
        record.callback = this;
        adapter = record;

        // Stable ids are switched on before the adapter is attached, since RecyclerView.Adapter
        // rejects that change once it has observers.
        adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        adapter.host = new FragmentHolder(this);
    }

    /**
     * Fills the toolbar title, profile name and avatar for the selected Tag, reading the name from
     * slot 0 and the avatar string from slot 1 of that profile's array. A parse or index failure
     * is caught and leaves the remaining views unchanged.
     */
    public void updateHeader() {
        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        int currentTag = prefs.getInt("Tag", 0);

        try {
            JSONArray array = new JSONArray(prefs.getString("Add", "Null"));
            // Tag 0 uses fixed texts instead of its stored name; the text "null" in slot 1 means
            // no avatar is set.
            if (currentTag == 0) {
                titleText.setText("My Logs");
                nameText.setText("Me");
                if (array.getJSONArray(currentTag).getString(1).equals("null")) { } else {
                    avatar.setImageURI(Uri.parse(array.getJSONArray(currentTag).getString(1)));
                }
            } else {
                titleText.setText(array.getJSONArray(currentTag).getString(0) + "'s Logs");
                nameText.setText(array.getJSONArray(currentTag).getString(0));
                // Tag 1, the combined view, never sets an avatar, whatever slot 1 holds.
                if (currentTag == 1 || array.getJSONArray(currentTag).getString(1).equals("null")) { } else {
                    avatar.setImageURI(Uri.parse(array.getJSONArray(currentTag).getString(1)));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public final static int initialTab = 0;

    static {
        // Registers the class with Logger once, when the class is first loaded.
        Logger.register(LogsFragment.class);
    }
}
