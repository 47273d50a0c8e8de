/*
 * Records one body temperature reading: a seek bar picks the value, a date and time dialog sets
 * when it was taken, and symptoms, medicines and a memo are attached. State passes through the
 * "BodyTemp" SharedPreferences. onCreate resets the Symptom and Medicine lists, and onResume reads
 * those keys back into the labels, so lists written there while another fragment was on screen
 * show up on return. The F_degree flag and the Temp_Range thresholds set the slider scale and the
 * colour band for each value. Saving appends a five-field record to the JSON array under "Add" and
 * then goes back.
 */
package com.nt.bodytemperature.bodytemp2.LogFrag;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose labels hold the values that get saved: the saved record is built from their text,
 * not from separate fields.
 */
public class AddTempFrag extends Fragment {
    ImageView ivBackAddTemp;
    View view, layoutSelectTime;
    TextView tvTime, tvCndtn, tvSymp, tvMed, tvMemo, tvBodyTemp,tvUnit;
    ImageView ivSymptoms, ivMed, ivMemo, ivSaveDetails;
    SeekBar sbBodyTemp;
    /**
     * Cached copies of the Symptom and Medicine lists; symptomsTv and medTv replace them with
     * whatever the preferences hold.
     */
    JSONArray symptomJsonArray, medJsonArray;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Holds the current slider reading (mT1) as the user drags, and is filled with the label texts
     * only at save time.
     */
    User user;

