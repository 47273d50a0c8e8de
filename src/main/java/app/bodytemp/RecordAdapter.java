/*
 * Binds temperature log records to RecyclerView rows. Each row shows the reading's time and date,
 * the temperature in Celsius or Fahrenheit coloured by four thresholds from the BodyTemp
 * preferences, and optional symptom, medicine and memo sections. For all-user lists it also shows
 * the member's name and avatar. Thresholds and the unit flag are read from preferences on every
 * bind, so changes appear at the next rebind. Row clicks go to AllUserClickListener or
 * ItemActionListener depending on the record type, and both send a Bundle to the LogsFragment held
 * in callback.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import util.AppUtils;
import app.model.FragmentHolder;
import model.FamilyMember;
import common.UnitClickListener;
import app.reminder.ui.ActionClickListener;

public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the rows shown, one per position; the click listeners index into this list as
     * well.
     */
    public ArrayList<FamilyMember> records;
    /**
     * The context is used on each bind to read the BodyTemp preferences and resources.
     */
    public Context context;
    /**
     * The click listeners cast this to LogsFragment, so it must be that fragment whenever a row is
     * clicked.
     */
    public CallbackHolder callback;
    public FragmentHolder host;

    @Override
    public final int getItemCount() {
        return records.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id equals the position, so it identifies a slot rather than a record.
        return i;
    }

    // Each position gets its own view type, so a holder is never reused for another row.
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RecordViewHolder holder2 = (RecordViewHolder) holder;
        // All four thresholds stay 0 when the stored range is missing or malformed.
        double lowTempThumbValue1 = 0,highTempThumbValue2 = 0, lowTempThumbValue3 = 0,highTempThumbValue4 = 0;
        SharedPreferences sharedPref = context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        try {
            // When "Temp_Range" is absent, the default text "Null" is not a JSON object, so
            // parsing throws and every threshold stays 0. A missing key among thumb1 to thumb4
            // also throws, and the thresholds read before it are kept.
            JSONObject array = new JSONObject(sharedPref.getString("Temp_Range", "Null"));
            lowTempThumbValue1 = array.getDouble("thumb1");
            highTempThumbValue2 = array.getDouble("thumb2");
            lowTempThumbValue3 = array.getDouble("thumb3");
            highTempThumbValue4 = array.getDouble("thumb4");
        } catch (JSONException e) { e.printStackTrace(); }

        // Stored times must match this US-English pattern; for example, "09:30 PM" is shown as
        // "9:30 PM". If a time fails to parse, the time and date views keep whatever text they
        // already had.
        DateFormat originalFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
        DateFormat targetFormat = new SimpleDateFormat("h:mm a", Locale.US);
        DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);

        try {
            Date date = originalFormat.parse(records.get(i).time);
            holder2.timeText.setText(targetFormat.format(date));
            holder2.dateText.setText(dateFormat.format(date));
        } catch (ParseException e) { e.printStackTrace(); }

        // Records with tag 1 show no date line.
        if (records.get(i).tag == 1){
            holder2.dateText.setVisibility(View.GONE);
        } else {
            holder2.dateText.setVisibility(View.VISIBLE);
        }

        // hidden == 1 hides the name and avatar. The type check below hides them for every
        // non-all-user row but never makes them visible, so for all-user rows this flag alone
        // decides visibility.
        if (records.get(i).hidden == 1){
            holder2.nameText.setVisibility(View.GONE);
            holder2.avatar.setVisibility(View.GONE);
        } else {
            holder2.nameText.setVisibility(View.VISIBLE);
            holder2.avatar.setVisibility(View.VISIBLE);
        }

        // These sections are hidden here but never made visible again. This relies on
        // getItemViewType giving each position its own view type, so a holder stays with one row.
        if (records.get(i).symptom.isEmpty()) {
            holder2.symptomLayout.setVisibility(View.GONE);
        }
        if (records.get(i).memo.isEmpty()) {
            holder2.memoLayout.setVisibility(View.GONE);
        }
        if (records.get(i).medicine.isEmpty()) {
            holder2.medicineLayout.setVisibility(View.GONE);
        }

        if (!records.get(i).type.equals("allUser")){
            holder2.nameText.setVisibility(View.GONE);
            holder2.avatar.setVisibility(View.GONE);
        } else {
            // The literal string "null" marks a member without a picture, which gets the default
            // account icon.
            if (records.get(i).avatarUri.equals("null")){
                holder2.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_account_circle));
            } else {
                holder2.avatar.setImageURI(Uri.parse(records.get(i).avatarUri));
            }
        }

        // bodyTemp must be a numeric string, or parseDouble throws. The display rounds to one
        // decimal: 36.87 becomes "36.9" and shows as "36.9 ℃". tempDouble keeps the unrounded
        // value for colouring.
        double tempDouble = Double.parseDouble(records.get(i).bodyTemp);
        DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("0.0", sym);
        String formatted = df.format(tempDouble);
        holder2.tempText.setText(Double.parseDouble(formatted.replace(",", ".")) + " ℃");

        // The unit flag defaults to Celsius when unset.
        boolean Fahrenheit = sharedPref.getBoolean("F_degree", false);

        if (Fahrenheit){
            // The reading and all four thresholds pass through the same conversion, so the band
            // comparisons below stay in one unit. The Celsius text set above is overwritten.
            tempDouble = AppUtils.convertTemperature(tempDouble);
            DecimalFormat df2 = new DecimalFormat("0.0", sym);
            String formatted2 = df2.format(tempDouble);
            holder2.tempText.setText(Double.parseDouble(formatted2.replace(",", ".")) + " ℉");
            lowTempThumbValue1 = AppUtils.convertTemperature(lowTempThumbValue1);
            highTempThumbValue2 = AppUtils.convertTemperature(highTempThumbValue2);
            lowTempThumbValue3 = AppUtils.convertTemperature(lowTempThumbValue3);
            highTempThumbValue4 = AppUtils.convertTemperature(highTempThumbValue4);
        }

        // Colour the reading by the configured temperature ranges.
        if (tempDouble <= lowTempThumbValue1) {
            holder2.tempText.setTextColor(ContextCompat.getColor(context, R.color.temp_very_cold));
            holder2.tempIndicator.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.temp_very_cold));
            holder2.tempIndicator.setBorderColor(ContextCompat.getColor(context, R.color.temp_very_cold));
        } else if (tempDouble <= highTempThumbValue2 && tempDouble > lowTempThumbValue1) {
            holder2.tempText.setTextColor(ContextCompat.getColor(context, R.color.temp_cold));
            holder2.tempIndicator.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.temp_cold));
            holder2.tempIndicator.setBorderColor(ContextCompat.getColor(context, R.color.temp_cold));
        } else if (tempDouble <= lowTempThumbValue3 && tempDouble > highTempThumbValue2) {
            holder2.tempText.setTextColor(ContextCompat.getColor(context, R.color.temp_warm));
            holder2.tempIndicator.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.temp_warm));
            holder2.tempIndicator.setBorderColor(ContextCompat.getColor(context, R.color.temp_warm));
        } else if (tempDouble < highTempThumbValue4 && tempDouble > lowTempThumbValue3) {
            holder2.tempText.setTextColor(ContextCompat.getColor(context, R.color.temp_hot));
            holder2.tempIndicator.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.temp_hot));
            holder2.tempIndicator.setBorderColor(ContextCompat.getColor(context, R.color.temp_hot));
        } else if (tempDouble >= highTempThumbValue4) {
            holder2.tempText.setTextColor(ContextCompat.getColor(context, R.color.highTemp));
            holder2.tempIndicator.setCircleBackgroundColor(ContextCompat.getColor(context, R.color.highTemp));
            holder2.tempIndicator.setBorderColor(ContextCompat.getColor(context, R.color.highTemp));
        }

        holder2.nameText.setText(records.get(i).name);
        holder2.symptomText.setText(records.get(i).symptom);
        holder2.memoText.setText(records.get(i).memo);
        holder2.medicineText.setText(records.get(i).medicine);
        // The action icon's listener receives this adapter and the holder rather than a fixed
        // position.
        UnitClickListener listener = new UnitClickListener(0);
        holder2.dateText.setOnClickListener(listener);
        // All-user rows get the listener that also looks up the member's stored index. Other rows
        // use ItemActionListener kind 0, which sends the same fields with "All_User" "No".
        if (records.get(i).type.equals("allUser")){
            holder2.itemLayout.setOnClickListener(new AllUserClickListener(RecordAdapter.this, i, holder2));
        } else {
            holder2.itemLayout.setOnClickListener(new ItemActionListener(RecordAdapter.this, 0, holder2));
        }
        ActionClickListener listener2 = new ActionClickListener(RecordAdapter.this, 2, holder2);
        holder2.actionIcon.setOnClickListener(listener2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view lookups happen once per holder here, so onBindViewHolder only sets values.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_logs, parent, false);
        // Every holder is built the same way whatever its view type. The per-position types only
        // stop holders from being shared between rows; they do not change the layout.
        RecordViewHolder holder = new RecordViewHolder(view);
        holder.dateText = view.findViewById(R.id.textview_date);
        holder.timeText = view.findViewById(R.id.textview_time);
        holder.nameText = view.findViewById(R.id.textview_name);
        holder.symptomText = view.findViewById(R.id.textview_symptom);
        holder.medicineText = view.findViewById(R.id.textview_medicine_name);
        holder.memoText = view.findViewById(R.id.textview_memo);
        holder.tempText = view.findViewById(R.id.textview_temp);
        holder.avatar = view.findViewById(R.id.imageview_avatar);
        holder.tempIndicator = view.findViewById(R.id.ord_indicator);
        holder.symptomLayout = view.findViewById(R.id.symptom_layout);
        holder.medicineLayout = view.findViewById(R.id.medicine_layout);
        holder.memoLayout = view.findViewById(R.id.memo_layout);
        holder.itemLayout = view.findViewById(R.id.logs_layout);
        holder.actionIcon = view.findViewById(R.id.options_menu);
        return holder;
    }
}
