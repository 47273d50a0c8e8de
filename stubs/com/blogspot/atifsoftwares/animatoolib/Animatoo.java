/*
 * Stand-in for Animatoo (com.blogspot.atifsoftwares.animatoolib), which no registry here serves;
 * only the older, unreached settings screen calls it. The slide runs through the platform's own
 * activity transition.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public final class Animatoo {
    public static void animateSlideLeft(Context context) {
        if (context instanceof Activity) ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
