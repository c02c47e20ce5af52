/*
 * Defines typed DataStore Preferences keys, each built once from a fixed name string and shared as
 * a single object. Each of the 31 private constants is reachable two ways, through an instance
 * getter on INSTANCE and through a lowercase public static alias; certificateSkipped and
 * registrationEmail exist only as static fields. Java runs static initializers in source order, so
 * keys set in their own declarations come first, then the static block, then the aliases that copy
 * them. The name strings are what values are persisted under, so renaming one leaves earlier data
 * unreadable through the new key.
 */
package com.dalnolix.app;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Final with a private constructor, so INSTANCE is the only instance and the getters are reached
 * through it.
 */
public final class PreferenceKeys {
    /**
     * Declared without an initializer; the static block below assigns it, and until that block
     * runs it holds null.
     */
    private static final Preferences.Key<Boolean> ACCESSIBILITY_SKIPPED;
    private static final Preferences.Key<Boolean> AUTO_START;
    private static final Preferences.Key<Boolean> BATTERY_OPTIMIZATION;
    /**
     * Created during static initialization before most keys are assigned, which is harmless
     * because the constructor reads nothing and getters read the static fields only when called.
     */
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    private static final Preferences.Key<String> CASH_REWARD_FORM;
    private static final Preferences.Key<String> COUNTRIES;
    private static final Preferences.Key<Boolean> DISPLAY_INSIGHTS_BADGE;
    private static final Preferences.Key<String> FEATURE_SET;
    private static final Preferences.Key<String> GET_STARTED;
    private static final Preferences.Key<Boolean> LOCK_TO_RECENT;
    private static final Preferences.Key<String> LOGIN_FLOW;
    private static final Preferences.Key<String> NICKNAME;
    private static final Preferences.Key<String> PASSIVE_TRACKING_CREDENTIALS;
    private static final Preferences.Key<Boolean> PASSIVE_TRACKING_DEACTIVATED;
    /**
     * One of two Long keys, with USER_POINTS; values written through it must be Long, not Int.
     */
    private static final Preferences.Key<Long> PASSIVE_TRACKING_PAUSE_LENGTH;
    private static final Preferences.Key<String> PAYPAL_REWARD_FORM;
    private static final Preferences.Key<Integer> POINTS_BALANCE;
    private static final Preferences.Key<String> RATING_CONFIG;
    private static final Preferences.Key<String> REFERRAL_LINK;
    private static final Preferences.Key<String> REFRESH_TOKEN;
    private static final Preferences.Key<String> REGISTRATION_FLOW;
    private static final Preferences.Key<Boolean> RUN_IN_BACKGROUND;
    private static final Preferences.Key<String> SCENARIO_ID;
    private static final Preferences.Key<Boolean> SHOW_RATE_APP_DIALOG;
    private static final Preferences.Key<String> STANDARD_REWARD_FORM;
    /**
     * Stored under the camel-case name selectedRegion, unlike the snake_case names of the other
     * keys; changing the string to match would stop reads finding values written under the old
     * name.
     */
    private static final Preferences.Key<String> SELECTED_REGION = PreferencesKeys.stringKey("selectedRegion");
    private static final Preferences.Key<String> TOKEN = PreferencesKeys.stringKey("token");
    private static final Preferences.Key<String> USER = PreferencesKeys.stringKey("user");
    /**
     * A Long key named user_points, separate from POINTS_BALANCE, an Integer key named
     * points_balance; the names differ, so they are distinct stored entries.
     */
    private static final Preferences.Key<Long> USER_POINTS = PreferencesKeys.longKey("user_points");
    private static final Preferences.Key<Boolean> TERMS_CONSENT_GIVEN = PreferencesKeys.booleanKey("terms_consent_given");
    private static final Preferences.Key<Boolean> VPN_SKIPPED = PreferencesKeys.booleanKey("vpn_skipped");
    /**
     * Its name string and its lowercase alias are worded differently from the constant, but
     * getPLUS_VERIFIED and that alias both return this same object.
     */
    private static final Preferences.Key<Boolean> PLUS_VERIFIED = PreferencesKeys.booleanKey("dalnolix_plus_verified");
    /**
     * Compile-time constant, so Java copies the value into any class that reads it; those classes
     * must be rebuilt to see a changed value.
     */
    public static final int VERSION = 8;

    /**
     * Private and empty; the only instance is INSTANCE.
     */
    private PreferenceKeys() {
    }

    /**
     * Returns the same object as the static field token, so either access path can be used
     * interchangeably in DataStore reads and writes.
     */
    public final Preferences.Key<String> getTOKEN() {
        return TOKEN;
    }

    public final Preferences.Key<String> getUSER() {
        return USER;
    }

    public final Preferences.Key<Long> getUSER_POINTS() {
        return USER_POINTS;
    }

    public final Preferences.Key<Boolean> getVPN_SKIPPED() {
        return VPN_SKIPPED;
    }

