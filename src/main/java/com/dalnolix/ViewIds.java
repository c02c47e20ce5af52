package com.dalnolix;

/**
 * R.id ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class ViewIds {
	// area: app
	public static int backgroundLayer = R.id.backgroundLayer;
	public static int iconLayer = R.id.iconLayer;
	public static int snackbarContainer = R.id.snackbarContainer;
	public static int snackbarIcon = R.id.snackbarIcon;
	public static int snackbarText = R.id.snackbarText;

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
}
