package com.dalnolix;

/**
 * R.string ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class AppStrings {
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
	public static int done = R.string.done;
	public static int dropdownPlaceholder = R.string.dropdown_placeholder;
	public static int errorTitle = R.string.error_title;
	public static int loadingText = R.string.loading_text;
	public static int pause = R.string.pause;
	public static int play = R.string.play;
	public static int rankingConfirmLabel = R.string.ranking_confirm_label;
	public static int replay = R.string.replay;
	public static int surveyTitle = R.string.survey_title;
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
}
