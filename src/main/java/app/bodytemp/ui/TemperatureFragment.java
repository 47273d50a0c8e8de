/*
 * Builds the screen for entering one temperature reading: a seek bar for the value, a date-time
 * label, and symptom, medicine and notes fields, all tied to the "BodyTemp" preferences. onCreate
 * runs first, clearing the stored symptom and medicine selections and creating prefs and
 * prefsEditor. onCreateView then inflates the layout, gives each control a TempClickListener mode
 * and restores any stored time. onResume refreshes the seek bar and shows the stored selections as
 * comma-separated text. Navigation, notes and saving are done by TempClickListener,
 * ActionClickListener and DateSetListener, which read and write this fragment's public fields.
 */
package app.bodytemp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.bodytemp2.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.UnitClickListener;
import model.FamilyMember;
import util.AppUtils;

public class TemperatureFragment extends Fragment {
    public View rootView;
    public TextView tempText, rangeText, timeText, unitText;
    public TextView medicinesText, symptomsText, notesText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton, symptomButton, medicineButton, notesButton, saveButton;
    public SeekBar temperatureSeekBar;
    public JSONArray symptomsArray, medicinesArray;
    public View dateButton;
    /**
     * Holds the reading being entered. setupSeekBar sets its tempValue, and the save tap fills its
     * text fields from the views.
     */
    public FamilyMember tempRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_temperature, container, false);
        backButton = rootView.findViewById(R.id.back_btn);
        dateButton = rootView.findViewById(R.id.add_dateText);
        timeText = rootView.findViewById(R.id.add_time);
        rangeText = rootView.findViewById(R.id.more_tempRange);
        symptomsText = rootView.findViewById(R.id.add_symptoms);
        medicinesText = rootView.findViewById(R.id.add_medicine);
        notesText = rootView.findViewById(R.id.add_notes);
        tempText = rootView.findViewById(R.id.tempSeek_unitText);
        unitText = rootView.findViewById(R.id.tempUnitTxt1);
        symptomButton = rootView.findViewById(R.id.add_symptomBtn);
        medicineButton = rootView.findViewById(R.id.add_medicineBtn);
        notesButton = rootView.findViewById(R.id.add_notesBtn);
        saveButton = rootView.findViewById(R.id.add_save1btn);
        // Created before setupSeekBar runs, because setupSeekBar writes tempRecord.tempValue.
        tempRecord = new FamilyMember();

        // Each mode number must match the branch TempClickListener takes: 0 back, 1 date, 2 and 3
        // symptoms, 4 and 5 medicines, 6 and 7 notes, 8 save.
        backButton.setOnClickListener(new TempClickListener(this, 0));
        dateButton.setOnClickListener(new TempClickListener(this, 1));
        symptomButton.setOnClickListener(new TempClickListener(this, 2));
        symptomsText.setOnClickListener(new TempClickListener(this, 3));
        medicineButton.setOnClickListener(new TempClickListener(this, 4));
        medicinesText.setOnClickListener(new TempClickListener(this, 5));
        notesButton.setOnClickListener(new TempClickListener(this, 6));
        notesText.setOnClickListener(new TempClickListener(this, 7));
        saveButton.setOnClickListener(new TempClickListener(this, 8));
        unitText.setOnClickListener(new UnitClickListener(1));

        // setupSeekBar reads prefs, which onCreate already set. The reassignment below opens the same
        // "BodyTemp" file.
        setupSeekBar();

        prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // Option 2 shows the time saved before leaving for a list screen, or the current time if
        // none was saved.
        handleDateTime(2);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerun on each resume so the unit label, seek bar range and shown value follow the
        // current "F_degree" setting.
        setupSeekBar();

        try {
            // onCreate resets "Symptom" to "[]", so this parses unless something else wrote invalid
            // JSON.
            symptomsArray = new JSONArray(prefs.getString("Symptom", "Null"));

            if (symptomsArray.length() != 0) {
                String tempStr = "";
                for (int i = 0; i < symptomsArray.length(); i++) {
                    // Each item is followed by ", " and the regex drops the last separator; for
                    // example, ["Cough","Fever"] becomes "Cough, Fever".
                    tempStr = tempStr + symptomsArray.getString(i) + ", ";
                }
                tempStr = tempStr.replaceAll(", $", "");
                symptomsText.setText(tempStr);
            } else {
                // An empty array clears the text so the hint shows instead.
                symptomsText.setText("");
                symptomsText.setHint("Add Symptoms");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            medicinesArray = new JSONArray(prefs.getString("Medicine", "Null"));

            if (medicinesArray.length() != 0) {
                String tempStr = "";
                for (int i = 0; i < medicinesArray.length(); i++) {
                    tempStr = tempStr + medicinesArray.getString(i) + ", ";
                }
                tempStr = tempStr.replaceAll(", $", "");
                medicinesText.setText(tempStr);
            } else {
                medicinesText.setText("");
                medicinesText.setHint("Add Medicines");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void setupSeekBar() {
        temperatureSeekBar = rootView.findViewById(R.id.tempSeek);
        unitText.setText(prefs.getBoolean("F_degree", false) ? "℉" : "℃");

        double t1 = 0, t2 = 0, t3 = 0, t4 = 0;
        try {
            // If "Temp_Range" is missing, or a thumb key is absent, the catch leaves every thumb
            // not yet read at 0.
            JSONObject jsonTemp = new JSONObject(prefs.getString("Temp_Range", "Null"));
            t1 = jsonTemp.getDouble("thumb1");
            t2 = jsonTemp.getDouble("thumb2");
            t3 = jsonTemp.getDouble("thumb3");
            t4 = jsonTemp.getDouble("thumb4");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The scale spans 24 to 47 in Celsius. In Fahrenheit mode both ends and all four thumbs
        // are converted, so everything below is in the shown unit.
        double MAX = 47;
        double MIN = 24;
        if (prefs.getBoolean("F_degree", false)) {
            MAX = AppUtils.toFahrenheit(MAX);
            MIN = AppUtils.toFahrenheit(MIN);

            t1 = AppUtils.toFahrenheit(t1);
            t2 = AppUtils.toFahrenheit(t2);
            t3 = AppUtils.toFahrenheit(t3);
            t4 = AppUtils.toFahrenheit(t4);
        }

        // Each seek bar step adds 0.1 degree above MIN; for example, progress 125 in Celsius gives
        // 36.5. The progress is read before setMax below, so it is whatever the bar currently
        // holds.
        double value = temperatureSeekBar.getProgress() * 0.1 + MIN;
        DecimalFormatSymbols symb = new DecimalFormatSymbols(Locale.US);
        // Formatting with US symbols rounds to one decimal with a dot separator. That lets
        // parseDouble accept the text and drops floating error from the multiplication.
        DecimalFormat df = new DecimalFormat("0.0", symb);
        String valDouble = df.format(value);
        value = Double.parseDouble(valDouble.replace(',', '.'));

        // This is about 230 steps in Celsius, and the int cast truncates any fraction.
        temperatureSeekBar.setMax((int) ((MAX - MIN) / 0.1));
        tempText.setText("" + (value));
        tempRecord.tempValue = value;

        // The listener gets MIN and the four thumbs already converted to the shown unit.
        temperatureSeekBar.setOnSeekBarChangeListener(new TempSeekListener(this, MIN, t1, t2, t3, t4, 0));
    }

    public static void showNotesDialog(TemperatureFragment fragment) {
        final Dialog dialog = new Dialog(fragment.getContext());
        dialog.setContentView(R.layout.dialog_layout);

        TextView titleText = dialog.findViewById(R.id.dialog_title);
        TextView saveBtn = dialog.findViewById(R.id.dialog_save);
        TextView okBtn = dialog.findViewById(R.id.dialog_ok);
        EditText myInput = dialog.findViewById(R.id.dialog_textInput);

        titleText.setText("Notes");
        myInput.setHint("Enter notes");
        okBtn.setText("Ok");
        saveBtn.setText("Clear Notes");

        // Only non-blank notes are pre-filled, so the hint shows otherwise.
        if (!fragment.notesText.getText().toString().trim().isEmpty()) {
            myInput.setText(fragment.notesText.getText().toString());
        }

        // Ok copies the trimmed input into notesText and closes the dialog. Clear Notes only
        // empties the input and leaves notesText unchanged until Ok is pressed.
        okBtn.setOnClickListener(new ActionClickListener(fragment, myInput, dialog, 0));
        saveBtn.setOnClickListener(new ClearTextClickListener(myInput, 0));

        dialog.show();
        // The window is read after show(), and requireNonNull throws if the dialog has none.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Option 1 stores the shown time, option 2 restores a stored time once, other values do
     * nothing. prefsEditor comes from onCreate, which must have run first.
     */
    public final void handleDateTime(int option) {
        if (option == 1) { //To save temperature date n time update this value
            // This is only queued here; the apply at the end of the method commits it.
            prefsEditor.putString("addTempTime", timeText.getText().toString());
        } else if (option == 2) {
            // With no stored time, the current time is shown and the method returns before apply,
            // so nothing is written.
            if (prefs.getString("addTempTime", "").equals("")) {
                Calendar calendar = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
                timeText.setText(dateFormat.format(calendar.getTime()));
                return;
            } else {
                timeText.setText(prefs.getString("addTempTime", ""));
                // Removing the key after reading it makes the restore happen once. A later view
                // creation shows the current time again.
                prefsEditor.remove("addTempTime");
            }
        } else {
            return;
        }
        prefsEditor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each creation resets "Symptom" and "Medicine" to empty arrays before onResume reads them,
        // clearing earlier selections.
        symptomsArray = new JSONArray();
        medicinesArray = new JSONArray();

        prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // The editor is kept in prefsEditor so handleDateTime can use it for later writes.
        prefsEditor = prefs.edit();
        prefsEditor.putString("Symptom", String.valueOf(symptomsArray));
        prefsEditor.putString("Medicine", String.valueOf(medicinesArray));
        prefsEditor.apply();
    }
}
