/*
 * Handles the add-member screen's clicks, with the branch fixed by the kind given at construction:
 * 0 goes back, 1 offers a camera or gallery source, 2 opens the relation chooser, and any other
 * value validates and saves the new member. Views, the member object and the photo Uri are read
 * and written through the owner fragment's public fields, and stored data lives in the "BodyTemp"
 * shared preferences. The relation chooser passes its pick to RelationChoiceListener, which fills
 * the same relation text and other-relation field that the save branch later reads.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.dralenex.BillingHelper;
import app.dralenex.DialogActionListener;
import app.dralenex.DialogDismissListener;

import com.nt.bodytemperature.bodytemp2.Homescreen;


import java.util.ArrayList;

import model.FamilyMember;

import org.json.JSONArray;
import org.json.JSONException;


import util.AppUtils;

public final class AddMemberClickListener implements View.OnClickListener {
    /**
     * Branch selector: AddMemberFragment passes 0 for back, 1 for the photo, 2 for the relation
     * text and 3 for save; 3 and any unused value reach the save branch.
     */
    public final int kind;
    public final AddMemberFragment owner;

    public AddMemberClickListener(AddMemberFragment owner, int kind) {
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
                // The picked index, 0 for Camera or 1 for Gallery, is handled by
                // DialogActionListener built with this fragment and selector 3.
                String[] sources = new String[]{"Camera", "Gallery"};
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                builder.setTitle("Pick Image From ");
                builder.setItems(sources, new DialogActionListener(owner, 3));
                builder.create().show();
                return;
            }
            case 2: {
                // The list is the four fixed relations, then any custom ones stored under
                // "RelationArray", then "Other" last; if the stored text does not parse as a JSON
                // array, the catch skips the custom entries and only the five fixed ones appear.
                ArrayList relations = new ArrayList<>();
                relations.add("Dad");
                relations.add("Mom");
                relations.add("Brother");
                relations.add("Sister");
                Context context = owner.getActivity();
                SharedPreferences prefs = context.getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);

                try {
                    JSONArray relationArray = new JSONArray(prefs.getString("RelationArray", "Null"));

                    for (int i = 0; i < relationArray.length(); ++i) {
                        relations.add(relationArray.getString(i));
                    }

                    SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                    editor.putString("RelationArray", String.valueOf(relationArray));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                relations.add("Other");
                // items mirrors owner.relations index for index, so the dialog's which value names
                // the same relation in both.
                owner.relations = relations;
                String[] items = new String[relations.size()];

                for (int i = 0; i < owner.relations.size(); ++i) {
                    items[i] = (String) owner.relations.get(i);
                }

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(owner.getContext());
                dialogBuilder.setTitle("Choose Your Relation");
                dialogBuilder.setIcon(R.drawable.ic_relation);
                RelationChoiceListener choiceListener = new RelationChoiceListener(this, items, 0);
                // -1 opens the list with nothing checked; a tap goes to RelationChoiceListener
                // kind 0, which fills the relation text and dismisses the dialog.
                dialogBuilder.setSingleChoiceItems(items, -1, choiceListener);
                DialogDismissListener dismissListener = new DialogDismissListener(2);
                dialogBuilder.setNeutralButton("Cancel", dismissListener);
                dialogBuilder.create().show();
                return;
            }
            default: {
                Context context;
                String message;
                // Checks run in order: a blank or whitespace-only name, then a blank relation,
                // then "Other" with no typed relation; each failure shows a toast and writes
                // nothing.
                if (owner.nameEdit.getText().toString().trim().isEmpty()) {
                    context = owner.getContext();
                    message = "Enter Name";
                } else {
                    if (!owner.relationText.getText().toString().trim().isEmpty()) {
                        FamilyMember member = owner.member;
                        // Name, photo and relation are copied onto the member before the "Other"
                        // check, so a rejected save still leaves them set; the stored name keeps
                        // any spaces that trim ignored.
                        member.image = owner.photoUri;
                        member.name = owner.nameEdit.getText().toString();
                        owner.member.relation = owner.relationText.getText().toString();
                        if (owner.otherRelationEdit.getText().toString().trim().isEmpty()
                                && owner.relationText.getText().toString().equals("Other")) {
                            AppUtils.showToast(owner.getContext(), "Enter Relation");
                            return;
                        }

                        // The member is stored only while BillingHelper.noInternet is true;
                        // otherwise the premium dialog is shown and nothing is written.
                        if (BillingHelper.noInternet) {
                            FamilyMember selected;
                            String relation;
                            // For "Other" the typed text replaces the relation, e.g. choosing
                            // Other and typing Uncle stores "Uncle".
                            if (owner.relationText.getText().toString().equals("Other")) {
                                selected = owner.member;
                                relation = owner.otherRelationEdit.getText().toString();
                            } else {
                                selected = owner.member;
                                relation = owner.relationText.getText().toString();
                            }
                            selected.relation = relation;

                            SharedPreferences prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                            JSONArray entry = new JSONArray();

                            try {
                                // If "Add" holds no parsable array, the catch leaves storage
                                // untouched, yet the screen still closes below.
                                JSONArray members = new JSONArray(prefs.getString("Add", "Null"));
                                entry.put(owner.member.name);
                                entry.put(owner.member.image);
                                // Putting at index 5 pads slots 2 to 4 with nulls, giving [name,
                                // image, null, null, null, relation]; a member's temperature
                                // records are kept from slot 6 on.
                                entry.put(5, owner.member.relation);
                                // Appended, so the new member's index in "Add" equals the array's
                                // previous length.
                                members.put(entry);
                                SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE).edit();
                                editor.putString("Add", String.valueOf(members));
                                editor.apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            owner.getActivity().onBackPressed();
                            return;
                        }

                        Homescreen.message = "add_user_premium_dialog";
                        AppUtils.showPremiumDialog(owner.getContext());
                        return;
                    }
                    context = owner.getContext();
                    message = "Choose Relation";
                }

                AppUtils.showToast(context, message);
                return;
            }
        }
    }
}
