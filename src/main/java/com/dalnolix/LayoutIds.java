package com.dalnolix;

import com.dalnolix.R;

/**
 * R.layout ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class LayoutIds {
	// area: account
	public static int webRefresh = R.layout.web_refresh;

	// area: app
	public static int customSnackbar = R.layout.custom_snackbar;

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
	// app-ui
	public static int lottieButton = R.layout.lottie_button;
	public static int w0 = R.layout.w0;
	public static int feed_question_image_only = R.layout.feed_question_image_only;
}
