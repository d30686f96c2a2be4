/*
 * Drives the larger watch screen: on each resume it draws the sample_control_2 layout and starts
 * an ImageLoadTask that sends the saved QR image into it. The other lifecycle hooks only log, and
 * the static helpers read the screen size from dimension resources.
 */
package com.lordanix.smartextensionqr;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.control.AbstractControl;
import com.sonyericsson.extras.liveware.extension.util.control.ListItemEvent;
import com.sonyericsson.extras.liveware.extension.util.control.ObjectEvent;

class SmartWatch2Control extends AbstractControl {
	/**
	 * Lets ImageLoadTask reach the app's files directory; it is the same context given to the base
	 * constructor.
	 */
	Context context2;
    SmartWatch2Control(String hostPackage, Context context) {
        super(context, hostPackage);
        context2 = context;
    }
    public static int getControlWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
    }
    public static int getControlHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
    }
    @Override
    public void onDestroy() {
        Log.d("SmartExtensionQRCode", "SampleControlSmartWatch onDestroy");
    }
    
    @Override
    public void onStart()
    {
    	Log.d("SmartExtensionQRCode", "SampleControlSmartWatch2.java::onStart ");
    }

    @Override
    public void onResume() {
        Log.d("SmartExtensionQRCode", "Starting");
        // The layout is sent first because the task's image and text target views of this layout;
        // the empty array adds no layout_data extra.
        showLayout(R.layout.sample_control_2, new Bundle[0]);
        new ImageLoadTask(this).execute(new String[]{""});
    }

    @Override
    public void onStop() { } //intentionally empty!
    
    @Override
    public void onPause() {
    	Log.d("SmartExtensionQRCode", "SampleControlSmartWatch2.java::onPause ");
    }
    
    @Override
    public void onObjectEvent(ObjectEvent event) {
        
    }

	@Override
	public void onListEvent(ListItemEvent event) { } //intentionally empty
}
