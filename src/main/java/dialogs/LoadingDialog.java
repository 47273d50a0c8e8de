package dialogs;

import android.app.Dialog;
import android.content.Context;

import com.nt.bodytemperature.R;

/**
 * A small progress dialog shown while products or an ad load.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.loading_dialog);
    }
}
