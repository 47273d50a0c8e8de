/*
 * Fills a RecyclerView with either temperature records or daily reminders, chosen once by the
 * constructor's viewType. With viewType 0 each FamilyMember becomes a history row showing
 * temperature, name or date, symptom, remark and medicine; any other value gives reminder rows
 * showing the stored time and an edit icon. Holders are created without view lookups, so
 * onCreateViewHolder assigns their views before returning them. items and context must be set
 * before binding, and context must be a Context for history rows.
 */
package app.bodytemp;

import com.nt.bodytemperature.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ui.ActionClickListener;

import util.AppUtils;

import model.FamilyMember;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReminderAdapter extends RecyclerView.Adapter {

    public final int viewType;
    public ArrayList<FamilyMember> items;
    /**
     * Held as Object and cast to Context only when binding history rows.
     */
    public Object context;

    public ReminderAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context context;
        LayoutInflater inflater;
        View row;

        switch (viewType) {
            case 0:
                context = parent.getContext();
                inflater = LayoutInflater.from(context);
                row = inflater.inflate(R.layout.download_lis_view, parent, false);
                MedicineHolder medView = new MedicineHolder(row);
                medView.nameText = row.findViewById(R.id.details);
                medView.timeText = row.findViewById(R.id.time);
                medView.noteText = row.findViewById(R.id.note);
                medView.doseText = row.findViewById(R.id.memberName);
                medView.tempText = row.findViewById(R.id.temp);
                return medView;

            default:
                Context ctx = parent.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(ctx);
                row = layoutInflater.inflate(R.layout.home_list_odd_row, parent, false);
                ReminderRowHolder holder = new ReminderRowHolder(row);
                holder.titleText = row.findViewById(R.id.reminder_text);
                holder.dateText = row.findViewById(R.id.date);
                holder.icon = row.findViewById(R.id.edit);
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (viewType) {
            case 0:
                MedicineHolder medholder = (MedicineHolder) viewHolder;
                SharedPreferences sharedPreferences = ((Context) context).getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                // Double.parseDouble throws NumberFormatException if the stored temperature is not
                // a number.
                double tempValue = Double.parseDouble(items.get(i).temperature);
                double DegreeC;
                // With F_degree set, the converted value is shown to one decimal. Otherwise the
                // stored string is shown unchanged with a Celsius sign.
                if (sharedPreferences.getBoolean("F_degree", false)) {
                    DegreeC = AppUtils.round(AppUtils.toFahrenheit(tempValue));
                    medholder.tempText.setText(DegreeC + " \u2109");
                } else {
                    medholder.tempText.setText(items.get(i).temperature + " \u2103");
                }

                // Rows from records for all users put the person's name and a blank line before
                // the date.
                if (items.get(i).userType.equals("allUser")) {
                    medholder.nameText.setText(items.get(i).name + "\n\n" + items.get(i).date);
                } else {
                    medholder.nameText.setText(items.get(i).date);
                }

                // Columns follow the code, not the view names: doseText gets the symptom, timeText
                // the remark and noteText the medicine.
                medholder.doseText.setText(items.get(i).symptom);
                medholder.timeText.setText(items.get(i).remark);
                medholder.noteText.setText(items.get(i).medicine);
                break;

            default:
                ReminderRowHolder holder = (ReminderRowHolder) viewHolder;
                // The title shows the stored time string as is; the second line reformats it.
                holder.titleText.setText(items.get(i).time);

                // Locale.US keeps day, month and AM/PM names in English whatever the device
                // language, matching the stored format.
                SimpleDateFormat ogFormat = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
                SimpleDateFormat newFormat = new SimpleDateFormat("h:mm a", Locale.US);

                try {
                    Date date = ogFormat.parse(items.get(i).time);
                    // h:mm a drops the leading zero, so a stored 08:30 PM appears as 8:30 PM.
                    String newDateString = newFormat.format(date);
                    holder.dateText.setText("Every Day: " + newDateString);
                } catch (ParseException e) {
                    // On a parse failure the second line keeps its previous text.
                    e.printStackTrace();
                }

                // A new listener is attached on each bind, passing this adapter, action code 1 and
                // the holder.
                holder.icon.setOnClickListener(new ActionClickListener(ReminderAdapter.this, 1, holder));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both row types show one row per entry in items.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }
}
