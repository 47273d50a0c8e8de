package common;

import android.view.View;

/**
 * The unit label of the reading forms takes taps without acting on them.
 */
public final class UnitClickListener implements View.OnClickListener {
    public final int mode;

    public UnitClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
    }
}
