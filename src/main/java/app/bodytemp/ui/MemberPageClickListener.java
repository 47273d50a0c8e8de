/*
 * Handles the clicks on TemperatureFragment2's temperature entry page, with the branch fixed by
 * the kind given at construction. Kind 0 saves the entry into the selected member's array under
 * "Add" in the "BodyTemp" preferences, replacing a record that matches the entry being edited or
 * appending a new one. Kinds 3 to 6 first call saveTemperature and updateTimeText, then open the
 * symptom or medicine list on the back stack. The member is chosen by the "Tag" argument when
 * "All_User" is "Yes", otherwise by the "Tag" preference, and both steps of kind 0 choose it the
 * same way.
 */
package app.bodytemp.ui;

import android.content.Context;
import com.nt.bodytemperature.R;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nt.bodytemperature.bodytemp2.Homescreen;

import java.util.ArrayList;
import java.util.Calendar;

import model.FamilyMember;

import org.json.JSONArray;
import org.json.JSONException;

import util.AppUtils;

public final class MemberPageClickListener implements View.OnClickListener {
    /**
     * 0 saves, 1 goes back, 2 opens a date picker, 3 and 4 the symptom list, 5 and 6 the medicine
     * list, 7 and any other value the memo dialog.
     */
    public final int kind;
    public final TemperatureFragment2 owner;

