/*
 * Click handler that closes its dialog with cancel(); action codes 0, 1 and any other value all
 * take the same cancel path, so the code only records which screen built the listener.
 */
package app.bodytemp.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int action;

    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.dialog.cancel();
                break;
            case 1:
                this.dialog.cancel();
                break;
            default:
                dialog.cancel();
        }
    }
}
