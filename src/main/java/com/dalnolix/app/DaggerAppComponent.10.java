/*
 * Wires Hilt's scope chain for the app: an activity-retained component hands out activity
 * components, and each activity component hands out fragment and view-model builders and fills the
 * fields of concrete activities. Dependencies flow from AppComponentImpl's providers (analytics,
 * Moshi, view-model factory, user event bus, application context) through small factory methods in
 * ActivityCImpl that build a new helper object for each injection. Each builder needs its one
 * input set through a setter before build(), or Preconditions throws. The AppComponentImpl and
 * ActivityRetainedComponentImpl instances are passed down constructor by constructor, so every
 * component made from one retained component shares the same parents. The activity component also
 * supplies a map from view-model class names to enabled flags, which it pairs with a fresh
 * view-model builder in Hilt's internal factory.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.Moshi;
import com.dalnolix.account.presentation.AccountActivity;
import com.dalnolix.account.presentation.about.AboutActivity;
import com.dalnolix.account.presentation.history.HistoryActivity;
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity;
import com.dalnolix.account.presentation.profile.ProfileActivity;
import com.dalnolix.account.presentation.settings.SettingsActivity;
import com.dalnolix.account.presentation.website.WebsiteActivity;
import com.dalnolix.analytics.AnalyticsTracker;
import com.dalnolix.daily.presentation.results.live.DailyLiveResultsActivity;
import com.dalnolix.daily.presentation.results.live.LiveResultsAnalyticsInjector;
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity;
import com.dalnolix.daily.presentation.survey.DailySurveyActivity;
import com.dalnolix.daily.presentation.survey.SurveyAnalyticsInjector;
import com.dalnolix.feed.presentation.answer.AnswerEventLogger;
import com.dalnolix.feed.presentation.answer.FeedActivity;
import com.dalnolix.feed.presentation.answer.FeedActivity_MembersInjector;
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity;
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity_MembersInjector;
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchActivity;
import com.dalnolix.flash.FlashActivity;
import com.dalnolix.home.presentation.HomeActivity;
import com.dalnolix.init.InitActivity;
import com.dalnolix.onboarding.OnboardingActivity;
import com.dalnolix.onboarding.OnboardingActivity_MembersInjector;
import com.dalnolix.opinion.OpinionsActivity;
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity;
import com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivity;
import com.dalnolix.passivetracking.presentation.onboarding.NavOptionsProvider;
import com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity;
import com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity_MembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker;
import com.dalnolix.reward.cash.CashRewardFeature;
import com.dalnolix.reward.presentation.RewardsActivity;
import com.dalnolix.survey.question.attitude.presentation.AttitudeActivity;
import com.dalnolix.survey.question.attitude.presentation.AttitudeActivity_MembersInjector;
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity;
import com.dalnolix.suspect.user.data.SuspectUserRepository;
import com.dalnolix.suspect.user.domain.GetSuspectStateUseCase;
import com.dalnolix.suspect.user.presentation.SuspectActivity;
import com.dalnolix.youandyougov.presentation.YouAndDalnoLixActivity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import com.dalnolix.app.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;

/**
 * Holds the nested component and builder types; callers reach them through the builder interfaces
 * rather than by name, since every nested type here is private.
 */
public abstract class DaggerAppComponent {

