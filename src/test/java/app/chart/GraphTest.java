/*
 * Robolectric tests of the weekly temperature graph: which readings are plotted for the current,
 * previous and custom week, at which weekday slot, in which unit, and under which axis labels.
 * Readings are built relative to the current week with day(), formatted in the stored date
 * pattern, and seeded for the user's own member before the graph button opens GraphFragment. After
 * each filter choice, the tests read the chart's first data set through points() and the x-axis
 * label array, and compare them with dates formatted MM/dd.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import B0.d_2;
import B0.f_2;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {
    /**
     * This is the pattern of the seeded reading times, such as "Mon, 14 Dec 2026 08:00 AM", so the
     * built dates match the stored ones.
     */
    static final SimpleDateFormat STORED = new SimpleDateFormat("E, dd MMM yyyy hh:mm a", Locale.US);
    static final SimpleDateFormat LABEL = new SimpleDateFormat("MM/dd", Locale.US);

    @Before
    public void setUp() {
        Screens.coldStart();
    }

    /** This week's Sunday plus days, at 8 AM. */
    static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_WEEK resolves within the week as defined by the default locale's first
        // weekday, so day(0) is this week's Sunday only in a Sunday-first locale. The en-GB test
        // avoids this helper for that reason.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.add(Calendar.DAY_OF_YEAR, days);
        return c;
    }

    GraphFragment open(boolean fahrenheit, String readings) {
        Screens.seed("[" + Screens.ME + readings + "]," + Screens.ALL + "]", 0, fahrenheit);
        Homescreen home = Screens.start(Homescreen.class, null);
        home.findViewById(R.id.graphButton).performClick();
        Screens.idle();
        GraphFragment graph = (GraphFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        Screens.shoot(home, "graph");
        return graph;
    }

    /** Three readings, and one from a year before the first that no week shows. */
    static String readings() {
        // A date one year before day(1) falls in neither the current nor the previous week, so it
        // must never appear.
        Calendar yearBefore = day(1);
        yearBefore.add(Calendar.YEAR, -1);
        return Screens.reading(STORED.format(day(1).getTime()), "37.5", "", "", "")
                + Screens.reading(STORED.format(day(3).getTime()), "38.2", "", "", "")
                + Screens.reading(STORED.format(day(-5).getTime()), "36.9", "", "", "")
                + Screens.reading(STORED.format(yearBefore.getTime()), "39.9", "", "", "");
    }

    static List<d_2> points(GraphFragment graph) {
        return ((f_2) graph.chart.getData().i.get(0)).o;
    }

    /**
     * Tolerances of 0.001 on the slot and 0.01 on the value absorb float rounding after unit
     * conversion.
     */
    static void assertPoint(d_2 point, float x, float y) {
        assertEquals(x, point.c, 0.001f);
        assertEquals(y, point.a, 0.01f);
    }

    @Test
    public void thisWeeksReadingsArePlottedAtTheirWeekday() {
        GraphFragment graph = open(false, readings());
        List<d_2> points = points(graph);
        // Only day(1) and day(3) fall in this week, because day(-5) is last week and the year-old
        // reading is excluded. That gives 2 points, at slots 1 and 3.
        assertEquals(2, points.size());
        assertPoint(points.get(0), 1, 37.5f);
        assertPoint(points.get(1), 3, 38.2f);
        assertEquals(LABEL.format(day(0).getTime()), graph.chart.getXAxis().f.a[0]);
        assertEquals(LABEL.format(day(6).getTime()), graph.chart.getXAxis().f.a[6]);
    }

    @Test
    public void inFahrenheitThePointsAreConverted() {
        List<d_2> points = points(open(true, readings()));
        // 37.5 × 9 / 5 + 32 = 99.5 and 38.2 × 9 / 5 + 32 = 100.76.
        assertPoint(points.get(0), 1, 99.5f);
        assertPoint(points.get(1), 3, 100.76f);
    }

    @Test
    public void thePreviousWeekShowsLastWeeksReadingAndLabels() {
        GraphFragment graph = open(false, readings());
        graph.Menu.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.previous_week).performClick();
        filter.findViewById(R.id.apply_btn).performClick();
        List<d_2> points = points(graph);
        assertEquals(1, points.size());
        // day(-5) is last week's Sunday, day(-7), plus two days, so it lands at slot 2.
        assertPoint(points.get(0), 2, 36.9f);
        assertEquals(LABEL.format(day(-7).getTime()), graph.chart.getXAxis().f.a[0]);
        assertEquals("Previous", graph.statusText.getText().toString());
    }

    @Test
    public void aCustomWeekStartsOnThePickedDay() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -9);
        Calendar in = (Calendar) start.clone(), later = (Calendar) start.clone();
        // The reading at start + 4 falls inside the picked seven days at slot 4, and the one at
        // start + 8 lies one day past the window and is left out.
        in.add(Calendar.DAY_OF_YEAR, 4);
        later.add(Calendar.DAY_OF_YEAR, 8);
        GraphFragment graph = open(false, Screens.reading(STORED.format(in.getTime()), "37.1", "", "", "")
                + Screens.reading(STORED.format(later.getTime()), "38.0", "", "", ""));
        graph.Menu.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.custom_week).performClick();
        // The cross view opens the date picker for the custom start.
        filter.findViewById(R.id.cross).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback update the filter before apply is pressed.
        Screens.idle();
        filter.findViewById(R.id.apply_btn).performClick();
        assertEquals(LABEL.format(start.getTime()), graph.chart.getXAxis().f.a[0]);
        List<d_2> points = points(graph);
        assertEquals(1, points.size());
        assertPoint(points.get(0), 4, 37.1f);
        assertEquals("Custom", graph.statusText.getText().toString());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void whereWeeksStartOnMondayBothWeeksStartOnTheHeadersSunday() throws Exception {
        // Confirms that the en-GB qualifier really made Monday the first weekday, since the rest
        // of the test depends on it.
        assertEquals(Calendar.MONDAY, Calendar.getInstance().getFirstDayOfWeek());
        Calendar sunday = Calendar.getInstance();
        // The week's Sunday is taken from the text before " - " in the header range, rather than
        // from day(), whose result depends on the locale's first weekday.
        sunday.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(GraphFragment.getDateRange(0).split(" - ")[0]));
        sunday.set(Calendar.HOUR_OF_DAY, 8);
        Calendar lastSunday = (Calendar) sunday.clone();
        lastSunday.add(Calendar.DATE, -7);
        GraphFragment graph = open(false, Screens.reading(STORED.format(sunday.getTime()), "37.5", "", "", "")
                + Screens.reading(STORED.format(lastSunday.getTime()), "36.9", "", "", ""));
        List<d_2> points = points(graph);
        assertEquals(1, points.size());
        // The header's Sunday plots at slot 0 and last Sunday's reading is left out, showing that
        // the current week starts on Sunday in this locale too.
        assertPoint(points.get(0), 0, 37.5f);

        graph.Menu.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.previous_week).performClick();
        filter.findViewById(R.id.apply_btn).performClick();
        points = points(graph);
        assertEquals(1, points.size());
        assertPoint(points.get(0), 0, 36.9f);
        assertEquals(LABEL.format(lastSunday.getTime()), graph.chart.getXAxis().f.a[0]);
    }

    @Test
    public void aWeekWithoutReadingsDrawsTheZeroLine() {
        // With no readings the graph still supplies seven points, one per weekday, each with value
        // 0.
        List<d_2> points = points(open(false, ""));
        assertEquals(7, points.size());
        for (int i = 0; i < 7; i++) assertPoint(points.get(i), i, 0f);
    }
}
