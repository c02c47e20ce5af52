package com.dalnolix;

/**
 * R.id ids under the names the code uses. Like ColorResources: non-final static fields, here set
 * from R.
 */
public abstract class ViewIds {
	// area: account
	public static int appBar = R.id.appBar;
	public static int refreshView = R.id.refreshView;
	public static int toolbar = R.id.toolbar;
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

	// area: others
	// onboarding
	public static int notChanged = R.id.notChanged;
	// app-ui
	public static int prefix = R.id.prefix;
	public static int button = R.id.button;
	public static int animation = R.id.animation;
	public static int label = R.id.label;
	public static int t0 = R.id.t0;
	public static int M0 = R.id.M0;
	public static int V0 = R.id.V0;
	public static int icon = R.id.icon;
}
