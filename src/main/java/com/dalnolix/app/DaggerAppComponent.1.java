/*
 * Assembles part of the app's dependency graph: builders for the activity-retained, activity and
 * fragment components, the retained component itself, and the app-level component's provider
 * fields with the helpers that combine them. A caller goes from the app component to
 * ActivityRetainedBuilder, which needs a SavedStateHandleHolder, then to ActivityBuilder, which
 * needs an Activity, then to FragmentBuilder, which needs a Fragment; each builder hands its
 * parents down so lower levels can reach app-wide objects. Three initialize methods fill
 * AppComponentImpl's fields with one SwitchingProvider per id, most wrapped in DoubleCheck so the
 * first get() builds the object and later calls reuse it. The create helpers build a new object
 * per call over those shared providers. The static access methods let other code reach a field or
 * helper through a component reference.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import com.dalnolix.app.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import scope.ApplicationScope;

// Nested builders and components of the generated dependency graph, with the app component's
// provider fields, wiring and accessor helpers. Members called below that are declared in other
// sections of this class:
//   private Provider boundProvider15, provider51, provider53, provider54, provider56, provider57,
//           provider59, provider64, provider66
//   private PointsFlowSource buildHomeDomainUseCase()
//   private PassiveTrackingWidgetProvider buildPassiveTrackingWidget()
//   private TokenRefresher buildAuthUseCase()
//   private PassiveTrackingTimestampStore buildPassiveTrackingDataRepository()
//   private UpdateSelectionUseCase buildSearchDomainUseCase()
//   private RefreshPointsUseCase buildUserDomainRepository()
//   private DalnoLixPlusRepository buildPlusRepository()
//   private AppFeature buildAppFeature()
//   private SubmitSurveyUseCase buildSubmitSurveyUseCase()
//   private RegionCodeFlow buildNetworkWrapper()
//   private RegionSaver buildOnboardingDataSource()
//   private IsMyOpinionUseCase buildOpinionPresenter()
//   private Context buildContext()
//   private LockToRecentStep buildLockToRecent()
//   private RegionListBuilder buildSelectPresenter()
//   private PreferencesStore buildUserDataSource()
//   private NicknameStepLoader buildStepLoader()
//   private SessionTokenProvider buildUserDomain()
//   private DeactivationStateRepository buildDeactivateStore()
//   private NicknameRefreshingWidgetProvider buildNicknameWidget()
//   private StepAvailableRepository buildStepAvailableRepository()
//   private NotificationFetcher buildNotificationFetcher()
//   private OffsetGenerator buildOffsetGenerator()
//   private OkHttpClient buildOkHttpClient()
//   private PaidSurveyAnalytics buildSurveyAnalytics()
//   private PassiveTrackingController buildPassiveTrackingController()
//   private CountdownTimer buildCountdownTimer()
//   private PassiveTrackingCredentialsRepository buildCredentialsRepository()
//   private UserAgent buildUserAgent()
//   public SessionChecker sessionChecker()
//   private static final class SwitchingProvider implements Provider
//   private static final class ActivityComponentImpl extends ActivityComponentBase
//   private static final class FragmentComponentImpl extends FragmentComponentBase
public abstract class DaggerAppComponent {

    /**
     * Component for one activity's retained scope. It keeps the app component and a lazily made
     * lifecycle, and hands out activity builders tied to itself.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        /**
         * Set once by initialize() before the constructor returns. getActivityRetainedLifecycle
         * casts whatever get() yields, so this must stay a provider of ActivityRetainedLifecycle.
         */
        private Provider lifecycleProvider;
        /**
         * Same object as this. Providers and builders receive it so they keep a reference back to
         * this retained component.
         */
        private final ActivityRetainedComponent self = this;
        private final AppComponentImpl appComponent;

        /**
         * appComponent is assigned before initialize() runs because initialize passes it into the
         * provider it creates.
         */
        private ActivityRetainedComponent(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck caches the first result, so repeated calls on this component return one
            // lifecycle object. A second retained component builds its own.
            lifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new builder on each call. Each activity component built from it shares
            // this retained component and the app component.
            return new ActivityBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call runs RetainedSwitchingProvider.get for id 0; later calls return the
            // cached lifecycle.
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Chooses what to build by an integer id. Only id 0 is defined, so any other id is
         * reported by AssertionError instead of returning null.
         */
        private static final class RetainedSwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponent activityRetainedComponent;
            private final int id;

            RetainedSwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // The id is fixed at construction, so a wrongly numbered provider fails on its
                // first get() rather than handing back nothing.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The lifecycle comes from Hilt's lifecycle module factory. Nothing from this
                // component or the retained component is passed in.
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Collects the one input a fragment component needs. The three parent components are fixed
     * when the activity component creates this builder.
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException if fragment(...) was never called, so no fragment
            // component is built without its fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // A null fragment throws NullPointerException here rather than at build(). Calling
            // this twice keeps the later fragment, and returning this allows chained calls.
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Created by ActivityRetainedComponent with itself as the retained parent; the activity is the
     * only value the caller still supplies.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;

        private ActivityBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // Rejects null with NullPointerException at once; a second call replaces the earlier
            // activity.
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException when activity(...) was skipped.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Made by the app component for each new retained scope; the SavedStateHandleHolder must be
     * supplied before build().
     */
    private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        private ActivityRetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was not called first.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder throws NullPointerException here, not later inside the retained
            // component.
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }
    }

    /**
     * App-level part of the graph. Each Provider field stands for one binding, and the helper
     * methods combine their get() results with objects built per call.
     */
    private static final class AppComponentImpl extends AppComponent {
        /**
         * Numbered fields hold the SwitchingProvider id their name carries, as provider13 is made
         * with 13. Named fields do not show it: surveyInteractorProvider is 24, databaseProvider
         * 19 and feedRepositoryProvider 72.
         */
        private Provider provider18;
        private Provider provider69;
        private Provider provider11;
        private Provider provider71;
        private Provider provider10;
        private Provider provider74;
        private Provider provider21;
        private Provider provider73;
        private Provider provider9;
        private Provider feedRepositoryProvider;
        private Provider provider25;
        private Provider boundProvider1;
        private Provider provider27;
        private Provider provider26;
        private Provider surveyInteractorProvider;
        private Provider featureFlagRepositoryProvider;
        private Provider attitudePresenterProvider;
        private Provider provider31;
        private Provider surveyAnswerRepositoryProvider;
        private Provider boundProvider2;
        private Provider provider23;
        private Provider boundProvider3;
        private Provider provider34;
        private Provider boundProvider4;
        private Provider provider33;
        private Provider boundProvider5;
        private Provider provider36;
        private Provider boundProvider6;
        private Provider userInteractorProvider;
        private Provider boundProvider7;
        private Provider provider35;
        private Provider boundProvider8;
        private Provider provider32;
        private Provider getStartedRepositoryProvider;
        private Provider provider38;
        private Provider homeInteractorProvider;
        private Provider provider41;
        private Provider homeUiMapperProvider;
        private Provider provider40;
        private Provider getStartedInteractorProvider;
        private Provider provider39;
        private Provider boundProvider9;
        private Provider provider42;
        private Provider boundProvider10;
        private Provider provider43;
        private Provider boundProvider11;
        private Provider provider22;
        private Provider provider47;
        private Provider boundProvider12;
        /**
         * Raw SwitchingProvider for id 48, kept next to its DoubleCheck wrapper
         * onboardingRepositoryProvider. get() on this one skips the cache and builds anew, while
         * the wrapper returns one shared instance.
         */
        private Provider unscopedOnboardingRepositoryProvider;
        private Provider onboardingRepositoryProvider;
        private Provider boundProvider13;
        /**
         * Unwrapped twin of provider46, both for id 46: only provider46 caches its result.
         */
        private Provider unscopedProvider46;
        private Provider provider46;
        /**
         * Raw provider for id 45; onboardingOptionsRepositoryProvider wraps this same object in
         * DoubleCheck.
         */
        private Provider unscopedOnboardingOptionsRepositoryProvider;
        private Provider onboardingOptionsRepositoryProvider;
        private Provider provider1;
        private Provider provider44;
        private Provider boundProvider14;
        private Provider provider0;
        private Provider featureTogglesProvider;
        private Provider provider2;
        private Provider provider49;
        private Provider moshiProvider;
        private Provider userDataRepositoryProvider;
        /**
         * Raw provider for id 3, assigned inside the call that creates regionRepositoryProvider,
         * its cached wrapper.
         */
        private Provider unscopedRegionRepositoryProvider;
        private Provider regionRepositoryProvider;
        private Provider applicationScopeProvider;
        private Provider analyticsProvider;
        private Provider provider7;
        private Provider provider58;
        private Provider userSessionProvider;
        private Provider provider13;
        private Provider rewardRepositoryProvider;
        private Provider provider12;
        private Provider provider60;
        private Provider provider16;
        private Provider provider15;
        private Provider provider65;
        private Provider provider14;
        private Provider provider17;
        private Provider databaseProvider;
        private Provider homeWeightsRepositoryProvider;
        private Provider provider20;
        private Provider provider70;
        /**
         * Same object as this. Passed to each SwitchingProvider so it can reach back into this
         * component's fields.
         */
        private final AppComponentImpl appComponent = this;
        /**
         * These four modules are final, so one instance of each serves every provide call for the
         * component's lifetime.
         */
        private final AppModule appModule;
        private final com.dalnolix.app.data.StoreModule databaseModule;
        private final com.dalnolix.network.NetworkModule networkModule;
        private final com.dalnolix.notifications.PushApiFactory notificationModule;

        /**
         * A new HomeAnalytics on each call, all over the one tracker that analyticsProvider (id 6)
         * caches.
         */
        private com.dalnolix.home.domain.HomeAnalytics createHomeAnalytics() {
            return new com.dalnolix.home.domain.HomeAnalytics((com.dalnolix.analytics.AnalyticsTracker) analyticsProvider.get());
        }

        /**
         * Each call makes a new loader. The survey interactor (id 24) and feed repository (id 72)
         * are cached and shared with every other user of those fields.
         */
        private com.dalnolix.home.domain.getstarted.steploaders.RatingStepLoader buildRatingStepLoader() {
            return new com.dalnolix.home.domain.getstarted.steploaders.RatingStepLoader((com.dalnolix.survey.domain.SurveyInteractor) surveyInteractorProvider.get(),
                    (com.dalnolix.feed.data.FeedRepository) feedRepositoryProvider.get());
        }

        /**
         * The DAO comes from the single database behind databaseProvider, so every DAO made here
         * uses the same database object.
         */
        private com.dalnolix.plus.data.PlusDao createPlusDao() {
            return com.dalnolix.plus.data.PlusDatabaseModule.providePlusDao((YGDatabase) databaseProvider.get());
        }

        /**
         * Returns the wrapper, not its value, so the caller decides when the object is built. The
         * first get() builds it and later ones return the same instance.
         */
        static Provider accessProvider31(AppComponentImpl component) {
            return component.provider31;
        }

        static Provider accessRewardRepositoryProvider(AppComponentImpl component) {
            return component.rewardRepositoryProvider;
        }

        /**
         * Static bridge that runs the component's step-loader helper for a caller holding only a
         * component reference.
         */
        static com.dalnolix.home.domain.getstarted.steploaders.NicknameStepLoader accessNicknameStepLoader(AppComponentImpl component) {
            return component.buildStepLoader();
        }

        /**
         * Combines a new onboarding data source, built over the cached region repository (id 3),
         * with the API configuration read from networkModule.
         */
        private com.dalnolix.network.ApiPathProvider createNetworkClient() {
            return new com.dalnolix.network.ApiPathProvider(createOnboardingDataSource(), com.dalnolix.network.ApiConfigProvider.provideApiConfiguration(networkModule));
        }

        /**
         * Resources come from appModule on every call, and the step title and step mappers are new
         * each time.
         */
        private com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedWidgetMapper createGetStartedWidgetMapper() {
            return new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedWidgetMapper(AppModuleResourcesFactory.provideResources(appModule),
                    new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.StepTitleMapper(),
                    new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.StepMapper());
        }

        /**
         * Uses the cached feature-flag repository (id 28) and a context. accessRateItemMapper
         * exposes it, and createAttitudeItemMapper builds on it.
         */
        private com.dalnolix.feed.presentation.answer.rating.rate.RateItemMapper createRateItemMapper() {
            return new com.dalnolix.feed.presentation.answer.rating.rate.RateItemMapper(new com.dalnolix.feed.presentation.answer.rating.rate.RateLabelFormatter(),
                    (com.dalnolix.features.FeatureFlagRepository) featureFlagRepositoryProvider.get(), buildContext());
        }

        private com.dalnolix.plus.data.PlusStatusFormatter createPlusStatusFormatter() {
            return new com.dalnolix.plus.data.PlusStatusFormatter(AppModuleResourcesFactory.provideResources(appModule), new com.dalnolix.plus.data.PlusDateFormatter());
        }

        static Provider accessProvider58(AppComponentImpl component) {
            return component.provider58;
        }

        static Provider accessBoundProvider12(AppComponentImpl component) {
            return component.boundProvider12;
        }

        static com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider accessNicknameWidget(AppComponentImpl component) {
            return component.buildNicknameWidget();
        }

        /**
         * Calls createPreferencesFile, so each call builds both the file and the store from
         * databaseModule and a context.
         */
        private com.dalnolix.app.data.PreferencesStore createPreferencesStore() {
            return com.dalnolix.app.data.StorePreferencesFactory.providePreferencesStore(databaseModule, createPreferencesFile());
        }

        private com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWeightStateProvider createGetStartedWidgetProvider() {
            return new com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWeightStateProvider((com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get());
        }

        private com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselWidgetProvider createTaskCarouselWidgetProvider() {
            return new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselWidgetProvider(createReferRepository(), AppModuleResourcesFactory.provideResources(appModule));
        }

        private com.dalnolix.plus.data.PlusStatusRepository createPlusStatusRepository() {
            return new com.dalnolix.plus.data.PlusStatusRepository(buildUserDataSource(), buildPlusRepository());
        }

        static Provider accessProvider60(AppComponentImpl component) {
            return component.provider60;
        }

        static com.dalnolix.notifications.PushApiFactory accessNotificationModule(AppComponentImpl component) {
            return component.notificationModule;
        }

        static com.dalnolix.notifications.NotificationFetcher accessNotificationFetcher(AppComponentImpl component) {
            return component.buildNotificationFetcher();
        }

        /**
         * The file comes from databaseModule together with the component's context.
         * createPreferencesStore calls this on each use.
         */
        private com.dalnolix.app.data.PreferencesFile createPreferencesFile() {
            return com.dalnolix.app.data.StorePreferencesFileFactory.providePreferencesFile(databaseModule, buildContext());
        }

        /**
         * Assembles the get-started widget from four parts: weight state over the cached home
         * weights repository (id 68), the cached feature toggles (id 50), and a state provider and
         * refresher, both built fresh on each call.
         */
        private com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedRefreshingWidgetProvider createGetStartedRefreshingWidgetProvider() {
            return com.dalnolix.widget.GetStartedWidgetProviderFactory.provideGetStartedWidgetProvider(createGetStartedWidgetProvider(), (com.dalnolix.features.FeatureToggles) featureTogglesProvider.get(), createGetStartedWidgetStateProvider(), createGetStartedWidgetRefresher());
        }

        /**
         * Builds a new remote data source and a new user data source on each call. Only Moshi
         * comes from a cached provider (id 4).
         */
        private com.dalnolix.refer.data.ReferRepository createReferRepository() {
            return new com.dalnolix.refer.data.ReferRepository(createReferRemoteDataSource(), buildUserDataSource(), (com.squareup.moshi.Moshi) moshiProvider.get());
        }

        static Provider accessProvider65(AppComponentImpl component) {
            return component.provider65;
        }

        static Provider accessBoundProvider14(AppComponentImpl component) {
            return component.boundProvider14;
        }

        static com.dalnolix.feed.data.OffsetGenerator accessOffsetGenerator(AppComponentImpl component) {
            return component.buildOffsetGenerator();
        }

        private com.google.android.play.core.appupdate.AppUpdateManager createAppUpdateManager() {
            return com.dalnolix.update.AppUpdateModule.provideAppUpdateManager(buildContext());
        }

        /**
         * The refresher pairs the get-started repository with a dispatcher from
         * WidgetDispatcherFactory, built again on each call.
         */
        private com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedWidgetRefresher createGetStartedWidgetRefresher() {
            return new com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedWidgetRefresher((com.dalnolix.getstarted.data.GetStartedRepository) getStartedRepositoryProvider.get(),
                    com.dalnolix.widget.WidgetDispatcherFactory.provideDispatcher());
        }

        private com.dalnolix.refer.data.ReferRemoteDataSource createReferRemoteDataSource() {
            return new com.dalnolix.refer.data.ReferRemoteDataSource(com.dalnolix.network.ApiConfigProvider.provideApiConfiguration(networkModule), (com.dalnolix.user.data.UserDataRepository) userDataRepositoryProvider.get(), buildNetworkWrapper());
        }

        static Provider accessProvider74(AppComponentImpl component) {
            return component.provider74;
        }

        static Provider accessProvider20(AppComponentImpl component) {
            return component.provider20;
        }

        static OkHttpClient accessOkHttpClient(AppComponentImpl component) {
            return component.buildOkHttpClient();
        }

        private LocaleHelper createLocaleHelper() {
            return new LocaleHelper(AppModuleLocaleFactory.provideLocale(appModule), buildContext());
        }

        /**
         * Mixes three cached providers (home interactor, home UI mapper, get-started interactor)
         * with helper results built on this call.
         */
        private com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider createGetStartedWidgetStateProvider() {
            return com.dalnolix.widget.GetStartedWidgetStateFactory.provideGetStartedWidgetStateProvider(buildHomeDomainUseCase(), (com.dalnolix.home.domain.HomeInteractor) homeInteractorProvider.get(),
                    (com.dalnolix.home.presentation.HomeUiMapper) homeUiMapperProvider.get(), createGetStartedWidgetMapper(), buildUserDomainRepository(), buildCountdownTimer(),
                    (com.dalnolix.home.domain.getstarted.GetStartedInteractor) getStartedInteractorProvider.get());
        }

        /**
         * rewardRepositoryProvider wraps id 55 in DoubleCheck in initialize3, so every use case
         * made here shares one repository.
         */
        private com.dalnolix.reward.domain.GetRewardsUseCase createGetRewardsUseCase() {
            return new com.dalnolix.reward.domain.GetRewardsUseCase((com.dalnolix.reward.data.RewardRepository) rewardRepositoryProvider.get());
        }

        static Provider accessBoundProvider1(AppComponentImpl component) {
            return component.boundProvider1;
        }

        static Provider accessBoundProvider11(AppComponentImpl component) {
            return component.boundProvider11;
        }

        static com.dalnolix.paidSurvey.presentation.survey.PaidSurveyAnalytics accessPaidSurveyAnalytics(AppComponentImpl component) {
            return component.buildSurveyAnalytics();
        }

        /**
         * Wraps a new RateItemMapper, so each attitude mapper gets its own rate mapper.
         */
        private com.dalnolix.survey.question.attitude.presentation.AttitudeItemMapper createAttitudeItemMapper() {
            return new com.dalnolix.survey.question.attitude.presentation.AttitudeItemMapper(createRateItemMapper());
        }

        /**
         * Takes the same four inputs as createRatingAnswerSubmitter. The answer repository (id 30)
         * and user interactor (id 37) are shared, while the search mapper is new on each call.
         */
        private com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerSubmitter createListBuilderAnswerSubmitter() {
            return new com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerSubmitter((com.dalnolix.survey.data.SurveyAnswerRepository) surveyAnswerRepositoryProvider.get(),
                    new com.dalnolix.opinion.search.data.OpinionSearchMapper(), (com.dalnolix.user.domain.UserInteractor) userInteractorProvider.get(), buildOpinionPresenter());
        }

        /**
         * The local variable and this.networkModule name the same final field, so the interceptor,
         * cache and client all come from one module instance.
         */
        private OkHttpClient createHttpClient() {
            com.dalnolix.network.NetworkModule networkModule = this.networkModule;
            return com.dalnolix.network.OkHttpClientSimpleProvider.provideOkHttpClient(networkModule, com.dalnolix.network.InterceptorProvider.provideInterceptor(networkModule), com.dalnolix.network.CacheConfigProvider.provideCache(this.networkModule));
        }

        static Provider accessBoundProvider13(AppComponentImpl component) {
            return component.boundProvider13;
        }

        static Provider accessUserSessionProvider(AppComponentImpl component) {
            return component.userSessionProvider;
        }

        static com.dalnolix.passivetracking.domain.PassiveTrackingController accessPassiveTrackingController(AppComponentImpl component) {
            return component.buildPassiveTrackingController();
        }

        /**
         * Three shared objects (attitude presenter, id 29; survey interactor, id 24; answer
         * repository, id 30) plus a new mapper chain from AttitudeItemMapper down to
         * RateItemMapper.
         */
        private com.dalnolix.survey.question.attitude.presentation.AttitudeAnswerHandler createAttitudeAnswerHandler() {
            return new com.dalnolix.survey.question.attitude.presentation.AttitudeAnswerHandler((com.dalnolix.survey.question.attitude.presentation.AttitudePresenter) attitudePresenterProvider.get(),
                    (com.dalnolix.survey.domain.SurveyInteractor) surveyInteractorProvider.get(), createAttitudeItemMapper(), (com.dalnolix.survey.data.SurveyAnswerRepository) surveyAnswerRepositoryProvider.get());
        }

        private com.dalnolix.feed.presentation.answer.rating.RatingAnswerSubmitter createRatingAnswerSubmitter() {
            return new com.dalnolix.feed.presentation.answer.rating.RatingAnswerSubmitter((com.dalnolix.survey.data.SurveyAnswerRepository) surveyAnswerRepositoryProvider.get(),
                    new com.dalnolix.opinion.search.data.OpinionSearchMapper(), (com.dalnolix.user.domain.UserInteractor) userInteractorProvider.get(), buildOpinionPresenter());
        }

        private com.dalnolix.auth.domain.AuthDataStore createAuthDomain() {
            return new com.dalnolix.auth.domain.AuthDataStore(buildUserDataSource());
        }

        static Provider accessApplicationScopeProvider(AppComponentImpl component) {
            return component.applicationScopeProvider;
        }

        static Provider accessProvider22(AppComponentImpl component) {
            return component.provider22;
        }

        static PassiveTrackingCredentialsRepository accessPassiveTrackingCredentials(AppComponentImpl component) {
            return component.buildCredentialsRepository();
        }

        /**
         * A new ResponseCounter for each authenticator. The user session (id 8) is the same object
         * every other reader of userSessionProvider gets.
         */
        private Authenticator createAuthenticator() {
            return com.dalnolix.network.AuthenticatorProvider.provideAuthenticator(networkModule, (com.dalnolix.auth.domain.UserSession) userSessionProvider.get(), buildAuthUseCase(),
                    new com.dalnolix.network.ResponseCounter());
        }

        private com.dalnolix.network.HeaderInterceptor createHeaderInterceptor() {
            return com.dalnolix.network.HeaderInterceptorProvider.provideHeaderInterceptor(networkModule, buildUserAgent(), sessionChecker(), buildUserDomain());
        }

        /**
         * The onboarding repository (id 48) and options repository (id 45) are cached; the
         * scheduler is fetched from appModule on each call.
         */
        private com.dalnolix.onboarding.select.SaveRegionUseCase createSaveRegionUseCase() {
            return new com.dalnolix.onboarding.select.SaveRegionUseCase((com.dalnolix.onboarding.data.repository.OnboardingRepository) onboardingRepositoryProvider.get(), buildOnboardingDataSource(),
                    (com.dalnolix.onboarding.data.repository.OnboardingOptionsRepository) onboardingOptionsRepositoryProvider.get(), AppModuleSchedulerFactory.provideScheduler(appModule));
        }

        static Provider accessProvider7(AppComponentImpl component) {
            return component.provider7;
        }

        static Provider accessBoundProvider2(AppComponentImpl component) {
            return component.boundProvider2;
        }

        static com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWidgetProvider accessPassiveTrackingWidget(AppComponentImpl component) {
            return component.buildPassiveTrackingWidget();
        }

        /**
         * The application scope comes from the cached provider for id 5 and is cast to
         * ApplicationScope; the other four parts come from the component's builders.
         */
        private com.dalnolix.passivetracking.data.onboarding.autostart.AutoStartStep createAutoStartStep() {
            return com.dalnolix.passivetracking.data.onboarding.AutoStartStepFactory.provideAutoStartStep(buildUserDataSource(), buildStepAvailableRepository(), buildLockToRecent(), buildDeactivateStore(), (ApplicationScope) applicationScopeProvider.get());
        }

        private com.dalnolix.app.logout.LogoutController createLogoutController() {
            return new com.dalnolix.app.logout.LogoutController(buildContext());
        }

        private com.dalnolix.onboarding.data.OnboardingDataSource createOnboardingDataSource() {
            return new com.dalnolix.onboarding.data.OnboardingDataSource((com.dalnolix.onboarding.data.repository.RegionRepository) regionRepositoryProvider.get());
        }

        static Provider accessProvider47(AppComponentImpl component) {
            return component.provider47;
        }

        static Provider accessBoundProvider4(AppComponentImpl component) {
            return component.boundProvider4;
        }

        static com.dalnolix.passivetracking.data.PassiveTrackingTimestampStore accessPassiveTrackingDataRepository(AppComponentImpl component) {
            return component.buildPassiveTrackingDataRepository();
        }

        /**
         * Gives a new IntComparator to the rating-search module; createListSearchDataFactory does
         * the same through the list-search module.
         */
        private com.dalnolix.survey.data.SurveyDataFactory createSurveyDataFactory() {
            return com.dalnolix.survey.data.RatingSearchRepositoryModule.provideRatingSearchRepository(new com.dalnolix.feed.presentation.answer.rating.search.IntComparator());
        }

        /**
         * First of three assignment passes. DoubleCheck.provider only wraps and builds nothing, so
         * the order of lines inside a pass is free. Every field must be assigned before anything
         * calls get() on a provider that reads it.
         */
        private void initialize(AppModule appModule, ApplicationContextModule applicationContextModule, com.dalnolix.app.data.StoreModule databaseModule, com.dalnolix.network.NetworkModule networkModule,
                com.dalnolix.auth.data.RefreshTokenRepositoryFactory refreshTokenMapper, com.dalnolix.reward.data.RewardApiFactory rewardApiFactory, com.dalnolix.notifications.PushApiFactory notificationModule) {
            // provider1 is assigned before provider0; since nothing is built yet, this order has
            // no effect.
            provider1 = DoubleCheck.provider(new SwitchingProvider(appComponent, 1));
            provider0 = DoubleCheck.provider(new SwitchingProvider(appComponent, 0));
            provider2 = DoubleCheck.provider(new SwitchingProvider(appComponent, 2));
            moshiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 4));
            // The inner assignment stores the raw provider in unscopedRegionRepositoryProvider and
            // the cached wrapper in regionRepositoryProvider, both for id 3.
            regionRepositoryProvider = DoubleCheck.provider(unscopedRegionRepositoryProvider = new SwitchingProvider(appComponent, 3));
            applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 5));
            analyticsProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 6));
            provider7 = DoubleCheck.provider(new SwitchingProvider(appComponent, 7));
            userSessionProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 8));
            provider13 = DoubleCheck.provider(new SwitchingProvider(appComponent, 13));
            provider12 = DoubleCheck.provider(new SwitchingProvider(appComponent, 12));
            provider16 = DoubleCheck.provider(new SwitchingProvider(appComponent, 16));
            provider15 = DoubleCheck.provider(new SwitchingProvider(appComponent, 15));
            provider14 = DoubleCheck.provider(new SwitchingProvider(appComponent, 14));
            provider17 = DoubleCheck.provider(new SwitchingProvider(appComponent, 17));
            databaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 19));
            provider20 = DoubleCheck.provider(new SwitchingProvider(appComponent, 20));
            provider18 = DoubleCheck.provider(new SwitchingProvider(appComponent, 18));
            provider11 = DoubleCheck.provider(new SwitchingProvider(appComponent, 11));
            provider10 = DoubleCheck.provider(new SwitchingProvider(appComponent, 10));
            provider21 = DoubleCheck.provider(new SwitchingProvider(appComponent, 21));
            provider9 = DoubleCheck.provider(new SwitchingProvider(appComponent, 9));
            provider25 = DoubleCheck.provider(new SwitchingProvider(appComponent, 25));
            provider27 = DoubleCheck.provider(new SwitchingProvider(appComponent, 27));
        }

        /**
         * Combines a new onboarding data source with the cached onboarding repository (id 48) and
         * a scheduler from appModule.
         */
        private com.dalnolix.onboarding.select.LoadRegionsUseCase createLoadRegionsUseCase() {
            return new com.dalnolix.onboarding.select.LoadRegionsUseCase(createOnboardingDataSource(), (com.dalnolix.onboarding.data.repository.OnboardingRepository) onboardingRepositoryProvider.get(),
                    buildSelectPresenter(), AppModuleSchedulerFactory.provideScheduler(appModule));
        }

        static Provider accessProvider13(AppComponentImpl component) {
            return component.provider13;
        }

        static com.dalnolix.survey.question.listbuilder.presentation.search.domain.UpdateSelectionUseCase accessSearchDomainUseCase(AppComponentImpl component) {
            return component.buildSearchDomainUseCase();
        }

        static com.dalnolix.user.domain.RefreshPointsUseCase accessRefreshPointsUseCase(AppComponentImpl component) {
            return component.buildUserDomainRepository();
        }

        private com.dalnolix.survey.data.SurveyDataFactory createListSearchDataFactory() {
            return com.dalnolix.survey.data.ListSearchRepositoryModule.provideListSearchRepository(new com.dalnolix.feed.presentation.answer.rating.search.IntComparator());
        }

        /**
         * Second pass, with the same parameters as the first; it fills the fields for ids 22 to
         * 48.
         */
        private void initialize2(AppModule appModule, ApplicationContextModule applicationContextModule, com.dalnolix.app.data.StoreModule databaseModule, com.dalnolix.network.NetworkModule networkModule,
                com.dalnolix.auth.data.RefreshTokenRepositoryFactory refreshTokenMapper, com.dalnolix.reward.data.RewardApiFactory rewardApiFactory, com.dalnolix.notifications.PushApiFactory notificationModule) {
            provider26 = DoubleCheck.provider(new SwitchingProvider(appComponent, 26));
            surveyInteractorProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 24));
            featureFlagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 28));
            attitudePresenterProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 29));
            provider31 = DoubleCheck.provider(new SwitchingProvider(appComponent, 31));
            surveyAnswerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 30));
            // Not wrapped in DoubleCheck, so each get() builds a new object for id 23. Ids 32, 38,
            // 39, 42 and 43 below behave the same way. Apart from the unscoped fields, every other
            // field in the three passes returns one cached instance.
            provider23 = new SwitchingProvider(appComponent, 23);
            provider34 = DoubleCheck.provider(new SwitchingProvider(appComponent, 34));
            provider33 = DoubleCheck.provider(new SwitchingProvider(appComponent, 33));
            provider36 = DoubleCheck.provider(new SwitchingProvider(appComponent, 36));
            userInteractorProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 37));
            provider35 = DoubleCheck.provider(new SwitchingProvider(appComponent, 35));
            provider32 = new SwitchingProvider(appComponent, 32);
            provider38 = new SwitchingProvider(appComponent, 38);
            provider41 = DoubleCheck.provider(new SwitchingProvider(appComponent, 41));
            provider40 = DoubleCheck.provider(new SwitchingProvider(appComponent, 40));
            provider39 = new SwitchingProvider(appComponent, 39);
            provider42 = new SwitchingProvider(appComponent, 42);
            provider43 = new SwitchingProvider(appComponent, 43);
            provider22 = DoubleCheck.provider(new SwitchingProvider(appComponent, 22));
            provider47 = DoubleCheck.provider(new SwitchingProvider(appComponent, 47));
            // Raw provider for id 48 goes to unscopedOnboardingRepositoryProvider, and its caching
            // wrapper goes to onboardingRepositoryProvider.
            onboardingRepositoryProvider = DoubleCheck.provider(unscopedOnboardingRepositoryProvider = new SwitchingProvider(appComponent, 48));
            provider46 = DoubleCheck.provider(unscopedProvider46 = new SwitchingProvider(appComponent, 46));
        }

        /**
         * The factory and its region mapper are new on each call; no provider field is read.
         */
        private com.dalnolix.onboarding.select.SelectRegionViewStateFactory createSelectRegionViewStateFactory() {
            return new com.dalnolix.onboarding.select.SelectRegionViewStateFactory(new com.dalnolix.onboarding.select.RegionItemMapper());
        }

        static Provider accessProvider70(AppComponentImpl component) {
            return component.provider70;
        }

        static AppFeature accessAppFeature(AppComponentImpl component) {
            return component.buildAppFeature();
        }

        static com.dalnolix.home.domain.getstarted.steploaders.RatingStepLoader accessRatingStepLoader(AppComponentImpl component) {
            return component.buildRatingStepLoader();
        }

        /**
         * Calls createAutoStartStep, so each battery step gets its own auto-start step, and the
         * step-available repository is requested twice: once here and once inside that step.
         */
        private com.dalnolix.passivetracking.data.onboarding.battery.BatteryStep createBatteryStep() {
            return com.dalnolix.passivetracking.data.onboarding.BatteryStepFactory.provideBatteryStep(buildStepAvailableRepository(), createAutoStartStep());
        }

        /**
         * Third pass. Every field it assigns is wrapped in DoubleCheck.
         */
        private void initialize3(AppModule appModule, ApplicationContextModule applicationContextModule, com.dalnolix.app.data.StoreModule databaseModule, com.dalnolix.network.NetworkModule networkModule,
                com.dalnolix.auth.data.RefreshTokenRepositoryFactory refreshTokenMapper, com.dalnolix.reward.data.RewardApiFactory rewardApiFactory, com.dalnolix.notifications.PushApiFactory notificationModule) {
            onboardingOptionsRepositoryProvider = DoubleCheck.provider(unscopedOnboardingOptionsRepositoryProvider = new SwitchingProvider(appComponent, 45));
            provider44 = DoubleCheck.provider(new SwitchingProvider(appComponent, 44));
            featureTogglesProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 50));
            provider49 = DoubleCheck.provider(new SwitchingProvider(appComponent, 49));
            userDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 52));
            provider51 = DoubleCheck.provider(new SwitchingProvider(appComponent, 51));
            provider53 = DoubleCheck.provider(new SwitchingProvider(appComponent, 53));
            provider54 = DoubleCheck.provider(new SwitchingProvider(appComponent, 54));
            provider56 = DoubleCheck.provider(new SwitchingProvider(appComponent, 56));
            provider58 = DoubleCheck.provider(new SwitchingProvider(appComponent, 58));
            provider57 = DoubleCheck.provider(new SwitchingProvider(appComponent, 57));
            rewardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 55));
            provider60 = DoubleCheck.provider(new SwitchingProvider(appComponent, 60));
            provider59 = DoubleCheck.provider(new SwitchingProvider(appComponent, 59));
            provider65 = DoubleCheck.provider(new SwitchingProvider(appComponent, 65));
            provider64 = DoubleCheck.provider(new SwitchingProvider(appComponent, 64));
            provider66 = DoubleCheck.provider(new SwitchingProvider(appComponent, 66));
            // homeWeightsRepositoryProvider caches id 68; createGetStartedWidgetProvider reads it.
            homeWeightsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 68));
            provider70 = DoubleCheck.provider(new SwitchingProvider(appComponent, 70));
            provider69 = DoubleCheck.provider(new SwitchingProvider(appComponent, 69));
            provider71 = DoubleCheck.provider(new SwitchingProvider(appComponent, 71));
            provider74 = DoubleCheck.provider(new SwitchingProvider(appComponent, 74));
            provider73 = DoubleCheck.provider(new SwitchingProvider(appComponent, 73));
            // feedRepositoryProvider is id 72, the last wrapper assigned; buildRatingStepLoader
            // reads it.
            feedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 72));
        }

        /**
         * A new parser on each call over the cached Moshi (id 4).
         */
        private com.dalnolix.onboarding.data.repository.OnboardingJsonParser createOnboardingJsonParser() {
            return new com.dalnolix.onboarding.data.repository.OnboardingJsonParser((com.squareup.moshi.Moshi) moshiProvider.get());
        }

        static Provider accessBoundProvider15(AppComponentImpl component) {
            return component.boundProvider15;
        }

        static com.dalnolix.survey.domain.SubmitSurveyUseCase accessSubmitSurveyUseCase(AppComponentImpl component) {
            return component.buildSubmitSurveyUseCase();
        }

        /**
         * Exposes the private createRateItemMapper, so each call builds a new mapper.
         */
        static com.dalnolix.feed.presentation.answer.rating.rate.RateItemMapper accessRateItemMapper(AppComponentImpl component) {
            return component.createRateItemMapper();
        }
    }
}
