/*
 * Edit screen for one recorded temperature, filled from fragment arguments (symptoms, medicines,
 * memo, time, temperature). The temperature sits on a seek bar coloured by five bands from the
 * "Temp_Range" JSON in "BodyTemp" preferences. Values are kept in Celsius and shown in Fahrenheit
 * when "F_degree" is set. onCreateView seeds "Symptom" and "Medicine" from the argument text
 * unless the pickers' save flags are set. onResume then rebuilds the comma-joined text from those
 * keys, so a picker's saved choice shows on return. Clicks go to MemberPageClickListener, and
 * slider moves go to TempSeekListener.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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


import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.FamilyMember;
import util.AppUtils;

public class TemperatureFragment2 extends Fragment  {

    public TextView tempValueText;
    public TextView unitText;
    public TextView statusText;
    public ImageView headerIcon;
    public TextView symptomText;
    public TextView medicineText;
    public TextView timeText;
    public TextView memoText;
    public View tempRow;
    public ImageView editIcon;
    public ImageView deleteIcon;
    public ImageView addIcon;
    public ImageView closeIcon;
    /**
     * Replaced by getArguments() in onCreateView.
     */
    public Bundle args = new Bundle();
    public SeekBar tempSeekBar;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String bodyTempValue;
    public JSONArray symptomArray;
    public JSONArray medicineArray;
    public View rootView;
    /**
     * tempValue is set only on the Fahrenheit path, where it holds the converted reading.
     */
    public FamilyMember tempModel;

    //Method of onCreateView in java code file to show its all elements on the screen
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edittemp, container, false);

        headerIcon = rootView.findViewById(R.id.ebackIv);
        tempRow = rootView.findViewById(R.id.eSelectTime);
        timeText = rootView.findViewById(R.id.eTimeTv);
        statusText = rootView.findViewById(R.id.eCndtnTv);
        symptomText = rootView.findViewById(R.id.eSymptomsTv);
        medicineText = rootView.findViewById(R.id.eMedTv);
        memoText = rootView.findViewById(R.id.eMemoTv);
        editIcon = rootView.findViewById(R.id.eSelectSymIv);
        deleteIcon = rootView.findViewById(R.id.eMedIv);
        addIcon = rootView.findViewById(R.id.eMemoIv);
        closeIcon = rootView.findViewById(R.id.eSaveIv);
        tempValueText = rootView.findViewById(R.id.eBodyTempTv);
        unitText = rootView.findViewById(R.id.unitTv);
        tempSeekBar = rootView.findViewById(R.id.bodyTempSb);

        // The arguments must exist and carry "Symptom", "Medicine", "Memo", "Body_temp" and
        // "Time"; "Body_temp" must parse as a Celsius double.
        args = getArguments();
        symptomText.setText(args.getString("Symptom"));
        medicineText.setText(args.getString("Medicine"));
        memoText.setText(args.getString("Memo"));
        bodyTempValue = args.getString("Body_temp");
        prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // apply() updates the in-memory preferences at once, so the read of "SeekbarEdit" below
        // sees this value.
        prefsEditor.putString("SeekbarEdit", bodyTempValue);
        prefsEditor.apply();

        tempModel = new FamilyMember();
        //Getting value for Seekbar
        prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        JSONObject jsonObject = null;
        // The slider spans 24 to 47 in Celsius. If "Temp_Range" is missing or invalid, the
        // exception leaves the unread thumbs at 0, so any positive reading lands in "High Fever".
        double thumb1 = 0, thumb2 = 0, thumb3 = 0, thumb4 = 0, tempUserFarhenheight = 0, tempUser = 0, tempUserFahr = 24, max = 47;
        try {
            jsonObject = new JSONObject(prefs.getString("Temp_Range", "Null"));
            thumb1 = jsonObject.getDouble("thumb1");
            thumb2 = jsonObject.getDouble("thumb2");
            thumb3 = jsonObject.getDouble("thumb3");
            thumb4 = jsonObject.getDouble("thumb4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tempUser = Double.parseDouble(prefs.getString("SeekbarEdit", "Null"));
        //Converting the range and the value to Fahrenheit when it is selected
        if (prefs.getBoolean("F_degree", false)) {
            max = AppUtils.toFahrenheit(max);
            tempUserFahr = AppUtils.toFahrenheit(tempUserFahr);
            thumb1 = AppUtils.toFahrenheit(thumb1);
            thumb2 = AppUtils.toFahrenheit(thumb2);
            thumb3 = AppUtils.toFahrenheit(thumb3);
            thumb4 = AppUtils.toFahrenheit(thumb4);
            // Both the displayed value and tempUserFarhenheight receive the converted reading.
            tempUser = tempUserFarhenheight = AppUtils.toFahrenheit(tempUser);
            unitText.setText("℉");
            tempModel.tempValue = tempUserFarhenheight;
        } else {
            unitText.setText("℃");
        }
        //Seekbar steps are 0.1 degree from the lowest temperature
        int maxProgress = (int) ((max - tempUserFahr) / 0.1);
        int currentProgress = (int) ((tempUser - tempUserFahr) / 0.1);
        tempSeekBar.setMax(maxProgress);
        tempSeekBar.setProgress(currentProgress);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        // Rounds to one decimal with US symbols; parsing and printing again gives a trailing ".0",
        // so 37 is shown as "37.0".
        DecimalFormat decimalFormat = new DecimalFormat("#.#", decimalFormatSymbols);
        String number = decimalFormat.format(tempUser);
        tempValueText.setText(String.valueOf(Double.parseDouble(number.replace(',', '.'))));
        //Changing color and text according to seekbar thumb position
        if (tempUser <= thumb1) {
            tempSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
            tempSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
            tempValueText.setTextColor(getResources().getColor(R.color.lowTemp));
            unitText.setTextColor(getResources().getColor(R.color.lowTemp));
            statusText.setTextColor(getResources().getColor(R.color.lowTemp));
            statusText.setText("Cold");
        } else if (tempUser > thumb1 && tempUser <= thumb2) {
            tempSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
            tempSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
            tempValueText.setTextColor(getResources().getColor(R.color.noTemp));
            unitText.setTextColor(getResources().getColor(R.color.noTemp));
            statusText.setTextColor(getResources().getColor(R.color.noTemp));
            statusText.setText("Normal");
        } else if (tempUser > thumb2 && tempUser <= thumb3) {
            tempSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
            tempSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
            tempValueText.setTextColor(getResources().getColor(R.color.mildTemp));
            statusText.setTextColor(getResources().getColor(R.color.mildTemp));
            unitText.setTextColor(getResources().getColor(R.color.mildTemp));
            statusText.setText("Mild Fever");
        } else if (tempUser > thumb3 && tempUser < thumb4) {
            tempSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
            tempSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
            tempValueText.setTextColor(getResources().getColor(R.color.modTemp));
            statusText.setTextColor(getResources().getColor(R.color.modTemp));
            unitText.setTextColor(getResources().getColor(R.color.modTemp));
            statusText.setText("Moderate Fever");
        } else if (tempUser >= thumb4) {
            tempSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
            tempSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
            tempValueText.setTextColor(getResources().getColor(R.color.highTemp));
            statusText.setTextColor(getResources().getColor(R.color.highTemp));
            unitText.setTextColor(getResources().getColor(R.color.highTemp));
            statusText.setText("High Fever");
        }

        // Seekbar Changing Listener for updating data
        double finalTempUserFahr = tempUserFahr;
        double finalThumb = thumb1;
        double finalThumb1 = thumb2;
        double finalThumb2 = thumb3;
        double finalThumb3 = thumb4;
        tempSeekBar.setOnSeekBarChangeListener(new TempSeekListener(this, finalTempUserFahr, finalThumb, finalThumb1, finalThumb2, finalThumb3, 1));

        // Codes 0 to 8 pick behaviour inside MemberPageClickListener; each code stays paired with
        // the view it is attached to here.
        headerIcon.setOnClickListener(new MemberPageClickListener(this, 1));
        tempRow.setOnClickListener(new MemberPageClickListener(this, 2));
        editIcon.setOnClickListener(new MemberPageClickListener(this, 3));
        symptomText.setOnClickListener(new MemberPageClickListener(this, 4));
        deleteIcon.setOnClickListener(new MemberPageClickListener(this, 5));
        medicineText.setOnClickListener(new MemberPageClickListener(this, 6));
        addIcon.setOnClickListener(new MemberPageClickListener(this, 7));
        memoText.setOnClickListener(new MemberPageClickListener(this, 8));
        closeIcon.setOnClickListener(new MemberPageClickListener(this, 0));
        unitText.setOnClickListener(new common.UnitClickListener(2));

        //Splitting the comma separated texts into JSON Arrays
        symptomArray = new JSONArray();
        medicineArray = new JSONArray();
        String symptomJsonArrayToString = symptomText.getText().toString();
        String medicineJsonArrayToString = medicineText.getText().toString();
        // Empty text gives an empty array, so the add hints show again on resume.
        String[] splittedSymptomArray = symptomJsonArrayToString.isEmpty() ? new String[0] : symptomJsonArrayToString.split("\\s*,\\s*");
        String[] splittedMedicineArray = medicineJsonArrayToString.isEmpty() ? new String[0] : medicineJsonArrayToString.split("\\s*,\\s*");
        for (int i = 0; i < splittedSymptomArray.length; i++) {
            symptomArray.put(splittedSymptomArray[i]);
        }
        for (int i = 0; i < splittedMedicineArray.length; i++) {
            medicineArray.put(splittedMedicineArray[i]);
        }
        prefs = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // This local editor shadows the field; updateTimeText still uses the field editor created
        // earlier.
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // The save flags come from the picker screens. Once one is set, the stored list wins over
        // the argument text, and onResume shows that list.
        if (!prefs.getBoolean("saveClickChecking", false)) {
            prefsEditor.putString("Symptom", String.valueOf(symptomArray));
        }
        if (!prefs.getBoolean("saveMedClickChecking", false)) {
            prefsEditor.putString("Medicine", String.valueOf(medicineArray));
        }
        prefsEditor.apply();

        // Mode 2 restores the time text, either the saved edit or the "Time" argument.
        updateTimeText(2);
        return rootView;
    }

    //Method of onResume in java code file to show its all elements on the screen
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A missing key reads as "Null", which fails to parse; the exception is logged and the
            // text keeps its current value.
            symptomArray = new JSONArray(prefs.getString("Symptom", "Null"));
            if (symptomArray.length() != 0) {
                String symptomString1 = "";
                for (int i = 0; i < symptomArray.length(); i++) {
                    symptomString1 = symptomString1 + symptomArray.getString(i) + ", ";
                }
                // Drops the trailing separator, so ["Cough","Sneeze"] becomes "Cough, Sneeze".
                symptomString1 = symptomString1.replaceAll(", $", "");
                symptomText.setText(symptomString1);
            } else {
                // The text is cleared so the hint can show.
                symptomText.setText("");
                symptomText.setHint("Add Symptoms.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            medicineArray = new JSONArray(prefs.getString("Medicine", "Null"));
            if (medicineArray.length() != 0) {
                String medicineString = "";
                for (int i = 0; i < medicineArray.length(); i++) {
                    medicineString = medicineString + medicineArray.getString(i) + ", ";
                }
                medicineString = medicineString.replaceAll(", $", "");
                medicineText.setText(medicineString);
            } else {
                medicineText.setText("");
                medicineText.setHint("Add Medicines.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Method for update Time
    public final void updateTimeText(int i) {
        // Mode 1 queues the current time text under "editTempTime", and mode 2 restores it. Any
        // other mode does nothing. The field editor must already exist, which onCreateView
        // ensures.
        if (i == 1) {
            prefsEditor.putString("editTempTime", timeText.getText().toString());
        } else if (i == 2) {
            // An absent or empty stored time falls back to the "Time" argument and returns before
            // apply(), since nothing was edited.
            if (prefs.getString("editTempTime", "").equals("")) {
                timeText.setText(args.getString("Time"));
                return;
            } else {
                timeText.setText(prefs.getString("editTempTime", ""));
                // The stored time is consumed once; removing it means the next open uses the
                // argument again.
                prefsEditor.remove("editTempTime");
            }
        } else {
            return;
        }
        prefsEditor.apply();
    }

    //Method for Saving Temperature Data
    public static void saveTemperature(TemperatureFragment2 fragment) {
        // fragment.prefs must already be set. The shown text must parse as a double, and in
        // Fahrenheit mode it is converted back, so "SeekbarEdit" always holds Celsius.
        if (fragment.prefs.getBoolean("F_degree", false)) {
            double tempUser = AppUtils.toCelsius(Double.parseDouble(fragment.tempValueText.getText().toString()));
            fragment.prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = fragment.prefs.edit();
            prefsEditor.putString("SeekbarEdit", String.valueOf(tempUser));
            prefsEditor.apply();
        } else {
            fragment.prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = fragment.prefs.edit();
            // In Celsius mode the displayed text, such as "37.0", is stored unchanged.
            prefsEditor.putString("SeekbarEdit", fragment.tempValueText.getText().toString());
            prefsEditor.apply();
        }
    }

    /**
     * Reuses the add dialog layout as a notes editor, with retitled buttons. Existing memo text is
     * prefilled only when it is not blank. Update goes to ActionClickListener with code 1. The
     * relabelled cancel button gets ClearTextClickListener bound to the input field.
     */
    public static void showMemoDialog(TemperatureFragment2 fragment) {
        Dialog memo = new Dialog(fragment.getContext());
        memo.setContentView(R.layout.add_symptoms_dialog);
        TextView dialogTitle = memo.findViewById(R.id.title);
        TextView dialogCancel = memo.findViewById(R.id.cancelDialogBTN);
        TextView dialogUpdate = memo.findViewById(R.id.addSymBTN);
        EditText dialogInputText = memo.findViewById(R.id.addSymET);
        dialogTitle.setText("Notes");
        dialogInputText.setHint("Enter notes");
        dialogUpdate.setText("Update");
        dialogCancel.setText("Clear Note");
        if (!fragment.memoText.getText().toString().trim().isEmpty()) {
            dialogInputText.setText(fragment.memoText.getText().toString());
        }
        dialogUpdate.setOnClickListener(new ActionClickListener(fragment, dialogInputText, memo, 1));
        dialogCancel.setOnClickListener(new ClearTextClickListener(dialogInputText, 1));
        memo.show();
        Objects.requireNonNull(memo.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
