package com.lordanix.smartextensionqr;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Opens the about page in a browser.
 */
class AboutClickListener implements OnPreferenceClickListener {
	
	final SamplePreferenceActivity activity;
	
	AboutClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
	    final Intent aboutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.about_link)));
	    // Starts the intent only when some activity handles it; the click counts as handled anyway.
	    if (activity.getPackageManager().queryIntentActivities(aboutIntent, 0).size() > 0) {
	        activity.startActivity(aboutIntent);
	    }
		return true;
	}
}
