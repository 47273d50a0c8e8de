/*
 * A snackbar that passes its four constructor arguments to BaseSnackbar and keeps the
 * accessibility manager from the parent view's context.
 */
package app.reminder.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends BaseSnackbar {
    public final AccessibilityManager accessibilityManager;
    public boolean paused;
    public static final int[] THEME_ATTRS =
            new int[] {2130904099, 2130904101};

    public CustomSnackbar(
            Context context,
            ViewGroup parent,
            SnackbarContentLayout content,
            SnackbarContentLayout callback) {
        super(context, parent, content, callback);
        // Taken from the parent view's context, not from the context argument.
        accessibilityManager =
                (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
