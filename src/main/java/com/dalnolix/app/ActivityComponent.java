package com.dalnolix.app;

/**
 * Implements every activity injector interface, so one component object can be cast to any of
 * them, as Hilt_WebsiteActivity does with WebsiteActivityInjector. An activity whose injector is
 * missing here would fail that cast with ClassCastException.
 */
public abstract class ActivityComponent implements com.dalnolix.account.presentation.AccountActivityInjector,
        com.dalnolix.account.presentation.about.AboutActivityInjector,
        com.dalnolix.account.presentation.history.HistoryActivityInjector,
        com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivityInjector,
        com.dalnolix.account.presentation.profile.ProfileActivityInjector,
        com.dalnolix.account.presentation.settings.SettingsActivityInjector,
        com.dalnolix.account.presentation.website.WebsiteActivityInjector,
        com.dalnolix.daily.presentation.results.live.LiveResultsActivityInjector,
        com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivityInjector,
        com.dalnolix.daily.presentation.survey.SurveyActivityInjector,
        com.dalnolix.feed.presentation.answer.FeedActivityInjector,
        com.dalnolix.feed.presentation.answer.rating.rate.RateEntityInjector,
        com.dalnolix.feed.presentation.answer.rating.search.RatingSearchInjector,
        com.dalnolix.flash.FlashInjector, com.dalnolix.home.presentation.HomeComponent,
        com.dalnolix.init.InitComponent, com.dalnolix.onboarding.OnboardingActivityInjector,
        com.dalnolix.opinion.OpinionsActivity_GeneratedInjector,
        com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivityInjector,
        com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivityInjector,
        com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivityInjector,
        com.dalnolix.reward.presentation.RewardsActivityInjector,
        com.dalnolix.survey.question.attitude.presentation.AttitudeActivityInjector,
        com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchInjector,
        com.dalnolix.suspect.user.presentation.SuspectActivity_GeneratedInjector,
        com.dalnolix.youandyougov.presentation.YouAndDalnoLixActivityInjector, x.a_2,
        B.a_2.a_3, B.e_2,
        C.g_2.a_2, F.a_2 {
}
