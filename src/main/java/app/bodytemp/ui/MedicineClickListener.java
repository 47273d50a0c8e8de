/*
 * Routes clicks on the medicine picker by an action code fixed at construction. Code 0 leaves the
 * screen, and 1 opens a one-line "Add Medicine" dialog. Code 2 saves the current selection and
 * leaves. Any other code saves and leaves only while BillingHelper.noInternet is true, and
 * otherwise shows the premium dialog. Saved selections go to the "Medicine" key of the "BodyTemp"
 * preferences as a JSON array of names, which TemperatureFragment2.onResume reads back.
 */
package app.bodytemp.ui;

import com.nt.bodytemperature.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dralenex.BillingHelper;
import util.AppUtils;

import com.nt.bodytemperature.bodytemp2.Homescreen;

import java.util.Objects;

import org.json.JSONArray;

public final class MedicineClickListener implements View.OnClickListener {

    public final MedicineListFragment owner;
    public final int action;

    public MedicineClickListener(MedicineListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.getActivity().onBackPressed();
                break;
            case 1:
                Dialog addDialog = new Dialog(owner.getContext());
                addDialog.setContentView(R.layout.add_symptoms_dialog);
                TextView dialogTitle = addDialog.findViewById(R.id.title);
                TextView dialogCancel = addDialog.findViewById(R.id.cancelDialogBTN);
                TextView dialogUpdate = addDialog.findViewById(R.id.addSymBTN);
                EditText dialogInputText = addDialog.findViewById(R.id.addSymET);
                dialogInputText.setMaxLines(1);
                dialogInputText.setLines(1);
                // Limits a typed medicine name to 20 characters on one line; the add button hands
                // the field to ActionClickListener with code 2, and cancel uses
                // DialogDismissListener.
                dialogInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                dialogTitle.setText("Add Medicine");
                dialogInputText.setHint("Enter medicine name");
                dialogUpdate.setOnClickListener(new ActionClickListener(owner, dialogInputText, addDialog, 2));
                dialogCancel.setOnClickListener(new DialogDismissListener(addDialog, 0));
                addDialog.show();
                // The transparent background is set after show(); requireNonNull throws at once if
                // the dialog has no window.
                Objects.requireNonNull(addDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            case 2:
                // Persists owner.selectedMedicines, the list last reported by the adapter through
                // onItemsChanged, before popping the screen.
                MedicineListFragment.saveSelectedMedicines(owner, owner.selectedMedicines);
                owner.getActivity().onBackPressed();
                break;
            default:
                // Code 3, from the fragment's save row, takes this branch.
                if (BillingHelper.noInternet) {
                    // With nothing selected, "[]" is written directly under "Medicine", which is
                    // the same text saveSelectedMedicines would write for an empty list.
                    if (owner.selectedMedicines.size() == 0) {
                        JSONArray jsonArray = new JSONArray();
                        owner.prefs = owner.getActivity().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                        owner.prefsEditor = owner.prefs.edit();
                        owner.prefsEditor.putString("Medicine", String.valueOf(jsonArray));
                        owner.prefsEditor.apply();
                    } else {
                        MedicineListFragment.saveSelectedMedicines(owner, owner.selectedMedicines);
                    }
                    owner.getActivity().onBackPressed();
                } else {
                    // Tags Homescreen.message before showing the premium dialog; the screen stays
                    // open on this path.
                    Homescreen.message = "add_medicines_premium_dialog";
                    AppUtils.showPremiumDialog(owner.getContext());
                    break;
                }
                break;

        }
    }
}
