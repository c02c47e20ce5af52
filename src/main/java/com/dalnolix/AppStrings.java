package com.dalnolix;

/**
 * R.string ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class AppStrings {
	// area: account
	public static int aboutLabel = R.string.aboutLabel;
	public static int aboutTitle = R.string.aboutTitle;
	public static int accountHeader = R.string.accountHeader;
	public static int accountTitle = R.string.accountTitle;
	public static int apacheLicenseTemplate = R.string.apacheLicenseTemplate;
	public static int appVersionTemplate = R.string.appVersionTemplate;
	public static int attitudesTitle = R.string.attitudesTitle;
	public static int cancel = R.string.cancel;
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
	public static int notEnoughBalanceMessage = R.string.notEnoughBalanceMessage;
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
	public static int redeemProgressTitle = R.string.redeemProgressTitle;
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
}
