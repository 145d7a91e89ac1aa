/* Stand-in for the ad network's SDK: a banner placeholder, the word 广告 on a solid colour. */
package com.waps;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView {
	private final Context context;
	private final LinearLayout layout;

	public AdView(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	/**
	 * Adds one local placeholder per call and ignores refreshSeconds, unlike the ad network's SDK,
	 * which loads ads from the network.
	 */
	public void DisplayAd(int refreshSeconds) {
		TextView banner = new TextView(context);
		banner.setText("广告");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(25, 118, 210));
		banner.setGravity(Gravity.CENTER);
		banner.setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		layout.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}
