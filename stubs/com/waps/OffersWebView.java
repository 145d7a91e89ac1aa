/* Stand-in for the ad network's SDK: the offer wall screen, showing the app's offers_web_view layout. */
package com.waps;

import android.app.Activity;
import android.os.Bundle;

public class OffersWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows a local layout and loads no offers, unlike the SDK's offer wall.
		setContentView(getResources().getIdentifier("offers_web_view", "layout", getPackageName()));
	}
}
