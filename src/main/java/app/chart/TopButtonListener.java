package app.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.L_2;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;

import app.bodytemp.ui.TemperatureChartFragment;
import app.bodytemp.ui.TemperatureFragment;
import app.dralenex.BillingHelper;
import app.dralenex.DialogActionListener;
import app.dralenex.DialogDismissListener;
import app.util.AppUtils;
import androidx.fragment.app.a_2;
import h.b_2;
import t0.k_2;

/**
 * Handles the logs screen buttons. Mode 0 opens the chart, 1 opens entry, 2 opens purchase, and
 * any other value opens the export dialog.
 */
public final class TopButtonListener implements View.OnClickListener{
    public final int mode;
    public final LogsFragment fragment;

    public TopButtonListener(LogsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LogsFragment frag = fragment;
        switch (mode) {
            case 0:
                L_2 manager = frag.s;
                // getClass() throws NullPointerException if the fragment has no manager, before a
                // transaction is built.
                manager.getClass();
                a_2 transaction = new a_2(manager);
                transaction.f(2131230727, new TemperatureChartFragment(), null, 2);
                transaction.c();
                transaction.e(false);
                // Hidden while the child screen is open. GraphFragment makes it visible again.
                Homescreen.bottomNavigation.setVisibility(View.GONE);
                break;
            case 1:
                // The ad shows before the user check, so it also shows when tag 1 blocks the entry
                // screen.
                if (!BillingHelper.noInternet)
                    frag.adHelper.show(frag.N());
                frag.prefs = frag.l().getSharedPreferences("BodyTemp", Context.MODE_PRIVATE);
                int tag = frag.prefs.getInt("Tag", 0);
                // Tag 1 is the merged all-users view, which has no single user to record for.
                if (tag == 1) {
                    AppUtils.showMessage(frag.n(), "Select user from top right corner.");
                }
                else {
                    manager = frag.s;
                    manager.getClass();
                    transaction = new a_2(manager);
                    transaction.f(2131230727, new TemperatureFragment(), null, 2);
                    transaction.c();
                    transaction.e(false);
                    Homescreen.bottomNavigation.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!BillingHelper.noInternet) {
                    // The same place string goes to both Homescreen.message and the analytics
                    // bundle.
                    Homescreen.message = "logs_top_button";
                    Bundle bundle = new Bundle();
                    bundle.putString("Place", "logs_top_button");
                    Homescreen.analytics.a("PurchaseShown", bundle);

                    Intent intent = new Intent(frag.n(), PurchaseActivity.class);
                    frag.T(intent);
                }
                break ;
            default:

                // The item order "Share Data", "Generate Report" is the order the list listener
                // receives.
                String[] items = new String[]{"Share Data", "Generate Report"};
                k_2 alertBuilder = new k_2(frag.n());
                ((b_2)alertBuilder.b).e = "Export Data";
                DialogActionListener al = new DialogActionListener(frag,5);
                b_2 aps = (b_2)alertBuilder.b;
                aps.p = items;
                aps.r = al;
                aps.t = -1;
                aps.s = true;
                DialogDismissListener ds = new DialogDismissListener(4);
                aps.l = "Cancel";
                aps.m = ds;
                alertBuilder.c().show();

        }
    }
}
