/*
 * Covers buying premium and exporting a report. Without a product, PurchaseActivity shows premium
 * as unavailable and a tap fails. A completed purchase, passed to FragmentHolder's purchases
 * listener, sets BillingHelper.noInternet and records an analytics event. With that flag set by
 * hand, the Logs tab's export choice leads to Exportdata, which lists the selected member's
 * readings and writes a PDF through a document-creation result. The PDF text is then read back
 * with PdfReader and PdfTextExtractor.
 */
package com.nt.bodytemperature.bodytemp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.chart.LogsFragment;
import app.dralenex.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndReportTest {

    @Before
    public void setUp() {
        Screens.coldStart();
    }

    @Test
    public void thePurchaseScreenTellsThatPremiumIsNotAvailableAndATapLeavesTheUserUnpaid() {
        // Seeding a member and passing Splash to Homescreen gives the state of a returning user
        // before PurchaseActivity is opened directly.
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, false);
        Splash splash = Screens.start(Splash.class, null);
        Screens.next(splash, Homescreen.class);
        PurchaseActivity purchase = Screens.start(PurchaseActivity.class, null);
        // purchaseButton is a static field. After coldStart has cleared productMap and
        // billingClient, it shows the unavailable text.
        assertEquals("Premium is not available right now", PurchaseActivity.purchaseButton.getText().toString());
        // A tap reports the failure in a toast and leaves noInternet false.
        PurchaseActivity.purchaseButton.performClick();
        assertEquals("Billing Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingHelper.noInternet);
        purchase.closeButton.performClick();
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void aCompletedPurchaseTurnsPremiumOnAndIsAcknowledged() {
        Screens.seed("[" + Screens.ME + "]," + Screens.ALL + "]", 0, false);
        Splash splash = Screens.start(Splash.class, null);
        Screens.next(splash, Homescreen.class);
        PurchaseActivity purchase = Screens.start(PurchaseActivity.class, null);
        // what the store hands the purchases listener after a successful purchase flow
        com.android.billingclient.api.Purchase bought = new com.android.billingclient.api.Purchase(
                java.util.Collections.singletonList(purchase.getString(R.string.premium_product_id)),
                com.android.billingclient.api.Purchase.PurchaseState.PURCHASED, false, "token-1");
        // The purchase names the premium product id from resources and is in PURCHASED state. It
        // is handed with an OK result to the listener, as the store would do after a purchase
        // flow.
        new app.model.FragmentHolder(purchase).onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder()
                .setResponseCode(com.android.billingclient.api.BillingClient.BillingResponseCode.OK).build(), java.util.Collections.singletonList(bought));
        Screens.idle();
        // The completed purchase sets noInternet to true, the same flag the report test sets by
        // hand to get premium behaviour.
        assertTrue(BillingHelper.noInternet);
        assertTrue(BillingHelper.analytics.events.contains("PremiumPurchased"));
    }

    @Test
    public void withPremiumTheReportListsTheMembersReadingsAndWritesThemToAPdf() throws Exception {
        // Two readings for Me, stored in Celsius, with Fahrenheit chosen as the unit. The second
        // reading is the later one.
        Screens.seed("[" + Screens.ME + Screens.reading("Mon, 14 Dec 2026 08:00 AM", "36.5", "Headache", "Rested", "Paracetamol")
                + Screens.reading("Wed, 16 Dec 2026 09:30 PM", "38.0", "Cough", "After dinner", "Syrup") + "]," + Screens.ALL + "]", 0, true);
        BillingHelper.noInternet = true;
        Homescreen home = Screens.start(Homescreen.class, null);
        LogsFragment logs = (LogsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // The field named rateButton opens a list dialog. Position 1, the second entry, is the one
        // that must start Exportdata, which the next line checks.
        logs.rateButton.performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 1, 1);
        Exportdata report = Screens.next(home, Exportdata.class);
        // One row per reading of Me, and the title joins the name and the relation.
        assertEquals(2, report.adapter.getItemCount());
        assertEquals("Me (Self)", report.titleView.getText().toString());

        report.pdfBtn.performClick();
        ShadowActivity shadow = shadowOf(report);
        ShadowActivity.IntentForResult create = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        Uri target = Uri.parse("content://documents/report.pdf");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The stream must be registered before the result is delivered, so the activity's write to
        // that Uri lands in pdf.
        shadowOf(report.getContentResolver()).registerOutputStream(target, pdf);
        shadow.receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(target));
        assertEquals("Report saved as Pdf successfully", ShadowToast.getTextOfLatestToast());

        PdfReader reader = new PdfReader(pdf.toByteArray());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains("Body Temperature Data") && text.contains("Me (Self)"));
        // Both readings are converted to Fahrenheit: 38.0 × 9/5 + 32 = 100.4 and 36.5 × 9/5 + 32 =
        // 97.7.
        assertTrue(text, text.contains("100.4") && text.contains("97.7"));
        assertTrue(text, text.contains("Cough") && text.contains("Syrup") && text.contains("After dinner"));
        // The later reading (09:30 PM) is printed before the earlier one (08:00 AM). Passing text
        // as the message prints the whole page when a check fails.
        assertTrue(text, text.indexOf("09:30 PM") < text.indexOf("08:00 AM"));
    }
}
