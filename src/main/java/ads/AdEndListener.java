package ads;

/**
 * The activities' name for InterstitialCallback: the end of an ad reaches onAdEnd.
 */
public interface AdEndListener extends InterstitialCallback {
    void onAdEnd();

    @Override
    default void onAdFinished() {
        onAdEnd();
    }
}
