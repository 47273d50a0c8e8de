/*
 * Runs when a reminder alarm fires: it builds a tap action that opens Homescreen, schedules the
 * same broadcast again one day later when the incoming intent carries a non-zero
 * "notification_time" and "notification_code", and then posts a high-importance notification. Each
 * rescheduled alarm copies the time and code forward in its own extras. The daily chain therefore
 * continues only while each firing manages to set the next alarm. The code is also used as the
 * alarm's request code and as the notification ID.
 */
package com.nt.bodytemperature.Notification;

import com.nt.bodytemperature.R;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.nt.bodytemperature.bodytemp2.Homescreen;


public class AlertReminder extends BroadcastReceiver {
    public final String logTag = "ReminderTAG";

    @Override
    public final void onReceive(Context context, Intent intent) {


        // Tapping the notification reopens Homescreen with the extra "reminderNotification" set to
        // 8895. FLAG_ACTIVITY_CLEAR_TOP reuses an existing Homescreen by clearing the activities
        // above it.
        Intent callIntent = new Intent(context, Homescreen.class);
        callIntent.putExtra("reminderNotification",8895);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 777 is fixed, so every reminder shares one activity PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras rather than creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,777,callIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // <----------------------------------------------- For repeating the Notification Daily At same time -------------------->

        if (intent.getLongExtra("notification_time",0) != 0L && intent.getIntExtra("notification_code",0) != 0){

            long notificationTime = intent.getLongExtra("notification_time",0L);
            int notificationCode = intent.getIntExtra("notification_code",0);

            AlarmManager alarmClockManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notiIntent = new Intent(context, AlertReminder.class);



            // The next time is one day after the previous scheduled time, not after the current
            // time: a notification_time of 1,000 ms becomes 86,401,000 ms, so a late delivery does
            // not shift later reminders.
            long nextNotificationTime = notificationTime + AlarmManager.INTERVAL_DAY;


            notiIntent.putExtra("notification_time", nextNotificationTime);
            notiIntent.putExtra("notification_code", notificationCode);

            // Using the reminder code as the request code gives each reminder its own alarm;
            // scheduling again with the same code replaces the earlier one.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,
                    notificationCode, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Log.d(logTag, "setNextReminder: <--- Next notification time ---> "+ nextNotificationTime);

            if (alarmClockManager != null) {

                AlarmManager.AlarmClockInfo clockInfo = new AlarmManager.AlarmClockInfo(nextNotificationTime,pendingIntent1);

                // From Android 12 on, exact alarms need the user's permission. Without it no next
                // alarm is set, and the daily chain stops after this notification.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        alarmClockManager.canScheduleExactAlarms()) {
                    alarmClockManager.setAlarmClock(clockInfo, pendingIntent1);
                }

            }
        }

        // <------------------------------------------ Notification --------------------------------------------->


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_ID", "Body Temperature Reminder", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Daily reminders to record body temperature");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.RED);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_ID")
                .setContentTitle("Body Temperature Reminder")
                .setContentText("It's time to record your body temperature.!!\ud83e\udd12")
                // notification small icon
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                // Not auto-cancelled, so the notification stays after it is tapped.
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setSound(alarmSound);

        // A missing code gives ID 0, and a later notification with the same code replaces the one
        // already shown.
        int id = intent.getIntExtra("notification_code",0);

        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
