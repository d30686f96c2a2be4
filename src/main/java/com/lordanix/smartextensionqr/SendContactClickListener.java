/*
 * Handles the contact dialog's send button. It saves all five fields back to the activity's shared
 * preferences so the dialog reopens with them, then builds a MECARD string from them and passes it
 * to the activity's showQrCode.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

class SendContactClickListener implements OnClickListener {
	final ContactPreferenceClickListener owner;
	private final EditText editPhone;
	private final EditText editEmail;
	private final EditText editUrl;
	private final EditText editName;
	private final EditText editSurname;
	
	SendContactClickListener(ContactPreferenceClickListener owner, EditText meditPhone, EditText meditEmail, EditText meditUrl, EditText meditName, EditText meditSurname) {
		this.owner = owner;
		editPhone = meditPhone;
		editEmail = meditEmail;
		editUrl = meditUrl;
		editName = meditName;
		editSurname = meditSurname;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int whichButton) {
		String phone = editPhone.getText().toString();
        String email = editEmail.getText().toString();
        String url = editUrl.getText().toString();
		
        // Each field is committed in its own edit, synchronously, under the same keys the dialog
        // reads when it opens.
        owner.activity.preferences.edit().putString("com.example.smartextensionqr.contact.name", editName.getText().toString()).commit();
        owner.activity.preferences.edit().putString("com.example.smartextensionqr.contact.surname", editSurname.getText().toString()).commit();
        owner.activity.preferences.edit().putString("com.example.smartextensionqr.contact.phone", phone).commit();
        owner.activity.preferences.edit().putString("com.example.smartextensionqr.contact.email", email).commit();
        owner.activity.preferences.edit().putString("com.example.smartextensionqr.contact.url", url).commit();
        
		// The name is always written as surname, comma, given name; with both fields empty it
		// becomes "N:, ;".
		String result = "MECARD:" + "N:" + editSurname.getText().toString() 
				+ ", " + editName.getText().toString() + ";";
		// Phone, email and URL are appended only when non-empty, so with name A, surname B and
		// phone 123 alone the result is "MECARD:N:B, A;TEL:123;;".
		if(phone.length() > 0){
			result += "TEL:" + phone + ";";
		}
		if(email.length() > 0){
			result += "EMAIL:" + email + ";";
		}
		if(url.length() > 0){
			result += "URL:" + url + ";";
		}
		
		// The extra semicolon closes the record, giving the double ";;" ending.
		result += ";";
		owner.activity.showQrCode(result);
	}
}
