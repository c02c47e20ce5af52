/*
 * Names drawable resources for each app area as public static int fields of an abstract class with
 * no methods, so callers reach them only statically. Most fields copy an R.drawable value, but the
 * lettered fields from drawableUpperA to drawableLowerZAlt are set from integer literals. Several
 * drawables sit behind more than one name, for example arrow_icon, search_icon, close_icon and
 * rating_old. Editing such a drawable changes what every one of those names shows, while
 * reassigning one field changes only that field. None of the fields is final, so values are read
 * at run time and not inlined into callers.
 */
package com.dalnolix;

public abstract class DrawableResources {
	// area: opinions hub and entity page
	public static int toolbarNavigationIcon = R.drawable.arrow_icon;
	/**
	 * Shares R.drawable.search_icon with searchIcon and ic_search.
	 */
	public static int opinionsMainMenuItemIcon = R.drawable.search_icon;
	// area: cards (the attitude scale's separate option is the attitude rating 4)
	public static int cardBackground = R.drawable.card_background;
	public static int submitButtonBackground = R.drawable.submit_button_background;
	public static int feedHeaderBackground = R.drawable.feed_header_background;
	public static int dailyHeaderBackground = R.drawable.daily_header_background;
	/**
	 * attitudeRateIcon and notfoundIcon both hold R.drawable.rating_old, the same value as
	 * ratingOld further down, so a comparison between any two of them is always equal.
	 */
	public static int attitudeRateIcon = R.drawable.rating_old;
	public static int notfoundIcon = R.drawable.rating_old;
	public static int selectionButtonBackground = R.drawable.selection_button_background;

	// area: account
	public static int aboutIcon = R.drawable.about_icon;
	public static int defaultEventIcon = R.drawable.default_event_icon;
	public static int defaultPlaceholderImage = R.drawable.default_placeholder_image;
	public static int directIcon = R.drawable.direct_icon;
	public static int emptyStateAction = R.drawable.empty_state_action;
	public static int idVerificationIcon = R.drawable.id_verification_icon;
	public static int memberInsightsIcon = R.drawable.member_insights_icon;
	public static int myHistoryIcon = R.drawable.my_history_icon;
	public static int myProfileIcon = R.drawable.my_profile_icon;
	public static int navigationIcon = R.drawable.navigation_icon;
	public static int permissionsIcon = R.drawable.permissions_icon;
	public static int personalDetailsIcon = R.drawable.personal_details_icon;
	public static int privacyIcon = R.drawable.privacy_icon;
	public static int redemptionIcon = R.drawable.redemption_icon;
	public static int referralIcon = R.drawable.referral_icon;
	public static int settingsIcon = R.drawable.settings_icon;
	public static int signOutIcon = R.drawable.sign_out_icon;
	public static int supportIcon = R.drawable.support_icon;
	public static int termsIcon = R.drawable.terms_icon;
	public static int versionIcon = R.drawable.version_icon;
	public static int walletMergeIcon = R.drawable.wallet_merge_icon;

	/**
	 * Each uppercase letter from A to Z has a base field and an Alt field, 52 in all. They are set
	 * from literals rather than from R, so renaming or removing a drawable never updates them.
	 */
	public static int drawableUpperA = 2131231026;

	public static int drawableUpperAAlt = 2131231121;

	public static int drawableUpperB = 2131231027;

	public static int drawableUpperBAlt = 2131231122;

	public static int drawableUpperC = 2131231028;

	public static int drawableUpperCAlt = 2131231124;

	public static int drawableUpperD = 2131231030;

	public static int drawableUpperDAlt = 2131231126;

	public static int drawableUpperE = 2131231032;

	public static int drawableUpperEAlt = 2131231127;

	public static int drawableUpperF = 2131231033;

	public static int drawableUpperFAlt = 2131231129;

	public static int drawableUpperG = 2131231035;

	public static int drawableUpperGAlt = 2131231132;

	public static int drawableUpperH = 2131231036;

	public static int drawableUpperHAlt = 2131231133;

	public static int drawableUpperI = 2131231039;

	public static int drawableUpperIAlt = 2131231134;

	public static int drawableUpperJ = 2131231041;

	public static int drawableUpperJAlt = 2131231139;

