/*
 * Wires the app's dependency graph as a chain of scopes: an application-level component, an
 * activity-retained component, then activity and fragment components. Each child is made by a
 * builder that receives its parent and the required Android object. The builder checks that the
 * object was supplied before building. The application component keeps long-lived bindings behind
 * Provider fields. Its private factory methods assemble a fresh object graph on every call,
 * reaching into those providers for shared pieces. The retained component memoizes its lifecycle
 * with DoubleCheck, so every caller of one retained component sees the same lifecycle object.
 */
package com.dalnolix.app;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnolix.notifications.NotificationFactory;
import com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository;
import com.dalnolix.refer.presentation.ShareReceiver;
import java.util.Set;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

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
import u0.O_2;

/**
 * Holds the nested component and builder implementations. Callers reach the graph through
 * AppComponentImpl and the builders it returns.
 */
public abstract class DaggerAppComponent {

    /**
     * Created once per retained scope by ActivityRetainedBuilder.build(). Every activity component
     * it builds receives this instance, so they share one retained lifecycle.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        /**
         * Assigned only by initialize(), which the constructor calls. It stays null until
         * construction finishes.
         */
        private Provider activityRetainedProvider;

        private final AppComponentImpl appComponent;
        /**
         * Passed to builders and providers in place of this, so children point back at this exact
         * retained component.
         */
        private final ActivityRetainedComponent self = this;
        private ActivityRetainedComponent(AppComponentImpl appComponent, SavedStateHandleHolder module) {
            this.appComponent = appComponent;

            // Must run in the constructor. Without it, getActivityRetainedLifecycle() would call
            // get() on a null provider and throw NullPointerException.
            initialize(module);
        }

        private void initialize(SavedStateHandleHolder module) {
            // DoubleCheck caches the first result. The first get() runs the switch for id 0, and
            // every later call returns that same lifecycle object for this component's lifetime.
            this.activityRetainedProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Builds a new builder on each call. Each activity component made from it is tied to
            // this retained component and to the shared application component.
            return new ActivityBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The raw Provider yields Object, so the cast is needed. Repeated calls return the
            // instance cached by DoubleCheck.
            return (ActivityRetainedLifecycle) activityRetainedProvider.get();
        }

