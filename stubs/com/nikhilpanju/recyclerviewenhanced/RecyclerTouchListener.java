/*
 * Stand-in for RecyclerViewEnhanced (com.nikhilpanju.recyclerviewenhanced), which no registry here
 * serves; only the older, unreached screens call it. It takes the calls they make and registers
 * itself on the list; swiping a row open is not rebuilt.
 */
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All touch handlers are empty and interception answers false, so the stored ids and listener go
 * unread here and onSwipeOptionClicked, which the library calls on an option tap, never fires.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener, OnActivityTouchListener {
    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    public interface RecyclerTouchListenerHelper {
        void setOnActivityTouchListener(OnActivityTouchListener listener);
    }

    public final Activity activity;
    public final RecyclerView recyclerView;
    public Integer[] optionViews = new Integer[0];
    public int foregroundId, backgroundId;
    public OnSwipeOptionsClickListener swipeListener;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(this);
    }

    public RecyclerTouchListener setSwipeOptionViews(Integer... viewIds) {
        optionViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        this.swipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void getTouchCoordinates(MotionEvent ev) {
    }
}
