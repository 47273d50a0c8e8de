/*
 * Lists users in one of two modes set by moreUser. At 0, rows use list_moreuser, and the row
 * matching the stored "BodyTemp" "Tag" gets an online icon, a green name and a green border. Any
 * other value uses list_user and shows a check mark on the selected row. A tap there stores that
 * user's tag as "Tag" and closes the screen through onBackPressed. The checked field is shared by
 * all holders and records which row holds the mark.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.VH> {

    private ArrayList<User> mUserArrayList;
    Context mContext;
    /**
     * Adapter index of the row showing the check mark, or -1 for none. It is written by holder
     * constructors and click handlers in selection mode.
     */
    int checked = -1;
    /**
     * 0 selects the status-marking mode, and any other value selects the selection mode. It
     * decides both the layout and the behaviour.
     */
    int mMoreUser;

    public UserAdapter(Context context, ArrayList<User> userArrayList, int moreUser) {
        mContext = context;
        mUserArrayList = userArrayList;
        mMoreUser = moreUser;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // Both layouts must contain the view ids VH looks up.
        if (mMoreUser == 0) {
            view = layoutInflater.inflate(R.layout.list_moreuser, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.list_user, parent, false);
        }

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        if (mMoreUser == 0) {

            SharedPreferences settings = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
            // The stored tag maps to a row index: 0 and 1 both mark row 0, and any larger n marks
            // row n-1, so a tag of 3 marks row 2. The rows are compared with ==, which tests
            // object identity, not equal content.
            int tag = settings.getInt("Tag", 0);
            // Reset first so a recycled holder does not keep the marker, colour or border of an
            // earlier row.
            holder.ivOnline.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.civDp.setBorderWidth(0);
            if (tag == 0) {
                if (mUserArrayList.get(position) == mUserArrayList.get(tag)) {
                    holder.ivOnline.setVisibility(View.VISIBLE);
                    holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    holder.civDp.setBorderColor(ContextCompat.getColor(mContext, R.color.green));
                    holder.civDp.setBorderWidth(5);
                }
            } else {
                if (mUserArrayList.get(position) == mUserArrayList.get(tag - 1)) {
                    holder.ivOnline.setVisibility(View.VISIBLE);
                    holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    holder.civDp.setBorderColor(ContextCompat.getColor(mContext, R.color.green));
                    holder.civDp.setBorderWidth(5);
                }
            }

            // Text and picture are read at the holder's current adapter position.
            holder.tvName.setText(mUserArrayList.get(holder.getAdapterPosition()).getmName());
            holder.tvRelation.setText(mUserArrayList.get(holder.getAdapterPosition()).getmRelation());

            // The string "null" marks a user without a picture, and the user drawable is used for
            // them.
            if (!mUserArrayList.get(holder.getAdapterPosition()).getmUriString().equals("null")) {
                holder.civDp.setImageURI(Uri.parse(mUserArrayList.get(holder.getAdapterPosition()).getmUriString()));
            } else {
                holder.civDp.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user));
            }

        } else {
            holder.tvName.setText(mUserArrayList.get(holder.getAdapterPosition()).getmName());
            holder.tvRelation.setText(mUserArrayList.get(holder.getAdapterPosition()).getmRelation());

            if (!mUserArrayList.get(holder.getAdapterPosition()).getmUriString().equals("null")) {
                holder.civDp.setImageURI(Uri.parse(mUserArrayList.get(holder.getAdapterPosition()).getmUriString()));
            } else {
                holder.civDp.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user));
            }

            // The check mark is shown only on the row whose index equals checked. Hiding it on
            // every other row clears marks left on recycled holders.
            if (checked == -1) {
                holder.ivCheck.setVisibility(View.GONE);
            } else {
                if (checked == position) {
                    holder.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheck.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mUserArrayList.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView tvName, tvRelation;
        CircleImageView civDp;
        ImageView ivCheck;
        ImageView ivOnline;
        View layout;

        public VH(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.userNameTv);
            tvRelation = itemView.findViewById(R.id.relationTv);
            tvRelation = itemView.findViewById(R.id.relationTv);
            ivCheck = itemView.findViewById(R.id.check);
            ivOnline = itemView.findViewById(R.id.online);
            layout = itemView.findViewById(R.id.itemViewLayout);

            civDp = itemView.findViewById(R.id.userDp);

            // Click handling exists only in selection mode. Each holder created here reloads
            // checked from the stored "Tag", replacing the value set by earlier taps.
            if (mMoreUser != 0) {
                // A one-element array lets the anonymous listener update the last tap time while
                // the local variable stays effectively final. Each holder has its own timer.
                final long[] mLastClickTime = {0};
                SharedPreferences settings = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                checked = settings.getInt("Tag", 0);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime[0] < 1000) {
                            return;
                        }
                        mLastClickTime[0] = SystemClock.elapsedRealtime();

                        // The new row's mark is shown at once. The previously checked row is
                        // rebound so onBindViewHolder hides its mark, and then checked moves to
                        // this row.
                        ivCheck.setVisibility(View.VISIBLE);
                        if (checked != getAdapterPosition()) {
                            notifyItemChanged(checked);
                            checked = getAdapterPosition();
                        }

                        int pos = getAdapterPosition();
                        int tag = mUserArrayList.get(pos).getmTag();

                        SharedPreferences settings = mContext.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background. The cast that follows requires mContext to be an
                        // Activity, otherwise it throws ClassCastException.
                        editor.putInt("Tag", tag);
                        editor.apply();
                        ((Activity) mContext).onBackPressed();

                    }
                });
            }

        }
    }


}
