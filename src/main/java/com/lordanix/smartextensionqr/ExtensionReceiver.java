package com.lordanix.smartextensionqr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the host app's intents (the manifest lists their actions) and hands each on to
 * SampleExtensionService.
 */
public class ExtensionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(intent.setClass(context, SampleExtensionService.class));
    }
}
