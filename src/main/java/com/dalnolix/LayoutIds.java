package com.dalnolix;

import com.dalnolix.R;

/**
 * R.layout ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class LayoutIds {
	// area: app
	public static int customSnackbar = R.layout.custom_snackbar;

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
}
