/*
 * Routes every tap on the temperature-entry screen by mode: going back, picking a date, opening
 * the symptom or medicine list, opening the notes dialog, and saving. Before a list screen
 * replaces this one, the shown time is stored so TemperatureFragment can restore it when its view
 * is rebuilt. The save path copies the screen's texts into the fragment's record and appends them
 * as a five-item row to a nested JSON array under "Add" in the "BodyTemp" preferences. It then
 * leaves the screen and may start an in-app review request once.
 */
package app.bodytemp.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.DispatchCallback;
import ads.AdManager;
import util.AppUtils;

import com.google.android.gms.tasks.Task;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public final class TempClickListener implements View.OnClickListener {
    public final int mode;
    public final TemperatureFragment fragment;

    public TempClickListener(TemperatureFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.getActivity().onBackPressed();
                break;

            case 1:
                Calendar calendar = Calendar.getInstance();
                // The Calendar starts at now and seeds the picker. DateSetListener mode 0 later
                // overwrites the date fields of this same instance.
                DateSetListener dateSetListener = new DateSetListener(fragment,calendar,0);
                new DatePickerDialog(fragment.getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case 2: {
                // Stores the shown time under "addTempTime". Without it, returning from the list
                // screen would reset timeText to the current time.
                fragment.handleDateTime(1);
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new SymptomListFragment());
                // Adding to the back stack lets back return here, which rebuilds this fragment's
                // view.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }

            case 3: {
                fragment.handleDateTime(1);
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new SymptomListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }

            case 4: {
                fragment.handleDateTime(1);
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new MedicineListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }

            case 5: {
                fragment.handleDateTime(1);
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerView, new MedicineListFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }

            case 6:
                TemperatureFragment.showNotesDialog(fragment);
                break;

            case 7:
                TemperatureFragment.showNotesDialog(fragment);
                break;

            default:
                fragment.tempRecord.tempText = fragment.tempText.getText().toString(); // Temperature
                fragment.tempRecord.time = fragment.timeText.getText().toString(); // Date
                fragment.tempRecord.label = fragment.symptomsText.getText().toString(); // Symptoms
                fragment.tempRecord.notes = fragment.notesText.getText().toString(); // Notes
                fragment.tempRecord.medicines = fragment.medicinesText.getText().toString(); // Medicine

                Log.d("TemperatureTAG", "saveTempDetail2SP: <----- TEMPERATURE -----> " + fragment.tempText.getText().toString() + " ℉");

                fragment.prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                // "Tag" selects which inner array of "Add" gets the row. Both 0 and 1 map to index
                // 0, and any other value is used as the index as it is.
                int loc = fragment.prefs.getInt("Tag", 0);
                if (loc == 1) {
                    loc = 0;
                }

                Bundle params = new Bundle();
                // The analytics value carries the unit the user sees, for example "36.5 ℃" in
                // Celsius mode.
                params.putString("TempAdded", fragment.prefs.getBoolean("F_degree", false) ? fragment.tempText.getText().toString() + " ℉" : fragment.tempText.getText().toString() + " ℃");
                Homescreen.analytics.logEvent("TemperatureAdded", params);

                if (fragment.prefs.getBoolean("F_degree", false)) {
                    // In Fahrenheit mode the stored temperature is replaced by tempValue converted
                    // through AppUtils.toCelsius, so the saved row is not the shown Fahrenheit
                    // text. In Celsius mode the shown text is stored unchanged.
                    fragment.tempRecord.tempText = String.valueOf(AppUtils.toCelsius(fragment.tempRecord.tempValue)); // Temperature
                }

                JSONArray tempPointsArray = new JSONArray();
                try {
                    String status = fragment.prefs.getString("Add", "Null");
                    JSONArray array = new JSONArray(status);
                    // getJSONArray throws if loc is past the end or that slot is not an array. A
                    // missing "Add" key yields "Null", which does not parse. In either case the
                    // catch skips the save.
                    JSONArray tempArray = array.getJSONArray(loc);

                    tempPointsArray.put(fragment.tempRecord.time); // Date
                    tempPointsArray.put(fragment.tempRecord.tempText); // Temperature
                    tempPointsArray.put(fragment.tempRecord.label); // Symptoms
                    tempPointsArray.put(fragment.tempRecord.notes); // Notes
                    tempPointsArray.put(fragment.tempRecord.medicines); // Medicines

                    // The row goes to the end of the chosen inner array, so entries keep the order
                    // in which they were saved.
                    tempArray.put(tempPointsArray);
                    // Putting the inner array back at loc replaces the same slot, and the whole
                    // outer array is then rewritten as one string.
                    array.put(loc, tempArray);

                    fragment.prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = fragment.prefs.edit();
                    editor.putString("Add", String.valueOf(array));
                    editor.apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try, so the screen closes whether or not the row was saved.
                fragment.getActivity().onBackPressed();

                // Request the in-app review flow once
                if (!Homescreen.prefs.getBoolean("InAppRateShown", false) && AdManager.loadCount == 0) {
                    Task task = Homescreen.reviewManager.requestReviewFlow();
                    task.addOnCompleteListener(new DispatchCallback(3));
                    // The review flow is requested only while "InAppRateShown" is false and
                    // AdManager.loadCount is 0. Incrementing the counter here stops later saves
                    // from requesting it again while the counter stays above 0.
                    AdManager.loadCount++;
                }
                break;
        }
    }
}
