/*
 * Holds public static int fields that name colour resources from R.color, grouped by app area,
 * plus twenty-four fields, color1 to color24, that are set from integer literals instead. The
 * class is abstract and declares no methods or constructors, so it is used only through its static
 * fields. None of the fields is final, so none is a compile-time constant: callers read the
 * current value at run time, and any code can reassign a field, which changes what every later
 * reader gets.
 */
package com.dalnolix;

public abstract class ColorResources {
	// area: opinions hub and entity page
	public static int successSnackbarColor = R.color.success_snackbar;
	public static int errorSnackbarColor = R.color.error_snackbar;
	public static int reportedSnackbarColor = R.color.reported_snackbar;
	public static int shimmer_base = R.color.opinion_shimmer_base;
	public static int shimmer_highlight = R.color.opinion_shimmer_highlight;
	/**
	 * Several toolbar tints live in this class under different names: toolbarNavigationIconTint,
	 * navigationIconTint, toolbar_navigation_icon_tint and toolbarIconTint each refer to a
	 * separate R.color entry, so changing one colour leaves the others unchanged.
	 */
	public static int toolbarNavigationIconTint = R.color.opinions_toolbar_icon;
	public static int shimmerColor = R.color.opinion_card_shimmer;
	public static int placeholderColor = R.color.opinion_card_placeholder;
	// area: cards
	public static int cardBackground = R.color.card_background;
	public static int submitButtonTextColor = R.color.submit_button_text_color;
	public static int indicatorLabelColor = R.color.indicator_label_color;
	public static int surveyNameTextColor = R.color.survey_name_text_color;

	// area: account
	public static int bodyTextColor = R.color.body_text_color;
	public static int navigationIconTint = R.color.navigation_icon_tint;

	/**
	 * Unlike the named fields, color1 through color24 are set from integer literals, not read from
	 * R, so their values do not follow any change made to R.
	 */
	public static int color1 = 2131099697;

	public static int color2 = 2131099800;

	public static int color3 = 2131099905;

	public static int color4 = 2131099909;

	public static int color5 = 2131099910;

	public static int color6 = 2131099913;

	public static int color7 = 2131099914;

	public static int color8 = 2131099915;

	public static int color9 = 2131099916;

	public static int color10 = 2131099922;

	public static int color11 = 2131099938;

	public static int color12 = 2131099940;

	public static int color13 = 2131099941;

	public static int color14 = 2131099943;

	public static int color15 = 2131099950;

	public static int color16 = 2131099955;

	public static int color17 = 2131099966;

	public static int color18 = 2131099967;

	public static int color19 = 2131099968;

	public static int color20 = 2131099970;

	public static int color21 = 2131099973;

	public static int color22 = 2131099983;

	public static int color23 = 2131099987;

	public static int color24 = 2131100007;

	// area: app-ui
	public static int refreshTintFirst = R.color.refresh_tint_first;
	public static int refreshTintSecond = R.color.refresh_tint_second;
	public static int refreshTintThird = R.color.refresh_tint_third;
	// area: rewards
	public static int text = R.color.form_text;
	public static int helper = R.color.form_helper;
	public static int fill = R.color.form_fill;
	public static int divider = R.color.form_divider;
	public static int toolbar_navigation_icon = R.color.toolbar_navigation_icon;

	// passive tracking
	public static int toolbar_navigation_icon_tint = R.color.toolbar_navigation_icon_tint;
	// area: feed and opinions
	// the survey feed
	public static int finishTextColor = R.color.finish_text_color;
	public static int toolbarIconTint = R.color.feed_toolbar_icon_tint;
	public static int ratingText = R.color.rating_text;
	public static int imageBorder = R.color.image_border;
	public static int selectedColor = R.color.selected_color;
	public static int defaultColor = R.color.default_color;
	// the cash form's bank section
	public static int sectionBackground = R.color.section_background;
	// area: opinion details
	public static int primary = R.color.details_primary;
	public static int accent = R.color.details_accent;
	public static int toolbarIcon = R.color.details_toolbar_icon;
	public static int ownResponseText = R.color.own_response_text;
	public static int otherResponseText = R.color.other_response_text;
	/**
	 * Failure, RegularActivity and PeopleActivity hold the details_failure, details_success and
	 * details_neutral colours respectively, so go by these values rather than by the field names
	 * when choosing one.
	 */
	public static int Failure = R.color.details_failure;
	public static int RegularActivity = R.color.details_success;
	public static int PeopleActivity = R.color.details_neutral;
}
