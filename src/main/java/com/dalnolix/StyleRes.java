package com.dalnolix;

/**
 * R.style ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class StyleRes {
	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
	// area: rewards
	public static int alert_dialog_theme = R.style.alert_dialog_theme;
	// area: opinion details (the report dialog)
	public static int alertDialogTheme = R.style.alert_dialog_theme;
}
