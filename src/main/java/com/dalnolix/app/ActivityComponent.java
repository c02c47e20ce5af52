package com.dalnolix.app;

/**
 * Implements every activity injector interface, so one component object can be cast to any of
 * them, as Hilt_WebsiteActivity does with WebsiteActivityInjector. An activity whose injector is
 * missing here would fail that cast with ClassCastException. Each area adds its activities
 * injectors as its screens come in.
 */
public abstract class ActivityComponent implements com.dalnolix.account.presentation.AccountActivityInjector,
        // ---- account ----
        com.dalnolix.account.presentation.website.WebsiteActivityInjector, com.dalnolix.account.presentation.about.AboutActivityInjector,
        com.dalnolix.account.presentation.profile.ProfileActivityInjector,
        // ---- account-details ----
        com.dalnolix.account.presentation.history.HistoryActivityInjector,
        com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivityInjector,
        com.dalnolix.account.presentation.settings.SettingsActivityInjector,
        com.dalnolix.home.presentation.HomeComponent,
        com.dalnolix.init.InitComponent, com.dalnolix.onboarding.OnboardingActivityInjector,
        com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivityInjector,
        com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivityInjector,
        com.dalnolix.reward.presentation.RewardsActivityInjector,
        com.dalnolix.suspect.user.presentation.SuspectActivity_GeneratedInjector,
        com.dalnolix.direct.DirectActivityInjector,
        com.dalnolix.daily.presentation.survey.SurveyActivityInjector,
        com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivityInjector,
        com.dalnolix.daily.presentation.results.live.LiveResultsActivityInjector,
        com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivityInjector,
        com.dalnolix.feed.presentation.answer.rating.rate.RateEntityInjector,
        com.dalnolix.opinion.OpinionsActivity_GeneratedInjector,
        // ---- cards ----
        com.dalnolix.survey.question.attitude.presentation.AttitudeActivityInjector,
        com.dalnolix.refer.presentation.ReferFriendActivityInjector,
        com.dalnolix.app.HiltScreenActivity.ScreenActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
