/*
 * Builds the "More" settings screen of a body temperature app, where tapping a row opens another
 * screen, an external app or the baseline dialog. The temperature unit switch and the four
 * baseline thresholds live in the "BodyTemp" shared preferences, under the boolean "F_degree" and
 * the JSON string "Temp_Range". tempLimitDialog reads those thresholds and shows them as five
 * labelled bands on a four-thumb slider. Confirmed edits are written back through setTempRange,
 * while the reset icon writes defaults through defaultTempRange and redraws. The bottom navigation
 * is hidden when the relatives screen opens, and onResume shows it again.
 */
package com.nt.bodytemperature.bodytemp2.MainFrag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.MoreFrag.AddmembermoreFrag;
import com.nt.bodytemperature.bodytemp2.formula;

import io.apptik.widget.MultiSlider;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are looked up once in onCreateView, and the listeners set there and in
 * tempLimitDialog read them later, so those listeners only work after onCreateView has run.
 */
public class MoreFrag extends Fragment {

    TextView tvTempBase;
    View layoutHw2Use;
    View layRelatives;
    View layShare;
    View layPur;
    View layRate;
    View layContact;
    SwitchCompat switchTempunit;
    /**
     * sp and editor are shared by all handlers and are reassigned before most writes. setTempRange
     * reads sp before reassigning it, so it relies on onCreateView having set it.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Scratch holder for the four thresholds while the OK handlers validate them. It is created
     * once per view, so values from an earlier confirmation stay until they are overwritten.
     */
    User user;
    FrameLayout bannerContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        tvTempBase = view.findViewById(R.id.tempBaseTv);
        layoutHw2Use = view.findViewById(R.id.hw2Use);
        layRelatives = view.findViewById(R.id.relatives);
        layShare = view.findViewById(R.id.shareLayout);
        layPur = view.findViewById(R.id.purchaseLayout);
        layRate = view.findViewById(R.id.rateUsLayout);
        layContact = view.findViewById(R.id.contactUsLayout);
        switchTempunit = view.findViewById(R.id.switchBtn);
        user = new User();

