/* Stand-in for the ad network's SDK: the callback that reports the points balance. */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
