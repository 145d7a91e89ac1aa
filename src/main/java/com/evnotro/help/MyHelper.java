package com.evnotro.help;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evnotro.babyheight.R;

/**
 * Shared helpers of the three screens: whether banner ads show, and the bottom menu's adapter.
 */
public class MyHelper {
	private static final String PREFS_NAME = "MyHelper";
	private static final String KEY_SHOW_ADVIEW = "IsShowAdview";

	//广告默认显示，移除广告后不再显示
	public static boolean IsShowAdview(Context context) {
		// A missing key reads as true, so banners show on a fresh install until SetIsShowAdview
		// has run once.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_ADVIEW, true);
	}

	/**
	 * This only ever stores false, so once ads are removed nothing here turns them back on.
	 */
	public static void SetIsShowAdview(Context context) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_ADVIEW, false).commit();
	}

	//菜单每一格显示一个名称，顺序与数组一致
	public static ArrayAdapter<String> getMenuAdapter(Context context, String[] names, int layout) {
		// The layout must contain a TextView with id item_text, which receives each name.
		return new ArrayAdapter<String>(context, layout, R.id.item_text, names);
	}
}
