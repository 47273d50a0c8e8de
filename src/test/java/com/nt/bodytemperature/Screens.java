/*
 * Helper shared by the screen tests. coldStart resets static state, seed writes the stored data,
 * start and next launch activities, and shoot records what a screen shows. start runs an activity
 * through setup, drains the main looper and then shoots it, so each launched screen is saved as a
 * numbered PNG with its visible text printed. next follows the intent an activity has just
 * started, so tests walk the real hand-offs instead of building their own intents.
 */
package com.nt.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Test helper: starts activities the way the program hands them on, and writes each screen to
 * target/screens/NN-name.png with its visible text printed.
 */
public final class Screens {
    /**
     * Static, so the numbering keeps rising across all tests run in one JVM, and files sort in the
     * order they were shot.
     */
    private static int count;

    /** A new process: the program's static state starts empty, as after a cold start. */
    public static void coldStart() {
        // Static fields outlive a single test in the same JVM, so without this reset they would
        // carry over from the previous test. Preferences are not touched here.
        ads.AdManager.instance = null;
        app.dralenex.BillingHelper.noInternet = false;
        app.dralenex.BillingHelper.billingClient = null;
        app.dralenex.BillingHelper.billingReady = false;
        app.dralenex.BillingHelper.productMap.clear();
    }

    /** Stored data: members (each "[name, photo, -, -, -, relation, records...]"), the selected one and the unit. */
    public static SharedPreferences seed(String members, int tag, boolean fahrenheit) {
        SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("BodyTemp", 0);
        // commit writes synchronously, so the values are stored before seed returns and before any
        // activity reads them.
        prefs.edit().putBoolean("TempSelFirstTime", true).putString("Add", members).putInt("Tag", tag)
                .putBoolean("F_degree", fahrenheit).commit();
        return prefs;
    }

    public static final String ME = "[\"Me\",null,null,null,null,\"Self\"";
    public static final String ALL = "[\"All User\",null,null,null,null,\"All Members\"]";

    /** A stored reading: [date-time, °C text, symptoms, notes, medicines]. */
    public static String reading(String time, String celsius, String symptoms, String notes, String medicines) {
        return ",[\"" + time + "\",\"" + celsius + "\",\"" + symptoms + "\",\"" + notes + "\",\"" + medicines + "\"]";
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        shoot(activity, type.getSimpleName());
        return activity;
    }

    /** The activity that from has just started, started from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        // If from started nothing, the intent is null and the next line throws. A wrong target
        // fails the assert, which names both classes.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static void shoot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 2160;
        // A fixed 1080 by 2160 layout keeps screenshots independent of the emulated display. The
        // name format gives files such as 01-Splash.png.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("[screen] " + file + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A gone or invisible view is skipped together with all of its children, and a TextView
        // with empty text adds nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
