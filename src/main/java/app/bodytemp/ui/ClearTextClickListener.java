/*
 * Empties the bound EditText when clicked, as the notes dialog's clear button does. Every mode
 * value takes the same action, so the mode does not change behaviour.
 */
package app.bodytemp.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final int mode;
    public final EditText editText;

    public ClearTextClickListener(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                editText.setText("");
                break;
            default:
                editText.setText("");
        }
    }
}
