/*
 * Shows medicine names as toggleable chips and keeps a selection list that it reports to an
 * Interface listener. On the first bind, the saved selection is rebuilt by matching the Medicine
 * JSON array in the BodyTemp preferences against the list by name. After that, taps add or remove
 * items in selectedList in memory only. A long press on an entry tagged 17 or higher offers
 * deletion, which rewrites the jsonMed and Medicine preference arrays, drops the item from the
 * selection and the caller's list, and notifies the RecyclerView.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.bodytemp2.Model_class.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MedAdapter extends RecyclerView.Adapter<MedAdapter.VHS> {
    private ArrayList<User> mArrayList;
    /**
     * Items currently selected. On the first bind it is replaced by the list that cmpWithArray
     * returns, so from then on it is the same object as index2.
     */
    ArrayList<User> selectedList = new ArrayList<>();
    /**
     * Scratch lists for cmpWithArray: index gathers matches in stored order and index2 keeps them
     * without duplicates. Neither is ever cleared; the i flag limits cmpWithArray to one call per
     * adapter.
     */
    ArrayList<User> index = new ArrayList<>();
    ArrayList<User> index2 = new ArrayList<>();
    SharedPreferences sp;
    private JSONArray medJsonArray;
    private Interface mInterface;
    /**
     * One-shot flag: it is 1 until the first bind loads the saved selection, then 0.
     */
    int i =1;
    Context mContext;

    public MedAdapter(Context mContext, ArrayList<User> mArrayList,Interface anInterface) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mInterface =anInterface;
    }

    @NonNull
    @Override
    public VHS onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_symptoms, parent, false);
        return new VHS(v);

    }

    @Override
    public void onBindViewHolder(@NonNull VHS holder, int position) {
        holder.tvMedList.setText(mArrayList.get(position).getmNewSymptom());
        // Loading the saved selection here means preferences are read once per adapter instance
        // rather than once per row.
        if(i==1){
            selectedList=cmpWithArray();
            i=0;
        }
        // Selected rows get the highlighted background with black text, and the whole selection is
        // sent to the listener on each such bind. Other rows are reset to the unselected look,
        // which is needed because holders are recycled between positions.
        if (selectedList.size() > 0 && selectedList.contains(mArrayList.get(position))) {
            holder.tvMedList.setBackgroundResource(R.drawable.saveuser_button_bg);
            holder.tvMedList.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            if(!selectedList.contains(mArrayList.get(position)))
                selectedList.add(mArrayList.get(position));
            mInterface.getData(selectedList);
        }else if(selectedList.contains(mArrayList.get(position))){
            holder.tvMedList.setBackgroundResource(R.drawable.saveuser_button_bg);
            holder.tvMedList.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        else {
            holder.tvMedList.setBackgroundResource(R.drawable.symtom_bg3);
            holder.tvMedList.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public class VHS extends RecyclerView.ViewHolder {
        TextView tvMedList;

        public VHS(@NonNull View itemView) {
            super(itemView);

            tvMedList = itemView.findViewById(R.id.symptomsListTv);
            // A tap toggles membership using the item object itself, so the check depends on how
            // User compares in contains. Only adding reports to the listener; removal edits the
            // list without a callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View v) {
                    if (selectedList.contains(mArrayList.get(getAdapterPosition()))) {
                        tvMedList.setBackgroundResource(R.drawable.symtom_bg3);
                        tvMedList.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        selectedList.remove(mArrayList.get(getAdapterPosition()));
                    } else {
                        tvMedList.setBackgroundResource(R.drawable.saveuser_button_bg);
                        tvMedList.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                        selectedList.add(mArrayList.get(getAdapterPosition()));
                        mInterface.getData(selectedList);
                    }

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    int removeTag = mArrayList.get(getAdapterPosition()).getmTag();
                    // entries with a tag below 17 cannot be deleted
                    if (removeTag < 17) {
                        Toast.makeText(mContext, "Deletion not allowed.", Toast.LENGTH_SHORT).show();
                    } else {
                        builder.setTitle("Delete Medicine.\n")
                                .setMessage("Do you want to delete it ?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The default "Null" is not a JSON array, so if jsonMed or
                                        // Medicine is missing the parse throws, the catch only
                                        // logs it, and nothing is written back. The row is still
                                        // removed from the list further down.
                                        sp = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                                        try {
                                            JSONArray jsonArray = new JSONArray(sp.getString("jsonMed", "Null"));
                                            // The list mirrors jsonMed entry for entry, so the
                                            // row's position is the stored index.
                                            jsonArray.remove(getAdapterPosition());
                                            // Medicine holds selected names. Only the first entry
                                            // equal to this row's name is dropped, so
                                            // ["A","B","A"] with row A becomes ["B","A"].
                                            JSONArray jsonArray2 = new JSONArray(sp.getString("Medicine", "Null"));
                                            if (jsonArray2.length() != 0) {
                                                for (int i = 0; i < jsonArray2.length(); i++) {
                                                    if (mArrayList.get(getAdapterPosition()).getmNewSymptom().equals(jsonArray2.getString(i))) {
                                                        jsonArray2.remove(i);
                                                        break;
                                                    }
                                                }
                                            }
                                            sp = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = sp.edit();
                                            edit.putString("jsonMed", String.valueOf(jsonArray));
                                            edit.putString("Medicine", String.valueOf(jsonArray2));
                                            // apply saves both keys in one edit without blocking
                                            // the UI thread.
                                            edit.apply();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The item is read from mArrayList at this position for
                                        // the selection update before mArrayList.remove runs.
                                        // Removing it first would make that lookup see the next
                                        // row. notifyItemRemoved follows the list change, as
                                        // RecyclerView expects.
                                        selectedList.remove(mArrayList.get(getAdapterPosition()));
                                        mInterface.getData(selectedList);
                                        mArrayList.remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());

                                    }
                                }).setNegativeButton("No", null).show();
                    }
                    // Consumed, so releasing the touch delivers no click.
                    return true;
                }
            });
        }
    }

    /**
     * Loads the stored Medicine selection into medJsonArray. On a JSONException the field keeps
     * its previous value, which is null before any successful load.
     */
    private void getSpValue(){
        sp = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
        try {
            medJsonArray = new JSONArray(sp.getString("Medicine", "Null"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // collects the list items whose names are stored as selected in preferences, without duplicates
    private ArrayList cmpWithArray() {
        // Example: stored ["A","A","C"] against list items A and B gives index [A, A], because C
        // has no match, and index2 [A]. The inner break takes only the first list item carrying
        // each name.
        getSpValue();
        if (medJsonArray.length() != 0) {
            for (int i = 0; i < medJsonArray.length(); i++) {
                for (int j = 0; j < mArrayList.size(); j++) {

                    try {
                        if (medJsonArray.getString(i).equals(mArrayList.get(j).getmNewSymptom())) {
                            index.add(mArrayList.get(j));
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            for(int i =0;i<index.size();i++){
                if(!index2.contains(index.get(i))){
                    index2.add(index.get(i));
                }
            }
        }
        // Returns index2 itself, not a copy, so the caller shares this list with the field.
        return index2;

    }
}
