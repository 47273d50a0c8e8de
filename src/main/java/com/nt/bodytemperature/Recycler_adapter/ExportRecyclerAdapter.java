/*
 * Binds each User record to a list_export row showing temperature, time, symptom, medicine and
 * memo. The temperature unit is read from the BodyTemp preferences on every bind, so a changed
 * setting appears when a row is next rebound, without recreating the adapter. The adapter keeps
 * the caller's list and reads it by position, so the row count follows that list's size.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;
import com.nt.bodytemperature.bodytemp2.formula;

import java.util.ArrayList;

public class ExportRecyclerAdapter extends RecyclerView.Adapter<ExportRecyclerAdapter.EVH> {
    Context mContext;
    private ArrayList<User> mUserArrayList;

    public ExportRecyclerAdapter(Context mContext, ArrayList<User> mUserArrayList) {
        this.mContext = mContext;
        this.mUserArrayList = mUserArrayList;
    }

    @NonNull
    @Override
    public EVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_export, parent, false);
        return new EVH(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull EVH holder, int position) {
        // Preferences are fetched on each bind rather than cached, so the F_degree flag read below
        // is the current one.
        SharedPreferences sp = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

        // The stored temperature is Celsius text and is parsed even when the Celsius branch is
        // taken, so a non-numeric value throws NumberFormatException here.
        double sampleTemp = Double.parseDouble(mUserArrayList.get(position).getmBodyTemp());
        if (sp.getBoolean("F_degree", false)) {
            double value = formula.c2F(sampleTemp);
            holder.tvTemp.setText(value + " ℉");
        } else {
            holder.tvTemp.setText(mUserArrayList.get(position).getmBodyTemp() + " ℃");
        }
        // Rows whose check value is allUser show the person's name, a blank line and then the
        // time; any other value shows only the time.
        if (mUserArrayList.get(position).getmCheck().equals("allUser"))
            holder.tvDate.setText(mUserArrayList.get(position).getmName() + "\n\n" + mUserArrayList.get(position).getmTime());
        else {
            holder.tvDate.setText(mUserArrayList.get(position).getmTime());
        }
        holder.tvSymptom.setText(mUserArrayList.get(position).getmNewSymptom());
        holder.tvMedicine.setText(mUserArrayList.get(position).getmMedicine());
        holder.tvMemo.setText(mUserArrayList.get(position).getmMemo());
    }

    @Override
    public int getItemCount() {
        return mUserArrayList.size();
    }

    public class EVH extends RecyclerView.ViewHolder {
        TextView tvDate, tvSymptom, tvMemo, tvMedicine, tvName, tvTemp;

        public EVH(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.listEDate);
            tvMedicine = itemView.findViewById(R.id.listEMed);
            tvMemo = itemView.findViewById(R.id.listECond);
            tvSymptom = itemView.findViewById(R.id.listESym);
            tvTemp = itemView.findViewById(R.id.listETemp);
        }
    }

}
