/*
 * Stand-in for the ad network's SDK: keeps the points balance in memory and opens the stand-in
 * offer wall. The balance is bought or earned on the ad network, so it starts at 0 and only a
 * test's own call to setPoints may set it.
 */
package com.waps;

import android.content.Context;
import android.content.Intent;

public class AppConnect {
	private static final String CURRENCY_NAME = "积分";
	private static AppConnect instance;
	private static int points = 0;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: the balance that the ad network would hold. */
	public static void setPoints(int total) {
		points = total;
	}

	/**
	 * Calls the notifier at once on the caller's thread with no network request, unlike the SDK,
	 * which asks its server for the balance.
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	/**
	 * The check and deduction are local and synchronous here, unlike the SDK, which asks its
	 * server to spend.
	 */
	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	public void showOffers(Context context) {
		context.startActivity(new Intent(context, OffersWebView.class));
	}

	@Override
	public void finalize() {
		instance = null;
	}
}
