package com.dalnolix;

/**
 * R.string ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class AppStrings {
	// area: opinions hub and entity page
	public static int entity_opinions_header = R.string.entity_opinions_header;
	public static int own_opinion_author = R.string.own_opinion_author;
	public static int member_opinion_author = R.string.member_opinion_author;
	public static int rateBeforeAddingOpinion = R.string.rateBeforeAddingOpinion;
	public static int ratingRequiredTitle = R.string.ratingRequiredTitle;
	public static int ratingRequiredPositiveButton = R.string.ratingRequiredPositiveButton;
	public static int opinionSent = R.string.opinionSent;
	public static int opinionSendError = R.string.opinionSendError;
	public static int opinionReported = R.string.opinionReported;
	public static int opinionsLoadError = R.string.opinionsLoadError;
	public static int unsavedOpinionDialogTitle = R.string.unsavedOpinionDialogTitle;
	public static int unsavedOpinionDialogMessage = R.string.unsavedOpinionDialogMessage;
	public static int unsavedOpinionDialogNegative = R.string.unsavedOpinionDialogNegative;
	public static int confirmation_positive_button = R.string.confirmation_positive_button;
	public static int confirmation_negative_button = R.string.confirmation_negative_button;
	public static int opinionsFirstTabTitle = R.string.opinionsFirstTabTitle;
	public static int opinionsSecondTabTitle = R.string.opinionsSecondTabTitle;
	public static int placeholderTitle = R.string.placeholderTitle;
	public static int placeholderSubheader = R.string.placeholderSubheader;
	public static int otherPlaceholderTitle = R.string.otherPlaceholderTitle;
	public static int otherPlaceholderSubheader = R.string.otherPlaceholderSubheader;
	// area: cards (the attitude scale's separate option is the attitude rating 4)
	public static int submitIndicatorText = R.string.submit_indicator_text;
	public static int skipIndicatorText = R.string.skip_indicator_text;
	public static int scrollIndicatorText = R.string.scroll_indicator_text;
	public static int attitudeRateLabel = R.string.attitudeRating4;
	public static int notfound_text = R.string.attitudeRating4;

	// area: opinions (report reasons)
	public static int report = R.string.report;
	public static int reasonOffensive = R.string.reasonOffensive;
	public static int reasonSpam = R.string.reasonSpam;
	public static int reasonOffTopic = R.string.reasonOffTopic;
	public static int reasonGobbledegook = R.string.reasonGobbledegook;
	public static int reasonOther = R.string.reasonOther;
	// area: account
	public static int aboutLabel = R.string.aboutLabel;
	public static int aboutTitle = R.string.aboutTitle;
	public static int accountHeader = R.string.accountHeader;
	public static int accountTitle = R.string.accountTitle;
	public static int apacheLicenseTemplate = R.string.apacheLicenseTemplate;
	public static int appVersionTemplate = R.string.appVersionTemplate;
	public static int attitudesTitle = R.string.attitudesTitle;
	public static int cancelLabel = R.string.cancelLabel;
	public static int city = R.string.city;
	public static int confirmLabel = R.string.confirmLabel;
	public static int dialogMessage = R.string.dialogMessage;
	public static int emptyFieldMessage = R.string.emptyFieldMessage;
	public static int emptySubtitle = R.string.emptySubtitle;
	public static int emptyTitle = R.string.emptyTitle;
	public static int error_generic = R.string.error_generic;
	public static int firstName = R.string.firstName;
	public static int hiddenDescription = R.string.hiddenDescription;
	public static int hiddenTitle = R.string.hiddenTitle;
	public static int historyEmptySubtitle = R.string.historyEmptySubtitle;
	public static int historyEmptyTitle = R.string.historyEmptyTitle;
	public static int idVerificationLabel = R.string.idVerificationLabel;
	public static int lastName = R.string.lastName;
	public static int licenseTemplate = R.string.licenseTemplate;
	public static int load_error = R.string.load_error;
	public static int memberInsightsLabel = R.string.memberInsightsLabel;
	public static int myHistoryLabel = R.string.myHistoryLabel;
	public static int myProfileLabel = R.string.myProfileLabel;
	public static int newBadge = R.string.newBadge;
	public static int notificationDailyResults = R.string.notificationDailyResults;
	public static int notificationDailySurveys = R.string.notificationDailySurveys;
	public static int notificationDirectSurveys = R.string.notificationDirectSurveys;
	public static int notificationPaidSurveys = R.string.notificationPaidSurveys;
	public static int permissionsLabel = R.string.permissionsLabel;
	public static int personalDetailsButtonLabel = R.string.personalDetailsButtonLabel;
	public static int personalDetailsLabel = R.string.personalDetailsLabel;
	public static int personalDetailsTitle = R.string.personalDetailsTitle;
	public static int personalDetailsUploadError = R.string.personalDetailsUploadError;
	public static int personalDetailsUploadSuccess = R.string.personalDetailsUploadSuccess;
	public static int postCode = R.string.postCode;
	public static int privacyBody = R.string.privacyBody;
	public static int privacyLabel = R.string.privacyLabel;
	public static int privacyLevelHeading = R.string.privacyLevelHeading;
	public static int privacyTitle = R.string.privacyTitle;
	public static int publicDescription = R.string.publicDescription;
	public static int publicTitle = R.string.publicTitle;
	public static int ratingsTitle = R.string.ratingsTitle;
	public static int saveError = R.string.saveError;
	public static int sectionHeader = R.string.sectionHeader;
	public static int sectionTitle = R.string.sectionTitle;
	public static int settings = R.string.settings;
	public static int settingsLabel = R.string.settingsLabel;
	public static int settingsTitle = R.string.settingsTitle;
	public static int signOut = R.string.signOut;
	public static int signOutDescription = R.string.signOutDescription;
	public static int signOutLabel = R.string.signOutLabel;
	public static int stateProvince = R.string.stateProvince;
	public static int street = R.string.street;
	public static int supportLabel = R.string.supportLabel;
	public static int surveyCompleted = R.string.surveyCompleted;
	public static int termsLabel = R.string.termsLabel;
	public static int walletMerged = R.string.walletMerged;

	// area: app

	// area: network, auth, user, config, analytics

	// area: features

	// area: start
	public static int countryDetails = R.string.countryDetails;
	public static int suspectCheckButton = R.string.suspectCheckButton;
	public static int checkQuestionTitle = R.string.checkQuestionTitle;
	public static int checkQuestionSubtitle = R.string.checkQuestionSubtitle;
	public static int checkQuestionHint = R.string.checkQuestionHint;
	public static int blockTitle = R.string.blockTitle;
	public static int blockDescription = R.string.blockDescription;
	public static int contactSupport = R.string.contactSupport;
	public static int gryphonChannelName = R.string.gryphonChannelName;
	public static int gryphonChannelDescription = R.string.gryphonChannelDescription;
	public static int dailyChannelName = R.string.dailyChannelName;
	public static int dailyChannelDescription = R.string.dailyChannelDescription;
	public static int dailyResultsChannelName = R.string.dailyResultsChannelName;
	public static int passiveTrackingChannelName = R.string.passiveTrackingChannelName;
	public static int passiveTrackingChannelDescription = R.string.passiveTrackingChannelDescription;
	public static int directSurveyChannelName = R.string.directSurveyChannelName;
	public static int directSurveyChannelDescription = R.string.directSurveyChannelDescription;

	// area: others
	// onboarding
	public static int selectRegionError = R.string.selectRegionError;
	public static int loadingRegionsTitle = R.string.loadingRegionsTitle;
	public static int noRegionsTitle = R.string.noRegionsTitle;
	public static int noRegionsMessage = R.string.noRegionsMessage;
	public static int generic_error = R.string.generic_error;
	// area: rewards
	public static int edit = R.string.edit;
	public static int submitWithAddress = R.string.submitWithAddress;
	public static int submitWithAccount = R.string.submitWithAccount;
	public static int redeemFailedMessage = R.string.redeemFailedMessage;
	public static int multiSelectDescription = R.string.multiSelectDescription;
	public static int action_dialog_title = R.string.action_dialog_title;
	public static int action_dialog_message = R.string.action_dialog_message;
	public static int action_dialog_confirm = R.string.action_dialog_confirm;
	public static int cancel = R.string.cancel;
	public static int redeem = R.string.redeem;
	public static int redeem_confirmation_title = R.string.redeem_confirmation_title;
	public static int form_dismiss_message = R.string.form_dismiss_message;
	public static int app_ui_kit_completed = R.string.app_ui_kit_completed;
	public static int details_linear_progress_text_format = R.string.details_linear_progress_text_format;
	public static int formErrorMessage = R.string.formErrorMessage;
	public static int notAvailableBody = R.string.notAvailableBody;
	public static int notAvailableTitle = R.string.notAvailableTitle;
	public static int rewardCardAction = R.string.rewardCardAction;
	public static int rewardCardBody = R.string.rewardCardBody;
	public static int rewardCardTitle = R.string.rewardCardTitle;
	public static int rewardDetailsButtonLabel = R.string.rewardDetailsButtonLabel;
	public static int rewardDetailsIdleButton = R.string.rewardDetailsIdleButton;
	public static int rewardDetailsIdleText = R.string.rewardDetailsIdleText;
	public static int rewardDialogConfirm = R.string.rewardDialogConfirm;
	public static int rewardDialogDismiss = R.string.rewardDialogDismiss;
	public static int rewardDialogTitle = R.string.rewardDialogTitle;
	public static int reward_redeem_error = R.string.reward_redeem_error;
	public static int rewardsTitle = R.string.rewardsTitle;
	public static int websiteTitle = R.string.websiteTitle;
	public static int rewardTitle = R.string.rewardTitle;
	public static int completion_title_text = R.string.completion_title_text;
	public static int go_to_home_button_text = R.string.go_to_home_button_text;

	// area: notifications, refer
	public static int dailyResultsChannelDescription = R.string.dailyResultsChannelDescription;
	public static int paidSurveyNotificationTitle = R.string.paidSurveyNotificationTitle;
	public static int paidSurveyNotificationText = R.string.paidSurveyNotificationText;
	public static int liveSurveyNotificationTitle = R.string.liveSurveyNotificationTitle;
	public static int liveResultsNotificationTitle = R.string.liveResultsNotificationTitle;
	public static int referFriendTitle = R.string.referFriendTitle;
	public static int referFriendDescription = R.string.referFriendDescription;
	public static int referFriendShare = R.string.referFriendShare;
	public static int referFriendCopy = R.string.referFriendCopy;

	// area: flash
	public static int customAnswerLabel = R.string.custom_answer_label;
	public static int done = R.string.flash_done;
	public static int dropdownPlaceholder = R.string.dropdown_placeholder;
	public static int loadingText = R.string.loading_text;
	public static int pause = R.string.pause;
	public static int play = R.string.play;
	public static int rankingConfirmLabel = R.string.ranking_confirm_label;
	public static int replay = R.string.replay;
	public static int surveyTitle = R.string.flash_survey_title;
	public static int tryAgain = R.string.try_again;
	public static int videoControlDescription = R.string.video_control_description;
	public static int back = R.string.back;
	public static int discardConfirm = R.string.discard_confirm;
	public static int discardCancel = R.string.discard_cancel;
	public static int discardTitle = R.string.discard_title;
	public static int discardHint = R.string.discard_hint;
	public static int feedbackPlaceholder = R.string.feedback_placeholder;
	public static int buttonColor = R.string.next_button;
	public static int notEnoughBalanceMessage = R.string.not_enough_balance_message;
	public static int redeemProgressTitle = R.string.redeem_progress_title;
	// passive tracking
	public static int skipLabel = R.string.skipLabel;
	public static int welcomeTitle = R.string.welcomeTitle;
	public static int welcomeBody = R.string.welcomeBody;
	public static int welcomeNextButton = R.string.welcomeNextButton;
	public static int vpnTitle = R.string.vpnTitle;
	public static int vpnSummary = R.string.vpnSummary;
	public static int vpnNextButton = R.string.vpnNextButton;
	public static int vpnActionButton = R.string.vpnActionButton;
	public static int certificateTitle = R.string.certificateTitle;
	public static int certificateBody = R.string.certificateBody;
	public static int certificateInstallButton = R.string.certificateInstallButton;
	public static int certificateDialogBody = R.string.certificateDialogBody;
	public static int certificateDialogButton = R.string.certificateDialogButton;
	public static int title = R.string.accessibilityTitle;
	public static int description = R.string.description;
	public static int buttonLabel = R.string.buttonLabel;
	public static int congratsTitle = R.string.congratsTitle;
	public static int congratsSubtitle = R.string.congratsSubtitle;
	public static int congratsButton = R.string.congratsButton;
	public static int MANAGE_TITLE = R.string.MANAGE_TITLE;
	public static int MANAGE_ON_SESSIONS = R.string.MANAGE_ON_SESSIONS;
	public static int MANAGE_READY_SESSIONS = R.string.MANAGE_READY_SESSIONS;
	public static int MANAGE_PAUSE_TITLE = R.string.MANAGE_PAUSE_TITLE;
	public static int MANAGE_PAUSE_CANCEL = R.string.MANAGE_PAUSE_CANCEL;
	public static int MANAGE_PAUSE_CONFIRM = R.string.MANAGE_PAUSE_CONFIRM;
	public static int deactivateTitle = R.string.deactivateTitle;
	public static int deactivateDescription = R.string.deactivateDescription;
	public static int deactivateEventSource = R.string.deactivateEventSource;
	// area: other versions
	public static int safe_session_connecting = R.string.safe_session_connecting;
	public static int start_error_title = R.string.start_error_title;
	public static int start_retry = R.string.start_retry;
	public static int connections_title = R.string.connections_title;
	public static int connections_back = R.string.connections_back;
	public static int connections_error = R.string.connections_error;
	public static int connections_maintenance = R.string.connections_maintenance;
	public static int connections_desktop_only = R.string.connections_desktop_only;
	public static int connections_banking_title = R.string.connections_banking_title;
	public static int connections_banking_overview = R.string.connections_banking_overview;
	public static int connections_banking_connection = R.string.connections_banking_connection;
	public static int connections_banking_connect = R.string.connections_banking_connect;
	public static int connections_banking_confirm = R.string.connections_banking_confirm;
	public static int connections_banking_connected = R.string.connections_banking_connected;
	public static int connections_banking_failed = R.string.connections_banking_failed;
	public static int connections_dismiss = R.string.connections_dismiss;
	public static int connections_ok = R.string.connections_ok;

	// area: surveys
	public static int survey_title = R.string.survey_title;
	public static int question_progress = R.string.question_progress;
	public static int questionButtonLabel = R.string.questionButtonLabel;
	public static int statusLabel = R.string.statusLabel;
	public static int hintText = R.string.hintText;
	public static int errorTitle = R.string.errorTitle;
	public static int tryAgainLabel = R.string.tryAgainLabel;
	public static int weighted_results_title = R.string.weighted_results_title;
	public static int weightedResultsTitle = R.string.weightedResultsTitle;
	public static int results_selection_title = R.string.results_selection_title;
	public static int results_selection_label = R.string.results_selection_label;
	public static int questionNumberOfTotal = R.string.questionNumberOfTotal;
	public static int resultsTitle = R.string.resultsTitle;
	public static int liveResultsDescription = R.string.liveResultsDescription;
	public static int learnMore = R.string.learnMore;
	public static int liveResultsMethodology = R.string.liveResultsMethodology;
	// feed and opinions
	public static int attitudeRating0 = R.string.attitudeRating0;
	public static int attitudeRating1 = R.string.attitudeRating1;
	public static int attitudeRating2 = R.string.attitudeRating2;
	public static int attitudeRating3 = R.string.attitudeRating3;
	public static int attitudeRating4 = R.string.attitudeRating4;
	public static int opinionRatingMinus2 = R.string.opinionRatingMinus2;
	public static int opinionRatingMinus1 = R.string.opinionRatingMinus1;
	public static int opinionRatingPlus1 = R.string.opinionRatingPlus1;
	public static int opinionRatingPlus2 = R.string.opinionRatingPlus2;
	// area: flash (history)
	public static int historyTitle = R.string.history_title;
	public static int historyErrorTitle = R.string.history_error_title;
	public static int historyErrorSubtitle = R.string.history_error_subtitle;
	public static int historyLoadMore = R.string.history_load_more;
	public static int selectRewards = R.string.select_rewards;
	// membership (other versions)
	public static int membershipTitle = R.string.membershipTitle;
	public static int membershipRewards = R.string.membershipRewards;
	public static int membershipReferFriend = R.string.membershipReferFriend;
	public static int membershipAbout = R.string.membershipAbout;
	// area: home-tasks
	public static int claimFailedMessage = R.string.claimFailedMessage;
	public static int claimPointsLabel = R.string.claimPointsLabel;
	public static int claimSuccessMessage = R.string.claimSuccessMessage;
	public static int dismissTaskButtonLabel = R.string.dismissTaskButtonLabel;
	public static int feedbackCloseButton = R.string.feedbackCloseButton;
	public static int feedbackLabel = R.string.feedbackLabel;
	public static int feedbackLabelHint = R.string.feedbackLabelHint;
	public static int feedbackLabelSuffix = R.string.feedbackLabelSuffix;
	public static int feedbackSubtitle = R.string.feedbackSubtitle;
	public static int feedbackTitle = R.string.feedbackTitle;
	public static int genericErrorMessage = R.string.genericErrorMessage;
	public static int nicknameInfo = R.string.nicknameInfo;
	public static int nicknameSaveFailed = R.string.nicknameSaveFailed;
	public static int nicknameTitle = R.string.nicknameTitle;
	public static int rateTaskButtonLabel = R.string.rateTaskButtonLabel;
	public static int ratingMaxLabel = R.string.ratingMaxLabel;
	public static int ratingMinLabel = R.string.ratingMinLabel;
	public static int stepCompletedMessage = R.string.stepCompletedMessage;
	public static int taskSubmittedMessage = R.string.taskSubmittedMessage;
	public static int updateNicknameButtonLabel = R.string.updateNicknameButtonLabel;
	public static int dismissText = R.string.dismissText;
	public static int nicknameButtonLabel = R.string.nicknameButtonLabel;
	public static int rateText = R.string.rateText;
	// area: feed and opinions
	// the survey feed
	public static int feedFinishTitle = R.string.feedFinishTitle;
	public static int feedFinishSubtitle = R.string.feedFinishSubtitle;
	public static int dailyFinishTitle = R.string.dailyFinishTitle;
	public static int dailyFinishSubtitle = R.string.dailyFinishSubtitle;
	public static int dailyFinishButton = R.string.dailyFinishButton;
	public static int none = R.string.none;
	public static int none_named = R.string.none_named;
	// area: home
	public static int accountIconDescription = R.string.accountIconDescription;
	public static int actionPause = R.string.actionPause;
	public static int actionResume = R.string.actionResume;
	public static int actionStart = R.string.actionStart;
	public static int actionView = R.string.actionView;
	public static int chatTypeAlternate = R.string.chatTypeAlternate;
	public static int chatTypeStandard = R.string.chatTypeStandard;
	public static int dailyChatTitle = R.string.dailyChatTitle;
	public static int dismissLabel = R.string.dismissLabel;
	public static int earnedPoints = R.string.earnedPoints;
	public static int earned_title = R.string.earned_title;
	public static int emptyHomeText = R.string.emptyHomeText;
	public static int emptyHomeTitle = R.string.emptyHomeTitle;
	public static int emptyNicknamePrompt = R.string.emptyNicknamePrompt;
	public static int flashSurveyPointsButton = R.string.flashSurveyPointsButton;
	public static int flashSurveyTitle = R.string.flashSurveyTitle;
	public static int greetingHello = R.string.greetingHello;
	public static int liveLabel = R.string.liveLabel;
	public static int notAvailableSubtitle = R.string.notAvailableSubtitle;
	public static int promptHeading = R.string.promptHeading;
	public static int promptLabel = R.string.promptLabel;
	public static int referFriendButton = R.string.referFriendButton;
	public static int startChat = R.string.startChat;
	public static int statusCancelled = R.string.statusCancelled;
	public static int statusCompleted = R.string.statusCompleted;
	public static int statusDefault = R.string.statusDefault;
	public static int statusPaused = R.string.statusPaused;
	public static int statusRunning = R.string.statusRunning;
	public static int surveyAvailableTitle = R.string.surveyAvailableTitle;
	public static int surveyCompletedTitle = R.string.surveyCompletedTitle;
	public static int surveyFailedButton = R.string.surveyFailedButton;
	public static int surveyInfoLabel = R.string.surveyInfoLabel;
	public static int takeSurvey = R.string.takeSurvey;
	public static int takeSurveyButton = R.string.takeSurveyButton;
	public static int taskButtonLabel = R.string.taskButtonLabel;
	public static int taskCardBody = R.string.taskCardBody;
	public static int taskCardButton = R.string.taskCardButton;
	public static int taskCardTitle = R.string.taskCardTitle;
	public static int taskDescription = R.string.taskDescription;
	public static int taskTitle = R.string.taskTitle;
	public static int tasksTitle = R.string.tasksTitle;
	public static int updateInstallButtonLabel = R.string.updateInstallButtonLabel;
	public static int updateInstallMessage = R.string.updateInstallMessage;
	public static int updateProgressMessage = R.string.updateProgressMessage;
	public static int updatePromptButton = R.string.updatePromptButton;
	public static int updatePromptOptionalMessage = R.string.updatePromptOptionalMessage;
	public static int updatePromptOptionalNote = R.string.updatePromptOptionalNote;
	public static int updatePromptRequiredMessage = R.string.updatePromptRequiredMessage;
	public static int updatePromptTitle = R.string.updatePromptTitle;
	public static int websiteTitleRes = R.string.websiteTitleRes;
	public static int whatMattersTitle = R.string.whatMattersTitle;
	public static int youVeEarnedA = R.string.youVeEarnedA;
	// area: opinion details (the details screen; the last two are the opinions helper's too)
	public static int opinionDetailsTitle = R.string.opinion_details_title;
	public static int ownOpinionTitle = R.string.own_opinion_title;
	public static int agreeLevelTitle = R.string.agree_level_title;
	public static int opinion_strongly_agree_count = R.string.opinion_strongly_agree_count;
	public static int opinion_mildly_agree_count = R.string.opinion_mildly_agree_count;
	public static int opinion_mildly_disagree_count = R.string.opinion_mildly_disagree_count;
	public static int opinion_strongly_disagree_count = R.string.opinion_strongly_disagree_count;
	public static int myResponse = R.string.my_response;
	public static int responseLabelWithId = R.string.response_label_with_id;
	public static int SetRatingConfirmation = R.string.delete_opinion_title;
	public static int SetRatingConfirmationMessage = R.string.delete_opinion_message;
	public static int ClearRatingConfirmation = R.string.delete_response_title;
	public static int ClearRatingConfirmationMessage = R.string.delete_response_message;
	public static int AddResponseTitle = R.string.discard_response_title;
	public static int AddResponseMessage = R.string.discard_response_message;
	public static int DeleteOpinionError = R.string.opinion_deleted;
	public static int ReportFailureLabel = R.string.response_deleted;
	public static int DeleteResponseFailure = R.string.response_reported;
	public static int RetryMessage = R.string.opinion_report_sent;
	public static int SendResponseSuccessLabel = R.string.response_sent;
	public static int GenericError = R.string.generic_error;
}
