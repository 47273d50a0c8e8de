/*
 * Runs the body temperature settings screen and its dialog for editing the four thresholds that
 * split temperatures into five bands. Thresholds are stored in Celsius in the "BodyTemp"
 * preferences as a JSON object under "Temp_Range", and the "F_degree" flag there picks the unit
 * shown. showTempRangeDialog reads the thresholds, converts them if Fahrenheit is chosen, fills
 * five band labels and a four-thumb slider spanning 24 to 47 degrees Celsius, and hands shared
 * arrays and views to its listeners. saveTempRange converts values back to Celsius when needed and
 * writes them.
 */
package app.chart;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import model.FamilyMember;
import app.dralenex.BillingHelper;
import util.AppUtils;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import io.apptik.widget.MultiSlider;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TempSettingsFragment extends Fragment {
    public TextView tempRangeSeekBar;
    public ImageView upgradePurchaseImage;
    public FamilyMember model;
    /**
     * The "BodyTemp" preferences; reassigned in showTempRangeDialog and saveTempRange before use.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public SwitchCompat switchCompat;
    public View settings, tempRange, notice, about, resetData, help;
    /**
     * The range dialog; null until showTempRangeDialog first runs.
     */
    public Dialog dialog;
    public LinearLayout linearLayout;

    public TempSettingsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bodytemp_settings_fragment, container, false);
        tempRangeSeekBar = view.findViewById(R.id.temp_range_seekbar);
        settings = view.findViewById(R.id.settings_tv);
        tempRange = view.findViewById(R.id.range_tv);
        help = view.findViewById(R.id.help_tv);
        resetData = view.findViewById(R.id.reset_data_tv);
        about = view.findViewById(R.id.about_tv);
        notice = view.findViewById(R.id.notice_tv);
        switchCompat = view.findViewById(R.id.unit_switch);
        linearLayout = view.findViewById(R.id.top);

        model = new FamilyMember();

        prefs = requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        // The switch shows the stored unit, unchecked (Celsius) when the flag is unset.
        switchCompat.setChecked(prefs.getBoolean("F_degree", false));

        if (prefs.getBoolean("F_degree", false)) {
            switchCompat.setText("Unit (℉)");
        } else {
            switchCompat.setText("Unit (℃)");
        }


        // Each of these listeners acts by the int it receives, so the same class serves several
        // views.
        tempRangeSeekBar.setOnClickListener(new FragmentClickListener(this, 0));
        linearLayout.setOnClickListener(new FragmentClickListener(this, 1));
        settings.setOnClickListener(new SettingsClickListener(this, 1));
        resetData.setOnClickListener(new SettingsClickListener(this, 2));
        about.setOnClickListener(new SettingsClickListener(this, 3));
        notice.setOnClickListener(new SettingsClickListener(this, 4));
        tempRange.setOnClickListener(new SettingsClickListener(this, 5));
        help.setOnClickListener(new SettingsClickListener(this, 6));
        switchCompat.setOnCheckedChangeListener(new UnitCheckedListener(this));
        switchCompat.setOnClickListener(new SettingsClickListener(this, 7));

        return view;

    }

    @Override
    public final void onResume() {
        super.onResume();
        Homescreen.bottomNavigation.setVisibility(View.VISIBLE);
        // Without internet the reset entry is removed, and a range dialog that is open loses its
        // premium image; the dialog check matters because upgradePurchaseImage is only assigned
        // when that dialog is built.
        if (BillingHelper.noInternet) {
            resetData.setVisibility(View.GONE);
            if (dialog != null && dialog.isShowing()) {
                upgradePurchaseImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showTempRangeDialog() {

        Context context = getContext();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.temperature_range_fragment);
        ImageView back_arrow = dialog.findViewById(R.id.closeBtn_ty);
        ImageView wrong_arrow = dialog.findViewById(R.id.cross_tv);
        TextView tempTxt = dialog.findViewById(R.id.temp);
        TextView tempValue = dialog.findViewById(R.id.temperatureValue);
        TextView mate1 = dialog.findViewById(R.id.matt_1);
        TextView mate2 = dialog.findViewById(R.id.matt_2);
        TextView mate3 = dialog.findViewById(R.id.matt_3);
        TextView mate4 = dialog.findViewById(R.id.matt_4);
        TextView mate5 = dialog.findViewById(R.id.matt_5);
        TextView dolch1 = dialog.findViewById(R.id.dolche_1);
        TextView dolch2 = dialog.findViewById(R.id.dolche_2);
        TextView dolch3 = dialog.findViewById(R.id.dolche_3);
        View saveButton = dialog.findViewById(R.id.fr_okButton);
        upgradePurchaseImage = dialog.findViewById(R.id.premiumImage);
        TextView tempCount = dialog.findViewById(R.id.temp_count);
        Button btnDefault = dialog.findViewById(R.id.fr_defaultButton);
        MultiSlider multiSlider = dialog.findViewById(R.id.multi_slider);
        if (BillingHelper.noInternet) {
            upgradePurchaseImage.setVisibility(View.INVISIBLE);
        }
        // ty starts at zero and, like defValue, is the same array handed to the slider listener
        // and both button listeners, so values written by one are seen by the others.
        double[] ty = new double[4];
        double[] defValue = new double[]{0, 0, 0, 0};
        // The slider bounds are fixed in Celsius and converted below when Fahrenheit is shown.
        double maxRange = 47d;
        double minRange = 24d;
        double[] temperatures = new double[4];
        prefs = requireContext().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        try {
            // Without a stored range the "Null" default fails to parse, the exception is caught
            // and all four thresholds stay 0.
            JSONObject obj = new JSONObject(prefs.getString("Temp_Range", "Null"));

            temperatures[0] = obj.getDouble("thumb1");
            temperatures[1] = obj.getDouble("thumb2");
            temperatures[2] = obj.getDouble("thumb3");
            temperatures[3] = obj.getDouble("thumb4");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean isFahrenheit = prefs.getBoolean("F_degree", false);
        // Bounds, thresholds and labels are all converted, so the five bands read minRange to
        // first threshold, then between consecutive thresholds, then last threshold to maxRange,
        // all in the shown unit.
        if (isFahrenheit) {
            tempTxt.setText("Temperature\nBase Line (℉)");
            minRange = AppUtils.celsiusToFahrenheit(minRange);
            defValue[0] = AppUtils.celsiusToFahrenheit(temperatures[0]);
            defValue[1] = AppUtils.celsiusToFahrenheit(temperatures[1]);
            defValue[2] = AppUtils.celsiusToFahrenheit(temperatures[2]);
            defValue[3] = AppUtils.celsiusToFahrenheit(temperatures[3]);
            maxRange = AppUtils.celsiusToFahrenheit(maxRange);
            mate1.setText(minRange + " to " + defValue[0]);
            mate2.setText(defValue[0] + " to " + defValue[1]);
            mate3.setText(defValue[1] + " to " + defValue[2]);
            mate4.setText(defValue[2] + " to " + defValue[3]);
            mate5.setText(defValue[3] + " to " + maxRange);
        } else {
            tempTxt.setText("Temperature\nBase Line (℃)");

            // In Celsius the stored values are shown as read, and the bounds stay 24 and 47.
            defValue[0] = temperatures[0];
            defValue[1] = temperatures[1];
            defValue[2] = temperatures[2];
            defValue[3] = temperatures[3];


            mate1.setText(minRange + " to " + defValue[0]);
            mate2.setText(defValue[0] + " to " + defValue[1]);
            mate3.setText(defValue[1] + " to " + defValue[2]);
            mate4.setText(defValue[2] + " to " + defValue[3]);
            mate5.setText(defValue[3] + " to " + maxRange);

        }
        // One slider step is 0.1 degree
        multiSlider.setMax((int) ((maxRange - minRange)/ 0.1D));
        multiSlider.getThumb(0).setThumb(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.sky));
        multiSlider.getThumb(1).setThumb(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.purple));
        multiSlider.getThumb(2).setThumb(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.green));
        multiSlider.getThumb(3).setThumb(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.red));
        // Thumbs 0 to 3 take the thresholds in order, each passed to AppUtils.toSliderValue with
        // minRange as its base.
        multiSlider.getThumb(0).setValue(AppUtils.toSliderValue(defValue[0],minRange));
        multiSlider.getThumb(1).setValue(AppUtils.toSliderValue(defValue[1],minRange));
        multiSlider.getThumb(2).setValue(AppUtils.toSliderValue(defValue[2],minRange));
        multiSlider.getThumb(3).setValue(AppUtils.toSliderValue(defValue[3],minRange));

        // The listener receives the same bounds, arrays and labels set up above.
        multiSlider.setOnThumbValueChangeListener(new SliderChangeListener(this, minRange, tempValue, ty, defValue, mate1, mate5, maxRange, mate2, mate3, mate4));

        back_arrow.setOnClickListener(new SettingsClickListener(this, 0));
        // The final int picks the button: 0 for the default button, 1 for save, both sharing ty
        // and defValue.
        btnDefault.setOnClickListener(new TemperatureRangeClickListener(this, ty, defValue,
                dolch1, dolch2, dolch3, tempCount, 0));
        saveButton.setOnClickListener(new TemperatureRangeClickListener(this, ty, defValue,
                dolch1, dolch2, dolch3, tempCount, 1));

        // The cross button's listener gets the title, all five band labels and the slider.
        wrong_arrow.setOnClickListener(new RangeResetClickListener(this, tempTxt, mate1, mate2, mate3, mate4, mate5, multiSlider));

        dialog.show();
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before the background is set.
        Objects.requireNonNull(window);
        // Replaces the default dialog background, so only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    // The range is always stored in Celsius.
    public static void saveTempRange(TempSettingsFragment fragment, double range, double range2, double range3, double range4) {
        // Inputs arrive in the shown unit; with F_degree set, each one goes through
        // AppUtils.fahrenheitToCelsius before storing.
        if (fragment.prefs.getBoolean("F_degree", false)) {
            range = AppUtils.fahrenheitToCelsius(range);
            range2 = AppUtils.fahrenheitToCelsius(range2);
            range3 = AppUtils.fahrenheitToCelsius(range3);
            range4 = AppUtils.fahrenheitToCelsius(range4);
        }
        // org.json rejects NaN or infinite doubles with JSONException; it is caught, and the
        // object is saved with only the keys put before the failure.
        JSONObject obj = new JSONObject();

        try {
            obj.put("thumb1", range);
            obj.put("thumb2", range2);
            obj.put("thumb3", range3);
            obj.put("thumb4", range4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The values saved here are what showTempRangeDialog reads the next time it opens; apply()
        // writes them asynchronously.
        fragment.prefs = fragment.requireActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        fragment.prefsEditor = fragment.prefs.edit();
        fragment.prefsEditor.putString("Temp_Range", String.valueOf(obj));
        fragment.prefsEditor.apply();
    }

}
