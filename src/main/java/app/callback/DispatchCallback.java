package app.callback;

import G.f_2;

import J0.d_2;

import O.q;
import O.x0_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.datatransport.TransportRegistrar;
import com.nt.bodytemperature.bodytemp2.Exportdata;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.MainActivity;
import com.nt.bodytemperature.bodytemp2.Post;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.Splash;
import com.nt.bodytemperature.bodytemp2.Tempselection;

import i2.r_2;

import java.io.IOException;
import java.nio.charset.Charset;

import q2.u0_2;

/**
 * One class serves several callback roles. The mode given at construction picks the branch, and
 * each method only tells apart the modes it lists.
 */
public final class DispatchCallback implements JsonParser, d_2, q, OnCompleteListener, i2.d_2 {
    // Selects which of the merged callback behaviours runs.
    public final int mode;

    public DispatchCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(r_2 input) {
        return TransportRegistrar.a(input);
    }

    @Override
    public Object apply(Object input) {
        u0_2 request = (u0_2) input;
        u2.a_2.b.getClass();
        // The serialized text is returned as UTF-8 bytes.
        return c_2.a.n(request).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        return c_2.a(reader);
    }

    @Override
    public x0_2 e(View view, x0_2 windowInsets) {
        // Every mode applies the same padding, and only the static field read differs. Modes other
        // than 2, 5, 6, 7 and 8 fall to the default.
        switch (mode) {
            case 2: {
                int flag = Exportdata.defaultFlag;
                f_2 systemBars = windowInsets.a.f(7);
                // Top padding is forced to 0, while left, right and bottom follow the insets. The
                // insets are returned as received.
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
            case 5: {
                int flag = MainActivity.defaultFlag;
                f_2 systemBars = windowInsets.a.f(7);
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
            case 6: {
                int flag = Post.defaultFlag;
                f_2 systemBars = windowInsets.a.f(7);
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
            case 7: {
                Button button = PurchaseActivity.purchaseButton;
                f_2 systemBars = windowInsets.a.f(7);
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
            case 8: {
                int flag = Splash.defaultFlag;
                f_2 systemBars = windowInsets.a.f(7);
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
            default: {
                int flag = Tempselection.defaultFlag;
                f_2 systemBars = windowInsets.a.f(7);
                view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
                return windowInsets;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Any mode except 3, including the 4 chained below, takes the default branch and records
        // that the rating flow was shown.
        switch (mode) {
            default:
                BottomNavigationView navigation = Homescreen.bottomNavigation;
                Log.d("In-App Rating TAG", "ShowRatingDialog: <-- Flow Completed --> " + task.getResult());
                Homescreen.prefsEditor = Homescreen.prefs.edit();
                Homescreen.prefsEditor.putBoolean("InAppRateShown", true);
                Homescreen.prefsEditor.apply();
                return;
            case 3:
                BottomNavigationView navigation2 = Homescreen.bottomNavigation;
                // A failed request ends here: no flow is launched and the preference is not
                // written.
                if (task.isSuccessful()) {
                    W1.b_2 result = (W1.b_2) task.getResult();
                    k1_2 client = Homescreen.adsClient;
                    Activity activity = Homescreen.instance;
                    client.getClass();
                    Task task1;
                    // When this flag is set, the chained task completes at once with null, so the
                    // preference is still written without starting the dialog activity.
                    if (((W1.c_2) result).b) {
                        task1 = Tasks.forResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((W1.c_2) result).a);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource source = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new W1.d_2((Handler) client.c, source));
                        activity.startActivity(intent);
                        task1 = source.getTask();
                    }
                    // Mode 4 routes this completion to the default branch.
                    task1.addOnCompleteListener(new DispatchCallback(4));
                }
        }
    }
}
