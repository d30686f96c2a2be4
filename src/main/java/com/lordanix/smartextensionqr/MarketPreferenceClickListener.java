package com.lordanix.smartextensionqr;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class MarketPreferenceClickListener implements OnPreferenceClickListener {
	
	final SamplePreferenceActivity activity;
	
	MarketPreferenceClickListener(SamplePreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		final Uri marketUri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
	    final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
	    // The intent is started only if some activity can handle it, so on a device without a
	    // store app the click does nothing instead of failing; true is returned either way.
	    if (activity.getPackageManager().queryIntentActivities(marketIntent, 0).size() > 0) {
	        activity.startActivity(marketIntent);
	    }
		return true;
	}
}
