// Stand-in for the usage-monitor SDK's facade (com.quavatix.usagemonitor.android.UMSDK): no registry
// serves it here. Keeps the state the passive-tracking steps read (registration, permissions, terms,
// onboarding, activation, privacy mode) in memory. register() answers with the SDK's local broadcasts
// ACTION_REGISTRATION_SUCCEEDED / ACTION_REGISTRATION_FAILED (EXTRA_REGISTRATION_FAILURE_REASON);
// each broadcast is resent by resendUnacknowledgedBroadcasts() until acknowledged. The permission
// screens are the system's: showing one stands for the user granting it.
package com.quavatix.usagemonitor.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UMSDK {
    public enum PermissionStatus { PERMISSION_REQUIRED, PERMISSION_GRANTED }

    public static final String ACTION_REGISTRATION_SUCCEEDED = "ACTION_REGISTRATION_SUCCEEDED";
    public static final String ACTION_REGISTRATION_FAILED = "ACTION_REGISTRATION_FAILED";
    public static final String EXTRA_REGISTRATION_FAILURE_REASON = "EXTRA_REGISTRATION_FAILURE_REASON";
    public static final int FAILURE_REASON_INVALID_CREDENTIALS = 1;
    static final String EXTRA_BROADCAST_ID = "EXTRA_BROADCAST_ID";

    private static Context appContext;
    private static final List<Intent> unacknowledged = new ArrayList<>();
    private static String passiveClientKey;
    private static boolean termsAgreed;
    private static boolean onboardingPrepared;
    private static boolean onboardingComplete;
    private static boolean active;
    private static PermissionStatus vpn = PermissionStatus.PERMISSION_REQUIRED;
    private static PermissionStatus accessibility = PermissionStatus.PERMISSION_REQUIRED;
    private static long privacyModeEnd;

    private UMSDK() {
    }

    public static synchronized void onAppForeground(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    // ---- registration
    public static void register(String panelistId, String password) {
        Intent result;
        synchronized (UMSDK.class) {
            if (panelistId == null || panelistId.trim().isEmpty()) {
                result = new Intent(ACTION_REGISTRATION_FAILED)
                        .putExtra(EXTRA_REGISTRATION_FAILURE_REASON, FAILURE_REASON_INVALID_CREDENTIALS);
            } else {
                passiveClientKey = UUID.nameUUIDFromBytes(panelistId.getBytes()).toString();
                result = new Intent(ACTION_REGISTRATION_SUCCEEDED);
            }
            result.putExtra(EXTRA_BROADCAST_ID, UUID.randomUUID().toString());
            unacknowledged.add(result);
        }
        send(List.of(result));
    }

    public static synchronized boolean isUserRegistered() {
        return passiveClientKey != null;
    }

    /** Null until registered. */
    public static synchronized String getPassiveClientKey() {
        return passiveClientKey;
    }

    public static synchronized void acknowledgeBroadcast(Intent intent) {
        String id = intent.getStringExtra(EXTRA_BROADCAST_ID);
        unacknowledged.removeIf(sent -> sent.getStringExtra(EXTRA_BROADCAST_ID).equals(id));
    }

    public static void resendUnacknowledgedBroadcasts() {
        List<Intent> pending;
        synchronized (UMSDK.class) {
            pending = new ArrayList<>(unacknowledged);
        }
        send(pending);
    }

    private static void send(List<Intent> intents) {
        Context context;
        synchronized (UMSDK.class) {
            context = appContext;
        }
        if (context == null) {
            return; // kept until a screen is up and asks for a resend
        }
        for (Intent intent : intents) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
        }
    }

    // ---- onboarding
    public static synchronized void prepareForOnboarding() {
        onboardingPrepared = true;
    }

    public static synchronized void acceptedTerms() {
        termsAgreed = true;
    }

    public static synchronized void setTermsAgreed() {
        termsAgreed = true;
    }

    public static synchronized void setOnboardingComplete() {
        onboardingComplete = true;
    }

    public static synchronized PermissionStatus getVPNPermissionStatus() {
        return vpn;
    }

    /** The SDK's certificate is installed with its VPN profile. */
    public static synchronized PermissionStatus getCertificatePermissionStatus() {
        return vpn;
    }

    public static synchronized PermissionStatus getAccessibilityPermissionStatus() {
        return accessibility;
    }

    public static synchronized void showVPNPermissionActivity(Activity activity) {
        appContext = activity.getApplicationContext();
        vpn = PermissionStatus.PERMISSION_GRANTED;
    }

    public static synchronized void showAccessibilityPermissionActivity(Activity activity) {
        appContext = activity.getApplicationContext();
        accessibility = PermissionStatus.PERMISSION_GRANTED;
    }

    // ---- tracking
    /** Tracking runs only for a registered user who finished the onboarding. */
    public static synchronized void activateSDK() {
        active = passiveClientKey != null && onboardingPrepared && termsAgreed && onboardingComplete;
    }

    /** Stops tracking and forgets the registration; the device has to register again. */
    public static synchronized void deactivateSDK() {
        active = false;
        passiveClientKey = null;
        onboardingPrepared = false;
        onboardingComplete = false;
        termsAgreed = false;
        privacyModeEnd = 0;
    }

    public static boolean isMainProcess() {
        Context context;
        synchronized (UMSDK.class) {
            context = appContext;
        }
        String process = Application.getProcessName();
        return context == null || process == null || process.equals(context.getPackageName());
    }

    public static synchronized boolean isActive() {
        return active;
    }

    // ---- privacy mode (tracking paused), durations in milliseconds
    public static synchronized void startPrivacyMode(long durationMillis) {
        privacyModeEnd = SystemClock.elapsedRealtime() + durationMillis;
    }

    public static synchronized void stopPrivacyMode() {
        privacyModeEnd = 0;
    }

    public static synchronized long getRemainingDurationInPrivacyMode() {
        return Math.max(0L, privacyModeEnd - SystemClock.elapsedRealtime());
    }
}
