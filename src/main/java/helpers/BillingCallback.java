package helpers;

/**
 * The purchase check calls this on the activity that started it once it has an answer.
 */
public interface BillingCallback {
    void onBillingUpdated();
}