    /**
     * Component for the activity-retained scope, created only by ActivityRetainedCBuilder.build();
     * it is the parent handed to each activity component and each view-model builder made beneath
     * it.
     */
    private static final class ActivityRetainedComponentImpl
            extends ActivityRetainedC {
        /**
         * App-level component whose providers (analytics, Moshi, view-model factory and others)
         * back every dependency that the child components pass on.
         */
        private final AppComponentImpl appComponent;

        /**
         * Alias of this, handed to the SwitchingProvider and to child builders so each of them
         * links back to this exact retained component.
         */
        private final ActivityRetainedComponentImpl self = this;

        /**
         * Raw memoizing provider set in initialize(); after the first get() it returns the same
         * lifecycle object for the life of this component.
         */
        private Provider activityRetainedProvider;

        private ActivityRetainedComponentImpl(
                AppComponentImpl appComponent, SavedStateHandleHolder holder) {
            this.appComponent = appComponent;
            // Must run inside the constructor: until initialize() assigns
            // activityRetainedProvider, getActivityRetainedLifecycle() would dereference null and
            // throw.
            initialize(holder);

        }

        /**
         * The unchecked warning is silenced because the raw Provider returned by DoubleCheck is
         * stored without a type argument.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandleHolder holder) {
            // DoubleCheck wraps the switching provider so the lifecycle factory behind id 0 runs
            // at most once, even when several threads ask at the same moment; later calls return
            // the cached object.
            this.activityRetainedProvider =
                    DoubleCheck.provider(new SwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on each call; every activity component it builds shares this
            // retained component as its parent, which keeps retained state common to them.
            return new ActivityCBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Cast needed because the provider is raw; since it is wrapped in DoubleCheck,
            // repeated calls return the same ActivityRetainedLifecycle instance.
            return (ActivityRetainedLifecycle) activityRetainedProvider.get();
        }

        // Creates the binding selected by id when the provider is first asked for it.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl singletonCImpl;

            private final ActivityRetainedComponentImpl activityRetainedCImpl;

            /**
             * Selects which binding get() builds; only 0 has a case, so a provider constructed
             * with any other id fails on its first get().
             */
            private final int id;

            SwitchingProvider(
                    AppComponentImpl singletonCImpl,
                    ActivityRetainedComponentImpl activityRetainedCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case builds a new object on every call; caching, where wanted, comes from
                // wrapping this provider in DoubleCheck as initialize() does.
                switch (id) {
                    case 0:
                        // Id 0 delegates to Hilt's retained-lifecycle module factory, producing
                        // the object later returned by getActivityRetainedLifecycle().
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                                .provideActivityRetainedLifecycle();

                    default:
                        // Reaching here means the id matches no case; the AssertionError carries
                        // the id so the bad value shows up in the failure.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the two values a view-model component needs, a SavedStateHandle and a
     * ViewModelLifecycle, then creates a ViewModelCImpl under the given retained component.
     */
    private static final class ViewModelBuilder
            implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        /**
         * Null until savedStateHandle() is called; build() refuses to proceed while it is still
         * null.
         */
        private SavedStateHandle savedStateHandle;

        /**
         * Holds the ViewModelLifecycle passed to viewModelLifecycle(); null until that setter
         * runs, which build() also checks.
         */
        private ViewModelLifecycle args;

        private ViewModelBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public Scrim build() {
            // Checks run in this order, so when both values are missing the failure names
            // SavedStateHandle first; nothing is created unless both checks pass.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(args, ViewModelLifecycle.class);
            // Each build() makes a new ViewModelCImpl, returned as Scrim, so a builder reused
            // after build still yields separate components sharing the same parents.
            return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle, args);
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull rejects null here, so a missing handle fails at the setter instead of
            // later inside build(); returning this allows chained calls.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // Same null rule as savedStateHandle(): null throws right away, otherwise the value is
            // kept and the builder is returned for chaining.
            this.args = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }
    }

    /**
     * Collects the one Fragment a fragment component needs and carries the app, retained and
     * activity components down so the new FragmentCImpl sees the whole parent chain.
     */
    private static final class FragmentBuilder
            implements FragmentComponentBuilder {
        private Fragment fragment;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        /**
         * Holds the parent ActivityCImpl that created this builder, passed unchanged into every
         * FragmentCImpl it builds.
         */
        private final ActivityCImpl activityBuilder;

        private FragmentBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityCImpl activityBuilder) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityBuilder = activityBuilder;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws when fragment() was never called, so a fragment component is never created
            // without its fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // A new FragmentCImpl on each build; the three parent components are shared, not
            // copied, across every fragment built from one activity component.
            return new FragmentCImpl(appComponent, activityRetainedCImpl, activityBuilder, fragment);
        }

