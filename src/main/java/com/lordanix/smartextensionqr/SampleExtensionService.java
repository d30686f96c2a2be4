/*
 * Runs the extension's side of the watch host protocol and keeps one control for each host
 * package, stored in a map under that package. A register request writes the registration values
 * into the host's extensions table. START reads the host's display row and builds a control sized
 * to it. RESUME, PAUSE and STOP act only on a control that START stored, so they do nothing for a
 * host that was never started or already stopped. When the service itself is destroyed, every
 * control still in the map is destroyed too.
 */
package com.lordanix.smartextensionqr;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.control.AbstractControl;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the extension with the host app and runs one control per host, created on START for
 * the host's display size and driven by RESUME, PAUSE and STOP.
 */
public class SampleExtensionService extends Service {
    /**
     * Base URI of the host's registration provider; a table name is appended to it, "extensions"
     * to insert and "display" to query.
     */
    private static final String REGISTRATION = "content://com.sonyericsson.extras.liveware.aef.registration/";

    /**
     * Keyed by host package name; START adds an entry and STOP removes it.
     */
    private final Map<String, AbstractControl> controls = new HashMap<String, AbstractControl>();
    /**
     * Built in onCreate, which runs before any onStartCommand, so both the register branch and
     * startControl can use it.
     */
    private ExtensionRegistrationInformation registration;

    @Override
    public void onCreate() {
        super.onCreate();
        registration = new ExtensionRegistrationInformation(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        String host = intent.getStringExtra("aha_package_name");
        // Looked up before the action is dispatched, and null for a host with no running control.
        AbstractControl control = controls.get(host);
        if ("com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST".equals(action)) {
            getContentResolver().insert(Uri.parse(REGISTRATION + "extensions"), registration.b());
        } else if ("com.sonyericsson.extras.aef.control.START".equals(action)) {
            startControl(host);
        } else if (control != null) {
            // A host with no control is passed over.
            if ("com.sonyericsson.extras.aef.control.RESUME".equals(action)) {
                control.resume();
            } else if ("com.sonyericsson.extras.aef.control.PAUSE".equals(action)) {
                control.pause();
            } else if ("com.sonyericsson.extras.aef.control.STOP".equals(action)) {
                // The null check above guarantees remove returns a control here, so destroy is
                // never called on null.
                controls.remove(host).destroy();
            }
        }
        // START_NOT_STICKY means a killed service is not restarted until a new intent arrives.
        return START_NOT_STICKY;
    }

    // Creates and starts the control that fits the host's display; an unsupported size gets none.
    private void startControl(String host) {
        Cursor cursor = getContentResolver().query(Uri.parse(REGISTRATION + "display"), null,
                "hostAppPackageName = ?", new String[] {host}, null);
        // A host with no display row gets no control, and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            if (registration.b(width, height)) {
                AbstractControl control;
                // The sizes are tried in order: the SmartWatch2 size, then the SmartWatch size,
                // else the scrolling control. In the tests, 220 x 176 leads to the layout of
                // sample_control_2, 128 x 128 logs the SmartWatch messages, and 128 x 36 gets
                // scrolling frames.
                if (width == SmartWatch2Control.getControlWidth(this)
                        && height == SmartWatch2Control.getControlHeight(this)) {
                    control = new SmartWatch2Control(host, this);
                } else if (width == SmartWatchControl.getControlWidth(this)
                        && height == SmartWatchControl.getControlHeight(this)) {
                    control = new SmartWatchControl(host, this);
                } else {
                    control = new ScrollingAnimation(host, this);
                }
                // Stored under the host so that later RESUME, PAUSE and STOP intents for that host
                // find this control.
                controls.put(host, control);
                control.start();
            }
        }
        cursor.close();
    }

    @Override
    public void onDestroy() {
        // Only controls of hosts that never sent STOP are left in the map here.
        for (AbstractControl control : controls.values()) {
            control.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started with intents and never bound.
        return null;
    }
}