    public final Preferences.Key<Boolean> getPLUS_VERIFIED() {
        return PLUS_VERIFIED;
    }

    static {
        // Assigns the keys left without an initializer above; it must stay ahead of the lowercase
        // aliases, because an alias declared before this block would copy null.
        SHOW_RATE_APP_DIALOG = PreferencesKeys.booleanKey("show_rate_app_dialog");
        PASSIVE_TRACKING_DEACTIVATED = PreferencesKeys.booleanKey("passive_tracking_deactivated");
        PASSIVE_TRACKING_CREDENTIALS = PreferencesKeys.stringKey("passive_tracking_credentials");
        CASH_REWARD_FORM = PreferencesKeys.stringKey("cash_reward_form");
        STANDARD_REWARD_FORM = PreferencesKeys.stringKey("standard_reward_form");
        PAYPAL_REWARD_FORM = PreferencesKeys.stringKey("paypal_reward_form");
        RUN_IN_BACKGROUND = PreferencesKeys.booleanKey("run_in_background");
        ACCESSIBILITY_SKIPPED = PreferencesKeys.booleanKey("accessibility_skipped");
        BATTERY_OPTIMIZATION = PreferencesKeys.booleanKey("battery_optimization");
        AUTO_START = PreferencesKeys.booleanKey("auto_start");
        LOCK_TO_RECENT = PreferencesKeys.booleanKey("lock_to_recent");
        NICKNAME = PreferencesKeys.stringKey("nickname");
        REFERRAL_LINK = PreferencesKeys.stringKey("referral_link");
        DISPLAY_INSIGHTS_BADGE = PreferencesKeys.booleanKey("display_insights_badge");
        GET_STARTED = PreferencesKeys.stringKey("get_started");
        COUNTRIES = PreferencesKeys.stringKey("countries");
        LOGIN_FLOW = PreferencesKeys.stringKey("login_flow");
        REGISTRATION_FLOW = PreferencesKeys.stringKey("registration_flow");
        SCENARIO_ID = PreferencesKeys.stringKey("scenario_id");
        // Built with intKey, making it the only Integer-typed key here; values written through it
        // must be Int.
        POINTS_BALANCE = PreferencesKeys.intKey("points_balance");
        PASSIVE_TRACKING_PAUSE_LENGTH = PreferencesKeys.longKey("passive_tracking_pause_length");
        REFRESH_TOKEN = PreferencesKeys.stringKey("refresh_token");
        FEATURE_SET = PreferencesKeys.stringKey("feature_set");
        RATING_CONFIG = PreferencesKeys.stringKey("rating_config");
    }

    /**
     * Like the other getters, returns the shared static key rather than building a new one on each
     * call.
     */
    public final Preferences.Key<String> getSELECTED_REGION() {
        return SELECTED_REGION;
    }

    public final Preferences.Key<Boolean> getTERMS_CONSENT_GIVEN() {
        return TERMS_CONSENT_GIVEN;
    }

    public final Preferences.Key<Boolean> getSHOW_RATE_APP_DIALOG() {
        return SHOW_RATE_APP_DIALOG;
    }

    public final Preferences.Key<Boolean> getPASSIVE_TRACKING_DEACTIVATED() {
        return PASSIVE_TRACKING_DEACTIVATED;
    }

    public final Preferences.Key<String> getPASSIVE_TRACKING_CREDENTIALS() {
        return PASSIVE_TRACKING_CREDENTIALS;
    }

    public final Preferences.Key<String> getCASH_REWARD_FORM() {
        return CASH_REWARD_FORM;
    }

    public final Preferences.Key<String> getSTANDARD_REWARD_FORM() {
        return STANDARD_REWARD_FORM;
    }

    public final Preferences.Key<String> getPAYPAL_REWARD_FORM() {
        return PAYPAL_REWARD_FORM;
    }

    public final Preferences.Key<Boolean> getRUN_IN_BACKGROUND() {
        return RUN_IN_BACKGROUND;
    }

    public final Preferences.Key<Boolean> getACCESSIBILITY_SKIPPED() {
        return ACCESSIBILITY_SKIPPED;
    }

    public final Preferences.Key<Boolean> getBATTERY_OPTIMIZATION() {
        return BATTERY_OPTIMIZATION;
    }

    public final Preferences.Key<Boolean> getAUTO_START() {
        return AUTO_START;
    }

    public final Preferences.Key<Boolean> getLOCK_TO_RECENT() {
        return LOCK_TO_RECENT;
    }

    public final Preferences.Key<String> getNICKNAME() {
        return NICKNAME;
    }

    public final Preferences.Key<String> getREFERRAL_LINK() {
        return REFERRAL_LINK;
    }

    public final Preferences.Key<Boolean> getDISPLAY_INSIGHTS_BADGE() {
        return DISPLAY_INSIGHTS_BADGE;
    }

