/*
 * Drives the baby-height app's screens in Robolectric as a user would: launch it from its launcher
 * intent, fill in the input screen, tap bottom-menu cells by their label, then open whatever
 * activity the tapped screen started. The tests check the toasts and result text that the input,
 * Show and About screens produce, and whether the banner is shown. The ad tests fix the stub's
 * static points balance before launching, because that balance is static and outlives a single
 * activity. Removing ads must hide the banner on screens launched afterwards.
 */
package com.evnotro.babyheight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.waps.AppConnect;
import com.waps.OffersWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabyHeightTest {

	/** Starts the app as a launcher does, from the manifest's launcher intent. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent names the manifest's main activity, so the test never hard-codes
		// which screen comes first.
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Activity open(Intent intent) throws Exception {
		// Resolving the class from the intent by reflection lets one helper open both the app's
		// screens and the SDK's OffersWebView.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume, so its views and adapters
		// exist before the test touches them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity next(Activity from) throws Exception {
		// Robolectric removes the intent from its queue here, so each started activity is followed
		// once and a second call gives null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return open(intent);
	}

	/** Taps the menu cell that shows name. */
	static void tapMenu(Activity activity, String name) {
		GridView grid = activity.findViewById(R.id.GridView_toolbar);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// With a null convertView, each call builds a fresh cell, so the label is read from
			// the same item_text view the menu adapter fills.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (((TextView) cell.findViewById(R.id.item_text)).getText().toString().trim().equals(name)) {
				// ArrayAdapter returns the position as an item's id, so passing i for both matches
				// what a real tap reports.
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		fail("no menu cell " + name);
	}

	static void offline(Activity activity) {
		// With no active network info, the app treats the device as offline, which the tests
		// detect by its connection toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static int banners(Activity activity) {
		// Every DisplayAd call on the stub adds one child, so 1 means the banner is shown and 0
		// means ads were removed.
		return ((LinearLayout) activity.findViewById(R.id.AdLinearLayout)).getChildCount();
	}

	static Activity predict(Activity input, int radio, String father, String mother) {
		// Passing 0 leaves both sex buttons unchecked, which the invalid-input test needs.
		if (radio != 0) {
			((RadioButton) input.findViewById(radio)).setChecked(true);
		}
		((EditText) input.findViewById(R.id.txtFatherH)).setText(father);
		((EditText) input.findViewById(R.id.txtMatherH)).setText(mother);
		// The menu cell labelled 测试 runs the prediction.
		tapMenu(input, "测试");
		return input;
	}

	static String label(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void boyAndGirlPredictionsOpenShowWithRenderedResult() throws Exception {
		Activity show = next(predict(launch(), R.id.radChiare, "175", "162"));
		assertTrue(show instanceof Show);
		// For father 175 and mother 162, a boy is expected at 176.0 cm, and a girl at 166.5 cm
		// below.
		assertTrue(label(show, R.id.lbShow).startsWith("测试结果小孩未来的身高是：176.0 厘米"));
		// No "<" means the result is shown as rendered text rather than raw markup.
		assertFalse(label(show, R.id.lbShow).contains("<"));
		assertTrue(label(next(predict(launch(), R.id.radGrid, "175", "162")), R.id.lbShow).contains("166.5 厘米"));
	}

	@Test
	public void missingOrInvalidInputShowsEveryToastAndOpensNothing() throws Exception {
		// An empty and a blank height each count as missing, and all three toasts must appear from
		// one tap.
		Activity input = predict(launch(), 0, "", " ");
		assertTrue(ShadowToast.showedToast("请选择是男孩还是女孩！"));
		assertTrue(ShadowToast.showedToast("爸爸的身高不能为空！"));
		assertTrue(ShadowToast.showedToast("妈妈的身高不能为空！"));
		assertNull(shadowOf(input).getNextStartedActivity());
		// "." gets past the empty check but fails as a number.
		predict(input, R.id.radChiare, ".", "162");
		assertTrue(ShadowToast.showedToast("爸爸的身高不是有效的数字！"));
		assertNull(shadowOf(input).getNextStartedActivity());
	}

	@Test
	public void testIsRefusedOffline() throws Exception {
		Activity input = launch();
		offline(input);
		predict(input, R.id.radChiare, "175", "162");
		assertEquals("互联网连接断开或关闭，请开启！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(input).getNextStartedActivity());
	}

	@Test
	public void showWithoutResultKeepsLayoutTextAndGoesBack() throws Exception {
		Activity show = open(new Intent(RuntimeEnvironment.getApplication(), Show.class));
		assertEquals("请先输入爸爸妈妈的身高再测试。", label(show, R.id.lbShow));
		tapMenu(show, "返回");
		assertTrue(next(show) instanceof BabyHeight);
	}

	@Test
	public void removingAdsWithoutPointsIsRefused() throws Exception {
		// The points balance is static in the stub, so each ad test sets its own value before
		// launching.
		AppConnect.setPoints(0);
		Activity input = launch();
		assertEquals(1, banners(input));
		tapMenu(input, "帮助");
		Activity about = next(input);
		// Idling the main looper lets posted work run, which the points label needs before it
		// shows the balance.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", label(about, R.id.lbPoints));
		about.findViewById(R.id.btnRemoveGuangG).performClick();
		assertEquals("移除广告需要1积分，您的积分不够！", ShadowToast.getTextOfLatestToast());
		tapMenu(about, "返回");
		assertEquals(1, banners(next(about)));
	}

	@Test
	public void removingAdsSpendsOnePointAndHidesBanners() throws Exception {
		AppConnect.setPoints(3);
		Activity input = launch();
		tapMenu(input, "帮助");
		Activity about = next(input);
		about.findViewById(R.id.btnRemoveGuangG).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("移除广告成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", label(about, R.id.lbPoints));
		// The removal persists, so a fresh launch and a new Show screen both come up without a
		// banner.
		assertEquals(0, banners(launch()));
		assertEquals(0, banners(next(predict(launch(), R.id.radGrid, "175", "162"))));
	}

	@Test
	public void removingAdsIsRefusedOffline() throws Exception {
		AppConnect.setPoints(3);
		Activity about = open(new Intent(RuntimeEnvironment.getApplication(), About.class));
		offline(about);
		about.findViewById(R.id.btnRemoveGuangG).performClick();
		assertEquals("互联网连接断开或关闭，请开启！", ShadowToast.getTextOfLatestToast());
		// A refusal while offline leaves the banner on the next launch.
		assertEquals(1, banners(launch()));
	}

	@Test
	public void moreAppsAndGetPointsOpenTheOfferWall() throws Exception {
		Activity input = launch();
		tapMenu(input, "更多应用");
		// The offer wall is recognised by the offersWebView view in the layout it loads.
		assertNotNull(next(input).findViewById(R.id.offersWebView));
		Activity show = next(predict(launch(), R.id.radChiare, "175", "162"));
		tapMenu(show, "更多应用");
		assertTrue(next(show) instanceof OffersWebView);
		Activity about = open(new Intent(RuntimeEnvironment.getApplication(), About.class));
		about.findViewById(R.id.btnGetJiFen).performClick();
		assertTrue(next(about) instanceof OffersWebView);
	}
}
