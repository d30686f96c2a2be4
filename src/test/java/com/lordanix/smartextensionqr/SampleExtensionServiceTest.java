/*
 * Checks the service through a Host that broadcasts intents and reads what the extension sends
 * back. The tests cover registration and the three supported display sizes, each of which leads to
 * a different control, plus an unsupported size. Each test builds a fresh Host with one display
 * row.
 */
package com.lordanix.smartextensionqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SampleExtensionServiceTest {
    private static final String CONTROL = "com.sonyericsson.extras.aef.control.";

    /**
     * Registering writes the extension's name, its settings activity and four icon URIs that point
     * into the app's own package.
     */
    @Test
    public void registerRequestLeavesTheExtensionsRow() {
        Host host = new Host("com.example.host", 220, 176);
        host.send("com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST");
        Cursor row = host.query("extensions");
        assertTrue(row.moveToFirst());
        assertEquals(host.app.getString(R.string.extension_name), row.getString(row.getColumnIndexOrThrow("name")));
        assertEquals(SamplePreferenceActivity.class.getName(), row.getString(row.getColumnIndexOrThrow("configurationActivity")));
        for (String icon : new String[] {"iconLargeUri", "extensionIconUri", "extension48PxIconUri", "extensionIconUriBlackWhite"}) {
            assertTrue(row.getString(row.getColumnIndexOrThrow(icon)).startsWith("android.resource://com.lordanix.smartextensionqr/"));
        }
    }

    @Test
    public void watch2HostGetsTheLayoutThenTheSavedCodeThenAnEmptyText() throws Exception {
        // The code is saved before START so that the control has an image to send on RESUME.
        Robolectric.buildActivity(SamplePreferenceActivity.class).setup().get().showQrCode("Hello watch");
        Host host = new Host("com.example.host", 220, 176);
        host.send(CONTROL + "START");
        host.send(CONTROL + "RESUME");
        List<Intent> received = host.received();
        // Exactly three broadcasts arrive: the layout, the image and the text, in that order.
        assertEquals(3, received.size());
        assertEquals(CONTROL + "PROCESS_LAYOUT", received.get(0).getAction());
        assertEquals(R.layout.sample_control_2, received.get(0).getIntExtra("data_xml_layout", 0));
        assertEquals(CONTROL + "SEND_IMAGE", received.get(1).getAction());
        assertEquals(R.id.imageViewContent, received.get(1).getIntExtra("layout_reference", 0));
        // The image is checked by decoding its QR code back to the text that was saved.
        assertEquals("Hello watch", Host.decode(received.get(1).getByteArrayExtra("data")));
        assertEquals(CONTROL + "SEND_TEXT", received.get(2).getAction());
        assertEquals(R.id.textViewContent, received.get(2).getIntExtra("layout_reference", 0));
        assertEquals("", received.get(2).getStringExtra("text_from extension"));
    }

    @Test
    public void watchHostRunsItsLifecycleSendsNothingAndIsDroppedOnStop() {
        Host host = new Host("com.example.host", 128, 128);
        // The final RESUME comes after STOP removed the control, so it must log and send nothing.
        for (String action : new String[] {"START", "RESUME", "PAUSE", "STOP", "RESUME"}) {
            host.send(CONTROL + action);
        }
        // Registration log lines are dropped, so only the control's lifecycle messages remain to
        // compare.
        List<String> logs = ShadowLog.getLogsForTag("SmartExtensionQRCode").stream().map(log -> log.msg)
                .filter(msg -> !msg.startsWith("SampleRegistrationInformation")).collect(Collectors.toList());
        assertEquals(Arrays.asList("Starting animation", "Stopping animation", "SampleControlSmartWatch onDestroy"), logs);
        assertTrue(host.received().isEmpty());
    }

    @Test
    public void smallestHostGetsAScrollingFrameEvery500MsUntilPaused() throws Exception {
        Host host = new Host("com.example.host", 128, 36);
        host.send(CONTROL + "START");
        host.send(CONTROL + "RESUME");
        // The first frame is sent as soon as RESUME is handled, before any time passes.
        assertEquals(1, host.received().size());
        Intent frame = host.received().get(0);
        assertEquals(CONTROL + "DISPLAY_DATA", frame.getAction());
        BufferedImage image = Host.image(frame.getByteArrayExtra("data"));
        assertEquals(128, image.getWidth());
        assertEquals(36, image.getHeight());
        // Advancing the clock by 500 ms produces exactly one more frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, host.received().size());
        host.send(CONTROL + "PAUSE");
        // Two seconds after PAUSE, the count is unchanged, so no frame was sent once the control
        // paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, host.received().size());
    }

    @Test
    public void unsupportedHostGetsNoControl() {
        // A 100 x 100 display matches none of the controls, so START stores nothing and RESUME
        // sends nothing.
        Host host = new Host("com.example.host", 100, 100);
        host.send(CONTROL + "START");
        host.send(CONTROL + "RESUME");
        assertTrue(host.received().isEmpty());
    }
}
