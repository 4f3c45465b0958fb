/*
 * Runs the visitor desk's check-in under Robolectric and checks what reaches the server's visitors
 * list. After the desk login, the steps are fragments placed one after another in the ll_parent
 * container: the welcome card, the mobile number, the name with an optional photo, the purpose,
 * the address and a summary. The step, next and toAddress helpers type into the shown step, press
 * its button, idle until answered and return the step shown then, and lastEntry reads the newest
 * saved entry. The tests cover saving by hand, the automatic save after five seconds, a single
 * entry when both happen, a rebuild while saving and a refused empty mobile number.
 */
package com.db.nascorp.sash;

import static com.db.nascorp.sash.AppDriver.idleUntilAnswered;
import static com.db.nascorp.sash.AppDriver.login;
import static com.db.nascorp.sash.AppDriver.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.sash.VisitorLogin.Activities.VisitorActivity;
import com.db.nascorp.sash.VisitorLogin.Fragments.FirstVisitorFragment;
import com.db.nascorp.sash.VisitorLogin.Fragments.WelcomeFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;

import dk.nodes.filepicker.FilePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private static Fragment step(Activity desk) {
        // Every step replaces the fragment in ll_parent, so this is always the step on screen.
        return ((FragmentActivity) desk).getSupportFragmentManager().findFragmentById(R.id.ll_parent);
    }

    /** Types into the field of the current step and presses the button; answers the step then shown. */
    private static View next(Activity desk, int fieldId, String text, int buttonId) {
        View view = step(desk).getView();
        // A fieldId of 0 skips typing, for steps that are only a button, such as the welcome card.
        if (fieldId != 0) ((EditText) view.findViewById(fieldId)).setText(text);
        view.findViewById(buttonId).performClick();
        idleUntilAnswered();
        // The view is looked up again after idling because the press may have replaced the
        // fragment; a refused input leaves the same step, and its view comes back.
        return step(desk).getView();
    }

    /**
     * Walks from the welcome card through mobile, name and purpose, with Government picked, and
     * returns the address step.
     */
    private static View toAddress(Activity desk, String mobile, String name) {
        next(desk, 0, null, R.id.cv_checkIn);
        next(desk, R.id.et_mobile, mobile, R.id.btn_next);
        View third = next(desk, R.id.et_name, name, R.id.btn_next);
        // Picking this purpose is why the summary in the first test shows Government.
        third.findViewById(R.id.tv_govt).performClick();
        return next(desk, 0, null, R.id.btn_next);
    }

    private JsonObject lastEntry() {
        // The newest entry is taken as the last element of the server's visitors list; an empty
        // list makes this throw.
        return app.server.list("visitors").get(app.server.list("visitors").size() - 1).getAsJsonObject();
    }

    @Test
    public void checkInFromWelcomeReachesTheServer() {
        Activity desk = login("desk", "desk123");
        // The desk login lands straight on the welcome card.
        assertTrue(step(desk) instanceof WelcomeFragment);
        toAddress(desk, "9876543210", "Meera Nair");
        View summary = next(desk, R.id.et_address, "12 Lake Road, Pune", R.id.btn_next);
        assertEquals("Meera Nair", ((TextView) summary.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Government", ((TextView) summary.findViewById(R.id.tv_purpose)).getText().toString());
        // The count is taken before saving so the test can demand exactly one new entry.
        int before = app.server.list("visitors").size();
        summary.findViewById(R.id.btn_next).performClick();
        idleUntilAnswered();
        assertTrue(step(desk) instanceof WelcomeFragment);
        // the summary's pending automatic save is dropped with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntilAnswered();
        assertEquals(before + 1, app.server.list("visitors").size());
        assertEquals(desk.getString(R.string.saveSuccessfully), ShadowToast.getTextOfLatestToast());
        JsonObject entry = lastEntry();
        assertEquals("Meera Nair", entry.get("name").getAsString());
        assertEquals("9876543210", entry.get("contactNo").getAsString());
        assertEquals("12 Lake Road, Pune", entry.get("address").getAsString());
        // No photo was picked, so the entry carries no attachment key at all.
        assertFalse(entry.has("attachment"));
    }

    @Test
    public void pickedPhotoShowsAndIsSentAfterFiveSeconds() throws Exception {
        Activity desk = login("desk", "desk123");
        next(desk, 0, null, R.id.cv_checkIn);
        View second = next(desk, R.id.et_mobile, "9123456780", R.id.btn_next);
        second.findViewById(R.id.ll_change_DP).performClick();
        // The photo button opens a dialog whose gallery choice starts the file picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
        // Robolectric does not run the picker, so its intent is taken here and answered by hand
        // below.
        Intent picker = shadowOf(desk).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        byte[] photo;
        // A real image resource gives the app bytes it can decode and show, and the same bytes are
        // compared with the sent content later.
        try (InputStream in = desk.getResources().openRawResource(R.drawable.ic_done_primary_color)) {
            photo = in.readAllBytes();
        }
        Uri uri = Uri.parse("content://photos/visitor.png");
        // The shadow content resolver returns these bytes for the Uri; its last segment matches
        // the attachment name visitor.png expected below.
        shadowOf(desk.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        // Delivers the Uri to the desk as if the picker had finished with RESULT_OK.
        shadowOf(desk).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(((ImageView) second.findViewById(R.id.iv_CircularImageViewProfile)).getDrawable());

        ((EditText) second.findViewById(R.id.et_name)).setText("Arjun Das");
        // The second step's view is already held, so the name is typed and sent here instead of
        // through next.
        second.findViewById(R.id.btn_next).performClick();
        idleUntilAnswered();
        // The third step is passed without a pick, leaving its default purpose.
        next(desk, 0, null, R.id.btn_next);
        View summary = next(desk, R.id.et_address, "4 Hill Street", R.id.btn_next);
        // the purpose left as the third step first shows it
        assertEquals("Sales", ((TextView) summary.findViewById(R.id.tv_purpose)).getText().toString());
        int before = app.server.list("visitors").size();
        // No save button is pressed; passing the five seconds is what saves the entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntilAnswered();
        assertEquals(before + 1, app.server.list("visitors").size());
        assertTrue(step(desk) instanceof WelcomeFragment);
        // The attachment is itself JSON text stored in a string field, so it is parsed again.
        JsonObject attachment = new com.google.gson.Gson().fromJson(lastEntry().get("attachment").getAsString(), JsonObject.class);
        assertEquals("visitor.png", attachment.get("name").getAsString());
        // NO_WRAP gives Base64 with no line breaks, so the sent content must match the photo bytes
        // exactly.
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), attachment.get("content").getAsString());
        assertEquals("Arjun Das", lastEntry().get("name").getAsString());
    }

    @Test
    public void savingBeforeTheAutomaticSaveSendsTheEntryOnce() {
        Activity desk = login("desk", "desk123");
        toAddress(desk, "9988776655", "Kavya Rao");
        View summary = next(desk, R.id.et_address, "7 Park Lane", R.id.btn_next);
        int before = app.server.list("visitors").size();
        synchronized (app.server) { // the server, whose calls take its lock, answers nothing in these five seconds
            // The save is pressed and the automatic save's five seconds pass while the first
            // request is still unanswered.
            summary.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        idleUntilAnswered();
        // One new entry proves the automatic save did not send a second copy.
        assertEquals(before + 1, app.server.list("visitors").size());
        assertTrue(step(desk) instanceof WelcomeFragment);
    }

    @Test
    public void turningTheDeskWhileTheEntrySavesKeepsTheApp() {
        // The desk is built by hand from typeLogin's recorded intent so the test holds a
        // controller it can recreate.
        ActivityController<VisitorActivity> desk = Robolectric.buildActivity(VisitorActivity.class,
                shadowOf(typeLogin("desk", "desk123")).getNextStartedActivity()).setup();
        toAddress(desk.get(), "9090909090", "Rohan Mehta");
        View summary = next(desk.get(), R.id.et_address, "3 Ring Road", R.id.btn_next);
        int before = app.server.list("visitors").size();
        synchronized (app.server) { // the answer comes after the turn
            summary.findViewById(R.id.btn_next).performClick();
            // The desk is rebuilt while the save request is still waiting for its answer.
            desk.recreate();
        }
        idleUntilAnswered();
        assertEquals(before + 1, app.server.list("visitors").size());
        // The saved entry still carries the name typed before the rebuild.
        assertEquals("Rohan Mehta", lastEntry().get("name").getAsString());
    }

    @Test
    public void emptyMobileNumberStaysOnItsStep() {
        Activity desk = login("desk", "desk123");
        next(desk, 0, null, R.id.cv_checkIn);
        // An empty number is refused, so next returns the view of the same step.
        View first = next(desk, R.id.et_mobile, "", R.id.btn_next);
        assertTrue(step(desk) instanceof FirstVisitorFragment);
        // The refusal is shown as the error Empty on the mobile field.
        assertEquals("Empty", ((EditText) first.findViewById(R.id.et_mobile)).getError().toString());
    }
}
