/*
 * Maps R.id values to the names the code looks views, menu items and navigation entries up by,
 * grouped by app area. Each field is a non-final static int copied from R when ViewIds is
 * initialized, so none is a compile-time constant, and a runtime assignment changes what every
 * later reader sees. Some fields are aliases that hold the same id as another field, while several
 * pairs differ only in naming style yet point to different ids. The field chosen therefore decides
 * which view a lookup can find.
 */
package com.dalnolix;

/**
 * R.id ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class ViewIds {
	// area: opinions hub and entity page
	public static int inputView = R.id.inputView;
	public static int input_add_button = R.id.input_add_button;
	public static int input_counter = R.id.input_counter;
	public static int input_field = R.id.input_field;
	public static int entity_background_image = R.id.entity_background_image;
	public static int entity_image = R.id.entity_image;
	public static int entity_name_text = R.id.entity_name_text;
	public static int entity_type_text = R.id.entity_type_text;
	public static int rating_view = R.id.rating_view;
	/**
	 * findViewById returns null when the id is absent from the tree it searches, so any id here
	 * only finds a view inside a layout that declares it.
	 */
	public static int header_text = R.id.header_text;
	/**
	 * This action id keeps snake_case while its neighbours are camelCase; each field refers to its
	 * R.id entry by name, so a mismatch fails at compile time rather than at runtime.
	 */
	public static int action_entity_page_to_opinion_details = R.id.action_entity_page_to_opinion_details;
	public static int actionOpinionsMainToOpinionDetails = R.id.actionOpinionsMainToOpinionDetails;
	public static int actionOpinionsMainToEntityPage = R.id.actionOpinionsMainToEntityPage;
	public static int actionOpinionsEntitySearchToEntityPage = R.id.actionOpinionsEntitySearchToEntityPage;
	public static int actionOpinionDetailsToEntityPage = R.id.actionOpinionDetailsToEntityPage;
	/**
	 * Named differently from its id: the value is R.id.opinionsEntitySearchFragment, so any
	 * comparison against this field matches that id.
	 */
	public static int opinionsMainMenuItem = R.id.opinionsEntitySearchFragment;
	public static int tabLayout = R.id.tabLayout;
	public static int placeholderView = R.id.placeholderView;
	public static int refreshLayout = R.id.refreshLayout;
	public static int itemBadge = R.id.itemBadge;
	// area: cards (the attitudes card, its statements, the cards' header)
	public static int cardView = R.id.cardView;
	public static int cardRecyclerView = R.id.cardRecyclerView;
	public static int footerView = R.id.footerView;
	public static int headerView = R.id.headerView;
	public static int titleView = R.id.titleView;
	public static int attitudeText = R.id.attitudeText;
	/**
	 * ratingTitleText is an alias of attitudeText, and ratingHeaderSection of titleView: each pair
	 * holds one id, so a lookup through either name reaches the same view, and renaming
	 * attitudeText or titleView in a layout affects both names.
	 */
	public static int ratingTitleText = R.id.attitudeText;
	public static int ratingHeaderSection = R.id.titleView;
	public static int thirdDivider = R.id.thirdDivider;
	public static int fourthDivider = R.id.fourthDivider;
	public static int counterText = R.id.counterText;
	/**
	 * title_view is a separate id from titleView above; the two are not interchangeable, and using
	 * the wrong one makes a lookup in the other layout find nothing.
	 */
	public static int title_view = R.id.title_view;
	public static int divider_view = R.id.divider_view;
	public static int subtitle_view = R.id.subtitle_view;
	// the list-builder cards, their grids and the selection button
	public static int card = R.id.card;
	public static int footer = R.id.footer;
	public static int content = R.id.content;
	public static int firstGrid = R.id.firstGrid;
	public static int selectionButton = R.id.selectionButton;
	public static int secondGrid = R.id.secondGrid;
	public static int questionTitleText = R.id.questionTitleText;
	public static int imageView = R.id.imageView;
	public static int imageTextSection = R.id.imageTextSection;
	public static int included_binding = R.id.included_binding;
	public static int actionButton = R.id.actionButton;
	public static int animation_view = R.id.animation_view;
	public static int message_view = R.id.message_view;
	public static int answerTitle = R.id.answerTitle;
	public static int answerSelectionIndicator = R.id.answerSelectionIndicator;

	// area: account
	public static int appBar = R.id.appBar;
	/**
	 * refreshView and refreshLayout in the first area are two distinct ids.
	 */
	public static int refreshView = R.id.refreshView;
	public static int webView = R.id.webView;

	// area: app
	public static int backgroundLayer = R.id.backgroundLayer;
	public static int iconLayer = R.id.iconLayer;
	public static int snackbarContainer = R.id.snackbarContainer;
	public static int snackbarIcon = R.id.snackbarIcon;
	public static int snackbarText = R.id.snackbarText;

	// area: network, auth, user, config, analytics

	// area: features

	// area: start
	public static int nonMemberDestination = R.id.nonMemberDestination;
	public static int startFlowDestination = R.id.startFlowDestination;
	public static int emailStep = R.id.emailStep;
	public static int codeStep = R.id.codeStep;
	public static int introStep = R.id.introStep;
	public static int outroStep = R.id.outroStep;
	public static int binarySelectQuestionStep = R.id.binarySelectQuestionStep;
	public static int selectQuestionStep = R.id.selectQuestionStep;
	public static int textQuestionStep = R.id.textQuestionStep;

	// area: onboarding
	public static int actionEnterEmailToVerifyCode = R.id.actionEnterEmailToVerifyCode;
	public static int websiteScreen = R.id.websiteScreen;

	// area: others
	// onboarding
	public static int notChanged = R.id.notChanged;
	// app-ui
	public static int prefix = R.id.prefix;
	/**
	 * Generic names such as button, label and icon each have one R.id value across all layouts
	 * that declare them, so which view a lookup returns depends only on the tree searched.
	 */
	public static int button = R.id.button;
	public static int animation = R.id.animation;
	public static int label = R.id.label;
	public static int first_text = R.id.first_text;
	public static int second_text = R.id.second_text;
	public static int third_text = R.id.third_text;
	public static int icon = R.id.icon;
	// passive tracking
	public static int nav_host_main_fragment = R.id.nav_host_main_fragment;
	public static int toolbar = R.id.toolbar;
	public static int dest_welcome_step = R.id.dest_welcome_step;
	public static int dest_vpn_step = R.id.dest_vpn_step;
	public static int dest_certificate_step = R.id.dest_certificate_step;
	public static int dest_accessibility_step = R.id.dest_accessibility_step;
	public static int dest_background_step = R.id.dest_background_step;
	public static int dest_battery_step = R.id.dest_battery_step;
	public static int dest_autostart_step = R.id.dest_autostart_step;
	public static int dest_locktorecent_step = R.id.dest_locktorecent_step;
	public static int dest_congrats_step = R.id.dest_congrats_step;
	public static int nav_host_manage_fragment = R.id.nav_host_manage_fragment;
	public static int action_manageFragment_to_splashFragment = R.id.action_manageFragment_to_splashFragment;
	// feed and opinions
	public static int subtitleText = R.id.subtitleText;
	public static int iconImage = R.id.iconImage;
	public static int guideline = R.id.guideline;
	public static int titleText = R.id.titleText;
	public static int ratingView = R.id.ratingView;
	public static int image = R.id.image;
	public static int divider = R.id.divider;
	public static int switcher = R.id.switcher;
	// area: rewards
	public static int addressHeader = R.id.addressHeader;
	public static int addressForm = R.id.addressForm;
	public static int accountHeader = R.id.accountHeader;
	public static int accountContainer = R.id.accountContainer;
	public static int primaryForm = R.id.primaryForm;
	public static int checkable = R.id.checkable;
	public static int secondaryText = R.id.secondaryText;
	public static int first_view = R.id.first_view;
	public static int second_view = R.id.second_view;
	public static int title_text = R.id.title_text;
	public static int header_view = R.id.header_view;
	public static int value_text = R.id.value_text;
	public static int text = R.id.text;
	public static int layout = R.id.layout;
	public static int select = R.id.select;
	public static int dropdownItemText = R.id.dropdownItemText;
	public static int footerText = R.id.footerText;
	public static int title = R.id.title;
	public static int subtitle = R.id.subtitle;
	public static int form = R.id.form;
	public static int submitButton = R.id.submitButton;
	public static int actionRewardsDetailsToStandardRewardForm = R.id.actionRewardsDetailsToStandardRewardForm;
	public static int actionRewardsDetailsToCashRewardForm = R.id.actionRewardsDetailsToCashRewardForm;
	public static int actionRewardsDetailsToPaypalRewardForm = R.id.actionRewardsDetailsToPaypalRewardForm;
	public static int actionRewardsToCongrats = R.id.actionRewardsToCongrats;
	public static int action_standardRewardForm_to_congrats = R.id.action_standardRewardForm_to_congrats;
	public static int action_cashRewardForm_to_congrats = R.id.action_cashRewardForm_to_congrats;
	public static int actionPaypalRewardFormToCongrats = R.id.actionPaypalRewardFormToCongrats;
	/**
	 * fragmentContainer and searchFragmentContainer are distinct ids; a fragment placed by
	 * container id goes only into a layout that has that exact container.
	 */
	public static int fragmentContainer = R.id.fragmentContainer;
	// area: feed and opinions
	// the survey feed (feed_items, shimmer_card, lottie_status)
	public static int firstItem = R.id.firstItem;
	public static int firstLabel = R.id.firstLabel;
	public static int secondItem = R.id.secondItem;
	public static int secondLabel = R.id.secondLabel;
	public static int thirdItem = R.id.thirdItem;
	public static int frame = R.id.frame;
	public static int scrollContainer = R.id.scrollContainer;
	public static int shimmer = R.id.shimmer;
	public static int placeholderCard = R.id.placeholderCard;
	/**
	 * firstText, secondText and thirdText are distinct from first_text, second_text and third_text
	 * in the app-ui area; the two triples share no values.
	 */
	public static int firstText = R.id.firstText;
	public static int secondText = R.id.secondText;
	public static int thirdText = R.id.thirdText;
	/**
	 * listView here and list in the search area are different ids.
	 */
	public static int listView = R.id.listView;
	// the rating card (feed_question, recycler_view_, title_image_button)
	public static int entity_grid = R.id.entity_grid;
	/**
	 * footer_view differs from footerView in the cards area; each is its own R.id entry.
	 */
	public static int footer_view = R.id.footer_view;
	public static int rating_binding = R.id.rating_binding;
	public static int thumbnail = R.id.thumbnail;
	public static int badge = R.id.badge;
	public static int label_background = R.id.label_background;
	public static int shimmerView = R.id.shimmerView;
	public static int cardIcon = R.id.cardIcon;
	public static int cardBadge = R.id.cardBadge;
	public static int cardContainer = R.id.cardContainer;
	public static int cardFooter = R.id.cardFooter;
	public static int cardThumbnail = R.id.cardThumbnail;
	public static int cardArrow = R.id.cardArrow;
	// area: account hub and profile
	public static int app_bar = R.id.app_bar;
	public static int tabs = R.id.tabs;
	public static int viewPager = R.id.viewPager;
	/**
	 * viewFlipper, flipper in the search area and switcher above are three separate ids.
	 */
	public static int viewFlipper = R.id.viewFlipper;
	public static int recyclerView = R.id.recyclerView;
	public static int rating = R.id.rating;
	public static int thumbnailImage = R.id.thumbnailImage;
	public static int content_view = R.id.content_view;
	public static int empty_view = R.id.empty_view;
	public static int error_view = R.id.error_view;

	// area: surveys
	public static int curtain_view = R.id.curtain_view;
	public static int loading_animation = R.id.loading_animation;
	public static int subtitle_text = R.id.subtitle_text;
	public static int description_text = R.id.description_text;
	public static int action_text = R.id.action_text;
	public static int footer_text = R.id.footer_text;
	public static int progress_view = R.id.progress_view;
	public static int success_animation = R.id.success_animation;
	/**
	 * movedView, followingView and topAnchorView are aliases of progress_view, subtitle_text and
	 * curtain_view, so code using either name of a pair acts on the same view.
	 */
	public static int movedView = R.id.progress_view;
	public static int followingView = R.id.subtitle_text;
	public static int topAnchorView = R.id.curtain_view;
	/**
	 * The only field in this group whose name style differs from its id: camelCase over the
	 * snake_case close_survey_item.
	 */
	public static int closeSurveyItem = R.id.close_survey_item;
	// the cash form (FormScreenBinding) and its checkable rows (TextIconBinding)
	public static int hintText = R.id.hintText;
	public static int existingBankAccounts = R.id.existingBankAccounts;
	public static int bankHeader = R.id.bankHeader;
	public static int bankAccountInformationContainer = R.id.bankAccountInformationContainer;
	public static int rightContainer = R.id.rightContainer;
	public static int bankForm = R.id.bankForm;
	public static int checkableView = R.id.checkableView;
	// area: other versions
	public static int connections_navigation = R.id.connections_navigation;
	public static int actionConnectionSourcesToBanking = R.id.actionConnectionSourcesToBanking;
	// area: search (SearchFragment's screen, its hosts, the opinion search's action)
	public static int screenFirstPlaceholder = R.id.screenFirstPlaceholder;
	public static int screenSecondPlaceholder = R.id.screenSecondPlaceholder;
	public static int screenThirdPlaceholder = R.id.screenThirdPlaceholder;
	public static int list = R.id.list;
	public static int flipper = R.id.flipper;
	/**
	 * CONTAINER holds R.id.searchContainer; the lower-case container field further down is a
	 * different id despite the shared word.
	 */
	public static int CONTAINER = R.id.searchContainer;
	public static int searchFragmentContainer = R.id.searchFragmentContainer;
	// bindings nothing uses (other versions of the reward forms)
	public static int container = R.id.container;
	public static int firstDivider = R.id.firstDivider;
	public static int secondDivider = R.id.secondDivider;
	public static int header = R.id.header;
	public static int scrollView = R.id.scrollView;
	public static int contentFrame = R.id.contentFrame;
	public static int primaryHeader = R.id.primaryHeader;
	public static int secondaryHeader = R.id.secondaryHeader;
	public static int secondaryForm = R.id.secondaryForm;
	// area: opinion details
	public static int opinionTitleText = R.id.opinionTitleText;
	public static int detailsHeaderSection = R.id.detailsHeaderSection;
	public static int opinionInputView = R.id.opinionInputView;
	public static int listContainer = R.id.listContainer;
	public static int countText = R.id.countText;
	/**
	 * firstShimmer and secondShimmer are distinct from shimmer and shimmerView in the feed area.
	 */
	public static int firstShimmer = R.id.firstShimmer;
	public static int statisticsView = R.id.statisticsView;
	public static int secondContainer = R.id.secondContainer;
	public static int detailText = R.id.detailText;
	public static int secondShimmer = R.id.secondShimmer;
	public static int firstLevelView = R.id.firstLevelView;
	public static int secondLevelView = R.id.secondLevelView;
	public static int thirdLevelView = R.id.thirdLevelView;
	public static int fourthLevelView = R.id.fourthLevelView;
	public static int agreeLevelTitle = R.id.agreeLevelTitle;
	public static int agreeLevelIcon = R.id.agreeLevelIcon;
	public static int agreeLevelProgress = R.id.agreeLevelProgress;
	public static int responseText = R.id.responseText;
	public static int responseIcon = R.id.responseIcon;
	public static int responseMember = R.id.responseMember;
	public static int responseTime = R.id.responseTime;
	public static int responseRating = R.id.responseRating;
	public static int responseAction = R.id.responseAction;
	public static int opinionMenuAction = R.id.opinionMenuAction;
	public static int responseMenuAction = R.id.responseMenuAction;
	public static int bodyText = R.id.bodyText;
	public static int agreeText = R.id.agreeText;
	/**
	 * lottieView is its own id, separate from animation_view, animation and loading_animation
	 * elsewhere in this class.
	 */
	public static int lottieView = R.id.lottieView;
	public static int nameText = R.id.nameText;
	public static int timeText = R.id.timeText;
	public static int avatarView = R.id.avatarView;
}