        // The same preference file and keys are used by every handler below, which keeps the unit
        // switch and the baseline dialog in agreement.
        sp = getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);

        // Restores the switch position from F_degree, defaulting to unchecked when nothing has
        // been saved yet.
        switchTempunit.setChecked(sp.getBoolean("F_degree",false));



        tvTempBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempLimitDialog();
            }
        });



        layoutHw2Use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts MainActivity with the "Hw2Use" extra set to 33, then applies a slide-left
                // transition after startActivity has been called.
                Intent in = new Intent(getContext(), MainActivity.class);
                in.putExtra("Hw2Use",33);
                startActivity(in);
                Animatoo.animateSlideLeft(getContext());

            }
        });

        layPur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent in = new Intent(getContext(), PurchaseActivity.class);
                startActivity(in);
                Animatoo.animateSlideLeft(getContext());

            }
        });


        layRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens this package's store listing page through ACTION_VIEW, building the link
                // from the running package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + getActivity().getPackageName()));
                startActivity(intent);
            }
        });

        layContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, while
                // the recipient and subject travel as extras. Any failure to start is logged
                // instead of crashing the screen.
                String[] email = {"support@example.com"};
                try {
                    Intent in = new Intent(Intent.ACTION_SENDTO);
                    in.setData(Uri.parse("mailto:"));
                    in.putExtra(Intent.EXTRA_EMAIL, email);
                    in.putExtra(Intent.EXTRA_SUBJECT, "Regarding Body Temperature - Android");
                    startActivity(Intent.createChooser(in, "Choose an application"));
                }catch (Exception es){
                    Log.d("settingFragment",""+es.toString());
                }

            }
        });

        layRelatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces the shared container with AddmembermoreFrag and records the transaction
                // on the back stack, so Back returns here. The bottom navigation hidden on the
                // next line is shown again in onResume.
                getFragmentManager().beginTransaction().addToBackStack(null).
                        replace(R.id.Fragment_Layout, new AddmembermoreFrag()).commit();

                Homescreen.bottomNavigation.setVisibility(View.GONE);

            }
        });


        layShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a plain-text message that ends with the store link and offers it
                    // through a chooser. Exceptions are swallowed, so a failed share shows
                    // nothing.
                    Intent shareIntent  = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareBody = "Best Body Temperature App!!\n\n";
                    shareBody+="I found one of the best body temperature app for body temperature monitoring.\n\n";
                    shareBody+="Please download from this link:\n";
                    shareBody+="https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Best Body Temprature App!!");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                    startActivity(Intent.createChooser(shareIntent,"Share Link"));
                }
                catch (Exception e){}
            }
        });



        // A click listener is used rather than a change listener, so the setChecked call in
        // onCreateView does not write the preference back.
        switchTempunit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click arrives after the switch has toggled, so isChecked already holds the new
                // state. The label and F_degree follow that state, and apply writes it in the
                // background.
                if(switchTempunit.isChecked()){
                    switchTempunit.setText("Units (℉)");
                    sp = getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
                    editor = sp.edit();
                    editor.putBoolean("F_degree",true);
                    editor.apply();

                }
                else if(!switchTempunit.isChecked()){
                    switchTempunit.setText("Units (℃)");
                    sp = getActivity().getSharedPreferences("BodyTemp",Context.MODE_PRIVATE);
                    editor = sp.edit();
                    editor.putBoolean("F_degree",false);
                    editor.apply();
                }

            }
        });




        return view;
    }

    /**
     * Loads the saved thresholds and converts them for display, then positions the slider thumbs.
     * Live edits go into newRange, and on OK they are validated and saved for purchased users. The
     * dialog is not dismissed after a save; only the cross icon closes it.
     */
    private void tempLimitDialog() {
        Dialog d = new Dialog(getContext());
        d.setContentView(R.layout.tempbaseline_dialog);

        ImageView croosIv = d.findViewById(R.id.baseLineCross);
        ImageView resetIv = d.findViewById(R.id.baseLineReset);
        TextView tvtitle = d.findViewById(R.id.tempTitleTv);
        TextView tvLabelDialog = d.findViewById(R.id.value);
        TextView tvLabelDialog2 = d.findViewById(R.id.toastValue);
        TextView tvValue2 = d.findViewById(R.id.value2);
        TextView tvValue3 = d.findViewById(R.id.value3);
        TextView tvValue4 = d.findViewById(R.id.value4);
        TextView tvValue5 = d.findViewById(R.id.value5);
        TextView tvLo = d.findViewById(R.id.lowTempTv);
        TextView tvNo = d.findViewById(R.id.noFevrTv);
        TextView tvMild = d.findViewById(R.id.mildFvrTv);
        View okLayout = d.findViewById(R.id.okLayout);

        ImageView tempPremIv = d.findViewById(R.id.tempPremIv);

        TextView tvMod = d.findViewById(R.id.modeFevrTv);
        Button okBtn = d.findViewById(R.id.okBtn);

        MultiSlider rangeSlider3 = d.findViewById(R.id.range_slider5);

        // Hides the premium badge for purchased users. The OK handlers check the purchase again
        // when the user confirms.
        if(formula.isPurchased(getContext())){
            tempPremIv.setVisibility(View.INVISIBLE);
        }

        // slider values picked by the user; a zero entry means "not moved yet"
        double[] newRange = new double[4];
        // range2 holds the saved thresholds in display units. It places the thumbs and fills any
        // newRange entries the user has not moved.
        double[] range2 = new double[4];
        // The thresholds exactly as parsed from the stored JSON, before any unit conversion.
        double[] range = new double[4];
        // Slider bounds. The Fahrenheit branch below reassigns them, which is why finalMin and
        // finalMax are copied later.
        double min = 34.4;
        double max = 39.5;

        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        try {
            // The "Null" fallback is not a JSON object, so when no range has been saved the
            // constructor throws and all four entries stay 0.0. A missing key stops parsing at
            // that key and leaves the later entries at 0.0.
            String TempThumb = sp.getString("Temp_Range","Null");
            JSONObject json = new JSONObject(TempThumb);
            range[0] = json.getDouble("thumb1");
            range[1] = json.getDouble("thumb2");
            range[2] = json.getDouble("thumb3");
            range[3] = json.getDouble("thumb4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In Fahrenheit mode the thresholds and both bounds pass through formula.c2F before the
        // labels are built. Both branches fill five bands: min to t1, t1 to t2, t2 to t3, t3 to
        // t4, and t4 to max.
        if (sp.getBoolean("F_degree",false)){
            tvtitle.setText("Temperature\nBase Line (℉)");
            range2[0]= formula.c2F(range[0]);
            range2[1]= formula.c2F(range[1]);
            range2[2]= formula.c2F(range[2]);
            range2[3]= formula.c2F(range[3]);
            max = formula.c2F(max);
            min = formula.c2F(min);
            tvLabelDialog.setText(min + " to " + range2[0]);
            tvValue2.setText(range2[0] + " to " + range2[1]);
            tvValue3.setText(range2[1] + " to " + range2[2]);
            tvValue4.setText(range2[2] + " to " + range2[3]);
            tvValue5.setText(range2[3] + " to " + max);

        }else{
            tvtitle.setText("Temperature\nBase Line (℃)");
            range2[0]= range[0];
            range2[1]= range[1];
            range2[2]= range[2];
            range2[3]= range[3];
            tvLabelDialog.setText(min + " to " + range2[0]);
            tvValue2.setText(range2[0] + " to " + range2[1]);
            tvValue3.setText(range2[1] + " to " + range2[2]);
            tvValue4.setText(range2[2] + " to " + range2[3]);
            tvValue5.setText(range2[3] + " to " + max);
        }


        // The slider counts tenths of a degree, with its maximum being the span divided by 0.1 and
        // truncated. For example, the Celsius span 39.5 − 34.4 = 5.1 gives roughly 51 steps.
        rangeSlider3.setMax((int) ((max-min)/0.1));
        rangeSlider3.getThumb(0).setThumb(ContextCompat.getDrawable(getContext(),R.drawable.t1));
        rangeSlider3.getThumb(1).setThumb(ContextCompat.getDrawable(getContext(),R.drawable.t2));
        rangeSlider3.getThumb(2).setThumb(ContextCompat.getDrawable(getContext(),R.drawable.t3));
        rangeSlider3.getThumb(3).setThumb(ContextCompat.getDrawable(getContext(),R.drawable.t4));

        // formula.thumbSetValue turns a display temperature into a step position relative to min.
        // The listener below reverses this as min + steps × 0.1.
        rangeSlider3.getThumb(0).setValue(formula.thumbSetValue(range2[0],min));
        rangeSlider3.getThumb(1).setValue(formula.thumbSetValue(range2[1],min));
        rangeSlider3.getThumb(2).setValue(formula.thumbSetValue(range2[2],min));
        rangeSlider3.getThumb(3).setValue(formula.thumbSetValue(range2[3],min));

        // These copies are needed because min and max are reassigned in the Fahrenheit branch, so
        // they are not effectively final and the anonymous listener cannot capture them directly.
        double finalMin = min;
        double finalMax = max;
        rangeSlider3.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                // Turns each thumb's step back into a temperature; for example, min 34.4 and step
                // 16 give 36.0. v4 is the moved thumb's value, the same as whichever of v0 to v3
                // matches thumbIndex, and it is shown in the floating label.
                double v0 = finalMin + (multiSlider.getThumb(0).getValue()*0.1);
                double v1 = finalMin + (multiSlider.getThumb(1).getValue()*0.1);
                double v2 = finalMin + (multiSlider.getThumb(2).getValue()*0.1);
                double v3 = finalMin + (multiSlider.getThumb(3).getValue()*0.1);
                double v4 = finalMin + (thumb.getValue()*0.1);

                v0 =formula.decimalFormat(v0);
                v1 =formula.decimalFormat(v1);
                v2 =formula.decimalFormat(v2);
                v3 =formula.decimalFormat(v3);
                v4 =formula.decimalFormat(v4);

                tvLabelDialog2.setVisibility(View.VISIBLE);
                tvLabelDialog2.setText(""+v4);

                // Each change posts its own runnable that hides the floating value 500 ms later,
                // on the looper of the thread creating the Handler.
                final Handler handler  = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        tvLabelDialog2.setVisibility(View.INVISIBLE);
                    }
                };

                handler.postDelayed(runnable, 500);


                // Only the moved thumb's slot is written here. The other slots stay 0.0 until the
                // loop below fills them.
                if (thumbIndex == 0){
                    newRange[0] = v0;
                }
                else if (thumbIndex == 1){
                    newRange[1] = v1;
                }
                else if (thumbIndex == 2){
                    newRange[2] = v2;
                }
                else if (thumbIndex == 3){
                    newRange[3] = v3;
                }
                // 0.0 marks a slot that has not been moved, and such slots are filled from range2.
                // After the first change all four slots are non-zero, so later changes update only
                // the moved slot. Because slider values start at min, a real temperature cannot
                // equal the marker while min is above zero.
                for (int i = 0; i < newRange.length; i++) {
                    if (newRange[i] == 0.0){
                        newRange[i] = range2[i];
                    }
                }
                // Both unit branches write the same labels. The unit shows up only through the
                // captured finalMin and finalMax.
                if(sp.getBoolean("F_degree",false)) {
                    tvLabelDialog.setText(finalMin + " to " + newRange[0]);
                    tvValue5.setText(newRange[3] + " to " + finalMax);
                }else{
                    tvLabelDialog.setText(finalMin + " to " + newRange[0]);
                    tvValue5.setText(newRange[3] + " to " + finalMax);
                }


                tvValue2.setText(newRange[0] + " to " + newRange[1]);
                tvValue3.setText(newRange[1] + " to " + newRange[2]);
                tvValue4.setText(newRange[2] + " to " + newRange[3]);



            }
        });



        croosIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the cross discards the unconfirmed edits in newRange along with the
                // dialog.
                d.cancel();
            }
        });
        // Fills any unmoved slots, copies them into user, then checks adjacent thresholds in
        // order. The first pair that decreases marks the labels of the two bands it touches. For
        // example, 36.0, 37.3, 37.0, 38.7 fails because the third value is below the second, so
        // tvNo and tvMild get errors. Equal neighbours pass because only strict less-than is
        // rejected.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(formula.isPurchased(getContext())){
                    for (int i = 0; i < newRange.length; i++) {
                        if (newRange[i] == 0.0){
                            newRange[i] = range2[i];
                        }
                    }
                    user.setmT1(newRange[0]);
                    user.setmT2(newRange[1]);
                    user.setmT3(newRange[2]);
                    user.setmT4(newRange[3]);
                    if(user.getmT2()<user.getmT1()){
                        tvLo.setError("Invalid range.");
                        tvNo.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else if (user.getmT3()<user.getmT2()){
                        tvNo.setError("Invalid range.");
                        tvMild.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else if (user.getmT4()<user.getmT3()){
                        tvMild.setError("Invalid range.");
                        tvMod.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else{
                        setTempRange(user.getmT1(), user.getmT2(), user.getmT3(), user.getmT4());
                        formula.toast(getContext(),"Temperature base line changed.");
                    }
                }
                else{
                    // Non-purchased users get the premium dialog, and nothing is saved.
                    formula.premiumDialog(getContext());
                }

            }
        });
        // Repeats the OK button's logic so that tapping either the button or the layout around it
        // confirms the same way. A change to one handler has to be mirrored in the other.
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(formula.isPurchased(getContext())){
                    for (int i = 0; i < newRange.length; i++) {
                        if (newRange[i] == 0.0){
                            newRange[i] = range2[i];
                        }
                    }
                    user.setmT1(newRange[0]);
                    user.setmT2(newRange[1]);
                    user.setmT3(newRange[2]);
                    user.setmT4(newRange[3]);
                    if(user.getmT2()<user.getmT1()){
                        tvLo.setError("Invalid range.");
                        tvNo.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else if (user.getmT3()<user.getmT2()){
                        tvNo.setError("Invalid range.");
                        tvMild.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else if (user.getmT4()<user.getmT3()){
                        tvMild.setError("Invalid range.");
                        tvMod.setError("Invalid range.");
                        formula.toast(getContext(),"Invalid range.");
                    }else{
                        setTempRange(user.getmT1(), user.getmT2(), user.getmT3(), user.getmT4());
                        formula.toast(getContext(),"Temperature base line changed.");
                    }
                }
                else{
                    formula.premiumDialog(getContext());
                }

            }
        });
        // Writes the defaults first, then reads them back through the same parsing and unit
        // conversion used when the dialog opens. It then rebuilds the labels and moves the thumbs
        // using its own local min and max.
        resetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must run before the read below, because the values shown come back from
                // preferences rather than directly from defaultTempRange.
                defaultTempRange();
                double[] rangeII = new double[4];
                double[] rangeI = new double[4];
                double min = 34.4;
                double max = 39.5;
                sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                try {
                    String TempThumb = sp.getString("Temp_Range","Null");
                    JSONObject json = new JSONObject(TempThumb);
                    rangeI[0] = json.getDouble("thumb1");
                    rangeI[1] = json.getDouble("thumb2");
                    rangeI[2] = json.getDouble("thumb3");
                    rangeI[3] = json.getDouble("thumb4");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (sp.getBoolean("F_degree",false)){
                    tvtitle.setText("Temperature\nBase Line (℉)");
                    rangeII[0]= formula.c2F(rangeI[0]);
                    rangeII[1]= formula.c2F(rangeI[1]);
                    rangeII[2]= formula.c2F(rangeI[2]);
                    rangeII[3]= formula.c2F(rangeI[3]);
                    max = formula.c2F(max);
                    min = formula.c2F(min);
                    tvLabelDialog.setText(min + " to " + rangeII[0]);
                    tvValue2.setText(rangeII[0] + " to " + rangeII[1]);
                    tvValue3.setText(rangeII[1] + " to " + rangeII[2]);
                    tvValue4.setText(rangeII[2] + " to " + rangeII[3]);
                    tvValue5.setText(rangeII[3] + " to " + max);

                }else{
                    tvtitle.setText("Temperature\nBase Line (℃)");
                    rangeII[0]= rangeI[0];
                    rangeII[1]= rangeI[1];
                    rangeII[2]= rangeI[2];
                    rangeII[3]= rangeI[3];
                    tvLabelDialog.setText(min + " to " + rangeII[0]);
                    tvValue2.setText(rangeII[0] + " to " + rangeII[1]);
                    tvValue3.setText(rangeII[1] + " to " + rangeII[2]);
                    tvValue4.setText(rangeII[2] + " to " + rangeII[3]);
                    tvValue5.setText(rangeII[3] + " to " + 39.5);
                }


                // Recomputes the step count from this handler's local bounds, which the Fahrenheit
                // branch above may have converted.
                rangeSlider3.setMax((int) ((max-min)/0.1));
                for (int i = 0; i < 4; i++) {
                    rangeSlider3.getThumb(0).setValue(formula.thumbSetValue(rangeII[0],min));
                    rangeSlider3.getThumb(1).setValue(formula.thumbSetValue(rangeII[1],min));
                    rangeSlider3.getThumb(2).setValue(formula.thumbSetValue(rangeII[2],min));
                    rangeSlider3.getThumb(3).setValue(formula.thumbSetValue(rangeII[3],min));
                }

                formula.toast(getContext(),"Temperature base line reset.");

            }
        });

        d.show();
        // The transparent background is applied after show. requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));





    }
    /**
     * Stores 36.0, 37.3, 37.0 and 38.7 is not what this writes; it stores 36.0, 37.3, 37.7 and
     * 38.7 as a JSON string under "Temp_Range", in the units the read path treats as stored
     * values. apply updates the in-memory preferences at once, so the reset handler's read right
     * after this sees the new values.
     */
    private void defaultTempRange() {
        JSONObject json = new JSONObject();
        try {
            json.put("thumb1",36.0);
            json.put("thumb2",37.3);
            json.put("thumb3",37.7);
            json.put("thumb4",38.7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("Temp_Range", String.valueOf(json));
        editor.apply();
    }

    /**
     * Receives thresholds in display units. When F_degree is set it converts each one back with
     * formula.f2C, so the stored range keeps the same units defaultTempRange writes. The whole
     * "Temp_Range" string is replaced.
     */
    private void setTempRange(double thumb1, double thumb2, double thumb3, double thumb4) {
        if (sp.getBoolean("F_degree", false)) {
            thumb1 = formula.f2C(thumb1);
            thumb2 = formula.f2C(thumb2);
            thumb3 = formula.f2C(thumb3);
            thumb4 = formula.f2C(thumb4);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("thumb1", thumb1);
            json.put("thumb2",thumb2);
            json.put("thumb3",thumb3);
            json.put("thumb4",thumb4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sp = getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("Temp_Range", String.valueOf(json));
        editor.apply();
    }


    /**
     * Shows the static bottom navigation again when this fragment returns from the back stack
     * after the relatives screen hid it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Homescreen.bottomNavigation.setVisibility(View.VISIBLE);
    }
}
