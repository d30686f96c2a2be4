/*
 * Handles a click on the URL preference by opening a one-field dialog prefilled with the last
 * saved URL. The positive button passes the field to UrlDialogClickListener, which saves it, adds
 * missing prefixes and has the activity encode it.
 */
package com.lordanix.smartextensionqr;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.InputType;
import android.widget.EditText;

class UrlClickListener implements Preference.OnPreferenceClickListener {
	
    final SamplePreferenceActivity activity;
	
	UrlClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
    
    	@Override
    	public boolean onPreferenceClick(Preference preference) {

    	    AlertDialog.Builder alert = new AlertDialog.Builder(activity);

    	    alert.setTitle("URL: ");

    	    // Set an EditText view to get user input 
    	    final EditText input = new EditText(activity);
        	input.setInputType(InputType.TYPE_CLASS_TEXT);
        	// Reads the key UrlDialogClickListener writes, and shows an empty field when nothing
        	// is stored yet.
        	input.setText(activity.preferences.getString("com.lordanix.smartextensionqr.urlonly", ""));
    	    alert.setView(input);

    	    alert.setPositiveButton("SEND TO WATCH", new UrlDialogClickListener(this, input));
    	    alert.show();
    	    
    		return true;
    	}

}
