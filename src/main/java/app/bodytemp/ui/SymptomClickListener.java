/*
 * Routes clicks on the symptom picker by a fixed action code. Code 1 opens a one-line add dialog
 * whose add button goes to ActionClickListener with code 3. Code 0 leaves the screen. Any other
 * code, 2 from the done button, writes the selected names under "Symptom" in "BodyTemp"
 * preferences, sets "saveClickChecking" and leaves. TemperatureFragment2 reads "Symptom" back when
 * it resumes.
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

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

import model.FamilyMember;

public final class SymptomClickListener implements View.OnClickListener {

    public final SymptomListFragment owner;
    public final int action;

    public SymptomClickListener(SymptomListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 1:
                Dialog addDialog = new Dialog(owner.getContext());
                // No title or hint is set here, so the dialog shows whatever the shared
                // add_symptoms_dialog layout defines.
                addDialog.setContentView(R.layout.add_symptoms_dialog);
                TextView dialogCancel = addDialog.findViewById(R.id.cancelDialogBTN);
                TextView dialogUpdate = addDialog.findViewById(R.id.addSymBTN);
                EditText dialogInputText = addDialog.findViewById(R.id.addSymET);
                dialogInputText.setMaxLines(1);
                dialogInputText.setLines(1);
                // Caps a new symptom name at 20 characters.
                dialogInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                dialogUpdate.setOnClickListener(new ActionClickListener(owner, dialogInputText, addDialog, 3));
                dialogCancel.setOnClickListener(new DialogDismissListener(addDialog, 1));
                addDialog.show();
                Objects.requireNonNull(addDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            case 0:
                owner.getActivity().onBackPressed();
                break;
            default:
                // Reads the list most recently passed to SymptomListFragment.onItemsChanged; every
                // element must be a FamilyMember.
                ArrayList selectedSymptoms = owner.selectedSymptoms;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < selectedSymptoms.size(); i++) {
                    FamilyMember item = (FamilyMember) selectedSymptoms.get(i);
                    jsonArray.put(item.name);
                }
                // Preferences are opened through the fragment's context here, whereas the medicine
                // save goes through its activity.
                owner.prefs = owner.getContext().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                owner.prefsEditor = owner.prefs.edit();
                owner.prefsEditor.putString("Symptom", String.valueOf(jsonArray));
                // Setting this flag stops TemperatureFragment2.onCreateView from overwriting
                // "Symptom" with its argument text.
                owner.prefsEditor.putBoolean("saveClickChecking", true);
                owner.prefsEditor.apply();
                owner.getActivity().onBackPressed();
        }
    }
}
