package com.dalnolix;

/**
 * R.string ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class AppStrings {
	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
}
