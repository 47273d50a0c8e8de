/*
 * Robolectric tests of the logs list: the order, unit and colour of readings, the all-members
 * view, the empty state, deleting a reading, and the share menu. MEMBERS seeds the user's own
 * member with two readings, the ALL entry, and Anna with one reading. open() chooses the selected
 * entry through the tag and the unit through the flag. Rows are read as RecordViewHolder after a
 * forced layout, and the "Add" preference is read back to check what changed.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

import app.bodytemp.RecordViewHolder;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {
    static final String MEMBERS = "[" + Screens.ME
            + Screens.reading("Mon, 14 Dec 2026 08:00 AM", "36.5", "", "", "")
            + Screens.reading("Wed, 16 Dec 2026 09:30 PM", "38.0", "Cough", "After dinner", "Paracetamol") + "],"
            + Screens.ALL + ",[\"Anna\",null,null,null,null,\"Sister\""
            + Screens.reading("Tue, 15 Dec 2026 07:00 AM", "37.5", "", "", "") + "]]";

    Homescreen home;

    @Before
    public void setUp() {
        Screens.coldStart();
    }

    LogsFragment open(int tag, boolean fahrenheit) {
        Screens.seed(MEMBERS, tag, fahrenheit);
        home = Screens.start(Homescreen.class, null);
        return (LogsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    RecordViewHolder row(LogsFragment logs, int position) {
        RecyclerView list = logs.recyclerView;
        // A fixed 1080 by 2000 layout binds the holders at the requested positions; without it
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return (RecordViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void readingsOfTheMemberShowNewestFirstInTheUnitAndRangeColour() {
        LogsFragment logs = open(0, true);
        assertEquals(2, logs.adapter.getItemCount());
        RecordViewHolder first = row(logs, 0);
        // Newest first: Wednesday's 38.0 °C shows as 38.0 × 9 / 5 + 32 = 100.4 ℉ at 9:30 PM, and
        // Monday's 36.5 °C shows as 97.7 ℉.
        assertEquals("100.4 ℉", first.tempText.getText().toString());
        assertEquals("9:30 PM", first.timeText.getText().toString());
        // 38.0 °C gets the hot colour, while aHighFeverHasItsOwnColour shows that 39.5 gets
        // highTemp instead.
        assertEquals(home.getColor(R.color.temp_hot), first.tempText.getCurrentTextColor());
        assertEquals("97.7 ℉", row(logs, 1).tempText.getText().toString());
        assertEquals("My Logs", logs.titleText.getText().toString());
    }

    @Test
    public void aHighFeverHasItsOwnColour() {
        Screens.seed("[" + Screens.ME + Screens.reading("Wed, 16 Dec 2026 09:30 PM", "39.5", "", "", "") + "]," + Screens.ALL + "]", 0, false);
        home = Screens.start(Homescreen.class, null);
        LogsFragment logs = (LogsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        assertEquals(home.getColor(R.color.highTemp), row(logs, 0).tempText.getCurrentTextColor());
    }

    @Test
    public void allMembersViewShowsEachReadingWithItsMembersName() {
        LogsFragment logs = open(1, false);
        // Tag 1 merges the user's two readings with Anna's into 3 rows. Row 1 is Anna's Tuesday
        // reading, between Wednesday and Monday, so its name label is shown.
        assertEquals(3, logs.adapter.getItemCount());
        assertEquals("Anna", row(logs, 1).nameText.getText().toString());
        assertEquals(View.VISIBLE, row(logs, 1).nameText.getVisibility());
        assertEquals("All User's Logs", logs.titleText.getText().toString());
    }

    @Test
    public void memberWithoutReadingsShowsTheEmptyText() {
        LogsFragment logs = open(0, false);
        // The preferences are rewritten after start and onResume is called directly, so the
        // fragment reloads selection 2 and Anna's record without readings. The menu button is
        // hidden when nothing is listed.
        logs.prefs.edit().putInt("Tag", 2).putString("Add", "[" + Screens.ME + "]," + Screens.ALL + ",[\"Anna\",null,null,null,null,\"Sister\"]]").commit();
        logs.onResume();
        assertEquals("Anna's Logs", logs.titleText.getText().toString());
        assertEquals(View.VISIBLE, logs.emptyText.getVisibility());
        assertEquals(View.GONE, logs.rateButton.getVisibility());
    }

    @Test
    public void deletingARowRemovesExactlyThatStoredReading() throws Exception {
        LogsFragment logs = open(0, false);
        // Row 0 is the newest reading, Wednesday. Removing it leaves the six fields plus the
        // Monday reading at index 6.
        row(logs, 0).actionIcon.performClick();
        JSONArray me = new JSONArray(logs.prefs.getString("Add", "")).getJSONArray(0);
        assertEquals(7, me.length());
        assertEquals("Mon, 14 Dec 2026 08:00 AM", me.getJSONArray(6).getString(0));
        assertEquals(1, logs.adapter.getItemCount());
    }

    @Test
    public void shareDataSendsTheListedReadingsAsText() {
        LogsFragment logs = open(0, false);
        logs.rateButton.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // Item 0 shares: the started intent is a chooser that wraps the ACTION_SEND intent in
        // EXTRA_INTENT, whose text lists the shown readings.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Tempreature: 38.0 ℃") && text.contains("Symptoms: Cough"));
    }

    @Test
    public void generateReportWithoutPremiumShowsThePremiumDialog() {
        LogsFragment logs = open(0, false);
        logs.rateButton.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the report, which for a non-premium user opens a second dialog instead of the
        // report.
        chooser.getListView().performItemClick(null, 1, 1);
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(premium != chooser && premium.isShowing());
        premium.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the activity started by the positive button be recorded before it is read.
        Screens.idle();
        assertEquals("com.nt.bodytemperature.bodytemp2.PurchaseActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
