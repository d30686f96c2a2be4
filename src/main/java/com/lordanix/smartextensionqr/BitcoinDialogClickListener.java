/*
 * Saves the entered Bitcoin address and passes it to the activity for QR encoding, prefixed with
 * the bitcoin: scheme.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.widget.EditText;

class BitcoinDialogClickListener implements android.content.DialogInterface.OnClickListener {
	
    final BitcoinClickListener parent;
	private final EditText input;
	
	BitcoinDialogClickListener(BitcoinClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}
	
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
		  String text = "bitcoin:" + input.getText(); //To change to string
		  // The raw field text is stored rather than the prefixed one, so the next dialog is
		  // prefilled without a doubled bitcoin: prefix.
		  parent.activity.preferences.edit().putString("com.lordanix.smartextensionqr.bitcoin.address", input.getText().toString()).commit();
		  
		  parent.activity.showQrCode(text);
		}

}
