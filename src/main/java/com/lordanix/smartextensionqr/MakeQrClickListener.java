/*
 * Handles a click on the free-text QR preference by opening a one-field dialog prefilled with the
 * last saved text. QrDialogClickListener, set as the positive button, stores the text and has the
 * activity encode it unchanged.
 */
package com.lordanix.smartextensionqr;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.InputType;
import android.widget.EditText;

class MakeQrClickListener implements Preference.OnPreferenceClickListener {
	
    final SamplePreferenceActivity activity;
	
	MakeQrClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
    
                @Override
    	public boolean onPreferenceClick(Preference preference) {

    	    AlertDialog.Builder alert = new AlertDialog.Builder(activity);

    	    alert.setTitle("To QR code: ");

    	    // Set an EditText view to get user input 
    	    final EditText input = new EditText(activity);
        	input.setInputType(InputType.TYPE_CLASS_TEXT);
        	// Reads the key QrDialogClickListener writes, and shows an empty field when nothing is
        	// stored yet.
        	input.setText(activity.preferences.getString("com.lordanix.smartextensionqr.text", ""));
    	    alert.setView(input);

    	    alert.setPositiveButton("SEND TO WATCH", new QrDialogClickListener(this, input));
    	    alert.show();
    	    
    		return true;
    	}

}
