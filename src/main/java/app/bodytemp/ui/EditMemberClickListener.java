/*
 * Handles the edit-member screen's clicks, with the branch fixed by the kind given at
 * construction: 0 goes back, 1 offers camera or gallery, 2 opens a fixed relation list, 3
 * validates and updates the member in place, and any other value deletes it. Each write parses the
 * JSON array stored under "Add" in the "BodyTemp" preferences, changes the entry at the owner's
 * memberIndex and writes the whole array back. Saving, deleting and a failed parse all end by
 * leaving the screen.
 */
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
                String[] sources = new String[]{"Camera", "Gallery"};
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                builder.setTitle("Pick Image From ");
                builder.setItems(sources, new DialogActionListener(owner, 4));
                builder.create().show();
                return;
            }
            case 2: {
                // Unlike the add screen, custom relations stored under "RelationArray" are not
                // offered; the pick goes to RelationChoiceListener kind 1, which only sets the
                // relation text.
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
                Context context;
                String message;
                // A blank name is rejected first, then a blank relation; there is no separate
                // check for "Other" here.
                if (owner.nameEdit.getText().toString().trim().isEmpty()) {
                    context = owner.getContext();
                    message = "Enter Name";
                } else {
                    if (!owner.relationText.getText().toString().trim().isEmpty()) {
                        owner.member.name = owner.nameEdit.getText().toString();
                        FamilyMember member = owner.member;
                        member.image = owner.photoUri;
                        member.relation = owner.relationText.getText().toString();
                        SharedPreferences prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                        try {
                            JSONArray members = new JSONArray(prefs.getString("Add", "Null"));
                            // Only slots 0, 1 and 5 are overwritten, so slots 2 to 4 and the
                            // temperature records from slot 6 on are kept. An index outside the
                            // stored array throws, and the catch leaves storage unchanged.
                            JSONArray entry = members.getJSONArray(owner.memberIndex);
                            entry.put(0, owner.member.name);
                            entry.put(1, owner.member.image);
                            entry.put(5, owner.member.relation);
                            // The entry is the same object already held in members, so this
                            // re-sets the slot it came from.
                            members.put(owner.memberIndex, entry);
                            SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                            editor.putString("Add", String.valueOf(members));
                            editor.apply();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        owner.getActivity().onBackPressed();
                        return;
                    }
                    context = owner.getContext();
                    message = "Choose Relation";
                }

                AppUtils.showToast(context, message);
                return;
            }
            default: {
                SharedPreferences prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    JSONArray members = new JSONArray(prefs.getString("Add", "Null"));
                    int memberIndex = owner.memberIndex;
                    // The first entry is the user's own record
                    if (memberIndex == 0) {
                        AppUtils.showToast(owner.getContext(), "Data can not be deleted...");
                        // Returning here skips onBackPressed, so the screen stays open after the
                        // refusal.
                        return;
                    }
                    // Removing shifts every later member down one place, e.g. index 3 becomes 2;
                    // "Tag" is reset to 0, the entry this click never removes, so it cannot still
                    // name a shifted or vanished position.
                    members.remove(memberIndex);
                    SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                    editor.putInt("Tag", 0);
                    editor.putString("Add", String.valueOf(members));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                owner.getActivity().onBackPressed();
                return;
            }
        }
    }

}
