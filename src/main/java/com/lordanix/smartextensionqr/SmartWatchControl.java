/*
 * Drives the smaller watch screen. Its lifecycle hooks only log or do nothing, and the static
 * helpers read its width and height from dimension resources.
 */
package com.lordanix.smartextensionqr;

import android.content.Context;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.control.AbstractControl;

class SmartWatchControl extends AbstractControl {
    SmartWatchControl(String hostPackage, Context context) {
        // The base constructor throws IllegalArgumentException when context is null.
        super(context, hostPackage);
    }
    public static int getControlWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_width);
    }
    public static int getControlHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_height);
    }
    @Override
    public void onDestroy() {
        Log.d("SmartExtensionQRCode", "SampleControlSmartWatch onDestroy");
    }
    @Override
    public void onResume() {
        // Nothing is drawn here, so this control sends no content to the watch screen on resume.
        Log.d("SmartExtensionQRCode", "Starting animation");

    }
    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {
    
    }
    @Override
    public void onPause() {
        Log.d("SmartExtensionQRCode", "Stopping animation");
       
    }
}
