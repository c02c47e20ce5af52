/*
 * Holds font references from R.font and ten integer literals, id1 to id10, as non-final static
 * fields. textFont and hintFont point to the same poppins_regular font, and ratingFont points to
 * poppins_medium.
 */
package com.dalnolix;

public abstract class IdResources {
	// area: account
	public static int textFont = R.font.poppins_regular;

	public static int id1 = 2131296256;

	public static int id2 = 2131296257;

	public static int id3 = 2131296259;

	public static int id4 = 2131296260;

	public static int id5 = 2131296261;

	public static int id6 = 2131296262;

	public static int id7 = 2131296263;

	public static int id8 = 2131296264;

	public static int id9 = 2131296265;

	public static int id10 = 2131296266;

	// area: rewards
	public static int hintFont = R.font.poppins_regular;
	// area: feed and opinions: the rating texts' font
	public static int ratingFont = R.font.poppins_medium;
}
