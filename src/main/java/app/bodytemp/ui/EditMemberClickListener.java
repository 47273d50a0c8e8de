package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.dralenex.DialogActionListener;
import app.dralenex.DialogDismissListener;


import model.FamilyMember;

import org.json.JSONArray;
import org.json.JSONException;


import util.AppUtils;

/**
 * kind picks the action: 0 goes back, 1 opens the image source, 2 opens the relation picker, 3
 * saves, and anything else deletes.
 */
public final class EditMemberClickListener implements View.OnClickListener {
    public final int kind;
    public final EditMemberFragment owner;

    public EditMemberClickListener(EditMemberFragment owner, int kind) {
        this.kind=kind;
        this.owner=owner;
    }


    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.owner.getActivity().onBackPressed();
                return;
            case 1: {
                EditMemberFragment fragment = this.owner;
                String[] sources = new String[]{"Camera", "Gallery"};
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle("Pick Image From ");
                builder.setItems(sources, new DialogActionListener(fragment, 4));
                builder.create().show();
                return;
            }
            case 2: {
                // This is a fixed list; unlike the add screen, relations saved under RelationArray
                // are not offered.
                String[] items = new String[]{"Dad", "Mom", "Brother", "Sister", "Other"};
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.getContext());
                dialogBuilder.setTitle("Choose Your Relation");
                dialogBuilder.setIcon(R.drawable.ic_relation);
                RelationChoiceListener choiceListener = new RelationChoiceListener(this, items, 1);
                dialogBuilder.setSingleChoiceItems(items, -1, choiceListener);
                DialogDismissListener dismissListener = new DialogDismissListener(3);
                dialogBuilder.setNeutralButton("Cancel", dismissListener);
                dialogBuilder.create().show();
                return;
            }
            case 3: {
                EditMemberFragment fragment = this.owner;
                Context context;
                String message;
                // The checks match the add screen, name before relation; either failing shows a
                // toast and stores nothing.
                if (fragment.nameEdit.getText().toString().trim().isEmpty()) {
                    context = fragment.getContext();
                    message = "Enter Name";
                } else {
                    if (!fragment.relationText.getText().toString().trim().isEmpty()) {
                        fragment.member.name = fragment.nameEdit.getText().toString();
                        FamilyMember member = fragment.member;
                        member.image = fragment.photoUri;
                        member.relation = fragment.relationText.getText().toString();
                        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                        try {
                            JSONArray members = new JSONArray(prefs.getString("Add", "Null"));
                            // Only slots 0, 1 and 5 are overwritten, so the records from index 6
                            // on stay with the member. A memberIndex past the end throws, and the
                            // screen closes without saving.
                            JSONArray entry = members.getJSONArray(fragment.memberIndex);
                            entry.put(0, fragment.member.name);
                            entry.put(1, fragment.member.image);
                            entry.put(5, fragment.member.relation);
                            members.put(fragment.memberIndex, entry);
                            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                            editor.putString("Add", String.valueOf(members));
                            editor.apply();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        fragment.getActivity().onBackPressed();
                        return;
                    }
                    context = fragment.getContext();
                    message = "Choose Relation";
                }

                AppUtils.showToast(context, message);
                return;
            }
            default: {
                EditMemberFragment fragment = this.owner;
                SharedPreferences prefs = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    JSONArray members = new JSONArray(prefs.getString("Add", "Null"));
                    int memberIndex = fragment.memberIndex;
                    // The first entry is the user's own record
                    if (memberIndex == 0) {
                        AppUtils.showToast(fragment.getContext(), "Data can not be deleted...");
                        return;
                    }
                    // Removing shifts every later member down by one.
                    members.remove(memberIndex);
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                    // Tag is reset to 0, the first entry, since after the shift the old index may
                    // name another member or lie past the end.
                    editor.putInt("Tag", 0);
                    editor.putString("Add", String.valueOf(members));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This also runs when parsing failed, but not after the index 0 toast, which
                // returns early.
                fragment.getActivity().onBackPressed();
                return;
            }
        }
    }

}
