/*
 * Saves the entered URL text and sends it to the activity for QR encoding, adding the scheme and
 * URLTO: prefixes where they are missing.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.widget.EditText;

class UrlDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
    final UrlClickListener parent;
	private final EditText input;
	
	UrlDialogClickListener(UrlClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}
    	
		@Override
		public void onClick(DialogInterface dialog, int which) {
		  String text = "" + input.getText(); //To change to string
		  parent.activity.preferences.edit().putString("com.lordanix.smartextensionqr.urlonly", text).commit();
		  if (!text.contains("http://") && !text.contains("https://")) {
		    text = "http://"+text;
		  }
		  if (!text.contains("URLTO:")) {
			    text = "URLTO:"+text;
			  }
		  parent.activity.showQrCode(text);
		  
		}

}