        // Only binding 0 (the retained lifecycle) is served by this provider.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl singletonCImpl;
            private final ActivityRetainedComponent activityRetainedCImpl;
            /**
             * Selects which binding get() produces. It is fixed at construction, and initialize()
             * always passes 0.
             */
            private final int id;
            SwitchingProvider(AppComponentImpl singletonCImpl, ActivityRetainedComponent activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 falls to the default branch. For example, id 3 throws
                // AssertionError(3) rather than returning null.
                switch (id) {
                    case 0:
                        // Called at most once per retained component, because the provider is
                        // wrapped in DoubleCheck.
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One-shot builder for a fragment component. fragment() must be called before build(), and the
     * parents are fixed when the activity component creates this builder.
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityComponentImpl activityBuilder;
        private final ActivityRetainedComponent activityRetainedCImpl;
        /**
         * Null until fragment() is called; build() checks it.
         */
        private Fragment fragment;

        private FragmentBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedCImpl, ActivityComponentImpl activityBuilder) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityBuilder = activityBuilder;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // checkNotNull throws NullPointerException here, so a null fragment fails at the
            // setter, not later in build(). The builder is returned to allow chained calls.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException naming Fragment if fragment() was never called. A
            // component is never built without its fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Passes all three parents so the fragment component can reach application, retained
            // and activity bindings.
            return new FragmentComponentImpl(appComponent, activityRetainedCImpl, activityBuilder, fragment);
        }
    }

    /**
     * Builds an activity component under a given retained component. activity() must be called
     * before build().
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponent activityRetainedCImpl;
        private Activity activity;

        private ActivityBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // A null activity is rejected at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException if activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build() call returns a new activity component, even when the same activity is
            // passed twice.
            return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * Entry point for a retained scope, returned by retainedComponentBuilder(). It requires a
     * SavedStateHandleHolder before build().
     */
    private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponent;

        private SavedStateHandleHolder module;

        private ActivityRetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder module) {
            // A null holder fails here with NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Throws IllegalStateException if savedStateHandleHolder() was never called.
            Preconditions.checkBuilderRequirement(module, SavedStateHandleHolder.class);
            // The holder is handed to the new component's constructor and its initialize step.
            return new ActivityRetainedComponent(appComponent, module);
        }
    }

    /**
     * Application-level component. Provider fields hold bindings read through get() and cast at
     * each use. Private methods build new objects per call from those providers, the modules, and
     * other factory methods.
     */
    private static final class AppComponentImpl extends AppComponent {
        /**
         * Provider fields are typed raw, so every read casts the Object returned by get() to the
         * expected type.
         */
        private Provider databaseProvider;
        private Provider dataStoreProvider;
        private Provider appConfigProvider;
        private Provider serverTimeProvider;
        private Provider notificationRepositoryProvider;
        private Provider feedRepositoryProvider;
        private Provider selectionRepositoryProvider;
        private Provider dailyRepositoryProvider;
        private Provider surveyRepositoryProvider;
        private Provider paidSurveyRepositoryProvider;
        private Provider flashApiProvider;
        private Provider flashCacheProvider;
        private Provider flashRepositoryProvider;
        private Provider sessionRepositoryProvider;
        private Provider widgetRefresherProvider;
        private Provider remoteConfigProvider;
        private Provider chatApiProvider;
        private Provider rewardRepositoryProvider;
        private Provider widgetStateProvider;
        private Provider surveyQuotaProvider;
        private Provider sentryServiceProvider;
        private Provider onboardingTrackerProvider;
        private Provider taskWeightProvider;
        private Provider onboardingRepositoryProvider;
        private Provider applicationProvider;
        private Provider legalsRepositoryProvider;
        private Provider featureFlagsProvider;
        private Provider moshiProvider;
        private Provider userRepositoryProvider;
        private Provider appScopeProvider;
        private Provider analyticsTrackerProvider;
        private Provider logoutHandlerProvider;
        private Provider surveyAnalyticsTrackerProvider;
        private Provider prestartRecorderProvider;
        private Provider authRepositoryProvider;
        private Provider okHttpClientProvider;
        private Provider retrofitProvider;
        private Provider deactivationStoreProvider;
        private Provider cacheProvider;
        private Provider dailyDataSourceProvider;
        private Provider authApiProvider;
        private Provider tokenStoreProvider;
        private Provider userApiProvider;
        private Provider introRepositoryProvider;
        private Provider paidSurveyDataStoreProvider;
        private Provider homeApiProvider;
        private Provider feedApiProvider;
        private Provider homeRepositoryProvider;
        private Provider pushApiProvider;
        private Provider taskCarouselRepositoryProvider;
        /**
         * Alias of this, handed to child builders as their parent application component.
         */
        private final AppComponentImpl appComponent = this;
        /**
         * Module instances passed into the static factory calls below. Every binding that depends
         * on app-wide configuration reads from this one module object.
         */
        private final AppModule appModule;
        private final ApplicationContextModule applicationContextModule;
        private final com.dalnolix.network.NetworkModule networkModule;
        private final com.dalnolix.notifications.PushApiFactory notificationModule;
        private final com.dalnolix.auth.data.RefreshTokenRepositoryFactory refreshTokenRepositoryFactory;
        private final com.dalnolix.reward.data.RewardApiFactory rewardApiFactory;

        /**
         * Creates a new checker on each call. It combines the steps repository, app info, a fresh
         * step mapper and the power manager.
         */
        private com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingChecker passiveTrackingOnboardingChecker() {
            return new com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingChecker(stepsAvailableRepository(),
                    AppModule_ProvideAppInfoFactory.provideAppInfo(appModule),
                    new com.dalnolix.passivetracking.data.onboarding.OnboardingStepMapper(), powerManager());
        }

        /**
         * Built from resources and the notification manager. The manager is itself obtained fresh
         * through notificationManager().
         */
        private com.dalnolix.notifications.NotificationChannelCreator notificationChannelCreator() {
            return AppModule_ProvideNotificationChannelCreatorFactory.provideNotificationChannelCreator(appModule, resources(),
                    notificationManager());
        }

        private com.dalnolix.notifications.NotificationPermissionState notificationPermissionState() {
            // Held in a local so the same module instance feeds both the app-info lookup and the
            // permission-state factory.
            AppModule module = appModule;
            return AppModule_ProvideNotificationPermissionStateFactory.provideNotificationPermissionState(module,
                    AppModule_ProvideAppInfoFactory.provideAppInfo(module), notificationManager());
        }

        /**
         * userRepository and featureFlags come from providers, so they follow those providers'
         * caching. The credentials cleaner, onboarding preferences, tracking status and clock are
         * built for this use case only.
         */
        private com.dalnolix.auth.domain.LogoutUseCase logoutUseCase() {
            return new com.dalnolix.auth.domain.LogoutUseCase((com.dalnolix.user.data.UserRepository) userRepositoryProvider.get(),
                    (com.dalnolix.features.FeatureFlags) featureFlagsProvider.get(), passiveTrackingCredentialsCleaner(),
                    onboardingPreferences(), passiveTrackingStatus(), AppModule_ProvideClockFactory.provideClock(appModule));
        }

        /**
         * Request parameters carry the locale obtained from the module at the time of this call.
         */
        private com.dalnolix.feed.data.FeedRequestParams feedRequestParams() {
            return new com.dalnolix.feed.data.FeedRequestParams(AppModule_ProvideLocaleFactory.provideLocale(appModule));
        }

        /**
         * Both home sources wrap the object from homeRepositoryProvider, so they read from
         * whatever repository that provider returns.
         */
        private com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselHomeSource taskCarouselHomeSource() {
            return new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselHomeSource(
                    (com.dalnolix.home.data.HomeRepository) homeRepositoryProvider.get());
        }

        private com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetHomeSource feedWidgetHomeSource() {
            return new com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetHomeSource(
                    (com.dalnolix.home.data.HomeRepository) homeRepositoryProvider.get());
        }

        /**
         * Assembles the HTTP client from network config, a logging interceptor, a connection pool,
         * the Cache from cacheProvider, timeouts, an authenticator and a user-agent interceptor.
         * Each call goes through the module factory again.
         */
        private OkHttpClient okHttpClient() {
            return com.dalnolix.network.NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkModule, networkConfig(),
                    com.dalnolix.network.NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(networkModule),
                    com.dalnolix.network.NetworkModule_ProvideConnectionPoolFactory.provideConnectionPool(networkModule),
                    (Cache) cacheProvider.get(),
                    com.dalnolix.network.NetworkModule_ProvideTimeoutsFactory.provideTimeouts(networkModule),
                    authenticator(), userAgentInterceptor());
        }

        /**
         * Combines feature flags, the carousel state provider, the carousel home source and the
         * shared widget refresher. The middle two are rebuilt on every call.
         */
        private com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselWidgetProvider taskCarouselWidgetProvider() {
            return com.dalnolix.widget.WidgetModule_ProvideTaskCarouselWidgetProviderFactory.provideTaskCarouselWidgetProvider(
                    (com.dalnolix.features.FeatureFlags) featureFlagsProvider.get(), taskCarouselStateProvider(), taskCarouselHomeSource(),
                    (com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher) widgetRefresherProvider.get());
        }

        /**
         * Argument order follows the factory: home source, flags, state provider, refresher.
         * Swapping the state provider and refresher would not compile, since their types differ.
         */
        private com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetProvider feedWidgetProvider() {
            return com.dalnolix.widget.WidgetModule_ProvideFeedWidgetProviderFactory.provideFeedWidgetProvider(feedWidgetHomeSource(),
                    (com.dalnolix.features.FeatureFlags) featureFlagsProvider.get(), feedWidgetStateProvider(), feedWidgetRefresher());
        }

        /**
         * Both arguments share the AnalyticsTracker type, so only their position tells the general
         * tracker from the survey tracker. Swapping them would still compile but route events to
         * the other tracker.
         */
        private com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics surveyAnalytics() {
            return new com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics(
                    (com.dalnolix.analytics.AnalyticsTracker) analyticsTrackerProvider.get(),
                    (com.dalnolix.analytics.AnalyticsTracker) surveyAnalyticsTrackerProvider.get());
        }

        /**
         * Carousel state draws on four freshly built sources: paid surveys, flash, daily and
         * onboarding. Each of these wraps a provider-held repository.
         */
        private com.dalnolix.home.data.widgets.widgetStateProviders.TaskCarouselStateProvider taskCarouselStateProvider() {
            return com.dalnolix.widget.WidgetModule_ProvideTaskCarouselStateProviderFactory.provideTaskCarouselStateProvider(
                    (com.dalnolix.features.FeatureFlags) featureFlagsProvider.get(), taskCarouselPaidSurveySource(),
                    taskCarouselFlashSource(), taskCarouselDailySource(), taskCarouselOnboardingSource());
        }

        /**
         * The refresher pairs the feed repository with the refresh interval from the widget
         * module.
         */
        private com.dalnolix.home.data.widgets.widgetRefreshers.FeedWidgetRefresher feedWidgetRefresher() {
            return com.dalnolix.widget.WidgetModule_ProvideFeedWidgetRefresherFactory.provideFeedWidgetRefresher(
                    (com.dalnolix.feed.data.FeedRepository) feedRepositoryProvider.get(),
                    com.dalnolix.widget.WidgetModule_ProvideRefreshIntervalFactory.provideRefreshInterval());
        }

        private com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselPaidSurveySource taskCarouselPaidSurveySource() {
            return new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselPaidSurveySource(
                    (com.dalnolix.paidSurvey.domain.PaidSurveyRepository) paidSurveyRepositoryProvider.get());
        }

        /**
         * The store wraps preferences(). Its state lives in those preferences, not in the store
         * object.
         */
        private com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroStateStore registerIntroStateStore() {
            return new com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroStateStore(preferences());
        }

        private com.dalnolix.home.data.widgets.widgetStateProviders.FeedWidgetStateProvider feedWidgetStateProvider() {
            return com.dalnolix.widget.WidgetModule_ProvideFeedWidgetStateProviderFactory.provideFeedWidgetStateProvider(
                    (com.dalnolix.survey.domain.SurveyRepository) surveyRepositoryProvider.get());
        }

        /**
         * Needs no injected dependencies beyond a new mapper, so each call yields an independent
         * repository.
         */
        private com.dalnolix.onboarding.auth.passwordless.labels.PasswordlessLabelsRepository passwordlessLabelsRepository() {
            return new com.dalnolix.onboarding.auth.passwordless.labels.PasswordlessLabelsRepository(
                    new com.dalnolix.onboarding.auth.passwordless.labels.PasswordlessLabelsMapper());
        }

        /**
         * Combines the onboarding repository from its provider with the module's dispatcher.
         */
        private com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroInteractor registerIntroInteractor() {
            return new com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroInteractor(
                    (com.dalnolix.onboarding.data.repository.OnboardingRepository) onboardingRepositoryProvider.get(),
                    AppModule_ProvideDispatcherFactory.provideDispatcher(appModule));
        }

        private FirebaseAnalytics firebaseAnalytics() {
            // Obtained through the module using the application context returned by context().
            return AppModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(appModule, context());
        }

        private com.dalnolix.passivetracking.domain.DeactivationStateChecker deactivationStateChecker() {
            return new com.dalnolix.passivetracking.domain.DeactivationStateChecker(deactivationRepository());
        }

        /**
         * Each call builds its own interactor and state store, so two flows never share these
         * objects. Any common state comes only through the onboarding repository and preferences
         * beneath them.
         */
        private com.dalnolix.onboarding.auth.passwordless.register.RegisterFlow registerFlow() {
            return new com.dalnolix.onboarding.auth.passwordless.register.RegisterFlow(registerIntroInteractor(), registerIntroStateStore());
        }

        /**
         * Wraps the flash cache from its provider with a new FlashMapper.
         */
        private com.dalnolix.flash.data.cache.FlashCacheRepository flashCacheRepository() {
            return new com.dalnolix.flash.data.cache.FlashCacheRepository((com.dalnolix.flash.data.cache.FlashCache) flashCacheProvider.get(),
                    new com.dalnolix.flash.data.FlashMapper());
        }

        private com.dalnolix.passivetracking.domain.PassiveTrackingController passiveTrackingController() {
            // The controller is configured only by the passive-tracking config from the module.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingController(
                    AppModule_ProvidePassiveTrackingConfigFactory.providePassiveTrackingConfig(appModule));
        }

        private com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedStateProvider getStartedStateProvider() {
            // Uses the scope from appScopeProvider, the same source that appScope() exposes,
            // together with the module dispatcher.
            return new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedStateProvider(
                    (O_2) appScopeProvider.get(), AppModule_ProvideDispatcherFactory.provideDispatcher(appModule));
        }

        private com.dalnolix.flash.data.remote.FlashRemoteDataSource flashRemoteDataSource() {
            // Layers the remote source on flashService(), which itself wraps the flash API
            // provider and an API helper.
            return new com.dalnolix.flash.data.remote.FlashRemoteDataSource(flashService());
        }

        private com.dalnolix.passivetracking.domain.PassiveTrackingCredentialsCleaner passiveTrackingCredentialsCleaner() {
            // Clears credentials via the credentials repository and tracking data. Both are built
            // fresh for this cleaner.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingCredentialsCleaner(passiveTrackingCredentialsRepository(),
                    passiveTrackingData());
        }

        private DeviceSettings deviceSettings() {
            // Device settings are resolved from the application context on every call.
            return AppModule_ProvideDeviceSettingsFactory.provideDeviceSettings(appModule, context());
        }

        private com.dalnolix.flash.data.remote.FlashService flashService() {
            return new com.dalnolix.flash.data.remote.FlashService((com.dalnolix.flash.data.remote.FlashApi) flashApiProvider.get(), apiHelper());
        }

        private PassiveTrackingCredentialsRepository passiveTrackingCredentialsRepository() {
            // The repository reads secure preferences and uses the object from moshiProvider,
            // which is also passed to notificationFactory().
            return new PassiveTrackingCredentialsRepository(securePreferences(), (com.squareup.moshi.r_2) moshiProvider.get());
        }

        private com.dalnolix.survey.domain.GetSurveysUseCase getSurveysUseCase() {
            // Thin wrapper over the survey repository from its provider.
            return new com.dalnolix.survey.domain.GetSurveysUseCase((com.dalnolix.survey.domain.SurveyRepository) surveyRepositoryProvider.get());
        }

        private com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselFlashSource taskCarouselFlashSource() {
            // Feeds the carousel from the flash repository held by flashRepositoryProvider.
            return new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselFlashSource(
                    (com.dalnolix.flash.data.FlashRepository) flashRepositoryProvider.get());
        }

        private com.dalnolix.passivetracking.domain.PassiveTrackingStarter passiveTrackingStarter() {
            // Pairs a new session checker with a new tracking controller. The checker reads the
            // repository from authRepositoryProvider.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingStarter(sessionChecker(), passiveTrackingController());
        }

        private com.dalnolix.network.UserAgent userAgent() {
            // The user agent is derived from the app version and app info, both read from
            // appModule.
            return com.dalnolix.network.NetworkModule_ProvideUserAgentFactory.provideUserAgent(networkModule,
                    AppModule_ProvideAppVersionFactory.provideAppVersion(appModule), AppModule_ProvideAppInfoFactory.provideAppInfo(appModule));
        }

        @Override
        public void injectYGApplication(YGApplication application) {
            // Delegates to the member-injection routine that fills the application's injected
            // members.
            injectYGApplicationMembers(application);
        }

        @Override
        public O_2 appScope() {
            // Returns whatever appScopeProvider yields, cast to the scope type that
            // getStartedStateProvider() also uses.
            return (O_2) appScopeProvider.get();
        }

        @Override
        public com.dalnolix.auth.domain.SessionChecker sessionChecker() {
            // Returns a new checker on each call. The same method serves public callers,
            // tokenUploader() and passiveTrackingStarter(), all backed by the repository from
            // authRepositoryProvider.
            return new com.dalnolix.auth.domain.SessionChecker((com.dalnolix.auth.domain.AuthRepository) authRepositoryProvider.get());
        }

        @Override
        public NotificationManagerCompat notificationManager() {
            // Built through the module from the application context. Callers such as
            // notificationChannelCreator() obtain the manager through this method.
            return AppModule_ProvideNotificationManagerFactory.provideNotificationManager(appModule, context());
        }

        @Override
        public com.dalnolix.notifications.TokenUploader tokenUploader() {
            // The uploader pairs the notification repository with a new session checker.
            return new com.dalnolix.notifications.TokenUploader(
                    (com.dalnolix.notifications.NotificationRepository) notificationRepositoryProvider.get(), sessionChecker());
        }

        @Override
        public NotificationFactory notificationFactory() {
            // The factory receives the same object from moshiProvider, the application context and
            // a newly built surveyAnalytics().
            return new NotificationFactory((com.squareup.moshi.r_2) moshiProvider.get(), context(), surveyAnalytics());
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns Guava's empty immutable set, so this setting contains no entries.
            return ImmutableSet.of();
        }

        @Override
        public void injectShareReceiver(ShareReceiver receiver) {
            // Delegates field injection of the share receiver to its member-injection routine.
            injectShareReceiverMembers(receiver);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call starts a new retained builder tied to this application component. The
            // caller must supply a SavedStateHandleHolder before build().
            return new ActivityRetainedBuilder(appComponent);
        }

        /**
         * Pairs this component with a binding id. Each instance stands for one binding, selected
         * by id.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }
        }
    }
}
