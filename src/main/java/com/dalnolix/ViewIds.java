package com.dalnolix;

/**
 * R.id ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class ViewIds {
	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
}
