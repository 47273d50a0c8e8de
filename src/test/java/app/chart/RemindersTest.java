/*
 * Robolectric tests of daily reminders: adding through the time picker, refusing past times,
 * deleting one or all, and what a fired reminder does. Reminder times are stored as formatted
 * strings under "Reminder", and their alarm request codes under "code", in the "Remind_Time"
 * preferences, index for index. Each stored reminder has an alarm held by the shadow AlarmManager.
 * setUp grants the notification permission and exact-alarm scheduling before opening
 * ReminderFragment from the home screen, and add() drives the picker with times relative to now.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.nt.bodytemperature.Notification.AlertReminder;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    Application app;
    AlarmManager alarms;
    ReminderFragment reminders;

    @Before
    public void setUp() throws Exception {
        // the picked times below are minutes after now on today's date
        Calendar now = Calendar.getInstance();
        // The picker sets only hour and minute on today's date, so near midnight add(3) would
        // become a time early today, which counts as past. The guard sleeps when the hour is 23
        // and the minute is 57 or later: at minute 58, for example, it sleeps (61 − 58 + 57) = 60
        // seconds.
        if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) >= 57) Thread.sleep((61 - now.get(Calendar.MINUTE) + 57) * 1000L);
        Screens.coldStart();
        app = RuntimeEnvironment.getApplication();
        // Granting POST_NOTIFICATIONS and allowing exact alarms keeps permission checks from
        // blocking scheduling and notifying in these tests.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, false);
        Homescreen home = Screens.start(Homescreen.class, null);
        home.findViewById(R.id.reminderButton).performClick();
        Screens.idle();
        reminders = (ReminderFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
    }

    /** Taps "+" and sets the time picker to minutesAhead of now, or to midnight (the past) for -1. */
    void add(int minutesAhead) {
        reminders.addButton.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesAhead);
        // For -1 the picker gets 00:00 of today, which is earlier than now except in the first
        // minute of the day.
        if (minutesAhead < 0) picker.updateTime(0, 0); else picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    JSONArray stored(String key) throws Exception {
        return new JSONArray(app.getSharedPreferences("Remind_Time", 0).getString(key, "[]"));
    }

    @Test
    public void twoRemindersAreStoredInOrderAndScheduled() throws Exception {
        // The reminders are entered three and then one minute ahead, yet they are stored earliest
        // first, as the parse check at the end shows.
        add(3);
        add(1);
        assertEquals(2, stored("Reminder").length());
        assertEquals(2, stored("code").length());
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(2, reminders.reminderAdapter.getItemCount());
        assertTrue(reminders.reminders.get(0) != null);
        String first = stored("Reminder").getString(0), second = stored("Reminder").getString(1);
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("E, dd MMM yyyy hh:mm a", java.util.Locale.US);
        assertTrue(first + " then " + second, f.parse(first).before(f.parse(second)));
    }

    @Test
    public void aPastTimeIsRefused() throws Exception {
        add(-1);
        assertEquals("Choose reminder for future..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(View.VISIBLE, reminders.emptyLabel.getVisibility());
    }

    @Test
    public void deletingOneCancelsExactlyItsAlarm() throws Exception {
        add(1);
        add(2);
        // This is the second reminder's code. After row 0 is deleted it must move to index 0,
        // showing that the codes shift along with the times.
        int kept = stored("code").getInt(1);
        ReadingListLayout.layOut(reminders.reminderList);
        // The row's edit view is the one that deletes the reminder.
        reminders.reminderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        assertEquals(1, stored("Reminder").length());
        assertEquals(kept, stored("code").getInt(0));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void deleteAllClearsEveryReminder() throws Exception {
        // two stored reminders with their alarms, as the system holds them
        AlarmManager system = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long at = System.currentTimeMillis() + 3_600_000;
        // The alarms use an AlertReminder intent and the same request codes 11 and 12 as the
        // stored code array, so cancelling from the stored codes can match them.
        for (int code : new int[]{11, 12}) {
            android.app.PendingIntent alarm = android.app.PendingIntent.getBroadcast(app, code, new Intent(app, AlertReminder.class), android.app.PendingIntent.FLAG_IMMUTABLE);
            system.setAlarmClock(new AlarmManager.AlarmClockInfo(at, alarm), alarm);
        }
        app.getSharedPreferences("Remind_Time", 0).edit().putString("Reminder", "[\"Thu, 17 Dec 2026 08:00 PM\",\"Thu, 17 Dec 2026 09:00 PM\"]")
                .putString("code", "[11,12]").commit();
        // refreshReminders reloads the list from the preferences written just above, which changed
        // behind the fragment's back.
        reminders.refreshReminders();
        reminders.deleteButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, shadowOf(system).getScheduledAlarms().size());
        assertEquals("[]", stored("Reminder").toString());
        assertEquals(View.VISIBLE, reminders.emptyLabel.getVisibility());
    }

    @Test
    public void aFiredReminderNotifiesAndRearmsOneDayLater() {
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The receiver is called directly, with a time one minute ahead and code 4242 as extras.
        long time = System.currentTimeMillis() + 60_000;
        Intent fired = new Intent(app, AlertReminder.class).putExtra("notification_time", time).putExtra("notification_code", 4242);
        new AlertReminder().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with the reminder's code as its id.
        Notification notification = shadowOf(nm).getNotification(4242);
        assertEquals("channel_ID", notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(8895, tap.getIntExtra("reminderNotification", 0));
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        // The next alarm is exactly one day after the fired time (time + INTERVAL_DAY), so the
        // reminder repeats daily.
        assertEquals(time + AlarmManager.INTERVAL_DAY, next.triggerAtTime);
        // the tap opens the add-reading screen
        Homescreen opened = Screens.start(Homescreen.class, tap);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof app.bodytemp.ui.TemperatureFragment);
        assertEquals(View.GONE, Homescreen.bottomNavigation.getVisibility());
    }

    /** Lays a list out so its rows exist. */
    static final class ReadingListLayout {
        /**
         * This is the same fixed layout as ReadingTest's but 2000 pixels high, which is enough for
         * the two reminder rows used here.
         */
        static void layOut(View view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 2000);
        }
    }
}
