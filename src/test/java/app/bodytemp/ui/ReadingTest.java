/*
 * Robolectric tests of adding and editing temperature readings: the add form with its symptom,
 * medicine and note pickers, unit conversion on save, in-place editing from the logs list, the
 * symptom catalogue, and the rating prompt. Each reading is an array of time, temperature,
 * symptoms, note and medicine, appended to its member's array after the six member fields, so a
 * member's first reading sits at index 6. The static layOut and tapChip helpers force a layout so
 * RecyclerView rows exist, and MembersTest reuses layOut.
 */
package app.bodytemp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chart.LogsFragment;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    Homescreen home;

    @Before
    public void setUp() {
        Screens.coldStart();
    }

    Fragment shown() {
        Screens.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    static void layOut(View view) {
        // A fixed 1080 by 4000 pixel layout is taller than a phone screen, so more rows get bound
        // before chips are searched by text.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps the chip with this text in a picker's two-column list. */
    static void tapChip(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View chip = list.getChildAt(i);
            if (((android.widget.TextView) chip.findViewById(R.id.chip_text)).getText().toString().equals(text)) {
                chip.performClick();
                return;
            }
        }
        // Throwing instead of returning makes a missing or unbound chip fail at the tap rather
        // than at a later assertion.
        throw new AssertionError("no chip " + text);
    }

    TemperatureFragment openAddForm(boolean fahrenheit) {
        // Seeds only ME and ALL with selection 0. The fahrenheit flag sets the unit the form's
        // seek bar uses.
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, fahrenheit);
        home = Screens.start(Homescreen.class, null);
        ((LogsFragment) shown()).mainActivityButton.performClick();
        return (TemperatureFragment) shown();
    }

    @Test
    public void aReadingWithSymptomMedicineAndNoteIsSavedAndListed() throws Exception {
        TemperatureFragment form = openAddForm(false);
        // The test relies on progress 140 reading as 38.0 on the Celsius bar.
        form.temperatureSeekBar.setProgress(140);
        assertEquals("38.0", form.tempText.getText().toString());
        // The time is captured so later checks can show it survives the trips to the pickers and
        // is the time that gets stored.
        String time = form.timeText.getText().toString();

        form.symptomButton.performClick();
        SymptomListFragment symptoms = (SymptomListFragment) shown();
        tapChip(symptoms.recyclerView, "Cough");
        symptoms.doneButton.performClick();
        // Returning from a picker rebuilds the form fragment, so it is fetched again, and the
        // temperature and time set earlier must still be shown.
        form = (TemperatureFragment) shown();
        assertEquals("Cough", form.symptomsText.getText().toString());
        assertEquals("38.0", form.tempText.getText().toString());
        assertEquals(time, form.timeText.getText().toString());

        form.medicineButton.performClick();
        MedicineListFragment medicines = (MedicineListFragment) shown();
        tapChip(medicines.recyclerView, medicines.medicineNames[0]);
        medicines.doneButton.performClick();
        form = (TemperatureFragment) shown();

        form.notesButton.performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.dialog_textInput)).setText("After dinner");
        notes.findViewById(R.id.dialog_ok).performClick();

        form.saveButton.performClick();
        LogsFragment logs = (LogsFragment) shown();
        // Index 0 is the user's own member and index 6 is its first reading.
        JSONArray record = new JSONArray(logs.prefs.getString("Add", "")).getJSONArray(0).getJSONArray(6);
        assertEquals(time, record.getString(0));
        assertEquals("38.0", record.getString(1));
        assertEquals("Cough", record.getString(2));
        assertEquals("After dinner", record.getString(3));
        assertEquals(medicines.medicineNames[0], record.getString(4));
        assertEquals(1, logs.adapter.getItemCount());
    }

    @Test
    public void aFahrenheitReadingIsStoredInCelsius() throws Exception {
        TemperatureFragment form = openAddForm(true);
        // In Fahrenheit, progress 230 shows 98.2. On save, (98.2 − 32) × 5 / 9 = 36.78 °C is what
        // gets stored.
        form.temperatureSeekBar.setProgress(230);
        assertEquals("98.2", form.tempText.getText().toString());
        form.saveButton.performClick();
        LogsFragment logs = (LogsFragment) shown();
        double stored = new JSONArray(logs.prefs.getString("Add", "")).getJSONArray(0).getJSONArray(6).getDouble(1);
        assertEquals(36.78, stored, 0.01);
    }

    @Test
    public void editingAReadingReplacesExactlyThatRecord() throws Exception {
        Screens.seed("[" + Screens.ME + Screens.reading("Mon, 14 Dec 2026 08:00 AM", "36.5", "", "first", "")
                + Screens.reading("Wed, 16 Dec 2026 09:30 PM", "38.0", "Cough", "second", "") + "]," + Screens.ALL + "]", 0, false);
        home = Screens.start(Homescreen.class, null);
        LogsFragment logs = (LogsFragment) shown();
        layOut(logs.recyclerView);
        // Position 1 is the Monday reading, because the list shows newest first.
        logs.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.logs_layout).performClick();
        TemperatureFragment2 edit = (TemperatureFragment2) shown();
        assertEquals("36.5", edit.tempValueText.getText().toString());
        // Ten steps up must turn 36.5 into 37.5, and closing the editor saves the change.
        edit.tempSeekBar.setProgress(edit.tempSeekBar.getProgress() + 10);
        edit.closeIcon.performClick();
        logs = (LogsFragment) shown();
        JSONArray me = new JSONArray(logs.prefs.getString("Add", "")).getJSONArray(0);
        // Still 8 entries (six fields plus two readings): the edited reading stays at index 6 and
        // the other stays unchanged at index 7.
        assertEquals(8, me.length());
        assertEquals("37.5", me.getJSONArray(6).getString(1));
        assertEquals("first", me.getJSONArray(6).getString(3));
        assertEquals("38.0", me.getJSONArray(7).getString(1));
    }

    @Test
    public void savingAReadingOfAMemberWhoseNameIsTakenKeepsEveryMembersName() throws Exception {
        String anna = "[\"Anna\",null,null,null,null,";
        // Two members share the name Anna and the selection is 1, the all-members view, so the
        // only listed reading belongs to the second Anna at index 3.
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "," + anna + "\"Sister\"]," + anna + "\"Cousin\""
                + Screens.reading("Mon, 14 Dec 2026 08:00 AM", "36.5", "", "", "") + "]]", 1, false);
        home = Screens.start(Homescreen.class, null);
        LogsFragment logs = (LogsFragment) shown();
        layOut(logs.recyclerView);
        logs.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.logs_layout).performClick();
        ((TemperatureFragment2) shown()).closeIcon.performClick();
        JSONArray members = new JSONArray(logs.prefs.getString("Add", ""));
        // Every member's slot 0 must still be a String after the save, and the reading must stay
        // with index 3.
        for (int i = 0; i < members.length(); i++) assertTrue(members.get(i).toString(), members.getJSONArray(i).get(0) instanceof String);
        assertEquals("36.5", members.getJSONArray(3).getJSONArray(6).getString(1));
    }

    @Test
    public void symptomPickerAddsPicksAndDeletesOwnSymptomsButKeepsTheDefaults() throws Exception {
        TemperatureFragment form = openAddForm(false);
        form.symptomButton.performClick();
        SymptomListFragment picker = (SymptomListFragment) shown();
        for (String own : new String[]{"Fever dreams", "Chills"}) {
            picker.addButton.performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.addSymET)).setText(own);
            add.findViewById(R.id.addSymBTN).performClick();
        }
        // Adding two own symptoms makes 19 entries, so the default catalogue holds 17.
        assertEquals(19, new JSONArray(picker.prefs.getString("jsonSymtom", "")).length());
        tapChip(picker.recyclerView, "Fever dreams");

        layOut(picker.recyclerView);
        // Position 0 is a default symptom, which refuses deletion by long press.
        picker.recyclerView.getChildAt(0).performLongClick();
        assertEquals("Deletion not allowed.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Own entries start at position 17. Deleting the one there shifts the second into 17, so
        // two long presses at the same position remove both.
        for (int i = 0; i < 2; i++) {
            layOut(picker.recyclerView);
            picker.recyclerView.findViewHolderForAdapterPosition(17).itemView.performLongClick();
            android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
        }
        JSONArray catalogue = new JSONArray(picker.prefs.getString("jsonSymtom", ""));
        assertEquals(17, catalogue.length());
        // Fever dreams was selected before it was deleted, and deleting it must also drop it from
        // the selection.
        assertTrue(picker.selectedSymptoms.isEmpty());
    }

    @Test
    public void theRatingPromptRunsOnceAfterASave() {
        TemperatureFragment form = openAddForm(false);
        // A fake review manager replaces the real one so the review flow completes under
        // Robolectric. Resetting loadCount makes the count checked below start from this save.
        Homescreen.reviewManager = new com.google.android.play.core.review.testing.FakeReviewManager(home);
        ads.AdManager.loadCount = 0;
        form.saveButton.performClick();
        Screens.idle();
        assertTrue(Homescreen.prefs.getBoolean("InAppRateShown", false));
        assertEquals(1, ads.AdManager.loadCount);
    }
}
