/*
 * Static helpers that store an injected tracker and number format straight into AccountFragment's
 * package-visible fields; the tracker ends up in the field named eventsTracker.
 */
package com.dalnolix.account.presentation;

import java.text.NumberFormat;

public abstract class AccountFragmentMembersInjector {
    public static void injectAccountItemTracker(AccountFragment instance, AccountItemTracker accountItemTracker) {
        instance.eventsTracker = accountItemTracker;
    }

    public static void injectNumberFormat(AccountFragment instance, NumberFormat numberFormat) {
        instance.numberFormat = numberFormat;
    }
}
