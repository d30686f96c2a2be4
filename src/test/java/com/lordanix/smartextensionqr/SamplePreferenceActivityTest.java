/*
 * Tests the settings screen by tapping its list entries and filling the dialogs they open, the
 * same way a user would. The helpers chain together: click taps an entry and idles the looper,
 * open also gathers the dialog's text fields, and send types into them and confirms.
 * assertSentAndPrefilled then checks the QR code saved to the image file, that the screen is
 * closing, and that a second open shows the typed values again. startedAfterClick can register a
 * fake handler for an intent, so the About and Rate entries can be tested both with and without an
 * app that takes them.
 */
package com.lordanix.smartextensionqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SamplePreferenceActivityTest {
    // Positions of the entries in res/xml/preference.xml.
    private static final int READ_ME = 0, TEXT = 1, URL = 2, MAIL = 3, BITCOIN = 4, CONTACT = 5, ABOUT = 6, RATE = 7;

    /**
     * A fresh activity is set up before each test.
     */
    private SamplePreferenceActivity activity;
    private File image;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SamplePreferenceActivity.class).setup().get();
        // The path where a confirmed entry writes its QR code image; the tests read it back or
        // check that it is absent.
        image = new File(activity.getFilesDir(), "saved_images/ImageSmartwatch.jpg");
    }

    /** Taps the entry in the list, as the user does. */
    private void click(int entry) {
        // The entry's position in the list is passed as the item position, and no view is needed.
        activity.getListView().performItemClick(null, entry, 0);
        // Idling the main looper runs the click so that any dialog it opens is showing afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the entry's dialog and gives its text fields, top to bottom. */
    private List<EditText> open(int entry) {
        click(entry);
        List<EditText> fields = new ArrayList<EditText>();
        // The fields are gathered from the dialog's whole view tree, so custom layouts with
        // several fields are found too.
        collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), fields);
        return fields;
    }

    /**
     * The tree is walked depth-first in child order, which gives the fields from top to bottom for
     * a vertical layout.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /**
     * Fewer typed values than fields leaves the remaining fields as they are, while more values
     * than fields throws IndexOutOfBoundsException.
     */
    private void send(int entry, String... typed) {
        List<EditText> fields = open(entry);
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the typed fields, then checks the saved code, the closed screen and the next prefill. */
    private void assertSentAndPrefilled(int entry, String code, String... typed) throws Exception {
        send(entry, typed);
        // The saved image is decoded, so the assertion compares the encoded text and not the
        // bytes.
        assertEquals(code, Host.decode(Files.readAllBytes(image.toPath())));
        // A successful send closes the screen, which the empty-text test shows does not happen
        // when nothing is saved.
        assertTrue(activity.isFinishing());
        // Reopening the same entry shows whether the typed values were stored and are used to
        // prefill the fields.
        List<EditText> fields = open(entry);
        for (int i = 0; i < typed.length; i++) {
            assertEquals(typed[i], fields.get(i).getText().toString());
        }
    }

    /** Taps the entry with an app registered for the intent, or none, and gives what was started. */
    private Intent startedAfterClick(int entry, Intent handled) {
        // With a null handler nothing is registered, so the clicked intent resolves to no
        // activity.
        if (handled != null) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.viewer";
            info.activityInfo.name = "Viewer";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(handled, info);
        }
        click(entry);
        // Returns null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheEightEntries() {
        assertEquals(8, activity.getListView().getAdapter().getCount());
    }

    @Test
    public void readMeShowsItsTextAndOkClosesIt() {
        click(READ_ME);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getText(R.string.preference_option_read_me), shadowOf(dialog).getTitle());
        assertEquals(activity.getText(R.string.preference_option_read_me_txt), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textBecomesTheSavedCode() throws Exception {
        assertSentAndPrefilled(TEXT, "Hello watch", "Hello watch");
    }

    @Test
    public void emptyTextSavesNoImageAndKeepsTheScreenOpen() {
        // An empty text is still stored as the preference value, but no image is written and the
        // screen stays open.
        send(TEXT, "");
        assertFalse(image.exists());
        assertFalse(activity.isFinishing());
        assertEquals("", activity.preferences.getString("com.lordanix.smartextensionqr.text", null));
    }

    @Test
    public void urlIsStoredRawAndEncodedWithItsPrefixes() throws Exception {
        assertSentAndPrefilled(URL, "URLTO:http://example.org", "example.org");
        assertSentAndPrefilled(URL, "URLTO:https://example.org", "https://example.org");
    }

    @Test
    public void mailIsStoredRawAndEncodedAsMailto() throws Exception {
        assertSentAndPrefilled(MAIL, "mailto:jan@example.org", "jan@example.org");
    }

    @Test
    public void bitcoinIsStoredBareAndEncodedWithItsScheme() throws Exception {
        // The field keeps the bare address and only the encoded text gets the bitcoin: scheme.
        assertSentAndPrefilled(BITCOIN, "bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
    }

    @Test
    public void contactBecomesAMecard() throws Exception {
        // The fields are first name, last name, phone, email and a fifth left empty, and the
        // MECARD name is written as "last, first": "Doe, Jan".
        assertSentAndPrefilled(CONTACT, "MECARD:N:Doe, Jan;TEL:123;EMAIL:jan@example.org;;", "Jan", "Doe", "123", "jan@example.org", "");
        // The fourth field, at index 3, is the email field and asks for an email keyboard.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, open(CONTACT).get(3).getInputType());
    }

    @Test
    public void aboutOpensThePage() {
        Intent about = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.about_link)));
        Intent started = startedAfterClick(ABOUT, about);
        // filterEquals compares action, data, type, class and categories, but not extras.
        assertTrue(about.filterEquals(started));
    }

    @Test
    public void rateOpensTheStoreOnlyWhenOneIsThere() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lordanix.smartextensionqr"));
        // With no store app registered, the click starts nothing.
        assertNull(startedAfterClick(RATE, null));
        assertTrue(market.filterEquals(startedAfterClick(RATE, market)));
    }
}
