/*
 * Stand-in for the one class of the old Android support library (v4) that io.apptik MultiSlider 1.2
 * calls; the support library is not served here. It hands on to AndroidX.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
