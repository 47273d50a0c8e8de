package com.nt.bodytemperature.Notification;

import notifycompat.SideChannelManager;
import notifycompat.NotifyManager;
import notifycompat.AudioAttributesHelper;
import notifycompat.NotificationBuilder;
import notifycompat.NotifyTask;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.nt.bodytemperature.bodytemp2.Homescreen;

import apicompat.ChannelHelper;

/**
 * Runs when a reminder alarm fires: schedules the same reminder again one day later, then posts
 * the reminder notification.
 */
public class AlertReminder extends BroadcastReceiver {
    public final String logTag = "ReminderTAG";

    @Override
    public final void onReceive(Context context, Intent intent) {


        Intent callIntent = new Intent(context, Homescreen.class);
        callIntent.putExtra("reminderNotification",8895);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 777 with FLAG_UPDATE_CURRENT gives every reminder the same content
        // PendingIntent, refreshed on each fire; Android 12 and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,777,callIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // <----------------------------------------------- For repeating the Notification Daily At same time -------------------->

        if (intent.getLongExtra("notification_time",0) != 0L && intent.getIntExtra("notification_code",0) != 0){

            // Rescheduling happens only when both extras are non-zero, so an alarm without either
            // extra fires once and never repeats.
            long notificationTime = intent.getLongExtra("notification_time",0L);
            int notificationCode = intent.getIntExtra("notification_code",0);

            AlarmManager alarmClockManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notiIntent = new Intent(context, AlertReminder.class);



            // Counted from the scheduled time, not from now, so late delivery does not shift the
            // time of day: T becomes T + 86,400,000 ms.
            long nextNotificationTime = notificationTime + AlarmManager.INTERVAL_DAY;


            notiIntent.putExtra("notification_time", nextNotificationTime);
            notiIntent.putExtra("notification_code", notificationCode);

            // The reminder code is the request code, so each reminder gets its own alarm;
            // FLAG_UPDATE_CURRENT overwrites an existing one's extras with the new time.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,
                    notificationCode, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Log.d(logTag, "setNextReminder: <--- Next notification time ---> "+ nextNotificationTime);

            if (alarmClockManager != null) {

                AlarmManager.AlarmClockInfo clockInfo = new AlarmManager.AlarmClockInfo(nextNotificationTime,pendingIntent1);

                // On Android 12 and later without exact-alarm permission nothing is scheduled, and
                // the daily chain ends with this notification.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        alarmClockManager.canScheduleExactAlarms()) {
                    alarmClockManager.setAlarmClock(clockInfo, pendingIntent1);
                }

            }
        }

        // <------------------------------------------ Notification --------------------------------------------->


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelHelper.createChannel();
            ChannelHelper.setDescription(channel);
            ChannelHelper.enableLights(channel);
            ChannelHelper.enableVibration(channel);
            ChannelHelper.setLightColor(channel);

            // Creating a channel whose id already exists keeps the user's settings for it, so this
            // can run on every alarm.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // On Android 8 and later the notification is shown only if a channel with this id has been
        // created.
        NotificationBuilder builder = new NotificationBuilder(context, "channel_ID");
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength("Body Temperature Reminder");
        builder.contentText = NotificationBuilder.limitCharSequenceLength("It's time to record your body temperature.!!\ud83e\udd12");
        // notification small icon
        builder.notification.icon = 2131623936;

        builder.notification.when=System.currentTimeMillis();
        // Cleared so the notification stays after it is tapped.
        builder.notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        builder.contentIntent = pendingIntent;

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.notification.sound = alarmSound;

        builder.notification.audioStreamType = AudioManager.USE_DEFAULT_STREAM_TYPE;
        builder.notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5));

        NotifyManager notificationManager = new NotifyManager(context);


        // The reminder code is the notification id, so each fire replaces that reminder's previous
        // notification; without the extra the id is 0.
        int id = intent.getIntExtra("notification_code",0);

        Notification notification = builder.build();
        BaseBundle extras = notification.extras;
        // Notifications flagged for the side channel are posted through it instead of directly
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyTask task = new NotifyTask(context.getPackageName(), id, notification);
            synchronized (NotifyManager.sideChannelLock) {
                if (NotifyManager.sideChannelManager == null) {
                    // Created once, with the application context, because the receiver's context
                    // is only valid during onReceive.
                    NotifyManager.sideChannelManager = new SideChannelManager(context.getApplicationContext());
                }
                NotifyManager.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // The system copy under the same id is cancelled so the notification does not appear
            // twice.
            notificationManager.systemManager.cancel(null, id);
        } else {
            notificationManager.systemManager.notify(null, id, notification);
        }

    }
}
