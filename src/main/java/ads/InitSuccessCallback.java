/*
 * Callback that an activity implements to learn that ad SDK initialization succeeded.
 */
package ads;

public interface InitSuccessCallback {
    void onInitSuccess();
}
