/*
 * Names dimension resources from R.dimen for cards and feed images, plus dimen1 to dimen6 set from
 * integer literals, all as non-final static fields of an abstract class.
 */
package com.dalnolix;

public abstract class DimenResources {
	// area: cards
	public static int cardElevation = R.dimen.card_elevation;
	public static int cardMinHeight = R.dimen.card_min_height;

	public static int dimen1 = 2131165268;

	public static int dimen2 = 2131165284;

	public static int dimen3 = 2131165349;

	public static int dimen4 = 2131165350;

	public static int dimen5 = 2131165666;

	public static int dimen6 = 2131165695;

	// area: feed and opinions
	public static int imageCornerRadius = R.dimen.image_corner_radius;
}
