/*
 * Stand-in for RecyclerViewEnhanced (com.nikhilpanju.recyclerviewenhanced), which no registry here
 * serves; only the older, unreached screens call it. It takes the calls they make and registers
 * itself on the list; swiping a row open is not rebuilt.
 */
package com.nikhilpanju.recyclerviewenhanced;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
