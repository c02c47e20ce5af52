package com.dalnolix.app;

/**
 * Implements every fragment injector interface, so one component object can be cast to any of
 * them. WebsiteFragmentBase.inject relies on WebsiteFragmentInjector being listed. A fragment
 * whose injector is not listed here would fail that cast with ClassCastException at attach time.
 */
public abstract class FragmentComponentBase implements 
    com.dalnolix.onboarding.select.SelectRegionFragment_GeneratedInjector,
    com.dalnolix.onboarding.tutorial.TutorialFragment_GeneratedInjector,
    com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragmentInjector,
    com.dalnolix.passivetracking.presentation.manage.ManageFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.PlaceholderFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnFragmentInjector,
    com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragmentInjector,
    com.dalnolix.reward.presentation.RewardsFragmentInjector,
    com.dalnolix.reward.presentation.congratulations.CongratulationsFragmentInjector,
    com.dalnolix.reward.standard.StandardRewardFormInjector,
    com.dalnolix.reward.paypal.PaypalRewardFormInjector,
    com.dalnolix.reward.cash.CashRewardFormInjector,
    com.dalnolix.suspect.user.presentation.SuspectFragment_GeneratedInjector,
    // ---- other versions ----
    com.dalnolix.app.HiltScreenFragment.ScreenFragmentInjector,
    com.dalnolix.membership.presentation.MembershipFragmentInjector,
    // ---- account ----
    com.dalnolix.account.presentation.website.WebsiteFragmentInjector,
    com.dalnolix.account.presentation.profile.rating.RatingFragmentInjector,
    com.dalnolix.account.presentation.AccountFragmentInjector,
    com.dalnolix.account.presentation.profile.attitude.AttitudeFragmentInjector,
    // ---- account-details ----
    com.dalnolix.account.presentation.history.HistoryFragmentInjector,
    com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragmentInjector,
    com.dalnolix.account.presentation.settings.SettingsFragmentInjector,
    com.dalnolix.flash.survey.SurveyInjector,
    // ---- onboarding ----
    com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFragmentInjector,
    com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailInjector,
    com.dalnolix.onboarding.auth.passwordless.register.input.InputFragmentInjector,
    com.dalnolix.refer.presentation.ReferFriendFragmentInjector,
    com.dalnolix.daily.presentation.results.weighted.WeightedResultsFragmentInjector,
    // ---- opinions ----
    com.dalnolix.opinion.details.presentation.EntityPageInjector,
    // ---- details ----
    com.dalnolix.opinion.opiniondetails.OpinionDetailsInjector,
    // ---- home ----
    com.dalnolix.home.presentation.FragmentComponent,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {}