    public MemberPageClickListener(TemperatureFragment2 owner, int kind) {
        this.kind=kind;
        this.owner=owner;
    }


    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                owner.prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                BaseBundle arguments = owner.getArguments();
                // "All_User" must be present in the arguments, since equals is called on it
                // directly.
                int memberIndex = arguments.getString("All_User").equals("Yes")
                        ? arguments.getInt("Tag")
                        : owner.prefs.getInt("Tag", 0);
                ArrayList records = new ArrayList<>();
                int recordIndex;
                // Records of a member start at position 6 of its array
                search: {
                    try {
                        JSONArray memberArray = new JSONArray(owner.prefs.getString("Add", "Null")).getJSONArray(memberIndex);
                        Log.d("Alex", "getIndex: " + memberArray);
                        for (int i = 6; i < memberArray.length(); ++i) {
                            // Each record is [time, temperature, symptom, memo, medicine]; a
                            // record with fewer than five values throws, and the catch leaves no
                            // match so the save appends.
                            records.add(new FamilyMember(memberArray.getJSONArray(i).getString(0),
                                    memberArray.getJSONArray(i).getString(1),
                                    memberArray.getJSONArray(i).getString(2),
                                    memberArray.getJSONArray(i).getString(3),
                                    memberArray.getJSONArray(i).getString(4)));
                        }
                        for (int i = 0; i < records.size(); ++i) {
                            // Medicine is not compared, so an entry differing only in medicine
                            // still matches. The first match wins; e.g. the third record, i = 2,
                            // gives slot 8.
                            if (((FamilyMember) records.get(i)).time.equals(arguments.getString("Time"))
                                    && ((FamilyMember) records.get(i)).symptom.equals(arguments.getString("Symptom"))
                                    && ((FamilyMember) records.get(i)).bodyTemp.equals(arguments.getString("Body_temp"))
                                    && ((FamilyMember) records.get(i)).memo.equals(arguments.getString("Memo"))) {
                                recordIndex = 6 + i;
                                break search;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This line is reached only when nothing matched or parsing failed, because a
                    // match jumps past it. 0 marks no match: the save below then appends.
                    recordIndex = 0;
                }

                // The model is filled from the current screen text before both the analytics event
                // and the store below.
                owner.tempModel.bodyTemp = owner.tempValueText.getText().toString();
                owner.tempModel.time = owner.timeText.getText().toString();
                owner.tempModel.symptom = owner.symptomText.getText().toString();
                owner.tempModel.memo = owner.memoText.getText().toString();
                owner.tempModel.medicine = owner.medicineText.getText().toString();
                owner.prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                Bundle bundle = new Bundle();
                StringBuilder builder;
                String unit;
                // The analytics value is the typed text with the unit chosen by "F_degree", e.g.
                // 101.2 with Fahrenheit on gives "101.2 ℉".
                if (owner.prefs.getBoolean("F_degree", false)) {
                    builder = new StringBuilder();
                    builder.append(owner.tempValueText.getText().toString());
                    unit = " \u2109";
                } else {
                    builder = new StringBuilder();
                    builder.append(owner.tempValueText.getText().toString());
                    unit = " \u2103";
                }
                bundle.putString("TempAdded", builder.append(unit).toString());
                Homescreen.analytics.logEvent("TemperatureAdded", bundle);

                BaseBundle arguments1 = owner.getArguments();
                // With Fahrenheit on, the stored temperature becomes AppUtils.toCelsius of
                // tempModel.tempValue rather than the typed text; with it off the typed text is
                // stored as is.
                if (owner.prefs.getBoolean("F_degree", false)) {
                    FamilyMember tempModel = owner.tempModel;
                    tempModel.bodyTemp = String.valueOf(AppUtils.toCelsius(tempModel.tempValue));
                }

                int memberIndex1;
                // Chosen the same way as at the start, so the search and the write use the same
                // member.
                if (arguments1.getString("All_User").equals("Yes")) {
                    memberIndex1 = arguments1.getInt("Tag");
                } else {
                    memberIndex1 = owner.prefs.getInt("Tag", 0);
                }

                JSONArray record = new JSONArray();

                try {
                    // If "Add" does not parse or memberIndex1 is outside it, the catch writes
                    // nothing, yet the screen still closes below.
                    JSONArray members = new JSONArray(owner.prefs.getString("Add", "Null"));
                    JSONArray memberArray = members.getJSONArray(memberIndex1);
                    record.put(owner.tempModel.time);
                    record.put(owner.tempModel.bodyTemp);
                    record.put(owner.tempModel.symptom);
                    record.put(owner.tempModel.memo);
                    record.put(owner.tempModel.medicine);
                    // Putting at an index replaces that slot; with no match the record goes after
                    // the last one, so the member's own fields at 0 to 5 stay.
                    memberArray.put(recordIndex > 0 ? recordIndex : memberArray.length(), record);
                    members.put(memberIndex1, memberArray);
                    SharedPreferences.Editor editor = (owner.prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE)).edit();
                    editor.putString("Add", String.valueOf(members));
                    // Both flags are cleared only when the write succeeds, since a failure jumps
                    // to the catch first.
                    editor.putBoolean("saveClickChecking", false);
                    editor.putBoolean("saveMedClickChecking", false);
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                owner.getActivity().onBackPressed();
                return;
            }
            case 1:
                this.owner.getActivity().onBackPressed();
                return;
            case 2: {
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date; DateSetListener with selector 1 receives the
                // pick together with this calendar.
                DateSetListener dateSetListener = new DateSetListener(owner, calendar, 1);
                new DatePickerDialog(owner.getContext(), dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 3: {
                // The current input is saved and the time text refreshed before the list owner
                // is put in place.
                TemperatureFragment2.saveTemperature(owner);
                owner.updateTimeText(1);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new SymptomListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            // Kind 4 runs exactly the same steps as kind 3.
            case 4: {
                TemperatureFragment2.saveTemperature(owner);
                owner.updateTimeText(1);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new SymptomListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            // Kinds 5 and 6 follow the same order as 3 but open the medicine list; addToBackStack
            // lets back return to this page.
            case 5: {
                TemperatureFragment2.saveTemperature(owner);
                owner.updateTimeText(1);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new MedicineListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 6: {
                TemperatureFragment2.saveTemperature(owner);
                owner.updateTimeText(1);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new MedicineListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            // Kind 7 and any value not handled above show the memo dialog.
            case 7:
                TemperatureFragment2.showMemoDialog(this.owner);
                return;
            default:
                TemperatureFragment2.showMemoDialog(this.owner);
                return;
        }
    }
}
