package com.dalnolix;

/**
 * R.styleable entries under the names the code uses (PlaceholderView's attributes). Like
 * ColorResources: non-final static fields, here set from R.
 */
public abstract class OpinionRepository {
	public static int[] placeholderView = R.styleable.PlaceholderView;
	public static int placeholderViewImage = R.styleable.PlaceholderView_image;
	public static int placeholderViewHeaderText = R.styleable.PlaceholderView_headerText;
	public static int placeholderViewSubheaderText = R.styleable.PlaceholderView_subheaderText;
}
