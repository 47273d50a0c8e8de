package task;

import android.view.View;

import app.chart.SliderChangeListener;

/**
 * Mode 22: half a second after a thumb moves, the slider's value label hides again.
 */
public final class DelayedAction implements Runnable {
    public final SliderChangeListener listener;
    public final int mode;

    public DelayedAction(SliderChangeListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        listener.tempView.setVisibility(View.INVISIBLE);
    }
}
