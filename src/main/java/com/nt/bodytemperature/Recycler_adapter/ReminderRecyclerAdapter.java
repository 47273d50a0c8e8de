/*
 * Lists daily reminders: each row shows a User's stored reminder time string in full and, beneath
 * it, only the clock part prefixed with "Every Day". The stored string must follow the pattern of
 * day name, day, month, year, then hour, minute and AM/PM that is parsed in onBindViewHolder.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReminderRecyclerAdapter extends RecyclerView.Adapter<ReminderRecyclerAdapter.ReminderViewHolder> {
    Context mContext;
    private ArrayList<User> mUserArrayList;

    public ReminderRecyclerAdapter(ArrayList<User> User, Context mContext) {
        this.mContext = mContext;
        mUserArrayList = User;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reminder, parent, false);
        return new ReminderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderViewHolder holder, int position) {
        holder.tvDate.setText(mUserArrayList.get(position).getmReminderTime());
        // Both formats are built on each bind with Locale.ENGLISH, so English day, month and AM/PM
        // names parse and print the same whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        try {

            Date date1 = sdf.parse(mUserArrayList.get(position).getmReminderTime());

            // Only hour, minute and AM/PM are kept; a stored time ending in 9:05 PM shows as
            // "Every Day: 9:05 PM".
            holder.tvTime.setText("Every Day: " + sdf2.format(date1));
        } catch (ParseException e) {
            // On a ParseException the error is only logged and tvTime is not set for this
            // position.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mUserArrayList.size();
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime;

        public ReminderViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.reminderDateTv);
            tvTime = itemView.findViewById(R.id.reminderTimeTv);
        }
    }
}