	public static int drawableUpperK = 2131231043;

	public static int drawableUpperKAlt = 2131231141;

	public static int drawableUpperL = 2131231047;

	public static int drawableUpperLAlt = 2131231142;

	public static int drawableUpperM = 2131231048;

	public static int drawableUpperMAlt = 2131231145;

	public static int drawableUpperN = 2131231049;

	public static int drawableUpperNAlt = 2131231146;

	public static int drawableUpperO = 2131231050;

	public static int drawableUpperOAlt = 2131231147;

	public static int drawableUpperP = 2131231053;

	public static int drawableUpperPAlt = 2131231148;

	public static int drawableUpperQ = 2131231057;

	public static int drawableUpperQAlt = 2131231149;

	public static int drawableUpperR = 2131231058;

	public static int drawableUpperRAlt = 2131231150;

	public static int drawableUpperS = 2131231059;

	public static int drawableUpperSAlt = 2131231153;

	public static int drawableUpperT = 2131231060;

	public static int drawableUpperTAlt = 2131231154;

	public static int drawableUpperU = 2131231061;

	public static int drawableUpperUAlt = 2131231155;

	public static int drawableUpperV = 2131231068;

	public static int drawableUpperVAlt = 2131231158;

	public static int drawableUpperW = 2131231069;

	public static int drawableUpperWAlt = 2131231159;

	public static int drawableUpperX = 2131231070;

	public static int drawableUpperXAlt = 2131231160;

	public static int drawableUpperY = 2131231071;

	public static int drawableUpperYAlt = 2131231161;

	public static int drawableUpperZ = 2131231072;

	public static int drawableUpperZAlt = 2131231162;

	/**
	 * Lowercase letters A to S each have three fields, base, Alt and 1, while T to Z have only
	 * base and Alt. Code that wants a third variant for T to Z has no field here to read.
	 */
	public static int drawableLowerA = 2131230842;

	public static int drawableLowerAAlt = 2131231073;

	public static int drawableLowerA1 = 2131231163;

	public static int drawableLowerB = 2131230847;

	public static int drawableLowerBAlt = 2131231074;

	public static int drawableLowerB1 = 2131231164;

	public static int drawableLowerC = 2131230889;

	public static int drawableLowerCAlt = 2131231075;

	public static int drawableLowerC1 = 2131231165;

	public static int drawableLowerD = 2131230890;

	public static int drawableLowerDAlt = 2131231076;

	public static int drawableLowerD1 = 2131231166;

	public static int drawableLowerE = 2131230891;

	public static int drawableLowerEAlt = 2131231077;

	public static int drawableLowerE1 = 2131231168;

	public static int drawableLowerF = 2131230892;

	public static int drawableLowerFAlt = 2131231079;

	public static int drawableLowerF1 = 2131231169;

	public static int drawableLowerG = 2131230906;

	public static int drawableLowerGAlt = 2131231080;

	public static int drawableLowerG1 = 2131231174;

	public static int drawableLowerH = 2131230907;

	public static int drawableLowerHAlt = 2131231081;

	public static int drawableLowerH1 = 2131231175;

	public static int drawableLowerI = 2131230908;

	public static int drawableLowerIAlt = 2131231087;

	public static int drawableLowerI1 = 2131231200;

	public static int drawableLowerJ = 2131230992;

	public static int drawableLowerJAlt = 2131231088;

	public static int drawableLowerJ1 = 2131231226;

	public static int drawableLowerK = 2131230996;

	public static int drawableLowerKAlt = 2131231094;

	public static int drawableLowerK1 = 2131231227;

	public static int drawableLowerL = 2131230997;

	public static int drawableLowerLAlt = 2131231096;

	public static int drawableLowerL1 = 2131231228;

	public static int drawableLowerM = 2131230998;

	public static int drawableLowerMAlt = 2131231099;

	public static int drawableLowerM1 = 2131231229;

	public static int drawableLowerN = 2131230999;

	public static int drawableLowerNAlt = 2131231100;

	public static int drawableLowerN1 = 2131231256;

	public static int drawableLowerO = 2131231000;

	public static int drawableLowerOAlt = 2131231101;

	public static int drawableLowerO1 = 2131231272;

	public static int drawableLowerP = 2131231001;

