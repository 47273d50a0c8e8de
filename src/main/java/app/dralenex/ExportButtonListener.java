/*
 * Click handler for Exportdata buttons: kind 0 finishes the activity, and any other kind starts
 * the export.
 */
package app.dralenex;

import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.nt.bodytemperature.bodytemp2.Exportdata;

public final class ExportButtonListener implements View.OnClickListener {
    public final int kind;
    public final Exportdata exportActivity;

    public ExportButtonListener(Exportdata activity, int kind) {
        this.kind = kind;
        exportActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                exportActivity.finish();
                break;
            default:
                // Up to API 29, the legacy storage write permission is requested first, and a
                // grant reaches Exportdata.launchCreateDocument through PermissionResultListener
                // kind 0. Later versions go straight to the create-document flow, which needs no
                // storage permission.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    Dexter.withContext(exportActivity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new PermissionResultListener(exportActivity, 0)).onSameThread().check();
                } else {
                    Exportdata.launchCreateDocument(exportActivity);
                }
                break;
        }
    }
}
