/*
 * Builds and shows a contact-entry dialog when a preference is clicked. Five text fields (name,
 * surname, phone, email, web site) are pre-filled from the activity's shared preferences under
 * fixed keys. They are stacked vertically beneath a hint label and handed to a
 * SendContactClickListener on the positive button. That listener, not this class, saves the edited
 * values back under the same keys and turns them into a QR code, so the key strings here and there
 * must stay identical.
 */
package com.lordanix.smartextensionqr;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactPreferenceClickListener implements OnPreferenceClickListener {
	
	final SamplePreferenceActivity activity;
	
	ContactPreferenceClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LinearLayout contactLayout = new LinearLayout(activity);
        contactLayout.setOrientation(LinearLayout.VERTICAL);
        
        TextView labelTitle = new TextView(activity);
        labelTitle.setText("Less data = more readable code");
        labelTitle.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        TextView labelName = new TextView(activity);
        labelName.setText("Name");
        final EditText editName = new EditText(activity);
        TextView labelSurname = new TextView(activity);
        labelSurname.setText("Surname");
        final EditText editSurname = new EditText(activity);
        TextView labelPhone = new TextView(activity);
        labelPhone.setText("Phone");
        final EditText editPhone = new EditText(activity);
        // Phone and email fields get matching keyboards; the name, surname and web site fields
        // keep the default text input.
        editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        TextView labelEmail = new TextView(activity);
        labelEmail.setText("Email");
        final EditText editEmail = new EditText(activity);
        editEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        TextView labelUrl = new TextView(activity);
        labelUrl.setText("Web site");
        final EditText editUrl = new EditText(activity);

        // Each field starts with the value saved by the last send, or empty when the key has never
        // been written; these keys must match the ones written in SendContactClickListener.
        editName.setText(activity.preferences.getString("com.example.smartextensionqr.contact.name", ""));
        editSurname.setText(activity.preferences.getString("com.example.smartextensionqr.contact.surname", ""));
        editPhone.setText(activity.preferences.getString("com.example.smartextensionqr.contact.phone", ""));
        editEmail.setText(activity.preferences.getString("com.example.smartextensionqr.contact.email", ""));
        editUrl.setText(activity.preferences.getString("com.example.smartextensionqr.contact.url", ""));
        // Views are added in display order: the hint first, then each label directly above its
        // field.
        contactLayout.addView(labelTitle);
        contactLayout.addView(labelName);
        contactLayout.addView(editName);
        contactLayout.addView(labelSurname);
        contactLayout.addView(editSurname);
        contactLayout.addView(labelPhone);
        contactLayout.addView(editPhone);
        contactLayout.addView(labelEmail);
        contactLayout.addView(editEmail);
        contactLayout.addView(labelUrl);
        contactLayout.addView(editUrl);

        builder.setView(contactLayout);
        builder.setTitle("Contact");
        // The listener receives the field objects rather than their text, so it reads whatever the
        // user typed at the moment the button is pressed; argument order is phone, email, url,
        // name, surname, following the constructor rather than the on-screen order.
        builder.setPositiveButton("SEND TO WATCH", new SendContactClickListener(this, editPhone, editEmail, editUrl, editName, editSurname));
        builder.show();
        // Returning true reports the click as handled.
        return true;
	}
}
