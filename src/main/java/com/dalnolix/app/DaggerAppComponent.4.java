/*
 * Builds the app's object graph with Dagger Hilt. An application-level component holds provider
 * handles and a switching provider that builds each binding from a numeric id, and builders create
 * activity, fragment and view-model child components from it. Each child builder keeps the parent
 * component references it was created with, takes its required inputs through chained setters, and
 * checks them in build before constructing the child. The activity-retained component caches its
 * lifecycle through DoubleCheck, so repeated lookups return one object. Bindings fetch their
 * dependencies from other provider fields or accessor methods, so asking for one object can first
 * build a chain of others.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.squareup.moshi.Moshi;
import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.network.adapters.InputTypeAdapter;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

import u0.O_2;

/**
 * Holds the builder and component types as private nested classes, so code outside reaches them
 * only through the component interfaces they implement.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the one input a fragment component needs and builds it under the given app,
     * retained and activity components. The three parent references are fixed at construction;
     * only the fragment is set later.
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {
        /**
         * The parent references are final, so every fragment component this builder makes hangs
         * off the same app, retained and activity components.
         */
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedCImpl;
        private final ActivityComponentImpl activityCImpl;
        /**
         * Starts as null and stays so until fragment(...) is called; build depends on that to
         * detect a missing fragment.
         */
        private Fragment fragment;

        /**
         * Private, so instances come only from code inside this component class, which supplies
         * the parents.
         */
        private FragmentBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponent activityRetainedCImpl,
                ActivityComponentImpl activityCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Makes a new FragmentComponentImpl on each call; calling build twice gives two separate
         * components that share the same fragment.
         */
        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException naming Fragment when fragment(...) was never called, so
            // a half-built component cannot be created.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Argument order mirrors the constructor: app, retained, activity, then the fragment.
            return new FragmentComponentImpl(
                    appComponent, activityRetainedCImpl, activityCImpl, fragment);
        }

        /**
         * Returns this so the setter can be chained straight into build().
         */
        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // checkNotNull throws NullPointerException right here on a null fragment, so the
            // failure points at the caller rather than at build. A second call replaces the
            // earlier fragment.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Collects the saved-state handle and the view-model lifecycle a view-model component needs,
     * then builds it under the app and retained components.
     */
    private static final class ViewModelBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedCImpl;
        /**
         * Null until savedStateHandle(...) is called; build checks it first.
         */
        private SavedStateHandle savedStateHandle;

        /**
         * Holds the ViewModelLifecycle passed to viewModelLifecycle(...); it stays null until
         * then.
         */
        private ViewModelLifecycle args;

        /**
         * Takes only the app and retained components; the two per-view-model inputs arrive through
         * the setters.
         */
        private ViewModelBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponent activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Returns a new ViewModelImpl as a Scrim each time it succeeds.
         */
        @Override
        public Scrim build() {
            // The two checks run in this order, so with both inputs missing the
            // IllegalStateException names SavedStateHandle, not ViewModelLifecycle. Example: a
            // builder with only viewModelLifecycle set fails here; one with only savedStateHandle
            // set passes this line and fails on the next.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(args, ViewModelLifecycle.class);
            // Both inputs are non-null at this point, since the setters reject null and the checks
            // above reject unset.
            return new ViewModelImpl(
                    appComponent, activityRetainedCImpl, savedStateHandle, args);
        }

        /**
         * Stores the handle after a null check and returns this for chaining; a later call
         * overwrites it.
         */
        @Override
        public ViewModelBuilder savedStateHandle( SavedStateHandle handle
        ) {
            // A null handle throws NullPointerException here, not in build.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Stores the lifecycle in args after a null check and returns this for chaining.
         */
        @Override
        public ViewModelBuilder viewModelLifecycle(
                ViewModelLifecycle module) {
            // Same null rule as the other setters: a null lifecycle fails immediately with
            // NullPointerException.
            this.args = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Collects the activity an activity component needs and builds it under the app and retained
     * components it was given.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedCImpl;
        /**
         * Null until activity(...) is called; build rejects it while still null.
         */
        private Activity activity;

        /**
         * Private, so only the retained component's activityComponentBuilder creates it, passing
         * itself as the retained parent.
         */
        private ActivityBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponent activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Null-checks and stores the activity, then returns this so build can be chained.
         */
        @Override
        public ActivityBuilder activity(Activity activity) {
            // A null activity throws NullPointerException here; calling again replaces the stored
            // activity.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Each successful call creates a new ActivityComponentImpl, so two builds give two
         * components for the same activity.
         */
        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException naming Activity if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(
                    appComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * Component that outlives single activity instances. It hands out activity builders tied to
     * itself and serves one cached activity-retained lifecycle.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        private final AppComponentImpl appComponent;

        /**
         * Field initializers run after the superclass constructor and before the constructor body,
         * so self is already set when the constructor calls initialize and passes it to the
         * switching provider.
         */
        private final ActivityRetainedComponent self = this;
        /**
         * Assigned once in initialize; holds the DoubleCheck-wrapped provider that
         * getActivityRetainedLifecycle reads.
         */
        private Provider activityRetainedProvider;

        /**
         * Stores the app component before calling initialize, because initialize passes
         * appComponent to the switching provider and would otherwise pass null.
         */
        private ActivityRetainedComponent(AppComponentImpl appComponent,
                                          final SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        /**
         * Builds the provider graph for this component; here that is the single lifecycle
         * provider.
         */
        private void initialize(final SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck wraps the id 0 switching provider so the lifecycle is made at most once
            // per retained component and the same object is returned afterwards.
            this.activityRetainedProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, self, 0));
        }

        /**
         * Returns a fresh builder on every call, each tied to this retained component, so all
         * activity components built from it share one retained parent.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityBuilder(appComponent, self);
        }

        /**
         * Every call on the same retained component returns the same lifecycle object, because the
         * provider is wrapped in DoubleCheck.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds because the wrapped switching provider has id 0, whose case returns
            // the activity-retained lifecycle.
            return (ActivityRetainedLifecycle) activityRetainedProvider.get();
        }

        /**
         * Maps an integer id to one binding in a switch, so one class can back several providers.
         * Only id 0 is defined here.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl openDSingletonCImpl;
            private final ActivityRetainedComponent activityRetainedCImpl;
            /**
             * Fixed at construction and picks the switch case on each get().
             */
            private final int id;

            /**
             * Package-private constructor; initialize calls it with id 0.
             */
            SwitchingProvider(
                    AppComponentImpl openDSingletonCImpl,
                    ActivityRetainedComponent activityRetainedCImpl,
                    int id) {
                this.openDSingletonCImpl = openDSingletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            /**
             * Without the DoubleCheck wrapper, each call would run the case again and make a new
             * lifecycle.
             */
            @Override
            public Object get() {
                // Any id other than 0 falls to default and throws.
                switch (id) {
                    case 0:{
                        // Id 0 delegates to Hilt's lifecycle module factory and takes no input
                        // from either stored component.
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }

                    // An unknown id throws AssertionError carrying that id, so a provider made
                    // with id 1 fails on its first get() with message "1".
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Application-level component. It holds the app and application-context modules plus one
     * Provider handle per shared binding, and its switching provider builds each binding from an
     * integer id.
     */
    private static final class AppComponentImpl extends AppComponent {
        /**
         * Module passed to most factory calls below through accessAppModule, including the IO,
         * default and main dispatcher factories.
         */
        private final AppModule appModule;

        /**
         * Module holding the application context that accessContext exposes to factories such as
         * the Firebase and database ones.
         */
        private   final ApplicationContextModule applicationContextModule;
        /**
         * Untyped Provider handles; get() returns Object, so every read below casts it, and a cast
         * that does not match what the provider yields fails at run time with ClassCastException.
         */
        private Provider getStartedRepositoryProvider;
        private Provider notificationsApiProvider;
        private Provider surveyDaoProvider;
        private Provider suspectUserApiProvider;
        private Provider homeConfigurationProvider;
        private Provider userApiProvider;
        private Provider homeRemoteConfigProvider;
        /**
         * Read by cases 62 and 97, both casting to the onboarding UserRepository type.
         */
        private Provider userRepositoryProvider;
        private Provider logoutManagerProvider;
        private Provider passiveTrackingOnboardingStoreProvider;
        private Provider notificationEventsProvider;
        private Provider featureOverridesProvider;
        private Provider attitudeQuestionInteractorProvider;
        private Provider dailyApiProvider;
        private Provider ratingAnswerInteractorProvider;
        private Provider surveyApiProvider;
        private Provider rewardApiProvider;
        private Provider dismissPlusUseCaseProvider;
        private Provider passiveTrackingApiProvider;
        private Provider selectQuestionInteractorProvider;
        private Provider entityApiProvider;
        private Provider feedApiProvider;
        private Provider suspectUserStateProvider;
        private Provider paidSurveyApiProvider;
        private Provider nicknameInteractorProvider;
        private Provider opinionApiProvider;
        /**
         * Read by LogoutManager (case 18) and DefaultOnboardingRepository (case 46).
         */
        private Provider tokenStoreProvider;
        /**
         * Read by cases 61, 85 and 86, which cast the result to O_2.
         */
        private Provider appScopeProvider;
        private Provider chatWidgetRepositoryProvider;
        private Provider onboardingApiProvider;
        /**
         * Read by RatePlusUseCase (case 93) and DismissPlusUseCase (case 94).
         */
        private Provider plusRepositoryProvider;
        private Provider cacheDirectoryProvider;
        private Provider listBuilderAnswerInteractorProvider;
        private Provider dailyStatusDaoProvider;
        private Provider listBuilderAnswerMapperProvider;
        private Provider rateAnswerInteractorProvider;
        private Provider entityDaoProvider;
        private Provider rewardDaoProvider;
        private Provider registerInteractorProvider;
        private Provider paidSurveyDaoProvider;
        /**
         * Read by LogoutManager and by the DAO cases 25, 34, 36, 41, 56, 70, 78 and 81, each
         * casting to YGDatabase.
         */
        private Provider databaseProvider;
        private Provider rewardRepositoryProvider;
        private Provider homeCardsInteractorProvider;
        private Provider firebaseProvider;
        private Provider chatRepositoryProvider;
        private Provider analyticsTrackerProvider;
        private Provider getStartedApiProvider;
        private Provider feedRepositoryProvider;
        private Provider getStartedRemoteRepositoryProvider;
        private Provider homeWidgetRefresherProvider;
        private Provider onboardingProgressRepositoryProvider;
        /**
         * Read by cases 11, 16, 28, 37, 45, 48, 50 and 68, each casting to Moshi.
         */
        private Provider moshiProvider;
        private Provider passiveTrackingManagerProvider;
        private Provider opinionDaoProvider;
        private Provider suspectUserRepositoryProvider;
        private Provider onboardingRepositoryProvider;
        private Provider authApiProvider;
        /**
         * Read only by case 15, which builds the auth API; the other API cases read
         * retrofitProvider.
         */
        private Provider authRetrofitProvider;
        private Provider remoteConfigProvider;
        /**
         * Read by cases 23, 32, 38, 39, 69 and 72, each casting to SurveyRepository.
         */
        private Provider surveyRepositoryProvider;
        private Provider paidSurveyRepositoryProvider;
        private Provider accountStoreProvider;
        /**
         * Read by the API cases 10, 27, 31, 47, 52, 58, 60, 65, 74, 77, 80, 89 and 96.
         */
        private Provider retrofitProvider;
        private Provider userProfileStoreProvider;
        private Provider listBuilderItemsSourceProvider;
        /**
         * Read by SurveyRepository (case 24) and the daily widget source (case 69).
         */
        private Provider dailyRepositoryProvider;
        private Provider surveyRemoteRepositoryProvider;
        private Provider ratePlusUseCaseProvider;
        private Provider rewardRemoteRepositoryProvider;
        private Provider entityLocalRepositoryProvider;
        /**
         * Read by HomeWidgetRefresher (case 83) and PassiveTrackingManager (case 85).
         */
        private Provider featureFlagsProvider;
        private Provider feedRemoteRepositoryProvider;
        private Provider paidSurveyRemoteRepositoryProvider;
        private Provider flashRepositoryProvider;

        /**
         * Builds any app binding from an integer id, so many provider handles can share one class
         * and keep the component small. Each get() runs its case again; any caching has to come
         * from a wrapper around the provider.
         */
        private static final class SwitchingProvider implements Provider {
            /**
             * Back-reference used for every dependency lookup through the static access methods
             * and appPreferences().
             */
            private final AppComponentImpl appComponentImpl;
            /**
             * Picks the binding; fixed for the provider's lifetime.
             */
            private final int id;

            /**
             * Package-private constructor taking the component and the id of the binding to serve.
             */
            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * All ids go to provideFirstHundred, so an id outside its switch throws from there.
             */
            @Override
            public Object get() {
                // The result is Object; callers cast it to the binding's type.
                return provideFirstHundred();
            }

            // Creates the bindings with ids 0 to 99.
            private Object provideFirstHundred() {
                // A case's dependencies are fetched through other provider handles before its
                // constructor or factory runs, so one get() can build a whole chain. Example: id
                // 24 reads the objects behind surveyDaoProvider and dailyRepositoryProvider, adds
                // a default dispatcher, then calls provideSurveyRepository.
                switch (id) {
                    case 0:
                        // Casts the object from firebaseProvider to the type this factory takes;
                        // reading that provider can build it first.
                        return FirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(AppComponentImpl.accessAppModule(appComponentImpl),
                                (com.google.firebase.d) AppComponentImpl.accessFirebaseProvider(appComponentImpl).get());
                    case 1:
                        // Takes the application context through accessContext along with the app
                        // module.
                        return FirebaseAppFactory.provideFirebaseApp(AppComponentImpl.accessAppModule(appComponentImpl),
                                AppComponentImpl.accessContext(appComponentImpl));
                    case 2:
                        // Creates a new NotificationChannels on each call and passes
                        // appPreferences() from the component.
                        return NotificationHelperFactory.provideNotificationHelper(AppComponentImpl.accessAppModule(appComponentImpl),
                                new com.dalnolix.notifications.NotificationChannels(), appComponentImpl.appPreferences());
                    case 3:
                        // Asks for the IO dispatcher inline from its factory instead of through a
                        // provider, as many later cases do.
                        return new com.dalnolix.onboarding.data.repository.OnboardingProgressRepository(
                                AppComponentImpl.accessOnboardingPreferences(appComponentImpl),
                                AppComponentImpl.accessOnboardingCache(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 4:
                        // The date and enum adapters come from network-module factories, and a new
                        // InputTypeAdapter is made on each get, so they are registered in the
                        // order date, enum, input.
                        return com.dalnolix.network.MoshiFactory.provideMoshi(AppComponentImpl.accessNetworkModule(appComponentImpl),
                                com.dalnolix.network.DateAdapterFactory.provideDateAdapter(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                com.dalnolix.network.EnumAdapterFactory.provideEnumAdapter(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                new InputTypeAdapter());
                    case 5:
                        // Only the app module is needed to produce the shared preferences.
                        return com.dalnolix.app.SharedPreferencesFactory.provideSharedPreferences(AppComponentImpl.accessAppModule(appComponentImpl));
                    case 6:
                        // Passes the worker factory from the component so the work manager creates
                        // workers through it.
                        return WorkManagerFactory.provideWorkManager(AppComponentImpl.accessAppModule(appComponentImpl),
                                AppComponentImpl.accessWorkerFactory(appComponentImpl));
                    case 7:
                        // The migrations list is built inline through MigrationsFactory and handed
                        // to the database factory with the context.
                        return com.dalnolix.app.DatabaseFactory.provideDatabase(AppComponentImpl.accessAppModule(appComponentImpl),
                                AppComponentImpl.accessContext(appComponentImpl),
                                com.dalnolix.app.MigrationsFactory.provideMigrations(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 8:
                        // Wraps the component's preferences; the logout and onboarding cases read
                        // this store back through tokenStoreProvider.
                        return new com.dalnolix.auth.domain.TokenStore(AppComponentImpl.accessPreferences(appComponentImpl));
                    case 9:
                        // Combines the notifications API, settings, event bus, API call handler
                        // and IO dispatcher; two of them come through provider gets and are cast.
                        return com.dalnolix.notifications.NotificationsRepositoryFactory.provideNotificationsRepository(
                                (com.dalnolix.notifications.NotificationsApi) AppComponentImpl.accessNotificationsApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessNotificationSettings(appComponentImpl),
                                (com.dalnolix.notifications.NotificationEvents) AppComponentImpl.accessNotificationEventsProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 10:
                        // Casts the object from retrofitProvider to K0.x_2 for the notifications
                        // module factory.
                        return com.dalnolix.notifications.NotificationsApiFactory.provideNotificationsApi(
                                AppComponentImpl.accessNotificationsModule(appComponentImpl),
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 11:
                        // Uses the shared Moshi, the API HTTP client and a fresh network error
                        // mapper.
                        return com.dalnolix.network.ApiRetrofitFactory.provideApiRetrofit(AppComponentImpl.accessNetworkModule(appComponentImpl),
                                (Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiHttpClient(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)));
                    case 12:
                        // The cache directory comes from cacheDirectoryProvider as a File, and the
                        // size from CacheSizeFactory.
                        return com.dalnolix.network.HttpCacheFactory.provideHttpCache(AppComponentImpl.accessNetworkModule(appComponentImpl),
                                (File) AppComponentImpl.accessCacheDirectoryProvider(appComponentImpl).get(),
                                com.dalnolix.network.CacheSizeFactory.provideCacheSize(AppComponentImpl.accessNetworkModule(appComponentImpl)));
                    case 13:
                        // Resolves the cache directory from the application context.
                        return com.dalnolix.network.CacheDirectoryFactory.provideCacheDirectory(AppComponentImpl.accessNetworkModule(appComponentImpl),
                                AppComponentImpl.accessContext(appComponentImpl));
                    case 14:
                        // Passes the auth API from its provider, the API call handler and the IO
                        // dispatcher to the auth module factory.
                        return com.dalnolix.auth.data.AuthRepositoryFactory.provideAuthRepository(AppComponentImpl.accessAuthModule(appComponentImpl),
                                (com.dalnolix.onboarding.data.AuthApi) AppComponentImpl.accessAuthApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 15:
                        // Reads authRetrofitProvider, not retrofitProvider, so auth calls go
                        // through the separately built client set up in case 16.
                        return com.dalnolix.auth.data.AuthApiFactory.provideAuthApi(
                                (K0.x_2) AppComponentImpl.accessAuthRetrofitProvider(appComponentImpl).get());
                    case 16:
                        // Same shape as case 11, but with accessAuthHttpClient in place of the API
                        // HTTP client.
                        return com.dalnolix.network.AuthRetrofitFactory.provideAuthRetrofit(AppComponentImpl.accessNetworkModule(appComponentImpl),
                                (Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessAuthHttpClient(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)));
                    case 17:
                        // Builds the account manager from the app module and a new AuthStateMapper
                        // on each call.
                        return new com.dalnolix.auth.domain.AccountStore(
                                AccountManagerFactory.provideAccountManager(AppComponentImpl.accessAppModule(appComponentImpl)),
                                new com.dalnolix.auth.domain.AuthStateMapper());
                    case 18:
                        // The constructor takes twelve arguments in a fixed order: five from
                        // provider gets (token store, account store, database, analytics tracker,
                        // suspect-user state), six from accessors or appPreferences(), and the IO
                        // dispatcher. Reordering them must follow the constructor's parameter
                        // list.
                        return new com.dalnolix.app.logout.LogoutManager(
                                (com.dalnolix.auth.domain.TokenStore) AppComponentImpl.accessTokenStoreProvider(appComponentImpl).get(),
                                (com.dalnolix.auth.domain.AccountStore) AppComponentImpl.accessAccountStoreProvider(appComponentImpl).get(),
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get(),
                                appComponentImpl.appPreferences(),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                AppComponentImpl.accessWorkScheduler(appComponentImpl),
                                (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.accessAnalyticsTrackerProvider(appComponentImpl).get(),
                                AppComponentImpl.accessCookieStore(appComponentImpl),
                                AppComponentImpl.accessCacheCleaner(appComponentImpl),
                                AppComponentImpl.accessPreferences(appComponentImpl),
                                AppComponentImpl.accessPushTokenRepository(appComponentImpl),
                                (com.dalnolix.suspect.user.data.SuspectUserState) AppComponentImpl.accessSuspectUserStateProvider(appComponentImpl).get());
                    case 19:
                        // Built from the app module and application context.
                        return FirebaseAnalyticsFactory.provideFirebaseAnalytics(AppComponentImpl.accessAppModule(appComponentImpl),
                                AppComponentImpl.accessContext(appComponentImpl));
                    case 20:
                        // Each get here yields a new object; sharing one requires wrapping the
                        // provider in a cache such as DoubleCheck.
                        return new com.dalnolix.suspect.user.data.SuspectUserState();
                    case 21:
                        // Likewise a new event object per get; case 9 reads it through
                        // notificationEventsProvider.
                        return new com.dalnolix.notifications.NotificationEvents();
                    case 22:
                        // Built from the activity callbacks that accessActivityCallbacks returns.
                        return new AppLifecycleTracker(AppComponentImpl.accessActivityCallbacks(appComponentImpl));
                    case 23:
                        // Combines the survey repository with the attitude scale and progress
                        // mappers.
                        return new com.dalnolix.survey.question.attitude.presentation.AttitudeQuestionInteractor(
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessAttitudeScaleMapper(appComponentImpl),
                                AppComponentImpl.accessAttitudeProgressMapper(appComponentImpl));
                    case 24:
                        // Uses the default dispatcher, not IO, when creating the survey
                        // repository.
                        return com.dalnolix.survey.data.SurveyRepositoryFactory.provideSurveyRepository(
                                (com.dalnolix.survey.data.SurveyDao) AppComponentImpl.accessSurveyDaoProvider(appComponentImpl).get(),
                                (com.dalnolix.daily.data.DailyRepository) AppComponentImpl.accessDailyRepositoryProvider(appComponentImpl).get(),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 25:
                        // Pulls the DAO out of the database from databaseProvider.
                        return com.dalnolix.survey.data.SurveyDaoFactory.provideSurveyDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 26:
                        // Takes the daily API, a new network error mapper and the session manager.
                        return com.dalnolix.daily.data.DailyRepositoryFactory.provideDailyRepository(
                                (com.dalnolix.daily.data.DailyApi) AppComponentImpl.accessDailyApiProvider(appComponentImpl).get(),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl));
                    case 27:
                        // One of the Retrofit-backed API cases that read retrofitProvider.
                        return com.dalnolix.daily.data.DailyApiFactory.provideDailyApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 28:
                        // Gets Moshi and the preferences; case 50 builds FeatureFlags from the
                        // same two plus a dispatcher.
                        return new com.dalnolix.features.FeatureOverrides((Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessPreferences(appComponentImpl));
                    case 29:
                        // Takes no dependencies.
                        return com.dalnolix.survey.data.SurveyCacheFactory.provideSurveyCache();
                    case 30:
                        // Takes five inputs: survey API, API call handler, error mapper, session
                        // manager and IO dispatcher.
                        return com.dalnolix.survey.data.SurveyRemoteRepositoryFactory.provideSurveyRemoteRepository(
                                (com.dalnolix.survey.data.SurveyApi) AppComponentImpl.accessSurveyApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 31:
                        // Same Retrofit source as the other API cases.
                        return com.dalnolix.survey.data.SurveyApiFactory.provideSurveyApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 32:
                        // Reads surveyRepositoryProvider and surveyRemoteRepositoryProvider
                        // separately, so one call can trigger both chains.
                        return new com.dalnolix.feed.presentation.answer.rating.RatingAnswerInteractor(
                                (com.dalnolix.survey.data.SurveyRemoteRepository) AppComponentImpl.accessSurveyRemoteRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessAnswerValidator(appComponentImpl),
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessRatingMapper(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 33:
                        // Wraps the entity DAO with the default dispatcher.
                        return new com.dalnolix.entity.data.EntityLocalRepository(
                                (com.dalnolix.entity.data.EntityDao) AppComponentImpl.accessEntityDaoProvider(appComponentImpl).get(),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 34:
                        // Reads the entity DAO from the shared database object.
                        return com.dalnolix.entity.data.EntityDaoFactory.provideEntityDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 35:
                        // Needs the opinion DAO, the user profile store, an opinion mapper and the
                        // default dispatcher.
                        return com.dalnolix.opinion.OpinionRepositoryFactory.provideOpinionRepository(
                                (com.dalnolix.opinion.db.OpinionDao) AppComponentImpl.accessOpinionDaoProvider(appComponentImpl).get(),
                                (com.dalnolix.user.domain.UserProfileStore) AppComponentImpl.accessUserProfileStoreProvider(appComponentImpl).get(),
                                AppComponentImpl.accessOpinionMapper(appComponentImpl),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 36:
                        // Reads the opinion DAO from the database; case 37 reads the same
                        // provider.
                        return com.dalnolix.opinion.OpinionDaoFactory.provideOpinionDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 37:
                        // Built from Moshi, the opinion DAO and the preferences.
                        return new com.dalnolix.user.domain.UserProfileStore((Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                (com.dalnolix.opinion.db.OpinionDao) AppComponentImpl.accessOpinionDaoProvider(appComponentImpl).get(),
                                AppComponentImpl.accessPreferences(appComponentImpl));
                    case 38:
                        // Uses the default dispatcher with both survey repositories.
                        return new com.dalnolix.survey.question.select.presentation.SelectQuestionInteractor(
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.survey.data.SurveyRemoteRepository) AppComponentImpl.accessSurveyRemoteRepositoryProvider(appComponentImpl).get(),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 39:
                        // Reads ListBuilderSuggestions through its provider, then both survey
                        // repositories and the IO dispatcher.
                        return new com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerInteractor(
                                (com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSuggestions) AppComponentImpl.accessListBuilderSuggestionsProvider(appComponentImpl).get(),
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.survey.data.SurveyRemoteRepository) AppComponentImpl.accessSurveyRemoteRepositoryProvider(appComponentImpl).get(),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 40:
                        // Gets the main and default dispatchers, unlike most cases, which take the
                        // IO dispatcher.
                        return new com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderSuggestions(
                                (com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderItemsSource) AppComponentImpl.accessListBuilderItemsSourceProvider(appComponentImpl).get(),
                                MainDispatcherFactory.provideMainDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 41:
                        // Reads the feed DAO from the database.
                        return com.dalnolix.feed.data.FeedDaoFactory.provideFeedDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 42:
                        // Ten arguments: the answer validator, seven check objects, the item
                        // sorter and the IO dispatcher, in the order the constructor expects.
                        return new com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerMapper(
                                AppComponentImpl.accessAnswerValidator(appComponentImpl),
                                AppComponentImpl.accessDuplicateItemCheck(appComponentImpl),
                                AppComponentImpl.accessMinItemsCheck(appComponentImpl),
                                AppComponentImpl.accessMaxItemsCheck(appComponentImpl),
                                AppComponentImpl.accessTextLengthCheck(appComponentImpl),
                                AppComponentImpl.accessEmptyItemCheck(appComponentImpl),
                                AppComponentImpl.accessProfanityCheck(appComponentImpl),
                                AppComponentImpl.accessFormatCheck(appComponentImpl),
                                AppComponentImpl.accessItemSorter(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 43:
                        // Creates a new RateAnswerMapper on each call alongside the scale mapper.
                        return new com.dalnolix.feed.presentation.answer.rating.rate.RateAnswerInteractor(
                                AppComponentImpl.accessRatingScaleMapper(appComponentImpl),
                                new com.dalnolix.feed.presentation.answer.rating.rate.RateAnswerMapper());
                    case 44:
                        // Creates a new RegisterInputMapper on each call alongside the email
                        // validator.
                        return new com.dalnolix.onboarding.auth.passwordless.register.RegisterInteractor(
                                AppComponentImpl.accessEmailValidator(appComponentImpl),
                                new com.dalnolix.onboarding.auth.passwordless.register.RegisterInputMapper());
                    case 45:
                        // Reads the onboarding repository through its provider, then adds
                        // preferences, Moshi and the question mapper.
                        return new com.dalnolix.onboarding.data.repository.OnboardingQuestionsRepository(
                                (com.dalnolix.onboarding.data.repository.OnboardingRepository) AppComponentImpl.accessOnboardingRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessOnboardingPreferences(appComponentImpl),
                                (Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessQuestionMapper(appComponentImpl));
                    case 46:
                        // Eight inputs: the onboarding API and token store from providers, then
                        // attribution, IO dispatcher, session manager, error mapper, push token
                        // repository and device info.
                        return new com.dalnolix.onboarding.data.repository.DefaultOnboardingRepository(
                                (com.dalnolix.onboarding.data.OnboardingApi) AppComponentImpl.accessOnboardingApiProvider(appComponentImpl).get(),
                                (com.dalnolix.auth.domain.TokenStore) AppComponentImpl.accessTokenStoreProvider(appComponentImpl).get(),
                                AppComponentImpl.accessAttributionRepository(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                AppComponentImpl.accessPushTokenRepository(appComponentImpl),
                                AppComponentImpl.accessDeviceInfo(appComponentImpl));
                    case 47:
                        // Onboarding API from the shared Retrofit source.
                        return com.dalnolix.onboarding.OnboardingApiFactory.provideOnboardingApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 48:
                        // Built from onboarding preferences, the IO dispatcher and Moshi.
                        return new com.dalnolix.onboarding.data.repository.OnboardingAnswersStore(
                                AppComponentImpl.accessOnboardingPreferences(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                (Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get());
                    case 49:
                        // Only needs the passive-tracking preferences.
                        return com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingStoreFactory.providePassiveTrackingOnboardingStore(
                                AppComponentImpl.accessPassiveTrackingPreferences(appComponentImpl));
                    case 50:
                        // Built from Moshi, the preferences and the IO dispatcher.
                        return new com.dalnolix.features.FeatureFlags((Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessPreferences(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 51:
                        // Built from the user API, API call handler, IO dispatcher, session
                        // manager and a new error mapper.
                        return com.dalnolix.user.data.UserRepositoryFactory.provideUserRepository(
                                (com.dalnolix.user.data.UserApi) AppComponentImpl.accessUserApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)));
                    case 52:
                        // User API from the shared Retrofit source.
                        return com.dalnolix.user.data.UserApiFactory.provideUserApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 53:
                        // Built from the preferences alone.
                        return new com.dalnolix.user.domain.UserSettingsStore(AppComponentImpl.accessPreferences(appComponentImpl));
                    case 54:
                        // Takes the register API, onboarding preferences and marketing consent
                        // store from accessors, with no provider reads.
                        return new com.dalnolix.onboarding.auth.passwordless.register.RegisterRepository(
                                AppComponentImpl.accessRegisterApi(appComponentImpl),
                                AppComponentImpl.accessOnboardingPreferences(appComponentImpl),
                                AppComponentImpl.accessMarketingConsentStore(appComponentImpl));
                    case 55:
                        // Combines the local reward DAO with the remote reward repository; both
                        // come through provider gets.
                        return new com.dalnolix.reward.data.RewardRepository(
                                (com.dalnolix.reward.data.RewardDao) AppComponentImpl.accessRewardDaoProvider(appComponentImpl).get(),
                                (com.dalnolix.reward.data.RewardRemoteRepository) AppComponentImpl.accessRewardRemoteRepositoryProvider(appComponentImpl).get());
                    case 56:
                        // Reads the reward DAO from the database.
                        return com.dalnolix.reward.data.RewardDaoFactory.provideRewardDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 57:
                        // Same five-input shape as the other remote repositories, with the reward
                        // API.
                        return com.dalnolix.reward.data.RewardRemoteRepositoryFactory.provideRewardRemoteRepository(
                                (com.dalnolix.reward.data.RewardApi) AppComponentImpl.accessRewardApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl));
                    case 58:
                        // Unlike most API cases, passes the reward module as well as the Retrofit
                        // object.
                        return com.dalnolix.reward.data.RewardApiFactory.provideRewardApi(AppComponentImpl.accessRewardModule(appComponentImpl),
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 59:
                        // Builds the deactivate repository from the passive-tracking API, session
                        // manager, error mapper and IO dispatcher.
                        return com.dalnolix.passivetracking.data.deactivate.DeactivateRepositoryFactory.provideDeactivateRepository(
                                (com.dalnolix.passivetracking.data.PassiveTrackingApi) AppComponentImpl.accessPassiveTrackingApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 60:
                        // Passive-tracking API from the shared Retrofit source.
                        return com.dalnolix.passivetracking.PassiveTrackingApiFactory.providePassiveTrackingApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 61:
                        // Reads three use cases through providers, makes three new card factories
                        // and adds the O_2 object from appScopeProvider.
                        return new com.dalnolix.home.presentation.HomeCardsInteractor(
                                (com.dalnolix.nickname.domain.NicknameInteractor) AppComponentImpl.accessNicknameInteractorProvider(appComponentImpl).get(),
                                (com.dalnolix.plus.domain.RatePlusUseCase) AppComponentImpl.accessRatePlusUseCaseProvider(appComponentImpl).get(),
                                (com.dalnolix.plus.domain.DismissPlusUseCase) AppComponentImpl.accessDismissPlusUseCaseProvider(appComponentImpl).get(),
                                new com.dalnolix.plus.presentation.rate.RatePlusCardFactory(),
                                new com.dalnolix.plus.presentation.dismiss.DismissPlusCardFactory(),
                                new com.dalnolix.nickname.presentation.NicknameCardFactory(),
                                (O_2) AppComponentImpl.accessAppScopeProvider(appComponentImpl).get());
                    case 62:
                        // Combines the user repository, the nickname validator and the home
                        // configuration.
                        return new com.dalnolix.nickname.domain.NicknameInteractor(
                                (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.accessUserRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessNicknameValidator(appComponentImpl),
                                (com.dalnolix.home.HomeConfiguration) AppComponentImpl.accessHomeConfigurationProvider(appComponentImpl).get());
                    case 63:
                        // Takes four mappers from accessors and the home remote config from its
                        // provider.
                        return new com.dalnolix.home.HomeConfiguration(AppComponentImpl.accessHomeCardOrder(appComponentImpl),
                                AppComponentImpl.accessHomeSectionMapper(appComponentImpl),
                                AppComponentImpl.accessWidgetCardMapper(appComponentImpl),
                                AppComponentImpl.accessPlusCardMapper(appComponentImpl),
                                (com.dalnolix.home.data.HomeRemoteConfig) AppComponentImpl.accessHomeRemoteConfigProvider(appComponentImpl).get());
                    case 64:
                        // Entity API, API call handler and IO dispatcher.
                        return com.dalnolix.entity.data.EntityRemoteRepositoryFactory.provideEntityRemoteRepository(
                                (com.dalnolix.entity.data.EntityApi) AppComponentImpl.accessEntityApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 65:
                        // Entity API from the shared Retrofit source.
                        return com.dalnolix.entity.data.EntityApiFactory.provideEntityApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 66:
                        // Runs startup tasks with the IO dispatcher passed in.
                        return new com.dalnolix.app.AppInitializer(AppComponentImpl.accessStartupTasks(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 67:
                        // Passes nine widget updaters in a fixed order: daily, chat, feed, reward,
                        // plus, survey, flash, opinion, get-started.
                        return com.dalnolix.widget.WidgetUpdaterFactory.provideWidgetUpdater(
                                AppComponentImpl.accessDailyWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessChatWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessFeedWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessRewardWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessPlusWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessSurveyWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessFlashWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessOpinionWidgetUpdater(appComponentImpl),
                                AppComponentImpl.accessGetStartedWidgetUpdater(appComponentImpl));
                    case 68:
                        // Casts the remote-config object to g_2 and pairs it with Moshi.
                        return new com.dalnolix.home.data.HomeRemoteConfig(
                                (com.google.firebase.remoteconfig.g_2) AppComponentImpl.accessRemoteConfigProvider(appComponentImpl).get(),
                                (Moshi) AppComponentImpl.accessMoshiProvider(appComponentImpl).get());
                    case 69:
                        // Builds the daily widget source from the daily repository, the daily
                        // status DAO, the survey repository, a question mapper and a new widget
                        // mapper.
                        return com.dalnolix.daily.data.DailyWidgetSourceFactory.provideDailyWidgetSource(
                                (com.dalnolix.daily.data.DailyRepository) AppComponentImpl.accessDailyRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.daily.data.DailyStatusDao) AppComponentImpl.accessDailyStatusDaoProvider(appComponentImpl).get(),
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessDailyQuestionMapper(appComponentImpl),
                                new com.dalnolix.daily.data.DailyWidgetMapper());
                    case 70:
                        // Reads the daily status DAO from the database.
                        return com.dalnolix.daily.data.DailyStatusDaoFactory.provideDailyStatusDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 71:
                        // Asks ClockFactory for a clock inline, as cases 82, 83 and 84 also do.
                        return new com.dalnolix.chat.data.ChatRepository(AppComponentImpl.accessChatApi(appComponentImpl),
                                com.dalnolix.widget.ClockFactory.provideClock());
                    case 72:
                        // Ten inputs, including all three dispatchers in the order main, default,
                        // IO, plus fresh mapper and filter objects.
                        return new com.dalnolix.feed.data.FeedRepository(com.dalnolix.feed.data.FeedMapperFactory.provideFeedMapper(),
                                (com.dalnolix.feed.data.FeedRemoteRepository) AppComponentImpl.accessFeedRemoteRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessFeedDao(appComponentImpl),
                                new com.dalnolix.feed.data.FeedItemMapper(),
                                (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.entity.data.EntityLocalRepository) AppComponentImpl.accessEntityLocalRepositoryProvider(appComponentImpl).get(),
                                com.dalnolix.feed.data.FeedItemFilterFactory.provideFeedItemFilter(),
                                MainDispatcherFactory.provideMainDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 73:
                        // Feed API, API call handler and IO dispatcher.
                        return com.dalnolix.feed.data.FeedRemoteRepositoryFactory.provideFeedRemoteRepository(
                                (com.dalnolix.feed.data.FeedApi) AppComponentImpl.accessFeedApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 74:
                        // Feed API from the shared Retrofit source.
                        return com.dalnolix.feed.data.FeedApiFactory.provideFeedApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 75:
                        // Pairs the paid-survey remote repository with its DAO and the IO
                        // dispatcher.
                        return com.dalnolix.paidSurvey.data.PaidSurveyRepositoryFactory.providePaidSurveyRepository(
                                (com.dalnolix.paidSurvey.data.PaidSurveyRemoteRepository) AppComponentImpl.accessPaidSurveyRemoteRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.paidSurvey.data.PaidSurveyDao) AppComponentImpl.accessPaidSurveyDaoProvider(appComponentImpl).get(),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 76:
                        // Paid-survey API, API call handler and IO dispatcher.
                        return com.dalnolix.paidSurvey.data.PaidSurveyRemoteRepositoryFactory.providePaidSurveyRemoteRepository(
                                (com.dalnolix.paidSurvey.data.PaidSurveyApi) AppComponentImpl.accessPaidSurveyApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl),
                                IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.accessAppModule(appComponentImpl)));
                    case 77:
                        // Paid-survey API from the shared Retrofit source.
                        return com.dalnolix.paidSurvey.data.PaidSurveyApiFactory.providePaidSurveyApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 78:
                        // Reads the paid-survey DAO from the database.
                        return com.dalnolix.paidSurvey.data.PaidSurveyDaoFactory.providePaidSurveyDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 79:
                        // Takes the flash API and flash DAO from accessors, not from provider
                        // handles.
                        return new com.dalnolix.flash.data.FlashRepository(AppComponentImpl.accessFlashApi(appComponentImpl),
                                AppComponentImpl.accessFlashDao(appComponentImpl));
                    case 80:
                        // Flash API from the shared Retrofit source.
                        return com.dalnolix.flash.data.remote.FlashApiFactory.provideFlashApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 81:
                        // Reads the flash DAO from the database.
                        return com.dalnolix.flash.FlashDaoFactory.provideFlashDao(
                                (YGDatabase) AppComponentImpl.accessDatabaseProvider(appComponentImpl).get());
                    case 82:
                        // Same inputs as case 71, the chat API and a clock, but builds a
                        // ChatWidgetRepository.
                        return new com.dalnolix.chat.data.ChatWidgetRepository(AppComponentImpl.accessChatApi(appComponentImpl),
                                com.dalnolix.widget.ClockFactory.provideClock());
                    case 83:
                        // Combines a clock, feature flags, paid-survey and flash repositories, the
                        // opinion widget refresher and the chat widget repository.
                        return new com.dalnolix.home.data.widgets.widgetRefreshers.HomeWidgetRefresher(com.dalnolix.widget.ClockFactory.provideClock(),
                                (com.dalnolix.features.FeatureFlags) AppComponentImpl.accessFeatureFlagsProvider(appComponentImpl).get(),
                                (com.dalnolix.paidSurvey.domain.PaidSurveyRepository) AppComponentImpl.accessPaidSurveyRepositoryProvider(appComponentImpl).get(),
                                (com.dalnolix.flash.data.FlashRepository) AppComponentImpl.accessFlashRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessOpinionWidgetRefresher(appComponentImpl),
                                (com.dalnolix.chat.data.ChatWidgetRepository) AppComponentImpl.accessChatWidgetRepositoryProvider(appComponentImpl).get());
                    case 84:
                        // Combines a clock, the plus API, plus preferences and a new
                        // PlusCardMapper.
                        return new com.dalnolix.plus.data.PlusRepository(com.dalnolix.widget.ClockFactory.provideClock(),
                                AppComponentImpl.accessPlusApi(appComponentImpl),
                                AppComponentImpl.accessPlusPreferences(appComponentImpl),
                                new com.dalnolix.plus.data.PlusCardMapper());
                    case 85:
                        // Creates a new state mapper on each call and adds permissions, feature
                        // flags, the package manager and the O_2 scope object.
                        return new com.dalnolix.passivetracking.domain.PassiveTrackingManager(
                                new com.dalnolix.passivetracking.domain.PassiveTrackingStateMapper(),
                                AppComponentImpl.accessPassiveTrackingPermissions(appComponentImpl),
                                (com.dalnolix.features.FeatureFlags) AppComponentImpl.accessFeatureFlagsProvider(appComponentImpl).get(),
                                PackageManagerFactory.providePackageManager(AppComponentImpl.accessAppModule(appComponentImpl)),
                                (O_2) AppComponentImpl.accessAppScopeProvider(appComponentImpl).get());
                    case 86:
                        // Built from the O_2 scope object and the passive-tracking onboarding
                        // store.
                        return new com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingSync(
                                (O_2) AppComponentImpl.accessAppScopeProvider(appComponentImpl).get(),
                                (com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingStore) AppComponentImpl.accessPassiveTrackingOnboardingStoreProvider(appComponentImpl).get());
                    case 87:
                        // Pairs the remote get-started repository from its provider with the DAO
                        // from an accessor.
                        return new com.dalnolix.getstarted.data.GetStartedRepository(
                                (com.dalnolix.getstarted.data.GetStartedRemoteRepository) AppComponentImpl.accessGetStartedRemoteRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessGetStartedDao(appComponentImpl));
                    case 88:
                        // Get-started API, session manager and a new error mapper.
                        return com.dalnolix.getstarted.data.GetStartedRemoteRepositoryFactory.provideGetStartedRemoteRepository(
                                (com.dalnolix.getstarted.data.GetStartedApi) AppComponentImpl.accessGetStartedApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)));
                    case 89:
                        // Get-started API from the shared Retrofit source.
                        return com.dalnolix.getstarted.GetStartedApiFactory.provideGetStartedApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 90:
                        // Built from the get-started repository and its mapper.
                        return new com.dalnolix.home.domain.GetStartedCardsUseCase(
                                (com.dalnolix.getstarted.data.GetStartedRepository) AppComponentImpl.accessGetStartedRepositoryProvider(appComponentImpl).get(),
                                AppComponentImpl.accessGetStartedMapper(appComponentImpl));
                    case 91:
                        // Takes no dependencies; each get yields a new instance.
                        return new com.dalnolix.home.presentation.HomeEvents();
                    case 92:
                        // Takes four step loaders in a fixed order: profile, what-matters,
                        // nickname, notifications.
                        return new com.dalnolix.home.domain.getstarted.GetStartedStepsUseCase(
                                AppComponentImpl.accessProfileStepLoader(appComponentImpl),
                                AppComponentImpl.accessWhatMattersStepLoader(appComponentImpl),
                                AppComponentImpl.accessNicknameStepLoader(appComponentImpl),
                                AppComponentImpl.accessNotificationsStepLoader(appComponentImpl));
                    case 93:
                        // Shares plusRepositoryProvider with case 94.
                        return new com.dalnolix.plus.domain.RatePlusUseCase(
                                (com.dalnolix.plus.data.PlusRepository) AppComponentImpl.accessPlusRepositoryProvider(appComponentImpl).get());
                    case 94:
                        // Uses the same plus repository provider as case 93.
                        return new com.dalnolix.plus.domain.DismissPlusUseCase(
                                (com.dalnolix.plus.data.PlusRepository) AppComponentImpl.accessPlusRepositoryProvider(appComponentImpl).get());
                    case 95:
                        // Passes the error mapper before the session manager and call handler, an
                        // order that differs from several other remote repositories.
                        return com.dalnolix.opinion.OpinionRemoteRepositoryFactory.provideOpinionRemoteRepository(
                                (com.dalnolix.opinion.OpinionApi) AppComponentImpl.accessOpinionApiProvider(appComponentImpl).get(),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                AppComponentImpl.accessApiCallHandler(appComponentImpl));
                    case 96:
                        // Comes from the opinions data package, though case 95 lives in the
                        // opinion package.
                        return com.dalnolix.opinions.data.OpinionApiFactory.provideOpinionApi(
                                (K0.x_2) AppComponentImpl.accessRetrofitProvider(appComponentImpl).get());
                    case 97:
                        // Combines the user repository with a new UserProfileMapper.
                        return new com.dalnolix.user.data.UserProfileRepository(
                                (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.accessUserRepositoryProvider(appComponentImpl).get(),
                                new com.dalnolix.user.domain.UserProfileMapper());
                    case 98:
                        // Built from the select options mapper, answer store and validator.
                        return new com.dalnolix.onboarding.select.OnboardingSelectInteractor(
                                AppComponentImpl.accessSelectOptionsMapper(appComponentImpl),
                                AppComponentImpl.accessSelectAnswerStore(appComponentImpl),
                                AppComponentImpl.accessSelectValidator(appComponentImpl));
                    case 99:
                        // Suspect-user API, session manager and a new error mapper.
                        return new com.dalnolix.suspect.user.data.SuspectUserRepository(
                                (com.dalnolix.suspect.user.data.SuspectUserApi) AppComponentImpl.accessSuspectUserApiProvider(appComponentImpl).get(),
                                AppComponentImpl.accessSessionManager(appComponentImpl),
                                com.dalnolix.network.NetworkErrorMapperFactory.provideNetworkErrorMapper(AppComponentImpl.accessNetworkModule(appComponentImpl)));

                    // Ids outside 0 to 99 land here, so id 100 throws AssertionError with message
                    // "100".
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