        @Override
        public FragmentBuilder fragment(
                Fragment fragment) {
            // Null is rejected at once; the last non-null fragment set before build() is the one
            // used.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builder for per-activity components: it needs the Activity, then creates an ActivityCImpl
     * tied to the retained component it was given.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityCBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null activity throws here; a second call replaces the first activity, and the
            // builder is returned for chaining.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityC build() {
            // Fails unless activity() was called first, so an activity component is never built
            // without its activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build creates a separate ActivityCImpl; activity components from one builder
            // share the app and retained parents.
            return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Entry point for the retained scope: stores the SavedStateHandleHolder, then creates the
     * ActivityRetainedComponentImpl that parents every lower component.
     */
    private static final class ActivityRetainedCBuilder
            implements ActivityRetainedComponentBuilder {
        /**
         * Holds the holder passed to savedStateHandleHolder(); stays null until that call, which
         * build() checks.
         */
        private SavedStateHandleHolder module;

        private final AppComponentImpl appComponent;

        private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedC build() {
            // Throws if savedStateHandleHolder() was skipped, so a retained component is never
            // built without its holder.
            Preconditions.checkBuilderRequirement(module, SavedStateHandleHolder.class);
            // A new retained component per build; its constructor runs initialize(), so its
            // lifecycle provider is ready before the component is returned.
            return new ActivityRetainedComponentImpl(appComponent, module);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder module) {
            // Null throws immediately; otherwise the holder is stored and the builder returned so
            // the call can chain into build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Per-activity component: its public inject methods fill the fields of one activity each, and
     * it also serves the view-model key map and the fragment and view-model builders for that
     * activity.
     */
    private static final class ActivityCImpl extends ActivityC {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Alias of this handed to FragmentBuilder, so each fragment component links back to this
         * activity component.
         */
        private final ActivityCImpl self = this;

        private ActivityCImpl(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;

        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // New builder per call; passing self makes every fragment component built from it a
            // child of this activity component.
            return new FragmentBuilder(appComponent, activityRetainedComponent, self);
        }

        @Override
        public void injectFlash(FlashActivity flashActivity) {
            // Each public inject method forwards to a private helper of the same subject; the
            // helper returns the same instance, which is dropped here because the caller already
            // holds it.
            injectFlashActivity(flashActivity);
        }

        @Override
        public void injectWebsite(WebsiteActivity websiteActivity) {
            injectWebsiteActivity(websiteActivity);
        }

        @Override
        public void injectInit(InitActivity initActivity) {
            injectInitActivity(initActivity);
        }

        @Override
        public void injectPassiveTrackingManage(
                PassiveTrackingManageActivity passiveTrackingManageActivity) {
            injectPassiveTrackingManageActivity(passiveTrackingManageActivity);
        }

        @Override
        public void injectRatingSearch(RatingSearchActivity ratingSearchActivity) {
            injectRatingSearchActivity(ratingSearchActivity);
        }

        @Override
        public void injectYouAndDalnoLix(YouAndDalnoLixActivity youAndDalnoLixActivity) {
            injectYouAndDalnoLixActivity(youAndDalnoLixActivity);
        }

        @Override
        public void injectPassiveTrackingOnboarding(
                PassiveTrackingOnboardingActivity passiveTrackingOnboardingActivity) {
            injectPassiveTrackingOnboardingActivity(passiveTrackingOnboardingActivity);
        }

        @Override
        public void injectOnboarding(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        @Override
        public void injectListBuilderSearch(ListBuilderSearchActivity listBuilderSearchActivity) {
            injectListBuilderSearchActivity(listBuilderSearchActivity);
        }

        @Override
        public void injectHistory(HistoryActivity historyActivity) {
            injectHistoryActivity(historyActivity);
        }

        @Override
        public void injectRewards(RewardsActivity rewardsActivity) {
            injectRewardsActivity(rewardsActivity);
        }

        @Override
        public void injectAttitude(AttitudeActivity attitudeActivity) {
            injectAttitudeActivity(attitudeActivity);
        }

        @Override
        public void injectPersonalDetails(PersonalDetailsActivity personalDetailsActivity) {
            injectPersonalDetailsActivity(personalDetailsActivity);
        }

        @Override
        public void injectAccount(AccountActivity accountActivity) {
        }

        @Override
        public void injectRateEntity(RateEntityActivity rateEntityActivity) {
            injectRateEntityActivity(rateEntityActivity);
        }

        @Override
        public void injectWeightedResults(WeightedResultsActivity weightedResultsActivity) {
            injectWeightedResultsActivity(weightedResultsActivity);
        }

        @Override
        public void injectSettings(SettingsActivity settingsActivity) {
            injectSettingsActivity(settingsActivity);
        }

        @Override
        public void injectFeed(FeedActivity feedActivity) {
            injectFeedActivity(feedActivity);
        }

        @Override
        public void injectWebSurvey(WebSurveyActivity webSurveyActivity) {
            injectWebSurveyActivity(webSurveyActivity);
        }

        @Override
        public void injectDailyLiveResults(DailyLiveResultsActivity dailyLiveResultsActivity) {
            injectDailyLiveResultsActivity(dailyLiveResultsActivity);
        }

        @Override
        public void injectAbout(AboutActivity aboutActivity) {
            injectAboutActivity(aboutActivity);
        }

        @Override
        public void injectHome(HomeActivity homeActivity) {
            injectHomeActivity(homeActivity);
        }

        @Override
        public void injectOpinions(OpinionsActivity opinionsActivity) {
            injectOpinionsActivity(opinionsActivity);
        }

        @Override
        public void injectSuspect(SuspectActivity suspectActivity) {
        }

        @Override
        public void injectDailySurvey(DailySurveyActivity dailySurveyActivity) {
            injectDailySurveyActivity(dailySurveyActivity);
        }

        @Override
        public void injectProfile(ProfileActivity profileActivity) {
            injectProfileActivity(profileActivity);
        }

        private AboutActivity injectAboutActivity(AboutActivity instance) {
            // Every private helper starts with this call, giving the activity a new
            // GetSuspectStateUseCase from suspectDomain(); the remaining steps differ per activity
            // type.
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private AttitudeActivity injectAttitudeActivity(AttitudeActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // Attitude also gets a new ViewModelLocator wrapping the app-wide view-model factory.
            AttitudeActivity_MembersInjector.injectAppState(instance, viewModelLocator());
            return instance;
        }

        private DailyLiveResultsActivity injectDailyLiveResultsActivity(
                DailyLiveResultsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // Analytics comes straight from the app component's provider; the cast is needed
            // because the provider is raw.
            LiveResultsAnalyticsInjector.injectAnalytics(
                    instance, (AnalyticsTracker) appComponent.analyticsProvider.get());
            return instance;
        }

        private DailySurveyActivity injectDailySurveyActivity(
                DailySurveyActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // The daily survey screen receives an AnswerEventLogger built by feedPresenter(),
            // which itself wraps the app's analytics tracker.
            SurveyAnalyticsInjector.injectAnalytics(instance, feedPresenter());
            return instance;
        }

        private FeedActivity injectFeedActivity(FeedActivity instance) {
            // The feed screen takes the most fields of all the helpers here: the suspect use case,
            // a view-model locator, an AssetReader, the shared Moshi and an AnswerEventLogger,
            // each built or fetched anew at this call.
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            FeedActivity_MembersInjector.injectPreferences(instance, viewModelLocator());
            FeedActivity_MembersInjector.injectSettings(instance, assetReader());
            FeedActivity_MembersInjector.injectMoshi(
                    instance, (Moshi) appComponent.moshiProvider.get());
            FeedActivity_MembersInjector.injectViewState(instance, feedPresenter());
            return instance;
        }

        private FlashActivity injectFlashActivity(FlashActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private HomeActivity injectHomeActivity(HomeActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private InitActivity injectInitActivity(InitActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private ListBuilderSearchActivity injectListBuilderSearchActivity(
                ListBuilderSearchActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private OnboardingActivity injectOnboardingActivity(
                OnboardingActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // Onboarding's two extra fields come from app-component getters rather than from
            // factory methods in this class.
            OnboardingActivity_MembersInjector.injectNotifier(
                    instance, appComponent.getNotificationFactoryProvider());
            OnboardingActivity_MembersInjector.injectUser(instance, appComponent.getAppUpdateProvider());
            return instance;
        }

        private OpinionsActivity injectOpinionsActivity(
                OpinionsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private PassiveTrackingManageActivity injectPassiveTrackingManageActivity(
                PassiveTrackingManageActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private PassiveTrackingOnboardingActivity injectPassiveTrackingOnboardingActivity(
                PassiveTrackingOnboardingActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // A new NavOptionsProvider is made on every injection; it takes no dependencies.
            PassiveTrackingOnboardingActivity_MembersInjector.injectTracker(
                    instance, new NavOptionsProvider());
            // The second field is a ScreensTracker wrapping the app analytics tracker, built by
            // passiveTrackingOnboardingPresenter().
            PassiveTrackingOnboardingActivity_MembersInjector.injectUpdater(
                    instance, passiveTrackingOnboardingPresenter());
            return instance;
        }

        private PersonalDetailsActivity injectPersonalDetailsActivity(
                PersonalDetailsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private RateEntityActivity injectRateEntityActivity(
                RateEntityActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            // Rate-entity gets a new ImageUrlBuilder2 as its tracker plus a view-model locator
            // from viewModelLocator().
            RateEntityActivity_MembersInjector.injectTracker(instance, new ImageUrlBuilder2());
            RateEntityActivity_MembersInjector.injectPreferences(instance, viewModelLocator());
            return instance;
        }

        private RatingSearchActivity injectRatingSearchActivity(
                RatingSearchActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private RewardsActivity injectRewardsActivity(RewardsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private SettingsActivity injectSettingsActivity(
                SettingsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private WebSurveyActivity injectWebSurveyActivity(
                WebSurveyActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private WebsiteActivity injectWebsiteActivity(WebsiteActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private WeightedResultsActivity injectWeightedResultsActivity(
                WeightedResultsActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        private YouAndDalnoLixActivity injectYouAndDalnoLixActivity(
                YouAndDalnoLixActivity instance) {
            LocaleActivity_MembersInjector.injectUser(instance, suspectDomain());
            return instance;
        }

        /**
         * The factory methods below create a new object per call and keep none; only the
         * dependencies they pull from appComponent can be shared across calls.
         */
        private ScreensTracker passiveTrackingOnboardingPresenter() {
            return new ScreensTracker((AnalyticsTracker) appComponent.analyticsProvider.get());
        }

        private AssetReader assetReader() {
            // Wraps the application context from the app component, so the reader never holds the
            // activity itself.
            return new AssetReader(appComponent.applicationContext());
        }

        private AnswerEventLogger feedPresenter() {
            // Built over the app analytics tracker; used for both the feed screen and the daily
            // survey screen.
            return new AnswerEventLogger((AnalyticsTracker) appComponent.analyticsProvider.get());
        }

        private GetSuspectStateUseCase suspectDomain() {
            // Wraps the object from userEventBusProvider; the cast to SuspectUserRepository throws
            // ClassCastException if that provider ever yields another type.
            return new GetSuspectStateUseCase(
                    (SuspectUserRepository) appComponent.userEventBusProvider.get());
        }

        private ViewModelLocator viewModelLocator() {
            // Wraps the app-wide ViewModelFactory in a new ViewModelLocator per call; the factory
            // itself comes from the provider, not from this component.
            return new ViewModelLocator((ViewModelFactory) appComponent.viewModelFactoryProvider.get());
        }

        /**
         * Builds a new map on each call, reading every flag method at that moment, so a flag
         * change shows up on the next call. It holds 59 entries, matching the expected size given
         * to the builder, and each key is a ClassNames field. Guava's ImmutableMap.build() throws
         * if two keys are equal, so adding an entry whose name duplicates an existing one fails
         * here. LazyClassKeyMap matches lookups by class name string, so none of the listed
         * classes is loaded just to build the map.
         */
        @Override
        public Map getViewModelKeys() {
            return LazyClassKeyMap.<Boolean>of(
                    ImmutableMap.<String, Boolean>builderWithExpectedSize(59)
                            .put(
                                    ClassNames.aboutClassName,
                                    com.dalnolix.account.presentation.about.AboutFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.accessibilityClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityEnabledFlag.isEnabled())
                            .put(
                                    ClassNames.accountUClassName,
                                    com.dalnolix.account.presentation.FeatureFlags.isEnabled())
                            .put(
                                    ClassNames.attitudeProfileClassName,
                                    com.dalnolix.account.presentation.profile.attitude.ProfileAttitudeFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.attitudePresentationClassName,
                                    com.dalnolix.survey.question.attitude.presentation.AttitudeFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.autostartClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartEnabledFlag.isEnabled())
                            .put(
                                    ClassNames.batteryClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationEnabledFlag.isEnabled())
                            .put(
                                    ClassNames.binaryRegisterClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentModule.isEnabled())
                            .put(
                                    ClassNames.cashClassName,
                                    CashRewardFeature.isEnabled())
                            .put(
                                    ClassNames.certificateClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.congratsClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.congratulationsClassName,
                                    com.dalnolix.reward.presentation.congratulations.CongratulationsFeatures.isEnabled())
                            .put(
                                    ClassNames.dailyLiveResultsClassName,
                                    com.dalnolix.daily.presentation.results.live.LiveResultsFlags.isEnabled())
                            .put(
                                    ClassNames.dailySurveyClassName,
                                    com.dalnolix.daily.presentation.survey.SurveyFlags.isEnabled())
                            .put(
                                    ClassNames.deactivateClassName,
                                    com.dalnolix.passivetracking.presentation.deactivate.DeactivateFlags.isEnabled())
                            .put(
                                    ClassNames.dismissClassName,
                                    com.dalnolix.plus.presentation.dismiss.DismissFeature.isEnabled())
                            .put(
                                    ClassNames.registerDropdownClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentModule.isEnabled())
                            .put(
                                    ClassNames.loginEmailClassName,
                                    com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.registerEmailClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.email.EmailFlags.isEnabled())
                            .put(
                                    ClassNames.opinionSearchClassName,
                                    com.dalnolix.opinion.search.presentation.SearchFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.opinionDetailsClassName,
                                    com.dalnolix.opinion.details.presentation.FeatureFlags.isEnabled())
                            .put(
                                    ClassNames.answerFeedClassName,
                                    com.dalnolix.feed.presentation.answer.FeedFlags.isFeedEnabled())
                            .put(
                                    ClassNames.flashSurveyClassName,
                                    com.dalnolix.flash.survey.SurveyFeatureGate.isEnabled())
                            .put(
                                    ClassNames.historyClassName,
                                    com.dalnolix.account.presentation.history.HistoryFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.homeClassName,
                                    com.dalnolix.home.presentation.FeatureDefaults.isEnabled())
                            .put(
                                    ClassNames.initClassName,
                                    com.dalnolix.init.InitUtils.isEnabled())
                            .put(
                                    ClassNames.registerInputClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.input.InputFlags.isEnabled())
                            .put(
                                    ClassNames.registerIntroClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentModule.isEnabled())
                            .put(
                                    ClassNames.listBuilderSearchClassName,
                                    com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchFlags.isEnabled())
                            .put(
                                    ClassNames.locktorecentClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.manageClassName,
                                    com.dalnolix.passivetracking.presentation.manage.ManageFeatures.isEnabled())
                            .put(
                                    ClassNames.onboardingClassName,
                                    com.dalnolix.onboarding.OnboardingFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.opinionDetailsJClassName,
                                    com.dalnolix.opinion.opiniondetails.OpinionDetailsFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.opinionMainClassName,
                                    com.dalnolix.opinion.main.MainFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.registerOutroClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentModule.isEnabled())
                            .put(
                                    ClassNames.onboardingSClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.OnboardingFeatures.isEnabled())
                            .put(
                                    ClassNames.paypalClassName,
                                    com.dalnolix.reward.paypal.PaypalRewardFeatures.isEnabled())
                            .put(
                                    ClassNames.personalDetailsClassName,
                                    com.dalnolix.account.presentation.personaldetails.PersonalDetailsFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.rateClassName,
                                    com.dalnolix.feed.presentation.answer.rating.rate.RatingFlags.isEnabled())
                            .put(
                                    ClassNames.plusRateClassName,
                                    com.dalnolix.plus.presentation.rate.RateFeature.isEnabled())
                            .put(
                                    ClassNames.ratingSearchClassName,
                                    com.dalnolix.feed.presentation.answer.rating.search.FeatureFlags.isAlwaysEnabled())
                            .put(
                                    ClassNames.profileRatingClassName,
                                    com.dalnolix.account.presentation.profile.rating.RatingFragmentEnabler.isEnabled())
                            .put(
                                    ClassNames.rewardDetailsClassName,
                                    com.dalnolix.reward.presentation.details.RewardDetailsFeatures.isEnabled())
                            .put(
                                    ClassNames.rewardListClassName,
                                    com.dalnolix.reward.presentation.list.RewardListFeatures.isEnabled())
                            .put(
                                    ClassNames.backgroundClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundEnabledFlag.isEnabled())
                            .put(
                                    ClassNames.selectClassName,
                                    com.dalnolix.onboarding.select.RegionSelectFlags.isEnabled())
                            .put(
                                    ClassNames.settingsClassName,
                                    com.dalnolix.account.presentation.settings.SettingsFragmentEnabler.isEnabled())
                            .put(
                                    ClassNames.standardRewardClassName,
                                    com.dalnolix.reward.standard.StandardRewardFeatures.isEnabled())
                            .put(
                                    ClassNames.suspectPresentationClassName,
                                    com.dalnolix.suspect.user.presentation.SuspectFlags.isEnabled())
                            .put(
                                    ClassNames.tutorialClassName,
                                    com.dalnolix.onboarding.tutorial.TutorialFeatures.isEnabled())
                            .put(
                                    ClassNames.nicknameClassName,
                                    com.dalnolix.nickname.presentation.FeatureAvailability.isAvailable())
                            .put(
                                    ClassNames.vpnClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.loginCodeClassName,
                                    com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.registerCodeClassName,
                                    com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFlags.isEnabled())
                            .put(
                                    ClassNames.paidSurveyClassName,
                                    com.dalnolix.paidSurvey.presentation.survey.HiltSurveyFlags.isEnabled())
                            .put(
                                    ClassNames.websiteClassName,
                                    com.dalnolix.account.presentation.website.WebsiteFeatures.isEnabled())
                            .put(
                                    ClassNames.weightedResultsClassName,
                                    com.dalnolix.daily.presentation.results.weighted.WeightedResultsFlags.isEnabled())
                            .put(
                                    ClassNames.welcomeClassName,
                                    com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFeatureFlags.isEnabled())
                            .put(
                                    ClassNames.youAndDalnoLixClassName,
                                    com.dalnolix.youandyougov.presentation.YouAndDalnoLixFeatures.isEnabled())
                            .build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new ViewModelBuilder per call, tied to this activity's retained component, so
            // view-model components from one activity share that parent.
            return new ViewModelBuilder(appComponent, activityRetainedComponent);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Combines a freshly computed key map with a new ViewModelBuilder; Hilt's default
            // factory uses the map to decide which requested view-model classes this component
            // handles.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    getViewModelKeys(), new ViewModelBuilder(appComponent, activityRetainedComponent));
        }

        // Binary names of the view-model classes, used as keys of the lazy class-key map.
        private abstract static class ClassNames {
            /**
             * Fields are static but not final, so getViewModelKeys() reads whatever each holds
             * when it runs; each of the 59 fields here backs exactly one entry in that map.
             */
            static String dailyLiveResultsClassName = "com.dalnolix.daily.presentation.results.live.g";

            static String opinionDetailsClassName = "com.dalnolix.opinion.details.presentation.B0";

            static String paypalClassName = "com.dalnolix.reward.paypal.U0";

            static String plusRateClassName = "com.dalnolix.plus.presentation.rate.a";

            static String paidSurveyClassName = "com.dalnolix.paidSurvey.presentation.survey.A";

            static String welcomeClassName = "com.dalnolix.passivetracking.presentation.onboarding.welcome.i";

            /**
             * Ends in the same last segment as attitudePresentationClassName; only the package
             * part tells the two keys apart.
             */
            static String attitudeProfileClassName = "com.dalnolix.account.presentation.profile.attitude.v";

            static String certificateClassName = "com.dalnolix.passivetracking.presentation.onboarding.certificate.k";

            static String registerInputClassName = "com.dalnolix.onboarding.auth.passwordless.register.input.l";

            static String manageClassName = "com.dalnolix.passivetracking.presentation.manage.m";

            static String standardRewardClassName = "com.dalnolix.reward.standard.n0";

            static String suspectPresentationClassName = "com.dalnolix.suspect.user.presentation.k";

            static String onboardingClassName = "com.dalnolix.onboarding.n";

            static String loginCodeClassName = "com.dalnolix.onboarding.auth.passwordless.login.code.o";

            static String websiteClassName = "com.dalnolix.account.presentation.website.h";

            static String opinionMainClassName = "com.dalnolix.opinion.main.c";

            static String registerCodeClassName = "com.dalnolix.onboarding.auth.passwordless.register.code.p";

            static String settingsClassName = "com.dalnolix.account.presentation.settings.p";

            /**
             * Shares its last segment with loginEmailClassName and welcomeClassName, so the full
             * dotted string, not the final segment, is what keeps these keys distinct.
             */
            static String registerEmailClassName = "com.dalnolix.onboarding.auth.passwordless.register.email.i";

            static String profileRatingClassName = "com.dalnolix.account.presentation.profile.rating.t";

            static String selectClassName = "com.dalnolix.onboarding.select.v";

            static String attitudePresentationClassName = "com.dalnolix.survey.question.attitude.presentation.v";

            static String backgroundClassName = "com.dalnolix.passivetracking.presentation.onboarding.backgorund.m";

            static String vpnClassName = "com.dalnolix.passivetracking.presentation.onboarding.vpn.k";

            static String initClassName = "com.dalnolix.init.v";

            static String rateClassName = "com.dalnolix.feed.presentation.answer.rating.rate.n";

            static String binaryRegisterClassName = "com.dalnolix.onboarding.auth.passwordless.register.select.binary.o";

            static String registerOutroClassName = "com.dalnolix.onboarding.auth.passwordless.register.outro.i";

            static String aboutClassName = "com.dalnolix.account.presentation.about.i";

            static String registerIntroClassName = "com.dalnolix.onboarding.auth.passwordless.register.intro.m";

            static String dailySurveyClassName = "com.dalnolix.daily.presentation.survey.O";

            static String tutorialClassName = "com.dalnolix.onboarding.tutorial.k";

            static String deactivateClassName = "com.dalnolix.passivetracking.presentation.deactivate.m";

            static String accessibilityClassName = "com.dalnolix.passivetracking.presentation.onboarding.accessibility.i";

            static String nicknameClassName = "com.dalnolix.nickname.presentation.b";

            static String accountUClassName = "com.dalnolix.account.presentation.u";

            static String homeClassName = "com.dalnolix.home.presentation.t";

            static String congratsClassName = "com.dalnolix.passivetracking.presentation.onboarding.congrats.g";

            /**
             * Ends in the same last segment as dailySurveyClassName, but the two packages differ,
             * so the map keeps them as separate keys.
             */
            static String ratingSearchClassName = "com.dalnolix.feed.presentation.answer.rating.search.O";

            static String cashClassName = "com.dalnolix.reward.cash.f1";

            static String rewardListClassName = "com.dalnolix.reward.presentation.list.q";

            static String batteryClassName = "com.dalnolix.passivetracking.presentation.onboarding.battery.k";

            static String onboardingSClassName = "com.dalnolix.passivetracking.presentation.onboarding.s";

            static String flashSurveyClassName = "com.dalnolix.flash.survey.o";

            static String loginEmailClassName = "com.dalnolix.onboarding.auth.passwordless.login.email.i";

            static String opinionSearchClassName = "com.dalnolix.opinion.search.presentation.w";

            static String personalDetailsClassName = "com.dalnolix.account.presentation.personaldetails.A";

            static String historyClassName = "com.dalnolix.account.presentation.history.n";

            static String dismissClassName = "com.dalnolix.plus.presentation.dismiss.c";

            /**
             * Keys must match a class's binary name exactly; a class moved or renamed without
             * updating its string here no longer matches its entry.
             */
            static String opinionDetailsJClassName = "com.dalnolix.opinion.opiniondetails.J0";

            static String youAndDalnoLixClassName = "com.dalnolix.youandyougov.presentation.f";

            static String rewardDetailsClassName = "com.dalnolix.reward.presentation.details.q";

            static String congratulationsClassName = "com.dalnolix.reward.presentation.congratulations.c";

            static String autostartClassName = "com.dalnolix.passivetracking.presentation.onboarding.autostart.l";

            static String answerFeedClassName = "com.dalnolix.feed.presentation.answer.D";

            static String locktorecentClassName = "com.dalnolix.passivetracking.presentation.onboarding.locktorecent.l";

            static String registerDropdownClassName = "com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.j";

            static String listBuilderSearchClassName = "com.dalnolix.survey.question.listbuilder.presentation.search.w";

            /**
             * Last of the 59 keys; adding a view model means adding both a field here and a put in
             * getViewModelKeys(), and raising the builder's expected size keeps the count in step.
             */
            static String weightedResultsClassName = "com.dalnolix.daily.presentation.results.weighted.z";
        }
    }
}
