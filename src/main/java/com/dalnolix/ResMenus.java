package com.dalnolix;

/**
 * R.menu ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class ResMenus {
	// area: opinions hub and entity page
	public static int opinionsMainMenu = R.menu.opinions_main;
	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others

	// area: surveys
	public static int webSurvey = R.menu.web_survey;
	// area: opinion details
	public static int opinionMenu = R.menu.opinion_menu;
	public static int responseMenu = R.menu.response_menu;
}