	public static int drawableLowerPAlt = 2131231102;

	public static int drawableLowerP1 = 2131231275;

	public static int drawableLowerQ = 2131231003;

	public static int drawableLowerQAlt = 2131231104;

	public static int drawableLowerQ1 = 2131231276;

	public static int drawableLowerR = 2131231008;

	public static int drawableLowerRAlt = 2131231105;

	public static int drawableLowerR1 = 2131231281;

	public static int drawableLowerS = 2131231009;

	public static int drawableLowerSAlt = 2131231106;

	public static int drawableLowerS1 = 2131231288;

	public static int drawableLowerT = 2131231010;

	public static int drawableLowerTAlt = 2131231108;

	/**
	 * From T onward the third, suffix-1 field is absent.
	 */
	public static int drawableLowerU = 2131231011;

	public static int drawableLowerUAlt = 2131231109;

	public static int drawableLowerV = 2131231012;

	public static int drawableLowerVAlt = 2131231111;

	public static int drawableLowerW = 2131231013;

	public static int drawableLowerWAlt = 2131231112;

	public static int drawableLowerX = 2131231014;

	public static int drawableLowerXAlt = 2131231113;

	public static int drawableLowerY = 2131231015;

	public static int drawableLowerYAlt = 2131231116;

	public static int drawableLowerZ = 2131231024;

	public static int drawableLowerZAlt = 2131231117;

	// area: app
	public static int iconBackgroundLayers = R.drawable.icon_background_layers;
	/**
	 * idleSnackbarBackground and idleSnackbarIcon are separate resources, so the snackbar's
	 * background and its icon can be changed independently.
	 */
	public static int idleSnackbarBackground = R.drawable.idle_snackbar_background;
	public static int idleSnackbarIcon = R.drawable.idle_snackbar_icon;

	// area: app-ui
	public static int selectedIcon = R.drawable.selected_icon;
	public static int pointsArrowIcon = R.drawable.points_arrow_icon;
	public static int outlinedBackground = R.drawable.outlined_background;
	/**
	 * outlinedBackground and outlinedBackgroundError are two separate drawables, not one resource
	 * shared between them.
	 */
	public static int outlinedBackgroundError = R.drawable.outlined_background_error;
	public static int spinnerIcon = R.drawable.spinner_icon;
	public static int refreshIconBackground = R.drawable.refresh_icon_background;
	/**
	 * refreshIconFirst to refreshIconSixth are six separate drawables, distinct from
	 * refreshIndicator1 to refreshIndicator6 in the home area and from the three refresh tints in
	 * ColorResources.
	 */
	public static int refreshIconFirst = R.drawable.refresh_icon_first;
	public static int refreshIconSecond = R.drawable.refresh_icon_second;
	public static int refreshIconThird = R.drawable.refresh_icon_third;
	public static int refreshIconFourth = R.drawable.refresh_icon_fourth;
	public static int refreshIconFifth = R.drawable.refresh_icon_fifth;
	public static int refreshIconSixth = R.drawable.refresh_icon_sixth;

	// area: notifications
	public static int notificationIcon = R.drawable.notification_icon;

	// area: start
	public static int accountIcon = R.drawable.account_icon;
	/**
	 * accountIcon shares R.drawable.account_icon with userIcon in the opinion details area.
	 */
	public static int topBarImage = R.drawable.top_bar_image;
	public static int headerIcon = R.drawable.header_icon;
	public static int blockIcon = R.drawable.block_icon;
	public static int tutorialLogo = R.drawable.tutorial_logo;
	// ---- onboarding ----
	public static int closeIcon = R.drawable.close_icon;
	public static int toolbarLogo = R.drawable.toolbar_logo;
	public static int inputFieldIcon = R.drawable.input_field_icon;
	/**
	 * flagPlaceholder is a separate drawable from the home area's flagDe, flagGb and flagUs.
	 */
	public static int flagPlaceholder = R.drawable.flag_placeholder;

