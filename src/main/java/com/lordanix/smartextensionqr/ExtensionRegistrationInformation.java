/*
 * Supplies the registration data for a SmartExtension control extension by overriding methods of
 * the library base class. The no-argument b() gathers four drawable references resolved through
 * e_2.a, two localized strings, a fixed extension key and the package name into a ContentValues
 * map keyed by fixed column names, with the settings activity class name as configurationActivity.
 * The two-argument b() accepts a display size only when it equals the width and height reported
 * for this context by one of three control classes. The remaining overrides return fixed integers.
 */
package com.lordanix.smartextensionqr;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.e_2;

public class ExtensionRegistrationInformation extends
		com.sonyericsson.extras.liveware.extension.util.c.i {

	final Context context;

	protected ExtensionRegistrationInformation(Context context) {
		// A null context is rejected up front, since the later methods read resources and the
		// package name through it.
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		}
		this.context = context;
		Log.d("SmartExtensionQRCode",
				"SampleRegistrationInformation.java::SampleRegistrationInformation ");
	}

	@Override
	public int a() {
		return 0;
	}

	@Override
	public ContentValues b() {
		Log.d("SmartExtensionQRCode",
				"SampleRegistrationInformation.java::getExtensionRegistrationConfiguration ");
		String iconLargeUri = e_2.a(context,
				R.drawable.ic_launcher);
		String extensionIconUri = e_2.a(context,
				R.drawable.icon_extension);
		String extension48PxIconUri = e_2.a(context,
				R.drawable.icon_bitcoin_48);
		String extensionIconUriBlackWhite = e_2.a(context,
				R.drawable.icn_18_18_bitcoin_bw);

		ContentValues values = new ContentValues();
		values.put("configurationActivity", SamplePreferenceActivity.class.getName());
		values.put("configurationText", context.getString(R.string.configuration_text));
		values.put("name", context.getString(R.string.extension_name));
		values.put("extension_key", "com.sonymobile.smartconnect.extension.samplecontrol.key");
		values.put("iconLargeUri", iconLargeUri);
		values.put("extensionIconUri", extensionIconUri);
		values.put("extension48PxIconUri", extension48PxIconUri);
		values.put("extensionIconUriBlackWhite", extensionIconUriBlackWhite);
		// The notificationApiVersion entry reuses a(), so both report the same value, 0.
		values.put("notificationApiVersion", Integer.valueOf(a()));
		values.put("packageName", context.getPackageName());

		return values;
	}

	// Supported when the size matches one of the known control layouts.
	@Override
	public boolean b(int width, int height) {
		Log.d("SmartExtensionQRCode",
				"SampleRegistrationInformation.java::isDisplaySizeSupported ");
		// Each layout check needs both dimensions to match; a size equal to the SmartWatch2Control
		// width but a different height fails that check and falls through to the other two.
		boolean fitsSmartWatch2 = width == SmartWatch2Control.getControlWidth(context)
				&& height == SmartWatch2Control.getControlHeight(context);
		boolean fitsSmartWatch = width == SmartWatchControl.getControlWidth(context)
				&& height == SmartWatchControl.getControlHeight(context);
		boolean fitsScrollingAnimation = width == ScrollingAnimation.getControlWidth(context)
				&& height == ScrollingAnimation.getControlHeight(context);
		if (fitsSmartWatch2 || fitsSmartWatch || fitsScrollingAnimation) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int d() {
		return 0;
	}

	@Override
	public int f() {
		return 1;
	}

	@Override
	public int g() {
		return 2;
	}

	@Override
	public int h() {
		return 0;
	}
}
