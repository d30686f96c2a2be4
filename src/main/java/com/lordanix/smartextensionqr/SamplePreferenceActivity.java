package com.lordanix.smartextensionqr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Preference screen where each entry opens a dialog, builds a QR code from the input and saves it
 * as the image the watch shows.
 */
public class SamplePreferenceActivity extends PreferenceActivity  {

    /**
     * Id of the read me dialog.
     */
    static final int DIALOG_READ_ME = 1;
    private static final String TAG = "SmartExtensionQRCode";
    
	SharedPreferences preferences; // for persistent data

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);

        // The click listeners read and write their last inputs through this same preferences
        // object.
        preferences = getSharedPreferences("com.lordanix.smartextensionqr", MODE_PRIVATE);

        //Find preferences
        findPreference(getText(R.string.preference_key_read_me))
                .setOnPreferenceClickListener(new ReadMeClickListener(this));     
        
        findPreference(getText(R.string.preference_key_make_qr))
    	.setOnPreferenceClickListener(new MakeQrClickListener(this));        
    	
        findPreference(getText(R.string.preference_key_make_url_only))
    	.setOnPreferenceClickListener(new UrlClickListener(this));
        
        findPreference(getText(R.string.preference_key_make_mail))
    	.setOnPreferenceClickListener(new MailClickListener(this));
        
        findPreference(getText(R.string.preference_key_make_qr_bitcoin))
    	.setOnPreferenceClickListener(new BitcoinClickListener(this));
        
        findPreference(getText(R.string.preference_key_make_qr_contact))
    	.setOnPreferenceClickListener(new ContactPreferenceClickListener(this));
        
        findPreference(getText(R.string.preference_key_about_link))
                .setOnPreferenceClickListener(new AboutClickListener(this));
        findPreference(getText(R.string.preference_key_rate_link)).setOnPreferenceClickListener(
                new MarketPreferenceClickListener(this));
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // An unknown id only logs and returns null.
        switch (id) {
        case DIALOG_READ_ME:
            dialog = createReadMeDialog();
            break;
        default:
            Log.w(TAG, "Not a valid dialog id: " + id);
            break;
        }
        return dialog;
    }
    /**
     * Create the read me dialog.
     * 
     * @return The dialog.
     */
    private Dialog createReadMeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SamplePreferenceActivity.this);
        builder.setMessage(R.string.preference_option_read_me_txt)
                .setTitle(R.string.preference_option_read_me)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new CancelDialogClickListener(this));
        return builder.create();
    }
    
    // Draws set modules black and the rest white.
    private static Bitmap toBitmap(BitMatrix matrix) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        // RGB_565 has no alpha channel, which is enough for a black and white code.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
  }
    
    /**
     * Writes PNG data under a .jpg name at the exact path ImageLoadTask reads, so both paths must
     * change together. The old file is deleted first.
     */
    private void saveImage(Bitmap bmp){
    	File dir = new File(getFilesDir()+"/saved_images");
    	dir.mkdirs();
    	
    	File file = new File (dir, "ImageSmartwatch.jpg");

    	if (file.exists ()) {
    	  file.delete(); 
    	  }
    	
    	try (FileOutputStream out = new FileOutputStream(file)) {
    	bmp.compress(Bitmap.CompressFormat.PNG, 60, out);
    	// PNG is a lossless format, the quality value is ignored
    	out.flush();
    	
    	} catch (Exception e) {
    	// A failed write is only printed, and the screen stays open.
    	e.printStackTrace();
    	return;
    	}
    	//Save done
    	finish();
    }
    /**
     * Encodes the text as a QR code, trims its border and saves it as the watch image.
     * @param codeText text to show in qr code
     */
  void showQrCode(String codeText){
	  	Log.d("TAG", "!!!" + codeText);
      	QRCodeWriter qrWriter = new QRCodeWriter();
		BitMatrix mQrEncode = null;
		Bitmap b = null;
		 
	    Map<EncodeHintType,Object> hintMap = new EnumMap<EncodeHintType,Object>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded. Level L has the lowest error correction and the
        // highest capacity.
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hintMap.put(EncodeHintType.MARGIN, 2); // white margin around the code
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            
            try 
            {
            	// ZXing returns at least the requested 270×270, so the crop below leaves at least
            	// 250×250 (270 - 2×10).
            	mQrEncode = qrWriter.encode(codeText, BarcodeFormat.QR_CODE, 270, 270, hintMap);
            	b = toBitmap(mQrEncode);
            	// Cut 10 px from every edge
            	saveImage(Bitmap.createBitmap(b, 10, 10, b.getWidth()-20, b.getHeight()-20));
            } 
            catch (WriterException | IllegalArgumentException e) {
                // On failure, empty contents included, nothing is saved and the screen stays open.
                e.printStackTrace();
            }
  }
  

}