	// area: others
	// onboarding
	public static int regionPlaceholder = R.drawable.region_placeholder;
	public static int checkIcon = R.drawable.check_icon;
	public static int regionsImage = R.drawable.regions_image;
	public static int plainIcon = R.drawable.plain_icon;
	public static int appBarCenterIcon = R.drawable.app_bar_center_icon;
	/**
	 * searchIcon is a third name for R.drawable.search_icon.
	 */
	public static int searchIcon = R.drawable.search_icon;
	// passive tracking
	public static int welcomeImage = R.drawable.welcome_image;
	public static int vpnImage = R.drawable.vpn_image;
	public static int certificateImage = R.drawable.certificate_image;
	public static int accessibilityImage = R.drawable.accessibility_image;
	public static int congratsImage = R.drawable.congrats_image;
	public static int trackingActiveImage = R.drawable.tracking_active_image;
	public static int progressRingIcon = R.drawable.progress_ring_icon;
	/**
	 * Has the same field name as ColorResources.toolbar_navigation_icon, but this one reads
	 * R.drawable.toolbar_navigation_icon, so each class keeps its own value.
	 */
	public static int toolbar_navigation_icon = R.drawable.toolbar_navigation_icon;
	public static int runInBackgroundImage = R.drawable.run_in_background_image;
	public static int batteryOptimizationImage = R.drawable.battery_optimization_image;
	public static int autoStartImage = R.drawable.auto_start_image;

	// area: surveys
	public static int hintIcon = R.drawable.hint_icon;
	/**
	 * errorDrawable is distinct from errorIcon, errorImage and historyErrorImage elsewhere in this
	 * class, and each reads its own resource.
	 */
	public static int errorDrawable = R.drawable.error_drawable;
	public static int rotatingIcon = R.drawable.rotating_icon;
	public static int selectedOptionIcon = R.drawable.selected_option_icon;
	public static int weightedResultsIcon = R.drawable.weighted_results_icon;
	// area: feed and opinions
	public static int ratingYes = R.drawable.rating_yes;
	public static int ratingNo = R.drawable.rating_no;
	/**
	 * ratingUnsureAttitude and ratingUnsureOpinion are two different resources, not one drawable
	 * under two names.
	 */
	public static int ratingUnsureAttitude = R.drawable.rating_unsure_attitude;
	public static int ratingUnsureOpinion = R.drawable.rating_unsure_opinion;
	/**
	 * ratingOld is the same drawable as attitudeRateIcon and notfoundIcon above.
	 */
	public static int ratingOld = R.drawable.rating_old;
	public static int hintBackground = R.drawable.hint_background;
	// area: rewards
	public static int physicalRewardIcon = R.drawable.physical_reward_icon;
	public static int defaultRewardIcon = R.drawable.default_reward_icon;
	/**
	 * arrowIcon here is the same drawable as toolbarNavigationIcon and navigationBack, while the
	 * other reward drawables are each their own resource.
	 */
	public static int arrowIcon = R.drawable.arrow_icon;
	public static int errorIcon = R.drawable.error_icon;
	public static int icon = R.drawable.icon;
	public static int iconCompleted = R.drawable.icon_completed;
	public static int iconIncomplete = R.drawable.icon_incomplete;
	public static int iconProgress = R.drawable.icon_progress;
	public static int imageError = R.drawable.image_error;
	public static int imagePlaceholder = R.drawable.image_placeholder;
	public static int lotteryTicketIcon = R.drawable.lottery_ticket_icon;
	public static int lotteryTicketPlaceholder = R.drawable.lottery_ticket_placeholder;
	public static int notAvailableIcon = R.drawable.not_available_icon;
	public static int pointsIcon = R.drawable.points_icon;
	public static int priceIcon = R.drawable.price_icon;
	/**
	 * Apart from regionTitleDefault, only Denmark, Finland and Sweden have region title fields
	 * here.
	 */
	public static int regionTitleDefault = R.drawable.region_title_default;
	public static int regionTitleDenmark = R.drawable.region_title_denmark;
	public static int regionTitleFinland = R.drawable.region_title_finland;
	public static int regionTitleSweden = R.drawable.region_title_sweden;
	public static int rewardDetailsIdle = R.drawable.reward_details_idle;
	public static int rewardPlaceholder = R.drawable.reward_placeholder;

