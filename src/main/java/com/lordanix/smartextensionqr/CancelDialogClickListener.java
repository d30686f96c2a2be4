/*
 * Dialog button listener that only cancels the dialog whose button was pressed, keeping a
 * reference to the preference activity that created it.
 */
package com.lordanix.smartextensionqr;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogClickListener implements OnClickListener {
	final SamplePreferenceActivity activity;
	
	CancelDialogClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.cancel();
	}
}
