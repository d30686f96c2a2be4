/*
 * Opens the activity's read-me dialog, which its onCreateDialog builds for DIALOG_READ_ME, and
 * returns true to mark the click as handled.
 */
package com.lordanix.smartextensionqr;

import android.preference.Preference;

class ReadMeClickListener implements Preference.OnPreferenceClickListener {
	
    final SamplePreferenceActivity activity;
	
	ReadMeClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
        activity.showDialog(SamplePreferenceActivity.DIALOG_READ_ME);
        return true;
    }

}
