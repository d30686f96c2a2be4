/*
 * Drives the whole app in one Robolectric run. It enters a text on the settings screen so that a
 * QR code is saved, and then has a Host send REGISTER, START and RESUME in that order. After that
 * it prints each column of the registered extensions row and one line for each broadcast the
 * extension sent back. It prints and asserts nothing.
 */
package com.lordanix.smartextensionqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;

/**
 * The README's example: makes a QR code of a text on the settings screen, then plays the watch host
 * app for one 220 x 176 watch and prints what the extension registers and sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        SamplePreferenceActivity activity = Robolectric.buildActivity(SamplePreferenceActivity.class).setup().get();
        // List position 1 is the text entry, so this opens its input dialog.
        activity.getListView().performItemClick(null, 1, 0); // Text to QR code
        // Idling the main looper lets the click's dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello watch");
        // Confirming saves the QR code of the text, which the watch control sends later.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A 220 x 176 display takes the SmartWatch2 branch of the service.
        Host host = new Host("com.example.host", 220, 176);
        host.send("com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST");
        host.send("com.sonyericsson.extras.aef.control.START");
        host.send("com.sonyericsson.extras.aef.control.RESUME");

        Cursor row = host.query("extensions");
        row.moveToFirst();
        for (int i = 0; i < row.getColumnCount(); i++) {
            System.out.println("registered " + row.getColumnName(i) + " = " + row.getString(i));
        }
        for (Intent intent : host.received()) {
            // Layout intents carry data_xml_layout, while updates to a single view carry
            // layout_reference instead.
            String what = intent.hasExtra("data_xml_layout") ? "layout " + intent.getIntExtra("data_xml_layout", 0)
                    : "view " + intent.getIntExtra("layout_reference", 0);
            if (intent.hasExtra("data")) {
                // The image bytes are decoded only to report their width and height.
                BufferedImage image = Host.image(intent.getByteArrayExtra("data"));
                what += ", image " + image.getWidth() + " x " + image.getHeight();
            } else if (intent.hasExtra("text_from extension")) {
                what += ", text \"" + intent.getStringExtra("text_from extension") + "\"";
            }
            System.out.println("sent " + intent.getAction() + ": " + what);
        }
    }
}
