package com.dalnolix;

/**
 * R.plurals ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class PluralStrings {
	// area: account
	public static int pointGrant = R.plurals.pointGrant;
	public static int pointsOnly = R.plurals.pointsOnly;
	public static int pointsWithDescription = R.plurals.pointsWithDescription;
	public static int redemptionPoints = R.plurals.redemptionPoints;
	public static int referralPoints = R.plurals.referralPoints;

	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
	// area: rewards
	public static int redeem_confirmation_message = R.plurals.redeem_confirmation_message;
	public static int rewardDialogMessage = R.plurals.rewardDialogMessage;
	// area: surveys
	public static int info_about_results = R.plurals.info_about_results;
	// passive tracking
	public static int minutes = R.plurals.minutes;
	// area: flash (RedeemProgressSource)
	public static int enoughBalanceMessagePlural = R.plurals.enough_balance_message;
	// area: flash (history)
	public static int pointsEarned = R.plurals.points_earned;
	public static int pointsNeededMessage = R.plurals.points_needed_message;
	// area: home
	public static int duration = R.plurals.duration;
	public static int stepDuration = R.plurals.stepDuration;
	// area: other versions
	public static int connections_points = R.plurals.connections_points;
	// area: opinion details
	public static int responses = R.plurals.responses;
}
