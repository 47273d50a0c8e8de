package app.bodytemp;

import android.os.Bundle;

/**
 * The screen that hosts RecordAdapter: a row tap hands it the reading to edit.
 */
public interface CallbackHolder {
    void openFragment(Bundle bundle);
}
