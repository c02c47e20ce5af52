/*
 * Maps R.layout resources to the names the rest of the code inflates or binds by, grouped by app
 * area. Each field is a non-final static int copied from R when LayoutIds is initialized, so none
 * is a compile-time constant: a field cannot be a case label in a Java switch or an annotation
 * value, and assigning one at runtime changes the layout every later reader gets. Several names
 * hold the same resource id.
 */
package com.dalnolix;

import com.dalnolix.R;

/**
 * R.layout ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class LayoutIds {
	// area: opinions hub and entity page
	public static int opinionDetails = R.layout.entity_page;
	public static int submit_input = R.layout.submit_input;
	public static int item_entity_to_rate = R.layout.item_entity_to_rate;
	public static int item_opinions_header = R.layout.item_opinions_header;
	public static int item_no_opinions_placeholder = R.layout.item_no_opinions_placeholder;
	/**
	 * Holds the same id as itemOpinionPlaceholder further down, so both names inflate one layout;
	 * reassigning one of them at runtime would not change the other.
	 */
	public static int item_opinion_placeholder = R.layout.item_opinion_placeholder;
	/**
	 * Same id as itemOpinionPreviewCard further down, under the snake_case name.
	 */
	public static int item_opinion_preview_card = R.layout.item_opinion_preview_card;
	public static int tabbedToolbar = R.layout.tabbed_toolbar;
	public static int placeholderRefresh = R.layout.placeholder_refresh;
	/**
	 * The value is the placeholder_view layout, so code that inflates opinionAgreeItem gets that
	 * layout, whatever the name suggests.
	 */
	public static int opinionAgreeItem = R.layout.placeholder_view;
	// area: cards
	public static int feedQuestionAttitudes = R.layout.feed_question_attitudes;
	public static int ratingAnswer = R.layout.rating_answer;
	public static int survey_stats_item = R.layout.survey_stats_item;
	public static int feedQuestionCard = R.layout.feed_question_card;
	public static int feedQuestionDetail = R.layout.feed_question_detail;
	/**
	 * The trailing underscore is part of the resource name recycler_view_ in R, so the field keeps
	 * it.
	 */
	public static int recycler_view_ = R.layout.recycler_view_;
	public static int animated_message = R.layout.animated_message;
	public static int ratingSelectionButton = R.layout.rating_selection_button;
	public static int answerItem = R.layout.answer_item;

	// area: account
	public static int webRefresh = R.layout.web_refresh;
	// account-details
	public static int placeholder = R.layout.placeholder;

	// area: app
	public static int customSnackbar = R.layout.custom_snackbar;

	// area: network, auth, user, config, analytics

	// area: features

	// area: start

	// area: others
	// app-ui
	public static int lottieButton = R.layout.lottie_button;
	/**
	 * Snake_case fields such as this one mirror their resource names, while camelCase ones such as
	 * lottieButton above may be renamed, so look up the R.layout value rather than the field name.
	 */
	public static int three_text = R.layout.three_text;
	public static int feed_question_image_only = R.layout.feed_question_image_only;
	// passive tracking
	public static int linear_header = R.layout.linear_header;
	public static int toolbar_layout = R.layout.toolbar_layout;
	public static int item = R.layout.item;
	public static int numberPicker = R.layout.number_picker;
	// feed and opinions
	public static int rating_item = R.layout.rating_item;
	public static int switcherImage = R.layout.switcher_image;
	// area: rewards
	public static int title_subtitle_icon = R.layout.title_subtitle_icon;
	public static int answer_header = R.layout.answer_header;
	public static int reward_cash_form = R.layout.reward_cash_form;
	public static int labeled_editor = R.layout.labeled_editor;
	public static int select_input = R.layout.select_input;
	public static int dropdownItem = R.layout.dropdown_item;
	public static int profile_redemption_activity_fragment = R.layout.profile_redemption_activity_fragment;
	public static int fragment_host = R.layout.fragment_host;
	// area: flash
	public static int activityFlash = R.layout.activity_flash;
	// area: feed and opinions (the data-bound items)
	// the survey feed
	public static int feedItems = R.layout.feed_items;
	public static int shimmerCard = R.layout.shimmer_card;
	public static int lottieStatus = R.layout.lottie_status;
	public static int feedQuestionList = R.layout.feed_question_list;
	public static int feed_question = R.layout.feed_question;
	public static int itemDescriptorSearch = R.layout.item_descriptor_search;
	public static int itemEntityInGridPlaceholder = R.layout.item_entity_in_grid_placeholder;
	public static int itemFeedSearchRating = R.layout.item_feed_search_rating;
	public static int itemImageSearch = R.layout.item_image_search;
	public static int itemListbuilderEntityInGrid = R.layout.item_listbuilder_entity_in_grid;
	public static int itemLoaderPlaceholder = R.layout.item_loader_placeholder;
	public static int itemOpinionCard = R.layout.item_opinion_card;
	/**
	 * Duplicate of item_opinion_placeholder above; if the two are ever reassigned separately they
	 * stop agreeing.
	 */
	public static int itemOpinionPlaceholder = R.layout.item_opinion_placeholder;
	public static int itemOpinionPreviewCard = R.layout.item_opinion_preview_card;
	public static int itemOpinionSearch = R.layout.item_opinion_search;
	public static int itemOpinionSearchHeader = R.layout.item_opinion_search_header;
	public static int itemRatingEntityInGrid = R.layout.item_rating_entity_in_grid;
	public static int itemRatingInGridPlaceholder = R.layout.item_rating_in_grid_placeholder;
	public static int itemSearchSection = R.layout.item_search_section;
	public static int imageCard = R.layout.image_card;
	// area: account hub and profile
	public static int main_screen = R.layout.main_screen;
	public static int placeholderFlipper = R.layout.placeholder_flipper;
	/**
	 * RatingsProfileAdapter inflates this for ENTITY_TO_RATE cells and casts the binding it gets
	 * to RatingBindingBase, so this layout has to yield that binding type or the cast fails.
	 */
	public static int itemRatingProfile = R.layout.item_rating_profile;
	/**
	 * Inflated plainly, without data binding, for the PLACEHOLDER cells of the same adapter.
	 */
	public static int itemRatingProfilePlaceholder = R.layout.item_rating_profile_placeholder;
	public static int itemAttitudeProfile = R.layout.item_attitude_profile;
	public static int itemAttitudeProfilePlaceholder = R.layout.item_attitude_profile_placeholder;

	// area: surveys
	public static int curtain_layout = R.layout.curtain_layout;
	// the cash form and its checkable rows
	public static int form_screen = R.layout.form_screen;
	public static int text_icon = R.layout.text_icon;
	// area: search
	public static int placeholderScreen = R.layout.placeholder_screen;
	/**
	 * Upper-case name for the activity_rating_search layout; unlike most fields here it is not
	 * named after its resource.
	 */
	public static int SEARCH = R.layout.activity_rating_search;
	public static int activityListBuilderSearch = R.layout.activity_list_builder_search;

	// area: other versions (bindings nothing uses)
	public static int rewardForm = R.layout.reward_form;
	public static int personal_details_ui_state_provider = R.layout.personal_details_ui_state_provider;
	// area: opinion details
	public static int opinionDetailsFull = R.layout.opinion_details_full;
	public static int opinionAgreeLevels = R.layout.opinion_agree_levels;
	public static int agree_level_indicator = R.layout.agree_level_indicator;
	public static int opinionResponseItem = R.layout.opinion_response_item;
}
