/*
 * Saves the entered text and passes it unchanged to the activity for QR encoding.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.widget.EditText;

class QrDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
    final MakeQrClickListener parent;
	private final EditText input;
	
	QrDialogClickListener(MakeQrClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		  String text = "" + input.getText(); //To change to string
		  // The text is saved before encoding, so it is kept for the next dialog even if encoding
		  // fails.
		  parent.activity.preferences.edit().putString("com.lordanix.smartextensionqr.text", text).commit();

		  parent.activity.showQrCode(text);
		}

}
