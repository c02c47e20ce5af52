package com.dalnolix.app;

/**
 * Implements every fragment injector interface, so one component object can be cast to any of
 * them. WebsiteFragmentBase.inject relies on WebsiteFragmentInjector being listed. A fragment
 * whose injector is not listed here would fail that cast with ClassCastException at attach time.
 */
public abstract class FragmentComponentBase implements 
    com.dalnolix.onboarding.select.SelectRegionFragment_GeneratedInjector,
    com.dalnolix.onboarding.tutorial.TutorialFragment_GeneratedInjector,
    com.dalnolix.suspect.user.presentation.SuspectFragment_GeneratedInjector,
    // ---- account ----
    com.dalnolix.account.presentation.website.WebsiteFragmentInjector,
    // ---- onboarding ----
    com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragmentInjector,
    com.dalnolix.refer.presentation.ReferFriendFragmentInjector,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {}