    /**
     * Writes "[]" to both Symptom and Medicine, so each new instance of this screen starts with no
     * symptoms or medicines selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        symptomJsonArray = new JSONArray();
        medJsonArray = new JSONArray();
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("Symptom", String.valueOf(symptomJsonArray));
        editor.putString("Medicine", String.valueOf(medJsonArray));
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_temp, container, false);
        ivBackAddTemp = view.findViewById(R.id.backIvAddTemp);
        layoutSelectTime = view.findViewById(R.id.selectTimeLayout);
        tvTime = view.findViewById(R.id.selctedTimeTv);
        tvCndtn = view.findViewById(R.id.cndtnTv);
        tvSymp = view.findViewById(R.id.symptomsTv);
        tvMed = view.findViewById(R.id.medTv);
        tvMemo = view.findViewById(R.id.memoTv);
        tvBodyTemp = view.findViewById(R.id.bodyTempTv);
        tvUnit = view.findViewById(R.id.unitTv);
        ivSymptoms = view.findViewById(R.id.selectSymIv);
        ivMed = view.findViewById(R.id.medIv);
        ivMemo = view.findViewById(R.id.memoIv);
        ivSaveDetails = view.findViewById(R.id.saveIvAddTemp);
        // The label starts at the current time and keeps this exact pattern, because this text is
        // what gets stored as the record's time.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf11 = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a");
        tvTime.setText(sdf11.format(calendar.getTime()));
        user = new User();
        ivBackAddTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        layoutSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeDialog();
            }
        });
        ivSymptoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement goes on the back stack, so pressing back returns here and
                // onResume refreshes the symptom and medicine labels.
                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, new SymptomFrag()).addToBackStack(null).commit();

            }
        });
        tvSymp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, new SymptomFrag()).addToBackStack(null).commit();

            }
        });
        ivMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, new MedicineFrag()).addToBackStack(null).commit();
            }
        });
        tvMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.Fragment_Layout, new MedicineFrag()).addToBackStack(null).commit();
            }
        });
        ivMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemoDialog();
            }
        });
        tvMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemoDialog();
            }
        });
        ivSaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTempDetail2SP();
            }
        });
        tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Sets up the slider once the labels exist; onResume calls it again, and each call
        // installs a new change listener in place of the old one.
        seekBar();
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        return view;
    }

    /**
     * Runs on first show and on return from the symptom or medicine screens, so the unit,
     * thresholds and both lists are reread each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        seekBar();
        symptomsTv();
        medTv();

    }


    /**
     * Maps slider progress to a temperature in 0.1-degree steps from a fixed 34.4–39.5 °C span,
     * converted to Fahrenheit when F_degree is set. It also installs the listener that colours and
     * names the band of each value.
     */
    private void seekBar() {
        double tmp1 = 0, tmp2 = 0, tmp3 = 0, tmp4 = 0, maxCel = 39.5, minCel = 34.4;
        sbBodyTemp = view.findViewById(R.id.bodyTempSb);
        if (sp.getBoolean("F_degree", false)){
            tvUnit.setText("℉");
        }else {
            tvUnit.setText("℃");
        }
        // Thresholds read before a failure are kept; the rest stay 0
        try {
            // If Temp_Range is missing, the default "Null" fails to parse and all four thresholds
            // stay 0.
            JSONObject jsonObject = new JSONObject(sp.getString("Temp_Range", "Null"));
            tmp1 = jsonObject.getDouble("thumb1");
            tmp2 = jsonObject.getDouble("thumb2");
            tmp3 = jsonObject.getDouble("thumb3");
            tmp4 = jsonObject.getDouble("thumb4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The span and the thresholds are converted together, so band comparisons and the
        // displayed value use the same unit.
        if (sp.getBoolean("F_degree", false)) {
            maxCel = formula.c2F(maxCel);
            minCel = formula.c2F(minCel);
            tmp1 = formula.c2F(tmp1);
            tmp2 = formula.c2F(tmp2);
            tmp3 = formula.c2F(tmp3);
            tmp4 = formula.c2F(tmp4);
        }
        double prog = sbBodyTemp.getProgress();
        String decimalValue1 = "0.0";
        // Locale.US forces a '.' decimal separator so Double.parseDouble can read the formatted
        // string back in any device locale.
        DecimalFormat df = new DecimalFormat(decimalValue1, DecimalFormatSymbols.getInstance(Locale.US));
        // Example in Celsius: progress 20 gives 34.4 + 2.0 = 36.4.
        double val = Double.parseDouble(df.format(minCel + (0.1 * prog)));
        // In Celsius this is (39.5 − 34.4) / 0.1, which truncates to 51 steps, so progress 51
        // reaches 39.5.
        sbBodyTemp.setMax((int) ((maxCel - minCel) / 0.1));
        tvBodyTemp.setText("" + val);
        user.setmT1(val);
        // Copies into effectively final locals so the anonymous listener can capture them.
        double finalMinCel = minCel;
        double finalTmp = tmp1;
        double finalTmp1 = tmp2;
        double finalTmp2 = tmp3;
        double finalTmp3 = tmp4;
        sbBodyTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Recomputes the reading from the new progress; this fires for every progress
                // change, whether or not it came from a touch.
                double val = finalMinCel + (i * 0.1);
                val = formula.decimalFormat(val);
                // Bands: up to thumb1 is Cold, up to thumb2 Normal, up to thumb3 Mild Fever, below
                // thumb4 Moderate Fever, and thumb4 or above High Fever. Example: with thumb1 35.0
                // and thumb2 37.5, a reading of 36.4 is Normal. With all thresholds at 0, every
                // reading lands in the last branch.
                if (val <= finalTmp) {
                    sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
                    sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
                    tvBodyTemp.setTextColor(getResources().getColor(R.color.lowTemp));
                    tvUnit.setTextColor(getResources().getColor(R.color.lowTemp));
                    tvCndtn.setTextColor(getResources().getColor(R.color.lowTemp));
                    tvBodyTemp.setText("" + val);
                    tvCndtn.setText("Cold");
                    // Keeps the numeric reading so saving in Fahrenheit can convert it back to
                    // Celsius.
                    user.setmT1(val);
                } else if (val > finalTmp && val <= finalTmp1) {
                    sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
                    sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
                    tvBodyTemp.setTextColor(getResources().getColor(R.color.noTemp));
                    tvUnit.setTextColor(getResources().getColor(R.color.noTemp));
                    tvCndtn.setTextColor(getResources().getColor(R.color.noTemp));
                    tvBodyTemp.setText("" + val);
                    tvCndtn.setText("Normal");
                    user.setmT1(val);
                } else if (val > finalTmp1 && val <= finalTmp2) {
                    sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
                    sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
                    tvBodyTemp.setTextColor(getResources().getColor(R.color.mildTemp));
                    tvCndtn.setTextColor(getResources().getColor(R.color.mildTemp));
                    tvUnit.setTextColor(getResources().getColor(R.color.mildTemp));
                    tvBodyTemp.setText("" + val);
                    tvCndtn.setText("Mild Fever");
                    user.setmT1(val);
                } else if (val > finalTmp2 && val < finalTmp3) {
                    sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
                    sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
                    tvBodyTemp.setTextColor(getResources().getColor(R.color.modTemp));
                    tvCndtn.setTextColor(getResources().getColor(R.color.modTemp));
                    tvUnit.setTextColor(getResources().getColor(R.color.modTemp));
                    tvBodyTemp.setText("" + val);
                    tvCndtn.setText("Moderate Fever");
                    user.setmT1(val);
                } else if (val >= finalTmp3) {
                    sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
                    sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
                    tvBodyTemp.setTextColor(getResources().getColor(R.color.highTemp));
                    tvCndtn.setTextColor(getResources().getColor(R.color.highTemp));
                    tvUnit.setTextColor(getResources().getColor(R.color.highTemp));
                    tvBodyTemp.setText("" + val);
                    tvCndtn.setText("High Fever");
                    user.setmT1(val);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Chains a date picker into a time picker that share one Calendar, then updates the time label
     * only if the chosen moment is not in the future.
     */
    private void showDateTimeDialog() {

        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields are set here; the time picker then opens at the current
                // hour and minute held by the same Calendar.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds stay from when the dialog opened, so picking
                        // the current minute is still accepted.
                        if (calendar.after(Calendar.getInstance())) {
                            // On rejection the label keeps its previous time.
                            formula.toast(getContext(), "Future date & time can't be selected..");
                        } else {
                            SimpleDateFormat sdf11 = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a");
                            tvTime.setText(sdf11.format(calendar.getTime()));
                        }
                    }
                };
                new TimePickerDialog(getContext(), timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        };
        new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Reuses the symptom dialog layout, relabelled for notes, to edit the memo label.
     */
    private void showMemoDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_symptoms_dialog);
        TextView title, cancelBtn, addBtn;
        title = dialog.findViewById(R.id.title);
        cancelBtn = dialog.findViewById(R.id.cancelDialogBTN);
        addBtn = dialog.findViewById(R.id.addSymBTN);
        final EditText editText;
        editText = dialog.findViewById(R.id.addSymET);
        title.setText("Notes");
        editText.setHint("Enter notes");
        addBtn.setText("Add Notes");
        cancelBtn.setText("Clear Notes");
        // Pre-fills the editor with any existing memo so it can be edited rather than retyped.
        if (!tvMemo.getText().toString().trim().isEmpty()) {
            editText.setText(tvMemo.getText().toString());
        }
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry closes the dialog without touching the label, so Add cannot set
                // the memo back to blank.
                if (editText.getText().toString().trim().isEmpty()) {
                    dialog.cancel();
                } else {
                    tvMemo.setText(editText.getText().toString());
                    dialog.cancel();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the text field; the dialog stays open and the label changes only if
                // Add is pressed afterwards.
                editText.setText("");
            }
        });
        dialog.show();
        // Called after show(), when the dialog has its window; the transparent background lets the
        // layout's own shape show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Builds a [time, temperature, symptoms, memo, medicine] array from the labels and appends it
     * to the inner array at index Tag within the "Add" JSON array.
     */
    private void saveTempDetail2SP() {
        user.setmBodyTemp(tvBodyTemp.getText().toString());
        user.setmTime(tvTime.getText().toString());
        user.setmNewSymptom(tvSymp.getText().toString());
        user.setmMemo(tvMemo.getText().toString());
        user.setmMedicine(tvMed.getText().toString());
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        int tag = sp.getInt("Tag",0);
        // A Tag of 1 is written to index 0, as is a missing Tag.
        if (tag == 1)
            tag = 0;
        // In Fahrenheit the label text is replaced by the last slider reading converted with f2C,
        // so the stored temperature is in Celsius either way; in Celsius the label text is stored
        // as shown.
        if (sp.getBoolean("F_degree", false)){
             user.setmBodyTemp(String.valueOf(formula.f2C(user.getmT1())));
        }
        JSONArray jsonArray, jsonArray1;
        try {
            // If "Add" is missing or has no inner array at index Tag, a JSONException skips the
            // write and nothing is stored.
            jsonArray = new JSONArray(sp.getString("Add", "Null"));
            jsonArray1 = jsonArray.getJSONArray(tag);
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(user.getmTime());
            jsonArray2.put(user.getmBodyTemp());
            jsonArray2.put(user.getmNewSymptom());
            jsonArray2.put(user.getmMemo());
            jsonArray2.put(user.getmMedicine());
            jsonArray1.put(jsonArray2);
            // Puts the modified inner array back at the same index before the whole structure is
            // serialised.
            jsonArray.put(tag,jsonArray1);
            sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            editor = sp.edit();
            editor.putString("Add",String.valueOf(jsonArray));
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded, so the screen always closes after Save.
        getActivity().onBackPressed();
    }

    /**
     * Shows the stored symptom list as one comma-separated line, or clears the label and shows the
     * hint when the list is empty.
     */
    private void symptomsTv() {
        try {
            symptomJsonArray = new JSONArray(sp.getString("Symptom", "Null"));

            if (symptomJsonArray.length() != 0) {
                String sym = "";
                for (int i = 0; i < symptomJsonArray.length(); i++) {
                    // Example: ["Cough","Fever"] builds "Cough, Fever, ", and the regex below
                    // strips only the final ", " to give "Cough, Fever".
                    sym = sym + symptomJsonArray.getString(i) + ", ";
                }
                sym = sym.replaceAll(", $", "");
                tvSymp.setText(sym);
            } else {
                tvSymp.setText("");
                tvSymp.setHint("Add Symptoms.");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same joining and hint logic as symptomsTv, applied to the stored Medicine list and the
     * medicine label.
     */
    private void medTv() {
        try {
            medJsonArray = new JSONArray(sp.getString("Medicine", "Null"));

            if (medJsonArray.length() != 0) {
                String med = "";
                for (int i = 0; i < medJsonArray.length(); i++) {
                    med = med + medJsonArray.getString(i) + ", ";
                }
                // Removes only the trailing separator; commas inside medicine names are left
                // intact.
                med = med.replaceAll(", $", "");
                tvMed.setText(med);
            } else {
                tvMed.setText("");
                tvMed.setHint("Add Medicines.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
