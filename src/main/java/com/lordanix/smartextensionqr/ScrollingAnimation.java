package com.lordanix.smartextensionqr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sonyericsson.extras.liveware.extension.util.control.AbstractControl;

/**
 * Control for the smallest display. While resumed it scrolls the extension's name across the
 * display; ScrollRunnable moves it and calls update for each frame.
 */
class ScrollingAnimation extends AbstractControl {
    private final Paint paint = new Paint();
    private final String text;
    final Rect bounds = new Rect();
    final int limit;
    final int step = 4;
    int offset;
    Handler handler;

    ScrollingAnimation(String hostPackage, Context context) {
        super(context, hostPackage);
        text = context.getString(R.string.extension_name);
        paint.setColor(Color.WHITE);
        paint.getTextBounds(text, 0, text.length(), bounds);
        limit = getControlWidth(context);
    }
    public static int getControlWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.scrolling_animation_control_width);
    }
    public static int getControlHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.scrolling_animation_control_height);
    }

    // Draws the line at x = offset, vertically centred, and sends the frame.
    void update() {
        Bitmap bitmap = Bitmap.createBitmap(limit, getControlHeight(context), Bitmap.Config.RGB_565);
        new Canvas(bitmap).drawText(text, offset, (bitmap.getHeight() - bounds.height()) / 2 - bounds.top, paint);
        showBitmap(bitmap, 0, 0);
    }
    @Override
    public void onResume() {
        handler = new Handler(Looper.getMainLooper());
        handler.post(new ScrollRunnable(this));
    }
    @Override
    public void onPause() {
        // With the handler null, a runnable that is already running posts no next frame.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
