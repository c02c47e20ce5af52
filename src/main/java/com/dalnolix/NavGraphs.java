package com.dalnolix;

/**
 * R.navigation ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class NavGraphs {
	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
	// area: other versions
	public static int main = R.xml.main_navigation;
	public static int connections = R.xml.connections_navigation;
	public static int banking = R.xml.banking_navigation;
	// area: rewards
	public static int rewards = R.xml.rewards_navigation;
}
