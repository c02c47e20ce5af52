/*
 * Adds the tracking_active value to a score while tracking is on. A null map or a missing key
 * counts as 0.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking;

import java.util.Map;

public final class TrackingScoreCalculator {
	private final int readTrackingValue(Map<String, Integer> trackingValue, String key) {
		Integer value;
		return trackingValue != null && (value = (Integer)trackingValue.get(key)) != null
				? value
				: 0;
	}

	public final int adjustForTracking(int score, Map<String, Integer> trackingValue,
			boolean isTracking) {
		// For example, score 1000 with {tracking_active=-300} gives 700 when tracking and 1000
		// when not.
		return score + (isTracking ? this.readTrackingValue(trackingValue, "tracking_active") : 0);
	}

}
