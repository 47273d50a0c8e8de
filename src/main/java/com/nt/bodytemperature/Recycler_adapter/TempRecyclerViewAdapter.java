/*
 * Shows a list of body-temperature records and hands a tapped record to an EditTemp callback.
 * Binding one row reads the "BodyTemp" SharedPreferences for the four range thresholds and the
 * Fahrenheit flag. It then splits the stored timestamp into separate date and time labels and
 * hides empty symptom, memo and medicine sections. The reading is coloured by the threshold band
 * it falls in. A tap packs the record's fields into a Bundle and passes it to EditTemp.getData.
 * "allUser" rows also carry an index looked up in the stored "Add" user list.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempRecyclerViewAdapter extends RecyclerView.Adapter<TempRecyclerViewAdapter.TempVH> {

    /**
     * mUserArrayList is the list that is displayed. The constructor keeps the caller's reference,
     * so changes the caller makes show up once the adapter is notified.
     */
    private ArrayList<User> mUserArrayList, mData = new ArrayList<>();
    Context mContext;
    private EditTemp mEditTempInterface;

    /**
     * The context is used for preferences, resources and colours. editTempInterface receives the
     * Bundle built when a row is tapped.
     */
    public TempRecyclerViewAdapter(ArrayList<User> userArrayList, Context context, EditTemp editTempInterface) {
        mContext = context;
        mUserArrayList = userArrayList;
        mEditTempInterface = editTempInterface;
    }

    @NonNull
    @Override
    public TempVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tempdata, parent, false);
        return new TempVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TempVH holder, int position) {

        // Preferences are read again on every bind, so new thresholds or a new unit setting apply
        // as soon as rows rebind.
        SharedPreferences settings = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        JSONObject jsonObject;
        double thumb1 = 0, thumb2 = 0, thumb3 = 0, thumb4 = 0;
        try {
            // "Temp_Range" must be a JSON object with numeric thumb1 to thumb4. When the key is
            // absent, the "Null" default is not valid JSON, so the exception is caught and the
            // thresholds stay 0. With all thresholds at 0, a positive reading fails every earlier
            // test and reaches the last band, so it gets highTemp.
            jsonObject = new JSONObject(settings.getString("Temp_Range", "Null"));
            thumb1 = jsonObject.getDouble("thumb1");
            thumb2 = jsonObject.getDouble("thumb2");
            thumb3 = jsonObject.getDouble("thumb3");
            thumb4 = jsonObject.getDouble("thumb4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored time text must match curFormat exactly, including the two spaces before the
        // hour. English locale keeps day and month names parseable on any device language.
        SimpleDateFormat curFormat = new SimpleDateFormat("EEE, d MMM yyyy  h:mm a", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);

        try {
            Date date = curFormat.parse(mUserArrayList.get(position).getmTime());
            holder.tvTime.setText(timeFormat.format(date));
            holder.tvDate.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Both visibility states are set, because a recycled holder may still show a section from
        // an earlier row.
        if (mUserArrayList.get(position).getmNewSymptom().isEmpty()) {
            holder.laySym.setVisibility(View.GONE);
        } else {
            holder.laySym.setVisibility(View.VISIBLE);
        }

        if (mUserArrayList.get(position).getmMemo().isEmpty()) {
            holder.layMemo.setVisibility(View.GONE);
        } else {
            holder.layMemo.setVisibility(View.VISIBLE);
        }

        if (mUserArrayList.get(position).getmMedicine().isEmpty()) {
            holder.layMed.setVisibility(View.GONE);
        } else {
            holder.layMed.setVisibility(View.VISIBLE);
        }

        // Only "allUser" rows show the user's name and picture. The string "null", not a null
        // reference, marks a user without a stored image, and the addnewuser drawable is used
        // instead.
        if (!mUserArrayList.get(position).getmCheck().equals("allUser")) {
            holder.tvName.setVisibility(View.GONE);
            holder.civDp.setVisibility(View.GONE);
        } else {
            if (mUserArrayList.get(position).getmUriString().equals("null"))
                holder.civDp.setImageDrawable(mContext.getResources().getDrawable(R.drawable.addnewuser));
            else
                holder.civDp.setImageURI(Uri.parse(mUserArrayList.get(position).getmUriString()));
        }

        double bodyTemp;
        // The stored temperature must be numeric text. Celsius text is shown first and is replaced
        // below when Fahrenheit is on.
        bodyTemp = Double.parseDouble(mUserArrayList.get(position).getmBodyTemp());
        holder.tvTemp.setText(mUserArrayList.get(position).getmBodyTemp() + " ℃");
        // The reading and all four thresholds go through formula.c2F together, so the band
        // comparisons below stay on one scale.
        if (settings.getBoolean("F_degree", false)) {
            bodyTemp = formula.c2F(bodyTemp);
            holder.tvTemp.setText(bodyTemp + " ℉");
            thumb1 = formula.c2F(thumb1);
            thumb2 = formula.c2F(thumb2);
            thumb3 = formula.c2F(thumb3);
            thumb4 = formula.c2F(thumb4);
        }

        // The bands are at or below thumb1, up to and including thumb2, up to and including
        // thumb3, below thumb4, then thumb4 and above. This only forms ordered bands if thumb1 <
        // thumb2 < thumb3 < thumb4.
        if (bodyTemp <= thumb1) {
            // Example with thresholds 35, 37.5, 38 and 39: a reading of 35 or lower takes lowTemp,
            // and 37 takes noTemp.
            holder.tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.lowTemp));
            holder.civThermo.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.lowTemp));
            holder.civThermo.setBorderColor(ContextCompat.getColor(mContext, R.color.lowTemp));
        } else if (bodyTemp <= thumb2 && bodyTemp > thumb1) {
            holder.tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.noTemp));
            holder.civThermo.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.noTemp));
            holder.civThermo.setBorderColor(ContextCompat.getColor(mContext, R.color.noTemp));
        } else if (bodyTemp <= thumb3 && bodyTemp > thumb2) {
            holder.tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.mildTemp));
            holder.civThermo.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.mildTemp));
            holder.civThermo.setBorderColor(ContextCompat.getColor(mContext, R.color.mildTemp));
        } else if (bodyTemp < thumb4 && bodyTemp > thumb3) {
            // With thumb3 at 38 and thumb4 at 39, a reading of 38.5 takes modTemp, 38 exactly
            // stays in mildTemp, and 39 exactly goes to highTemp.
            holder.tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.modTemp));
            holder.civThermo.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.modTemp));
            holder.civThermo.setBorderColor(ContextCompat.getColor(mContext, R.color.modTemp));
        } else if (bodyTemp >= thumb4) {
            holder.tvTemp.setTextColor(ContextCompat.getColor(mContext, R.color.highTemp));
            holder.civThermo.setCircleBackgroundColor(ContextCompat.getColor(mContext, R.color.highTemp));
            holder.civThermo.setBorderColor(ContextCompat.getColor(mContext, R.color.highTemp));
        }

        // The name text is set on every row, even when the name view is hidden.
        holder.tvName.setText(mUserArrayList.get(position).getmName());

        holder.tvSym.setText(mUserArrayList.get(position).getmNewSymptom());
        holder.tvMemo.setText(mUserArrayList.get(position).getmMemo());
        holder.tvMed.setText(mUserArrayList.get(position).getmMedicine());

        // setOnClickListener replaces the listener from any earlier bind of this holder, so the
        // current row's mode decides the Bundle layout.
        if (mUserArrayList.get(position).getmCheck().equals("allUser")) {
            holder.layWhole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tag is the index of this row's user in the stored "Add" list, found by
                    // matching names. It uses the position captured at bind time.
                    int tag = gettingAllUserTag(position);
                    Bundle bundle = new Bundle();
                    // The record fields are read at tap time through getAdapterPosition.
                    bundle.putString("Time", mUserArrayList.get(holder.getAdapterPosition()).getmTime());
                    bundle.putString("Symptom", mUserArrayList.get(holder.getAdapterPosition()).getmNewSymptom());
                    bundle.putString("Medicine", mUserArrayList.get(holder.getAdapterPosition()).getmMedicine());
                    bundle.putString("Memo", mUserArrayList.get(holder.getAdapterPosition()).getmMemo());
                    bundle.putString("Body_temp", mUserArrayList.get(holder.getAdapterPosition()).getmBodyTemp());
                    bundle.putInt("Tag", tag);
                    bundle.putString("All_User", "Yes");
                    mEditTempInterface.getData(bundle);
                }
            });
        } else {
            holder.layWhole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same keys as the "allUser" case, but with no "Tag" entry and "All_User" set
                    // to "No".
                    Bundle bundle = new Bundle();
                    bundle.putString("Time", mUserArrayList.get(holder.getAdapterPosition()).getmTime());
                    bundle.putString("Symptom", mUserArrayList.get(holder.getAdapterPosition()).getmNewSymptom());
                    bundle.putString("Medicine", mUserArrayList.get(holder.getAdapterPosition()).getmMedicine());
                    bundle.putString("Memo", mUserArrayList.get(holder.getAdapterPosition()).getmMemo());
                    bundle.putString("Body_temp", mUserArrayList.get(holder.getAdapterPosition()).getmBodyTemp());
                    bundle.putString("All_User", "No");
                    mEditTempInterface.getData(bundle);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list directly.
        return mUserArrayList.size();
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only sets values.
     */
    public class TempVH extends RecyclerView.ViewHolder {

        TextView tvName, tvDate, tvTime, tvTemp, tvSym, tvMed, tvMemo;
        CircleImageView civDp, civThermo;
        ImageView ivEditTemp;

        View laySym, layMed, layMemo, layWhole;

        public TempVH(@NonNull View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tempListDate);
            tvTime = itemView.findViewById(R.id.tempListTime);

            tvName = itemView.findViewById(R.id.tempListUserName);
            tvSym = itemView.findViewById(R.id.tempListSym);
            tvMed = itemView.findViewById(R.id.tempListMed);
            tvMemo = itemView.findViewById(R.id.tempListMemo);

            tvTemp = itemView.findViewById(R.id.tempListTemp);
            civDp = itemView.findViewById(R.id.tempListImage);
            civThermo = itemView.findViewById(R.id.templistThermoImage);

            laySym = itemView.findViewById(R.id.tempListSymView);
            layMed = itemView.findViewById(R.id.tempListMedView);
            layMemo = itemView.findViewById(R.id.tempListMemoView);

            layWhole = itemView.findViewById(R.id.wholeLayout);

            ivEditTemp = itemView.findViewById(R.id.tempListEdit);


        }
    }


    /**
     * Parses "Add" as an array of arrays and compares the user's name with element 0 of each inner
     * array, returning the first matching index. For [["Ann", ...], ["Bob", ...]] and the name
     * "Bob", it returns 1. With no match or unparsable JSON, it returns 0, the same as a match on
     * the first entry.
     */
    private int gettingAllUserTag(int userPos) {

        int pos = 0;

        SharedPreferences settings = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        try {
            JSONArray array = new JSONArray(settings.getString("Add", "Null"));
            for (int i = 0; i < array.length(); i++) {

                if (mUserArrayList.get(userPos).getmName().equals(array.getJSONArray(i).getString(0))) {
                    return i;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pos;
    }


}
