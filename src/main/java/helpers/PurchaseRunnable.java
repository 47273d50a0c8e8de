package helpers;

import android.widget.Toast;

import com.nt.bodytemperature.bodytemp2.PurchaseActivity;

/**
 * Purchase screen updates on the UI thread. Mode 3: product details arrived, show the price.
 * Mode 0: offline. Mode 1: no billing client, or no price to show.
 */
public final class PurchaseRunnable implements Runnable {
    public final PurchaseActivity activity;
    public final int mode;

    public PurchaseRunnable(PurchaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                activity.dismissLoadingDialog(activity);
                activity.updatePurchaseButton();
                break;
            case 0:
                Toast.makeText(activity, "Please check your internet and try again.", Toast.LENGTH_SHORT).show();
                break;
            default:
                activity.dismissLoadingDialog(activity);
                PurchaseActivity.purchaseButton.setText("Premium is not available right now");
                Toast.makeText(activity, "Billing Failed!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
