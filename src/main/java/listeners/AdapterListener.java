package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.nt.bodytemperature.bodytemp2.Homescreen;

/**
 * Homescreen's insets: its content keeps clear of the system bars at the sides and bottom.
 */
public final class AdapterListener implements OnApplyWindowInsetsListener {
    public final Homescreen activity;

    public AdapterListener(Homescreen activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
