package com.dalnolix;

/**
 * The styleable of PlaceholderView (account.presentation) under the names the code uses. Like
 * ColorResources: non-final static fields, here set from R.
 */
public abstract class OpinionRepository {
	public static int[] placeholderView = R.styleable.PlaceholderView;
	public static int placeholderViewImage = R.styleable.PlaceholderView_placeholderImage;
	public static int placeholderViewHeaderText = R.styleable.PlaceholderView_headerText;
	public static int placeholderViewSubheaderText = R.styleable.PlaceholderView_subheaderText;
}
