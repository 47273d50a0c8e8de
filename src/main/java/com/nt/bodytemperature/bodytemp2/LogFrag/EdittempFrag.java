/*
 * Edits one stored temperature log entry. onCreateView fills the views from the fragment
 * arguments: time, reading, symptoms, medicines and memo. The slider, the memo dialog and the
 * date-then-time pickers let the user change them. The reading and the two lists pass through the
 * "BodyTemp" SharedPreferences under SeekbarEdit, Symptom and Medicine, which init writes first
 * and seekBar, symptomsTv and medTv read back on each resume. Saving finds the entry's position
 * inside the "Add" JSON array, replaces it with a five-item array and goes back; readings are kept
 * in Celsius and converted for display when F_degree is set.
 */
package com.nt.bodytemperature.bodytemp2.LogFrag;

import android.content.Context;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import androidx.fragment.app.FragmentTransaction;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdittempFrag extends Fragment {

    ImageView ivBackAddTemp,ivSymptoms,ivMed,ivMemo,ivSaveDetails;
    TextView tvTime,tvCndtn,tvSymp,tvMed,tvMemo,tvBodyTemp,tvUnit;
    SeekBar sbBodyTemp;
    View view,layoutSelectTime;
    Bundle bundle=new Bundle();
    /**
     * Hold the symptom and medicine lists as JSON arrays; symptomMedSavedValue builds them from
     * the shown text, and symptomsTv and medTv replace them with what they parse from preferences.
     */
    JSONArray symptomJsonArray,medJsonArray;
    /**
     * Reassigned from getActivity() in most methods, but symptomsTv, medTv and the F_degree check
     * in seekBarValue use it as last set, so init must run before any of them.
     */
    SharedPreferences sp;
    /**
     * Collects the edited values for saving; mT1 holds the slider reading in the unit shown, which
     * saveTempDetail2SP converts back to Celsius when F_degree is set.
     */
    User user;
    /**
     * Reading from the Body_temp argument, treated as Celsius because seekBar converts it when
     * F_degree is set.
     */
    String bodyTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        seekBar();
        symptomsTv();
        medTv();
        seekBar();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  final ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_edittemp,container,false);
        ivBackAddTemp=view.findViewById(R.id.ebackIv);
        layoutSelectTime=view.findViewById(R.id.eSelectTime);
        tvTime=view.findViewById(R.id.eTimeTv);
        tvCndtn=view.findViewById(R.id.eCndtnTv);
        tvSymp=view.findViewById(R.id.eSymptomsTv);
        tvMed=view.findViewById(R.id.eMedTv);
        tvMemo=view.findViewById(R.id.eMemoTv);
        ivSymptoms=view.findViewById(R.id.eSelectSymIv);
        ivMed=view.findViewById(R.id.eMedIv);
        ivMemo=view.findViewById(R.id.eMemoIv);
        ivSaveDetails=view.findViewById(R.id.eSaveIv);
        tvBodyTemp=view.findViewById(R.id.eBodyTempTv);
        tvUnit=view.findViewById(R.id.unitTv);
        sbBodyTemp=view.findViewById(R.id.bodyTempSb);
        getArguments();
        // init needs every view found above, since it fills them and attaches their listeners.
        init();

        return view;
    }

    private void init() {
        // Arguments must be present and hold Time, Symptom, Medicine, Memo and Body_temp here;
        // All_User is dereferenced later in getIndex and saveTempDetail2SP.
        Bundle bundle=getArguments();
        tvTime.setText(bundle.getString("Time"));
        tvSymp.setText(bundle.getString("Symptom"));
        tvMed.setText(bundle.getString("Medicine"));
        tvMemo.setText(bundle.getString("Memo"));
        bodyTemp=bundle.getString("Body_temp");
        // SeekbarEdit is written before seekBar runs below, because seekBar parses that key as a
        // number.
        sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("SeekbarEdit", bodyTemp);
        editor.apply();
        // Created before seekBar, whose Fahrenheit branch and slider listener record the reading
        // into it.
        user=new User();
        seekBar();
        clickEvent();
        // Writes the Symptom and Medicine keys from the text just shown, which symptomsTv and
        // medTv read in onResume.
        symptomMedSavedValue();

    }

    /**
     * Sets the slider range, position, reading text, unit label and colour band from SeekbarEdit
     * and the four thresholds in Temp_Range. It then attaches a listener that repeats the banding
     * for each new position.
     */
    private void seekBar() {

        sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
        JSONObject jsonObject;
        double minTempRange=34.4,maxTempRange=39.5;
        double lowTemp=0;
        double noTemp=0;
        double mildTemp=0;
        double highTemp=0;
        try {
            // If Temp_Range is absent, the default "Null" is not valid JSON, so the catch runs and
            // all four thresholds stay 0; any reading above 0 then falls into the last, High Fever
            // band.
            jsonObject=new JSONObject(sp.getString("Temp_Range","Null"));
            lowTemp= jsonObject.getDouble("thumb1");
            noTemp= jsonObject.getDouble("thumb2");
            mildTemp= jsonObject.getDouble("thumb3");
            highTemp= jsonObject.getDouble("thumb4");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        double progress=Double.parseDouble(sp.getString("SeekbarEdit","Null"));
        // In Fahrenheit mode the range, thresholds and reading all go through formula.c2F, so the
        // slider's 0.1 steps and the band checks work in Fahrenheit while the stored values stay
        // Celsius.
        if(sp.getBoolean("F_degree",false)){
            //c2F
            maxTempRange=formula.c2F(maxTempRange);
            minTempRange=formula.c2F(minTempRange);
            lowTemp=formula.c2F(lowTemp);
            noTemp=formula.c2F(noTemp);
            mildTemp=formula.c2F(mildTemp);
            highTemp=formula.c2F(highTemp);
            progress=formula.c2F(progress);
            tvUnit.setText("\u2109");
            user.setmT1(progress);
        }
        else {
            tvUnit.setText("\u2103");
        }
        // Copies for the anonymous listener, which can only capture effectively final locals; the
        // originals are reassigned in the Fahrenheit branch.
        final double finalNoTemp = noTemp;
        final double finalLowTemp = lowTemp;
        final double finalHighTemp = highTemp;
        final double finalMinTempRange = minTempRange;
        // Each step is 0.1 degree: in Celsius the span 39.5 - 34.4 = 5.1 gives about 51 steps, and
        // a reading of 36.6 sits near step (36.6 - 34.4) / 0.1 = 22.
        sbBodyTemp.setMax((int) ((maxTempRange-minTempRange)/0.1));
        sbBodyTemp.setProgress((int)((progress-minTempRange)/0.1));
        tvBodyTemp.setText(progress+"");
        // Bands: Cold is at or below lowTemp, Normal up to noTemp, Mild Fever up to mildTemp,
        // Moderate Fever strictly below highTemp, and High Fever at or above it. Each band applies
        // one colour to the bar, thumb, reading, unit and condition text.
        if(progress<=finalLowTemp){
            sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
            sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
            tvBodyTemp.setTextColor(getResources().getColor(R.color.lowTemp));
            tvUnit.setTextColor(getResources().getColor(R.color.lowTemp));
            tvCndtn.setTextColor(getResources().getColor(R.color.lowTemp));
            tvCndtn.setText("Cold");

        }
        else if(progress>finalLowTemp && progress<=finalNoTemp){
            sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
            sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
            tvBodyTemp.setTextColor(getResources().getColor(R.color.noTemp));
            tvUnit.setTextColor(getResources().getColor(R.color.noTemp));
            tvCndtn.setTextColor(getResources().getColor(R.color.noTemp));
            tvCndtn.setText("Normal");

        }
        else if(progress>finalNoTemp && progress<=mildTemp){
            sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
            sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
            tvBodyTemp.setTextColor(getResources().getColor(R.color.mildTemp));
            tvCndtn.setTextColor(getResources().getColor(R.color.mildTemp));
            tvUnit.setTextColor(getResources().getColor(R.color.mildTemp));
            tvCndtn.setText("Mild Fever");

        }
        else if(progress>mildTemp && progress<highTemp){
            sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
            sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
            tvBodyTemp.setTextColor(getResources().getColor(R.color.modTemp));
            tvCndtn.setTextColor(getResources().getColor(R.color.modTemp));
            tvUnit.setTextColor(getResources().getColor(R.color.modTemp));
            tvCndtn.setText("Moderate Fever");

        }
        else if(progress>=highTemp){
            sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
            sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
            tvBodyTemp.setTextColor(getResources().getColor(R.color.highTemp));
            tvCndtn.setTextColor(getResources().getColor(R.color.highTemp));
            tvUnit.setTextColor(getResources().getColor(R.color.highTemp));
            tvCndtn.setText("High Fever");
        }

        // Holds mildTemp for the listener's boundary between Mild Fever and Moderate Fever.
        final double finalModTemp = mildTemp;
        sbBodyTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Maps a step back to degrees, for example step 22 gives 34.4 + 22 * 0.1 =
                    // 36.6 in Celsius; formula.decimalFormat is applied before the value is
                    // compared and shown.
                    double progressDegree = finalMinTempRange + progress * 0.1;
                    progressDegree = formula.decimalFormat(progressDegree);
                    if(progressDegree<=finalLowTemp){
                        sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
                        sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.lowTemp), PorterDuff.Mode.SRC_ATOP);
                        tvBodyTemp.setTextColor(getResources().getColor(R.color.lowTemp));
                        tvUnit.setTextColor(getResources().getColor(R.color.lowTemp));
                        tvCndtn.setTextColor(getResources().getColor(R.color.lowTemp));
                        tvBodyTemp.setText(progressDegree + "");
                        tvCndtn.setText("Cold");
                        // Each branch also records the reading into user, so saving uses the last
                        // slider position in the unit shown.
                        user.setmT1(progressDegree);
                    } else if(progressDegree>finalLowTemp && progressDegree<=finalNoTemp){
                        sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
                        sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.noTemp), PorterDuff.Mode.SRC_ATOP);
                        tvBodyTemp.setTextColor(getResources().getColor(R.color.noTemp));
                        tvUnit.setTextColor(getResources().getColor(R.color.noTemp));
                        tvCndtn.setTextColor(getResources().getColor(R.color.noTemp));
                        tvBodyTemp.setText(progressDegree + "");
                        tvCndtn.setText("Normal");
                        user.setmT1(progressDegree);

                    } else if(progressDegree>finalNoTemp && progressDegree<=finalModTemp){
                        sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
                        sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.mildTemp), PorterDuff.Mode.SRC_ATOP);
                        tvBodyTemp.setTextColor(getResources().getColor(R.color.mildTemp));
                        tvCndtn.setTextColor(getResources().getColor(R.color.mildTemp));
                        tvUnit.setTextColor(getResources().getColor(R.color.mildTemp));
                        tvBodyTemp.setText(progressDegree + "");
                        tvCndtn.setText("Mild Fever");
                        user.setmT1(progressDegree);

                    } else if(progressDegree>finalModTemp && progressDegree<finalHighTemp){
                        sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
                        sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.modTemp), PorterDuff.Mode.SRC_ATOP);
                        tvBodyTemp.setTextColor(getResources().getColor(R.color.modTemp));
                        tvCndtn.setTextColor(getResources().getColor(R.color.modTemp));
                        tvUnit.setTextColor(getResources().getColor(R.color.modTemp));
                        tvBodyTemp.setText(progressDegree + "");
                        tvCndtn.setText("Moderate Fever");
                        user.setmT1(progressDegree);
                    } else if(progressDegree>=finalHighTemp){
                        sbBodyTemp.getProgressDrawable().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
                        sbBodyTemp.getThumb().setColorFilter(getResources().getColor(R.color.highTemp), PorterDuff.Mode.SRC_ATOP);
                        tvBodyTemp.setTextColor(getResources().getColor(R.color.highTemp));
                        tvCndtn.setTextColor(getResources().getColor(R.color.highTemp));
                        tvUnit.setTextColor(getResources().getColor(R.color.highTemp));
                        tvBodyTemp.setText(progressDegree + "");
                        tvCndtn.setText("High Fever");
                        user.setmT1(progressDegree);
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
     * Wires the header, time row, list rows, memo row and save button; the symptom and medicine
     * rows open their fragments in Fragment_Layout on the back stack.
     */
    private void clickEvent() {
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
                // Stores the current reading under SeekbarEdit, in Celsius, before this fragment
                // is replaced, because seekBar rebuilds the slider from that key.
                seekBarValue();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.Fragment_Layout,new SymptomFrag()).addToBackStack(null).commit();
            }
        });
        tvSymp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBarValue();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.Fragment_Layout,new SymptomFrag()).addToBackStack(null).commit();
            }
        });
        ivMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBarValue();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.Fragment_Layout,new MedicineFrag()).addToBackStack(null).commit();
            }
        });
        tvMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBarValue();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.Fragment_Layout,new MedicineFrag()).addToBackStack(null).commit();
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

    }

    private void showMemoDialog() {
        // Reuses the symptom dialog layout relabelled for notes. The typed text only reaches
        // tvMemo, and it is stored when save copies tvMemo into the entry.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_symptoms_dialog);
        final TextView title = dialog.findViewById(R.id.title);
        TextView cancelBtn = dialog.findViewById(R.id.cancelDialogBTN);
        TextView addBtn = dialog.findViewById(R.id.addSymBTN);
        final EditText etMemo = dialog.findViewById(R.id.addSymET);
        title.setText("Notes");
        etMemo.setHint("Enter notes");
        addBtn.setText("Update Notes");
        cancelBtn.setText("Clear Note");
        // Prefills only memos that are not blank, so text made only of spaces opens as an empty
        // field.
        if(!tvMemo.getText().toString().trim().isEmpty()){

            etMemo.setText(tvMemo.getText().toString());

        }
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvMemo.setText(etMemo.getText().toString());
                dialog.cancel();

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field but leaves the dialog open; tvMemo keeps its text until Update
                // Notes is pressed.
                etMemo.setText("");
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showDateTimeDialog() {
        // Both pickers share one Calendar. The date dialog sets year, month and day and then opens
        // the time dialog, which adds hour and minute and checks the combined moment.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                final TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        calendar.set(Calendar.MINUTE,minute);
                        // A moment later than now is refused with a toast, and tvTime stays as it
                        // was.
                        if (calendar.after(Calendar.getInstance())) {
                            formula.toast(getContext(),"Future date & time can't be selected..");
                        } else {
                            // Pattern gives abbreviated weekday, day, abbreviated month and year,
                            // two spaces, then 12-hour time with an AM/PM marker; this text is
                            // what save stores as the entry's time.
                            SimpleDateFormat dateFormat=new SimpleDateFormat("EEE, d MMM yyyy  h:mm a");
                            tvTime.setText(dateFormat.format(calendar.getTime()));
                        }
                    }
                };
                // false asks for the 12-hour picker, matching the h:mm a display.
                TimePickerDialog dialog = new TimePickerDialog(getContext(), time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                dialog.show();
            }
        };
        // Opens at the current date, since the calendar starts at the current time.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Splits the shown comma lists into JSON arrays under "Symptom" and "Medicine", the keys that
     * symptomsTv and medTv read back. For example, "Cough , Fever" gives ["Cough","Fever"]. Empty
     * text gives [], so the hint is shown.
     */
    private void symptomMedSavedValue() {
        symptomJsonArray=new JSONArray();
        medJsonArray=new JSONArray();

        String symptom=tvSymp.getText().toString();
        String med=tvMed.getText().toString();

        // Empty text is checked first because splitting an empty string yields one empty element,
        // which would store [""] instead of [].
        String str[]=symptom.isEmpty() ? new String[0] : symptom.split("\\s*,\\s*");
        String str1[]=med.isEmpty() ? new String[0] : med.split("\\s*,\\s*");
        for (int i = 0; i <str.length ; i++) {
            symptomJsonArray.put(str[i]);
        }
        for (int i = 0; i <str1.length ; i++) {
            medJsonArray.put(str1[i]);
        }
        sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("Symptom",String.valueOf(symptomJsonArray));
        editor.putString("Medicine",String.valueOf(medJsonArray));
        editor.apply();
    }

    /**
     * Builds the edited entry, writes it over the matched position in the "Add" store, then leaves
     * the screen even when the JSON step failed.
     */
    private void saveTempDetail2SP() {
            // Matched on the argument time and symptom rather than the edited text, so changing
            // either on this screen still finds the original entry.
            int index=getIndex();
            user.setmBodyTemp(tvBodyTemp.getText().toString());
            user.setmTime(tvTime.getText().toString());
            user.setmNewSymptom(tvSymp.getText().toString());
            user.setmMemo(tvMemo.getText().toString());
            user.setmMedicine(tvMed.getText().toString());

            sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
        Bundle bundle=getArguments();
        // In Fahrenheit mode the shown text is replaced by mT1 converted with formula.f2C, so the
        // stored reading stays in Celsius.
        if(sp.getBoolean("F_degree",false)){
            user.setmBodyTemp(String.valueOf(formula.f2C(user.getmT1())));
        }
            // Same tag rule as getIndex: the argument Tag when All_User is "Yes", otherwise the
            // stored Tag, defaulting to 0.
            int tag;
            if(bundle.getString("All_User").equals("Yes")){
                tag=bundle.getInt("Tag");
            }
            else{
                tag= sp.getInt("Tag",0);
            }
            JSONArray args=new JSONArray();
            JSONArray datafromSp = null;
            try {
                datafromSp = new JSONArray(sp.getString("Add","Null"));
                JSONArray all=datafromSp.getJSONArray(tag);
                Log.d("TempLog", "saveTempDetail2SP: "+all.getJSONArray(index));
                // The order time, temperature, symptoms, memo, medicine is the layout getIndex
                // reads back by position.
                args.put(user.getmTime());
                args.put(user.getmBodyTemp());
                args.put(user.getmNewSymptom());
                args.put(user.getmMemo());
                args.put(user.getmMedicine());
                // put at an existing index replaces that element rather than appending a new one.
                all.put(index,args);
                Log.d("TempLog", "saveTempDetail2SP: "+all.getJSONArray(index));
                datafromSp.put(tag,all);

                sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                // The whole outer array is serialised back under "Add"; apply writes in the
                // background.
                editor.putString("Add",String.valueOf(datafromSp));
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        getActivity().onBackPressed();

    }

    /**
     * Finds the stored position of the entry being edited inside the per-tag array of "Add".
     */
    private int getIndex() {
        sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
        Bundle bundle=getArguments();
        int tag;
        if(bundle.getString("All_User").equals("Yes")){
            tag=bundle.getInt("Tag");
        }
        else{
            tag= sp.getInt("Tag",0);
        }
        List<User>arrayList=new ArrayList<>();
        try {
            JSONArray datafromSp = new JSONArray(sp.getString("Add","Null"));
            JSONArray all=datafromSp.getJSONArray(tag);
            // entries start at position 6 of the stored array
            for (int i = 6; i < all.length(); i++) {
                // Entry positions 0 to 4 are time, temperature, symptom, memo and medicine; the
                // fifth constructor argument is fixed to "no".
                arrayList.add(new User(all.getJSONArray(i).getString(0),all.getJSONArray(i).getString(1),all.getJSONArray(i).getString(2),all.getJSONArray(i).getString(3),"no",all.getJSONArray(i).getString(4)));
            }
            for (int i = 0; i < arrayList.size(); i++) {
                // The first entry whose time and symptom equal the arguments wins, so of two
                // entries with the same pair the earlier one is chosen; list position 2 returns
                // stored position 8.
                if (arrayList.get(i).getmTime().equals(bundle.getString("Time"))&&arrayList.get(i).getmNewSymptom().equals(bundle.getString("Symptom"))){
                    return i+6;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when nothing matches or the stored JSON cannot be parsed.
        return 0;
        }

    /**
     * Rebuilds the shown symptom list from the Symptom key, using sp as last assigned, so init
     * must have run first.
     */
    private void symptomsTv(){

        try {
            symptomJsonArray=new JSONArray(sp.getString("Symptom","Null"));

            if(symptomJsonArray.length()!=0){
                String sym="";
                for (int i = 0; i < symptomJsonArray.length(); i++) {
                    // Joins with ", " and then strips the trailing separator: ["Cough","Fever"]
                    // becomes "Cough, Fever, " and then "Cough, Fever".
                    sym+=symptomJsonArray.getString(i)+", ";
                }
                sym=sym.replaceAll(", $", "");
                tvSymp.setText(sym);
            }
            else {
                // Clearing the text lets the hint show.
                tvSymp.setText("");
                tvSymp.setHint("Add Symptoms.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same join and hint logic as symptomsTv, applied to the Medicine key.
     */
    private void medTv(){

        try {
            medJsonArray=new JSONArray(sp.getString("Medicine","Null"));
            if(medJsonArray.length()!=0){
                String med="";
                for (int i = 0; i < medJsonArray.length(); i++) {
                    med+=medJsonArray.getString(i)+", ";
                }
                med=med.replaceAll(", $","");
                tvMed.setText(med);
            }
            else {
                tvMed.setText("");
                tvMed.setHint("Add Medicines.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Writes the displayed reading to SeekbarEdit in Celsius. In Fahrenheit mode the text is
     * parsed and passed through formula.f2C; otherwise the text is stored as it is.
     */
    private void seekBarValue() {
            // Reads F_degree through sp as last assigned, before sp is reassigned below.
            if(sp.getBoolean("F_degree",false)){
                double progress=Double.parseDouble(tvBodyTemp.getText().toString());
                progress= formula.f2C(progress);
                sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("SeekbarEdit", String.valueOf(progress));
                edit.apply();
            }
            else {
                sp=getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("SeekbarEdit", String.valueOf(tvBodyTemp.getText().toString()));
                edit.apply();
            }

    }

}