    public final Preferences.Key<String> getGET_STARTED() {
        return GET_STARTED;
    }

    public final Preferences.Key<String> getCOUNTRIES() {
        return COUNTRIES;
    }

    public final Preferences.Key<String> getLOGIN_FLOW() {
        return LOGIN_FLOW;
    }

    public final Preferences.Key<String> getREGISTRATION_FLOW() {
        return REGISTRATION_FLOW;
    }

    public final Preferences.Key<String> getSCENARIO_ID() {
        return SCENARIO_ID;
    }

    public final Preferences.Key<Integer> getPOINTS_BALANCE() {
        return POINTS_BALANCE;
    }

    public final Preferences.Key<Long> getPASSIVE_TRACKING_PAUSE_LENGTH() {
        return PASSIVE_TRACKING_PAUSE_LENGTH;
    }

    public final Preferences.Key<String> getREFRESH_TOKEN() {
        return REFRESH_TOKEN;
    }

    public final Preferences.Key<String> getFEATURE_SET() {
        return FEATURE_SET;
    }

    public final Preferences.Key<String> getRATING_CONFIG() {
        return RATING_CONFIG;
    }

    /**
     * The keys as Kotlin callers read them (PreferenceKeys.token, PreferenceKeys.vpnSkipped, ...).
     * Declared last, so each is set after the key it names.
     */
    public static final Preferences.Key<Boolean> accessibilitySkipped = ACCESSIBILITY_SKIPPED;
    public static final Preferences.Key<Boolean> autoStart = AUTO_START;
    public static final Preferences.Key<Boolean> batteryOptimization = BATTERY_OPTIMIZATION;
    public static final Preferences.Key<String> cashRewardForm = CASH_REWARD_FORM;
    /** The certificate step's own skip flag (it read vpn_skipped, so skipping one step skipped both). */
    public static final Preferences.Key<Boolean> certificateSkipped = PreferencesKeys.booleanKey("certificate_skipped");
    public static final Preferences.Key<String> countries = COUNTRIES;
    /**
     * Alias for PLUS_VERIFIED though worded differently from it, so a search for the constant's
     * name misses readers that use this alias.
     */
    public static final Preferences.Key<Boolean> dalnolixPlusVerified = PLUS_VERIFIED;
    public static final Preferences.Key<Boolean> displayInsightsBadge = DISPLAY_INSIGHTS_BADGE;
    public static final Preferences.Key<String> featureSet = FEATURE_SET;
    public static final Preferences.Key<String> getStarted = GET_STARTED;
    public static final Preferences.Key<Boolean> lockToRecent = LOCK_TO_RECENT;
    public static final Preferences.Key<String> loginFlow = LOGIN_FLOW;
    public static final Preferences.Key<String> nickname = NICKNAME;
    public static final Preferences.Key<String> passiveTrackingCredentials = PASSIVE_TRACKING_CREDENTIALS;
    public static final Preferences.Key<Boolean> passiveTrackingDeactivated = PASSIVE_TRACKING_DEACTIVATED;
    public static final Preferences.Key<Long> passiveTrackingPauseLength = PASSIVE_TRACKING_PAUSE_LENGTH;
    public static final Preferences.Key<String> paypalRewardForm = PAYPAL_REWARD_FORM;
    public static final Preferences.Key<Integer> pointsBalance = POINTS_BALANCE;
    public static final Preferences.Key<String> ratingConfig = RATING_CONFIG;
    public static final Preferences.Key<String> referralLink = REFERRAL_LINK;
    public static final Preferences.Key<String> refreshToken = REFRESH_TOKEN;
    public static final Preferences.Key<String> registrationFlow = REGISTRATION_FLOW;
    public static final Preferences.Key<Boolean> runInBackground = RUN_IN_BACKGROUND;
    public static final Preferences.Key<String> scenarioId = SCENARIO_ID;
    // ---- onboarding ----
    public static final Preferences.Key<String> registrationEmail = PreferencesKeys.stringKey("registration_email");
    /**
     * Follows the onboarding marker above but is only an alias of SELECTED_REGION, which was
     * already assigned in its own declaration.
     */
    public static final Preferences.Key<String> selectedRegion = SELECTED_REGION;
    public static final Preferences.Key<Boolean> showRateAppDialog = SHOW_RATE_APP_DIALOG;
    public static final Preferences.Key<String> standardRewardForm = STANDARD_REWARD_FORM;
    public static final Preferences.Key<Boolean> termsConsentGiven = TERMS_CONSENT_GIVEN;
    public static final Preferences.Key<String> token = TOKEN;
    public static final Preferences.Key<String> user = USER;
    public static final Preferences.Key<Long> userPoints = USER_POINTS;
    /**
     * Reads the vpn_skipped entry only; the certificate step uses its own certificate_skipped
     * name, so setting one flag leaves the other unchanged.
     */
    public static final Preferences.Key<Boolean> vpnSkipped = VPN_SKIPPED;
}
