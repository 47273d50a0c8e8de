/*
 * Robolectric tests of the member list: choosing, adding, editing and deleting members, and
 * reaching the members screen from settings. Members are one JSON array under "Add" in the
 * "BodyTemp" preferences; each member is an array whose slot 0 holds the name, 1 the photo URI, 5
 * the relation and later slots its readings. The seeded list holds ME, ALL and Anna at positions 0
 * to 2. Tests open the picker from the logs header, lay its list out so rows exist, and read the
 * stored array back to check what was saved.
 */
package app.bodytemp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImage;
import com.nt.bodytemperature.R;
import com.nt.bodytemperature.Screens;
import com.nt.bodytemperature.bodytemp2.Homescreen;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chart.LogsFragment;
import app.chart.TempSettingsFragment;
import app.dralenex.BillingHelper;
import profile.ProfileFragment;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Anna has the five fields up to her relation "Sister" plus one reading, so her array holds 7
     * entries, which the rename test expects to survive unchanged.
     */
    static final String MEMBERS = "[" + Screens.ME + "]," + Screens.ALL + ",[\"Anna\",null,null,null,null,\"Sister\""
            + Screens.reading("Tue, 15 Dec 2026 07:00 AM", "37.5", "", "", "") + "]]";
    Homescreen home;

    @Before
    public void setUp() {
        Screens.coldStart();
        Screens.seed(MEMBERS, 0, false);
        home = Screens.start(Homescreen.class, null);
    }

    Fragment shown() {
        Screens.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    /**
     * The picker list must be laid out before row() is used, because
     * findViewHolderForAdapterPosition only returns holders that are already bound and can
     * otherwise give null.
     */
    TemperatureChartFragment openPicker() {
        ((LogsFragment) shown()).profileLayout.performClick();
        TemperatureChartFragment picker = (TemperatureChartFragment) shown();
        ReadingTest.layOut(picker.list);
        return picker;
    }

    View row(TemperatureChartFragment picker, int position, int id) {
        return picker.list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    JSONArray stored() throws Exception {
        return new JSONArray(home.getSharedPreferences("BodyTemp", 0).getString("Add", ""));
    }

    @Test
    public void pickingAMemberChangesTheLogsHeaderAndList() {
        TemperatureChartFragment picker = openPicker();
        assertEquals(3, picker.adapter.getItemCount());
        // the row ignores taps within a second of the last one, counted from the clock's start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        row(picker, 2, R.id.clickable_layout).performClick();
        LogsFragment logs = (LogsFragment) shown();
        assertEquals("Anna's Logs", logs.titleText.getText().toString());
        assertEquals(1, logs.adapter.getItemCount());
    }

    /**
     * Shared by both add tests: it fills in the name and picks relation item 2, which the dialog
     * labels "Brother", but leaves saving to the caller.
     */
    AddMemberFragment openAddForm() {
        openPicker().getView().findViewById(R.id.addUserIv).performClick();
        AddMemberFragment form = (AddMemberFragment) shown();
        form.nameEdit.setText("Sam");
        form.relationText.performClick();
        AlertDialog relations = (AlertDialog) ShadowDialog.getLatestDialog();
        relations.getListView().performItemClick(null, 2, 2);
        assertEquals("Brother", form.relationText.getText().toString());
        return form;
    }

    @Test
    public void addingAMemberWithoutPremiumShowsThePremiumDialogAndSavesNothing() throws Exception {
        AddMemberFragment form = openAddForm();
        form.saveButton.performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upgrade", premium.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Three entries (ME, ALL and Anna) mean Sam was not stored.
        assertEquals(3, stored().length());
    }

    @Test
    public void withPremiumAMemberWithRelationAndGalleryPhotoIsSavedAndListed() throws Exception {
        BillingHelper.noInternet = true;
        AddMemberFragment form = openAddForm();
        form.pickImageView.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(home);
        Uri picked = Uri.parse("content://media/picked/7");
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.getComponent().getClassName());
        Uri cropped = Uri.parse("file:///cache/cropped.jpg");
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(picked, cropped, null, new float[0], null, 0, null, 1)));
        form.saveButton.performClick();
        // Sam is appended after the three seeded entries, at index 3.
        JSONArray sam = stored().getJSONArray(3);
        assertEquals("Sam", sam.getString(0));
        assertEquals(cropped.toString(), sam.getString(1));
        assertEquals("Brother", sam.getString(5));
        assertEquals(4, ((TemperatureChartFragment) shown()).adapter.getItemCount());
    }

    @Test
    public void editingRenamesAMember() throws Exception {
        TemperatureChartFragment picker = openPicker();
        row(picker, 2, R.id.edit_icon).performClick();
        EditMemberFragment edit = (EditMemberFragment) shown();
        edit.nameEdit.setText("Annie");
        edit.saveButton.performClick();
        JSONArray anna = stored().getJSONArray(2);
        assertEquals("Annie", anna.getString(0));
        assertEquals("Sister", anna.getString(5));
        // Renaming keeps the relation and the reading: 7 is the six member fields plus Anna's
        // single reading.
        assertEquals(7, anna.length());
    }

    @Test
    public void deletingRemovesTheMemberAndResetsTheSelectionButMeStays() throws Exception {
        // Selecting Anna first lets the test show that deleting the selected member resets Tag to
        // 0.
        home.getSharedPreferences("BodyTemp", 0).edit().putInt("Tag", 2).commit();
        TemperatureChartFragment picker = openPicker();
        // Row 0 is the user's own entry, and deleting it is refused with a toast.
        row(picker, 0, R.id.delete_icon).performClick();
        assertEquals("Data can not be deleted...", ShadowToast.getTextOfLatestToast());
        row(picker, 2, R.id.delete_icon).performClick();
        assertEquals(2, stored().length());
        assertEquals(0, home.getSharedPreferences("BodyTemp", 0).getInt("Tag", -1));
        assertEquals(2, picker.adapter.getItemCount());
    }

    @Test
    public void settingsOpensTheMembersScreen() {
        home.findViewById(R.id.settingsButton).performClick();
        TempSettingsFragment settings = (TempSettingsFragment) shown();
        // The view named tempRange is the one this screen uses to open the members screen.
        settings.tempRange.performClick();
        assertTrue(shown() instanceof ProfileFragment);
    }
}
