/*
 * Handles the confirm taps of several small dialogs, choosing its behaviour by the mode given at
 * construction. Modes 0 and 1 copy the trimmed dialog text into a note field of a temperature
 * screen. Modes 2 and 3 append a typed name to a medicine or symptom list, to its adapter and to a
 * JSON array kept in the "BodyTemp" preferences. Any other mode opens a date picker whose result
 * goes to DateSetListener, which writes back through this object's editText and dialog fields.
 */
package app.bodytemp.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart.GraphFragment;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import model.FamilyMember;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment host;
    public final TextView editText;
    /**
     * Dialog and View both implement KeyEvent.Callback, so this one field can hold the Dialog to
     * close in modes 0 to 3, or the TextView that receives the end date in the date-picker mode.
     */
    public final KeyEvent.Callback dialog;

    public ActionClickListener(Fragment host, TextView editText, KeyEvent.Callback dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                TemperatureFragment temperatureFragment = (TemperatureFragment) host;

                temperatureFragment.notesText.setText(((EditText) editText).getText().toString().trim());
                ((Dialog) dialog).cancel();
                break;
            case 1:
                TemperatureFragment2 temperatureFragment2 = (TemperatureFragment2) host;

                temperatureFragment2.memoText.setText(((EditText) editText).getText().toString().trim());
                ((Dialog) dialog).cancel();
                break;
            case 2: {
                EditText medicineInput = (EditText) editText;
                Dialog medicineDialog = (Dialog) dialog;
                // Blank or whitespace-only input only closes the dialog, and nothing is added or
                // saved. The reads below keep the untrimmed text, so surrounding spaces are stored
                // as typed.
                if (medicineInput.getText().toString().trim().isEmpty()) {
                    medicineDialog.cancel();
                    return;
                }

                MedicineListFragment medicineListFragment = (MedicineListFragment) host;

                medicineListFragment.selectedItem.label = medicineInput.getText().toString();

                // The new item's number is the list size before the add. After the add, size() - 1
                // is its position, which is what the adapter is told.
                medicineListFragment.medicineItems.add(new FamilyMember(medicineListFragment.medicineItems.size(), medicineInput.getText().toString()));
                medicineListFragment.adapter.notifyItemInserted(medicineListFragment.medicineItems.size() - 1);

                medicineListFragment.prefs = medicineListFragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    // A missing "jsonMed" key yields the default "Null", which is not a JSON
                    // array. Parsing then throws and the catch skips the save, while the in-memory
                    // list keeps the item.
                    JSONArray medicineArray = new JSONArray(medicineListFragment.prefs.getString("jsonMed", "Null"));
                    // Putting at index length() appends; for example, an array of 3 names gets the
                    // new one at index 3. apply() then writes the whole array back asynchronously.
                    medicineArray.put(medicineArray.length(), medicineInput.getText().toString());

                    medicineListFragment.prefs = medicineListFragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    medicineListFragment.prefsEditor = medicineListFragment.prefs.edit();
                    medicineListFragment.prefsEditor.putString("jsonMed", String.valueOf(medicineArray));
                    medicineListFragment.prefsEditor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                medicineDialog.cancel();
                break;
            }
            case 3: {
                EditText symptomInput = (EditText) editText;
                Dialog symptomDialog = (Dialog) dialog;
                // Same flow as the medicine mode, but for the symptom list and its "jsonSymtom"
                // key.
                if (symptomInput.getText().toString().trim().isEmpty()) {
                    symptomDialog.cancel();
                    return;
                }

                SymptomListFragment symptomListFragment = (SymptomListFragment) host;

                symptomListFragment.selectedItem.label = symptomInput.getText().toString();

                symptomListFragment.symptomItems.add(new FamilyMember(symptomListFragment.symptomItems.size(), symptomInput.getText().toString()));
                symptomListFragment.adapter.notifyItemInserted(symptomListFragment.symptomItems.size() - 1);

                symptomListFragment.prefs = symptomListFragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    JSONArray symptomArray = new JSONArray(symptomListFragment.prefs.getString("jsonSymtom", "Null"));
                    symptomArray.put(symptomArray.length(), symptomInput.getText().toString());

                    symptomListFragment.prefs = symptomListFragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                    symptomListFragment.prefsEditor = symptomListFragment.prefs.edit();
                    symptomListFragment.prefsEditor.putString("jsonSymtom", String.valueOf(symptomArray));
                    symptomListFragment.prefsEditor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                symptomDialog.cancel();
                break;
            }
            default:
                // This mode expects host to be a GraphFragment, editText to be the start-date
                // field and dialog to be the end-date TextView, because DateSetListener casts them
                // that way.
                final Calendar today = Calendar.getInstance();
                final int year = today.get(Calendar.YEAR);
                final int month = today.get(Calendar.MONTH);
                final int day = today.get(Calendar.DAY_OF_MONTH);

                final Calendar calendarEnd = Calendar.getInstance();
                // The latest selectable start is six days before now, so a start on that day plus
                // the six days DateSetListener adds ends today.
                calendarEnd.add(Calendar.DAY_OF_YEAR, -6);
                DatePickerDialog datePickerDialog = new DatePickerDialog(((GraphFragment) host).getContext(), new DateSetListener(this, calendarEnd, 2), year, month, day);

                datePickerDialog.getDatePicker().setMaxDate(calendarEnd.getTimeInMillis());
                datePickerDialog.show();
                break;
        }
    }
}
