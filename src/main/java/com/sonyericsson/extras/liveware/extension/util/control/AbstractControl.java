/*
 * Base class for watch controls: it tracks a three-state lifecycle and sends layouts, images, text
 * and stop requests to the host app as broadcast intents. The final methods start, resume, pause,
 * stop and destroy set the state and then call the matching on* hook. Stop and destroy first run
 * any steps left out before them, so the hooks fire in order. Every send goes through sendToHost,
 * which tags the intent with this package and limits it to the host package.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.sonyericsson.extras.liveware.extension.util.DebugLog;

import java.io.ByteArrayOutputStream;

public abstract class AbstractControl
{
    private static final int STATE_DESTROYED = 0;

    private static final int STATE_STOPPED = 1;

    private static final int STATE_STARTED = 2;

    /**
     * Starts out destroyed. Start moves it to stopped, resume to started, pause back to stopped,
     * and stop to destroyed.
     */
    private int state = STATE_DESTROYED;
    
    protected final String hostPackage;

    protected final Context context;

    protected final BitmapFactory.Options options;

    public AbstractControl(Context context, String hostPackage) {
        if (context == null)
        {
            throw new IllegalArgumentException("context == null");
        }

        this.context = context;
        this.hostPackage = hostPackage;

        this.options = new BitmapFactory.Options();
        // Equal source and target densities mean bitmaps decoded with these options are not
        // rescaled.
        this.options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        this.options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
    }

    public final void start() {
        state = STATE_STOPPED;
        onStart();
    }

    public final void resume() {
        state = STATE_STARTED;
        onResume();
    }

    public final void pause() {
        state = STATE_STOPPED;
        onPause();
    }

    public final void stop() {
        // From started, pause runs first, so onPause fires before onStop.
        if (state == STATE_STARTED) {
            pause();
        }
        state = STATE_DESTROYED;
        onStop();
    }

    public final void destroy() {
        // From started this gives onPause, then stop gives onStop and the destroyed state, then
        // onDestroy runs; from destroyed, only onDestroy runs.
        if (state == STATE_STARTED) {
            pause();
        }

        if (state == STATE_STOPPED) {
            stop();
        }
        this.onDestroy();
    }
    
    // Lifecycle and event hooks, empty by default; subclasses override what they need.
    public void onStart() {};

    public void onResume() {};

    public void onPause() {};

    public void onStop() {};

    public void onDestroy() {};
        
    public void onClickEvent(ClickEvent clickEvent) {};
    
    public void onToggle(boolean status) {};
    
    public void onListEvent(ListItemEvent event) {}
    
    public void onSwipe(int direction) {};
    
    public void onScroll(int direction) {};
    
    public void onClickEventAt(ClickEvent clickEvent, int x, int y) {};
    
    public void onObjectEvent(ObjectEvent objectEvent) {};
    
    public void onKeyEvent(int action) {};
    
    public void onTouchEvent(int x, int y) {};

    public void onTimedEvent(int eventType, int layoutReference, long viewId) {};
    
    protected void showBitmap(Bitmap bitmap, int xPos, int yPos) {
        DebugLog.log("showBitmap x: " + xPos + " y: " + yPos);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
        // PNG is lossless, so the quality value has no effect, and the 256-byte buffer grows as
        // needed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        Intent intent = new Intent("com.sonyericsson.extras.aef.control.DISPLAY_DATA");
        intent.putExtra("x_offset", xPos);
        intent.putExtra("y_offset", yPos);
        intent.putExtra("data", bos.toByteArray());
        sendToHost(intent);
    }

    /**
     * Sends the bitmap as PNG bytes for the view whose id is layoutReference in the layout shown
     * by showLayout.
     */
    public void sendImage(int layoutReference, Bitmap bitmap) {
        DebugLog.debug("sendImage");
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.SEND_IMAGE");
        intent.putExtra("layout_reference",
                layoutReference);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        intent.putExtra("data", bos.toByteArray());

        sendToHost(intent);
    }

    public void sendText(int layoutReference, String text) {
        DebugLog.debug("sendText: " + text);
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.SEND_TEXT");
        intent.putExtra("layout_reference",
                layoutReference);
        intent.putExtra("text_from extension", text);

        sendToHost(intent);
    }

    protected void showLayout(int layoutReference, Bundle[] layoutData) {
        DebugLog.debug("showLayout");
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.PROCESS_LAYOUT");
        intent.putExtra("data_xml_layout",
                layoutReference);
        // The layout_data extra is added only when there is data, so null and an empty array send
        // the same intent.
        if (layoutData != null && layoutData.length > 0)
        {
            intent.putExtra("layout_data",
                    layoutData);
        }
        sendToHost(intent);
    }

    protected void sendToHost(Intent intent) {
        intent.putExtra("aea_package_name",
                this.context.getPackageName());
        // setPackage limits delivery to the host, and the permission argument means only receivers
        // holding that permission get the broadcast.
        intent.setPackage(this.hostPackage);
        this.context.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }
    
    /**
     * Asks the host to stop this control, using the same delivery rules as the other sends.
     */
    protected void sendStopRequest() {
        DebugLog.debug("Sending stop request");
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.STOP_REQUEST");
        this.sendToHost(intent);
    }
}
