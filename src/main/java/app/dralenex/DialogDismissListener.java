/*
 * Closes its dialog according to kind: kinds 0 and 1 cancel it, kinds 2 to 4 leave it alone, and
 * any other kind dismisses it. PermissionResultListener uses kind 0 for its Cancel button.
 */
package app.dralenex;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                break;

            case 1:
                dialog.cancel();
                break;

            case 2:
            case 3:
            case 4:
                break;

            default:
                dialog.dismiss();
                break;
        }
    }

    private void handlePositive(DialogInterface dialog, int which) {
    }

    private void handleNegative(DialogInterface dialog, int which) {
    }

    private void handleNeutral(DialogInterface dialog, int which) {
    }
}