	// area: flash
	public static int badgeIcon = R.drawable.badge_icon;
	public static int dragHandleIcon = R.drawable.drag_handle_icon;
	public static int errorImage = R.drawable.error_image;
	/**
	 * The three outlined button icons are separate drawables, named first, second and third rather
	 * than numbered.
	 */
	public static int firstOutlinedButtonIcon = R.drawable.first_outlined_button_icon;
	public static int secondOutlinedButtonIcon = R.drawable.second_outlined_button_icon;
	public static int surveyIcon = R.drawable.survey_icon;
	public static int thirdOutlinedButtonIcon = R.drawable.third_outlined_button_icon;
	public static int redeemProgressIcon = R.drawable.redeem_progress_icon;
	/**
	 * completion_tick is a separate resource from completedStepIcon and stepCompletedIcon in other
	 * areas.
	 */
	public static int completion_tick = R.drawable.completion_tick;
	public static int rewardImage = R.drawable.reward_image;
	// area: flash (history)
	public static int historyIcon = R.drawable.history_icon;
	public static int historyErrorImage = R.drawable.history_error_image;
	public static int historyEmptyImage = R.drawable.history_empty_image;
	public static int rewardIcon = R.drawable.reward_icon;
	// area: home-tasks
	public static int ratedIcon = R.drawable.rated_icon;
	public static int unratedIcon = R.drawable.unrated_icon;
	public static int successIcon = R.drawable.success_icon;
	public static int infoIcon = R.drawable.info_icon;
	public static int stepCompletedIcon = R.drawable.step_completed_icon;
	public static int nicknameIcon = R.drawable.nickname_icon;
	// area: feed and opinions
	public static int strokedImagePlaceholder = R.drawable.stroked_image_placeholder;
	// area: home
	public static int appLogo = R.drawable.home_app_logo;
	public static int claimPointsImage = R.drawable.claim_points_image;
	public static int completedStepIcon = R.drawable.completed_step_icon;
	public static int dalnoLixPlusLogo = R.drawable.dalnolix_plus_logo;
	public static int dismissIcon = R.drawable.dismiss_icon;
	public static int durationIcon = R.drawable.duration_icon;
	public static int emptyHomeIllustration = R.drawable.empty_home_illustration;
	/**
	 * Flag fields exist for DE, GB and US only.
	 */
	public static int flagDe = R.drawable.flag_de;
	public static int flagGb = R.drawable.flag_gb;
	public static int flagUs = R.drawable.flag_us;
	public static int flashSurveyIcon = R.drawable.flash_survey_icon;
	public static int logo = R.drawable.home_logo;
	public static int nicknameEditIcon = R.drawable.nickname_edit_icon;
	public static int promptIcon = R.drawable.prompt_icon;
	public static int redeemableIcon = R.drawable.redeemable_icon;
	public static int referFriendIcon = R.drawable.refer_friend_icon;
	/**
	 * refreshIndicator1 to refreshIndicator6 are six separate drawables, numbered rather than
	 * named like the refreshIcon fields.
	 */
	public static int refreshIndicator1 = R.drawable.refresh_indicator_1;
	public static int refreshIndicator2 = R.drawable.refresh_indicator_2;
	public static int refreshIndicator3 = R.drawable.refresh_indicator_3;
	public static int refreshIndicator4 = R.drawable.refresh_indicator_4;
	public static int refreshIndicator5 = R.drawable.refresh_indicator_5;
	public static int refreshIndicator6 = R.drawable.refresh_indicator_6;
	public static int statusIcon = R.drawable.status_icon;
	public static int taskCardIcon = R.drawable.task_card_icon;
	// area: search
	public static int ic_search = R.drawable.search_icon;
	public static int ic_clear = R.drawable.close_icon;
	// area: opinion details
	public static int navigationBack = R.drawable.arrow_icon;
	public static int userIcon = R.drawable.account_icon;
	public static int retryIcon = R.drawable.close_icon;
	/**
	 * Four progress drawables cover strongly and mildly agree and disagree, and no neutral
	 * progress drawable is declared in this class.
	 */
	public static int progress_strongly_agree = R.drawable.progress_strongly_agree;
	public static int progress_mildly_agree = R.drawable.progress_mildly_agree;
	public static int progress_mildly_disagree = R.drawable.progress_mildly_disagree;
	public static int progress_strongly_disagree = R.drawable.progress_strongly_disagree;
}
