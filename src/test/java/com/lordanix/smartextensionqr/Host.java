package com.lordanix.smartextensionqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sonyericsson.extras.liveware.aef.registration.HostRegistrationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Plays the watch host app: its registration provider with one display, the intents it broadcasts
 * to the extension, and the service that the extension's receiver starts.
 */
class Host {
    static final String REGISTRATION = "content://com.sonyericsson.extras.liveware.aef.registration/";

    final Application app = RuntimeEnvironment.getApplication();
    final String hostPackage;
    private ServiceController<SampleExtensionService> service;

    Host(String hostPackage, int width, int height) {
        this.hostPackage = hostPackage;
        ContentValues display = new ContentValues();
        display.put("hostAppPackageName", hostPackage);
        display.put("width", width);
        display.put("height", height);
        Robolectric.setupContentProvider(HostRegistrationProvider.class, Uri.parse(REGISTRATION).getAuthority())
                .insert(Uri.parse(REGISTRATION + "display"), display);
        // ImageLoadTask then loads on the main thread; idling the looper delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Broadcasts the action as the host does and runs the service that the receiver started. */
    void send(String action) {
        app.sendBroadcast(new Intent(action).putExtra("aha_package_name", hostPackage));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        if (service == null) {
            service = Robolectric.buildService(SampleExtensionService.class, started).create();
        }
        service.withIntent(started).startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The broadcasts that the extension sent to this host. */
    List<Intent> received() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> hostPackage.equals(intent.getPackage())).collect(Collectors.toList());
    }

    Cursor query(String table) {
        return app.getContentResolver().query(Uri.parse(REGISTRATION + table), null, null, null, null);
    }

    static BufferedImage image(byte[] png) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    /** The text of the QR code in a PNG. */
    static String decode(byte[] png) throws Exception {
        BufferedImage image = image(png);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
