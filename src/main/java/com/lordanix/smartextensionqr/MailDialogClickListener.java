/*
 * Saves the entered e-mail text and sends it to the activity for QR encoding as a mailto: link.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.widget.EditText;

class MailDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
    final MailClickListener parent;
	private final EditText input;
	
	MailDialogClickListener(MailClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}
    	
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
		  String text = "" + input.getText(); //To change to string
		  parent.activity.preferences.edit().putString("com.lordanix.smartextensionqr.mail", text).commit();
		  if (!text.contains("mailto:")) {
		    text = "mailto:"+text;
		  }
		
		  parent.activity.showQrCode(text);
		}

}
