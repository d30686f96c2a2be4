/*
 * Handles a click on the Bitcoin preference by opening a dialog with a label and a text field
 * prefilled with the last saved address from the activity's shared preferences. The positive
 * button hands the field to BitcoinDialogClickListener, which saves the address and asks the
 * activity to encode it as a QR code.
 */
package com.lordanix.smartextensionqr;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class BitcoinClickListener implements Preference.OnPreferenceClickListener {
	
    final SamplePreferenceActivity activity;
	
	BitcoinClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
    
                @Override
    	public boolean onPreferenceClick(Preference preference) {

    	    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    	    LinearLayout layout = new LinearLayout(activity);
    	    layout.setOrientation(LinearLayout.VERTICAL);
    	    TextView labelAddress = new TextView(activity);
    	    labelAddress.setText("Bitcoin address:");
    	    final EditText inputBitcoinAddress = new EditText(activity);
    	    // The empty default gives an empty field on first use, and the key must match the one
    	    // BitcoinDialogClickListener writes.
    	    inputBitcoinAddress.setText(activity.preferences.getString("com.lordanix.smartextensionqr.bitcoin.address", ""));
    	    layout.addView(labelAddress);
    	    layout.addView(inputBitcoinAddress);
    	    alert.setView(layout);
    	    alert.setTitle("Bitcoin");

            	inputBitcoinAddress.setInputType(InputType.TYPE_CLASS_TEXT);

    	    alert.setPositiveButton("SEND TO WATCH", new BitcoinDialogClickListener(this, inputBitcoinAddress));
    	    alert.show();
    	    
    		return true;
    	}

	

}
