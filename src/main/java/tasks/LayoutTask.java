package tasks;

import android.widget.LinearLayout;

/**
 * Mode 15: a banner failed to load, so its empty view leaves the container.
 */
public final class LayoutTask implements Runnable {
    public final LinearLayout layout;
    public final int mode;

    public LayoutTask(LinearLayout layout, int mode) {
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (layout != null) layout.removeAllViews();
    }
}
