/*
 * Loads the image that SamplePreferenceActivity saved under the app's files directory on a
 * background thread, then pushes it to the watch through the owning SmartWatch2Control.
 * doInBackground and onPostExecute only cast and forward to loadImage and showImage.
 */
package com.lordanix.smartextensionqr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

class ImageLoadTask extends AsyncTask {

    final SmartWatch2Control control;
    
    
    ImageLoadTask(SmartWatch2Control control) {
    	super();
        this.control = control;
    }

    @Override
    protected void onPreExecute() { } //empty

    protected Bitmap loadImage(String... content) {
        File dir = new File(control.context2.getFilesDir() + "/saved_images");
        dir.mkdirs();

        File file = new File(dir, "ImageSmartwatch.jpg");
        Bitmap bitmap = null;

        // Returns null when no image was saved yet or BitmapFactory cannot decode the file.
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }

    	return bitmap;
    }

    protected void updateProgress(Void... progress) { } //empty

    protected void showImage(Bitmap bitmap) {
        if (bitmap != null) {
           
            // Runs on the UI thread and clears the text view so only the code shows; with no
            // image, the layout stays as onResume drew it.
            control.sendImage(R.id.imageViewContent, bitmap);
            control.sendText(R.id.textViewContent, "");
        }
    }

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because SmartWatch2Control passes a String[] to execute, and the varargs
		// call hands that same array through.
		return loadImage((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap)result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Void[])values);
	}
}
