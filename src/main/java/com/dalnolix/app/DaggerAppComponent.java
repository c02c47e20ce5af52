package com.dalnolix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;

/**
 * The app's dependency graph, built from the drafts DaggerAppComponent.1.java to .12.java: the
 * builder Hilt_YGApplication calls, the app component with the app-level bindings, and the
 * activity-retained, activity, fragment and view-model components. Each area adds its bindings,
 * injectors and view models here; a draft piece is deleted once all its lines stand in this class.
 * The view-model maps are keyed by the real ViewModel class names.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * The module wraps the application; Hilt_YGApplication passes itself.
         */
        public Builder applicationModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            return new AppComponentImpl(applicationContextModule);
        }
    }

    /**
     * Collects the SavedStateHandleHolder that a retained component requires.
     */
    private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        private ActivityRetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }
    }

    /**
     * Collects the one required Activity. The app and retained components are fixed when the
     * builder is created.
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
            // Null is rejected here, not in build(). A second call overwrites the first activity.
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Collects the one required Fragment for a fragment component. The parent components are fixed
     * when the builder is created; only the fragment varies.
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

        /**
         * Throws IllegalStateException if fragment(...) was never called. Each call returns a new
         * FragmentComponentImpl over the same parent components.
         */
        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds a view-model component from the app and activity-retained components only; no
     * activity or fragment is passed in.
     */
    private static final class ViewModelBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public Scrim build() {
            // Both inputs are required. The checks run in this order, so a builder missing both reports
            // the SavedStateHandle first.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Fragment injection: each method sets the fields its fragment's members injector writes.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void inject(com.dalnolix.onboarding.tutorial.TutorialFragment fragment) {
            com.dalnolix.onboarding.tutorial.TutorialFragment_MembersInjector.injectAppUpdateManager(fragment, appComponent.appUpdateManager());
        }

        @Override
        public void injectFragment(com.dalnolix.suspect.user.presentation.SuspectFragment fragment) {
        }

        @Override
        public void inject(com.dalnolix.onboarding.select.SelectRegionFragment fragment) {
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectUserPreferences(fragment, new AppConfigImpl());
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectMoshi(fragment, appComponent.moshi());
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectSettings(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        // ---- account ----

        @Override
        public void injectFragment(com.dalnolix.account.presentation.website.WebsiteFragment fragment) {
        }

        // ---- onboarding ----

        @Override
        public void inject(com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginInjector.setRegisterState(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginInjector.setLoginState(fragment,
                    new com.dalnolix.onboarding.auth.passwordless.login.email.EventsTracker(new com.dalnolix.analytics.FirebaseTracker(appComponent.firebaseAnalytics())));
        }

        // ---- notifications and refer ----

        @Override
        public void inject(com.dalnolix.refer.presentation.ReferFriendFragment fragment) {
            fragment.setAppPreferences(appComponent.preferencesStore());
            fragment.setEventsTracker(new com.dalnolix.refer.presentation.ReferEventsTracker(appComponent.firebaseTracker()));
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Activity injection. Every Hilt activity built on LocaleActivity first gets its own
     * GetSuspectStateUseCase, then the members of its own injector.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private final ActivityComponentImpl activityComponent = this;

        private ActivityComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        private com.dalnolix.suspect.user.domain.GetSuspectStateUseCase suspectDomain() {
            return new com.dalnolix.suspect.user.domain.GetSuspectStateUseCase(appComponent.userEventBus());
        }

        @Override
        public void injectActivity(com.dalnolix.init.InitActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void inject(com.dalnolix.onboarding.OnboardingActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            com.dalnolix.onboarding.OnboardingInjector.injectNotifier(activity, appComponent.notificationFetcher());
            com.dalnolix.onboarding.OnboardingInjector.injectUser(activity, appComponent.appUpdateManager());
        }

        @Override
        public void injectActivity(com.dalnolix.suspect.user.presentation.SuspectActivity activity) {
        }

        @Override
        public void injectActivity(com.dalnolix.home.presentation.HomeActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void injectAccountActivity(com.dalnolix.account.presentation.AccountActivity activity) {
        }

        @Override
        public void injectActivity(com.dalnolix.account.presentation.website.WebsiteActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void injectAboutActivity(com.dalnolix.account.presentation.about.AboutActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- notifications and refer ----

        @Override
        public void injectReferFriendActivity(com.dalnolix.refer.presentation.ReferFriendActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(appComponent, activityRetainedComponent));
        }

        /**
         * Keys are the binary names of the view-model classes; LazyClassKeyMap matches a class by
         * that name without loading the classes listed.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(4)
                    .put(ViewModelKeys.initViewModel, com.dalnolix.init.InitUtils.isEnabled())
                    .put(ViewModelKeys.suspectViewModel, com.dalnolix.suspect.user.presentation.SuspectFlags.isEnabled())
                    .put(ViewModelKeys.tutorialViewModel, com.dalnolix.onboarding.tutorial.TutorialFeatures.isEnabled())
                    .put(ViewModelKeys.regionSelectViewModel, com.dalnolix.onboarding.select.RegionSelectFlags.isEnabled())
                    // ---- account ----
                    .put(ViewModelKeys.websiteViewModel, com.dalnolix.account.presentation.website.WebsiteFeatures.isEnabled())
                    .put(ViewModelKeys.aboutViewModel, com.dalnolix.account.presentation.about.AboutFeatureFlags.isEnabled())
                    // ---- notifications and refer ----
                    .put(ViewModelKeys.referFriendViewModel, Boolean.TRUE)
                    // ---- onboarding ----
                    .put(ViewModelKeys.onboardingViewModel, com.dalnolix.onboarding.OnboardingFeatureFlags.isEnabled())
                    .put(ViewModelKeys.emailLoginViewModel, com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailFeatureFlags.isEnabled())
                    .build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelBuilder(appComponent, activityRetainedComponent);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentBuilder(appComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * The real ViewModel class names, the keys of both view-model maps.
     */
    private abstract static class ViewModelKeys {
        static final String initViewModel = "com.dalnolix.init.InitViewModel";
        static final String suspectViewModel = "com.dalnolix.suspect.user.presentation.SuspectViewModel";
        static final String tutorialViewModel = "com.dalnolix.onboarding.tutorial.TutorialViewModel";
        static final String regionSelectViewModel = "com.dalnolix.onboarding.select.RegionSelectViewModel";
        // ---- account ----
        static final String websiteViewModel = "com.dalnolix.account.presentation.website.WebsiteViewModel";
        static final String aboutViewModel = "com.dalnolix.account.presentation.about.AboutViewModel";
        // ---- notifications and refer ----
        static final String referFriendViewModel = "com.dalnolix.refer.presentation.ReferFriendViewModel";
        // ---- onboarding ----
        static final String onboardingViewModel = "com.dalnolix.onboarding.OnboardingViewModel";
        static final String emailLoginViewModel = "com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel";
    }

    /**
     * View-model component: one per view model created, over the app and retained components. Each
     * view model is built anew by its SwitchingProvider id.
     */
    private static final class ViewModelImpl extends Scrim {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private final ViewModelImpl viewModelImpl = this;
        private Provider initViewModelProvider;
        private Provider suspectViewModelProvider;
        private Provider tutorialViewModelProvider;
        private Provider regionSelectViewModelProvider;
        // ---- account ----
        private final SavedStateHandle savedStateHandle;
        private Provider websiteViewModelProvider;
        private Provider aboutViewModelProvider;
        // ---- notifications and refer ----
        private Provider referFriendViewModelProvider;
        // ---- onboarding ----
        private Provider onboardingViewModelProvider;
        private Provider emailLoginViewModelProvider;

        private ViewModelImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initialize();
        }

        private void initialize() {
            initViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 0);
            suspectViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1);
            tutorialViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 2);
            regionSelectViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 3);
            // ---- account ----
            websiteViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 100);
            aboutViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 101);
            // ---- notifications and refer ----
            referFriendViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 700);
            // ---- onboarding ----
            onboardingViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 800);
            emailLoginViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 801);
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(4)
                    .put(ViewModelKeys.initViewModel, (javax.inject.Provider) initViewModelProvider)
                    .put(ViewModelKeys.suspectViewModel, (javax.inject.Provider) suspectViewModelProvider)
                    .put(ViewModelKeys.tutorialViewModel, (javax.inject.Provider) tutorialViewModelProvider)
                    .put(ViewModelKeys.regionSelectViewModel, (javax.inject.Provider) regionSelectViewModelProvider)
                    // ---- account ----
                    .put(ViewModelKeys.websiteViewModel, (javax.inject.Provider) websiteViewModelProvider)
                    .put(ViewModelKeys.aboutViewModel, (javax.inject.Provider) aboutViewModelProvider)
                    // ---- notifications and refer ----
                    .put(ViewModelKeys.referFriendViewModel, (javax.inject.Provider) referFriendViewModelProvider)
                    // ---- onboarding ----
                    .put(ViewModelKeys.onboardingViewModel, (javax.inject.Provider) onboardingViewModelProvider)
                    .put(ViewModelKeys.emailLoginViewModel, (javax.inject.Provider) emailLoginViewModelProvider)
                    .build());
        }

        /**
         * The region picker: one RegionSelection shared by its list flow, its filter and its
         * selection, over the app's region list, the selected region and the flows of a region.
         */
        private com.dalnolix.onboarding.select.RegionSelectViewModel regionSelectViewModel() {
            com.dalnolix.onboarding.select.RegionSelection selection = new com.dalnolix.onboarding.select.RegionSelection(
                    appComponent.selectedRegionSource(),
                    new com.dalnolix.onboarding.select.RegionSelector(appComponent.regionRepository(), appComponent.regionSaver(),
                            appComponent.flowRepository(), appComponent.defaultDispatcher()),
                    new com.dalnolix.onboarding.select.RegionStateHolder(appComponent.selectedRegionSource(), appComponent.regionRepository(),
                            new com.dalnolix.onboarding.select.RegionListBuilder(
                                    new com.dalnolix.onboarding.select.RegionListMapper(new com.dalnolix.onboarding.select.FlagUrls()),
                                    new com.dalnolix.onboarding.select.RegionFilter()),
                            appComponent.defaultDispatcher()));
            return new com.dalnolix.onboarding.select.RegionSelectViewModel(selection,
                    new com.dalnolix.onboarding.select.FilterQueryUseCase(selection),
                    new com.dalnolix.onboarding.select.RegionListFlow(selection));
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ViewModelImpl viewModelImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ViewModelImpl viewModelImpl, int id) {
                this.appComponent = appComponent;
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return new com.dalnolix.init.InitViewModel(appComponent.sessionChecker(), appComponent.onboardingPreparer());
                    case 1:
                        return new com.dalnolix.suspect.user.presentation.SuspectViewModel(appComponent.submitSuspectCheckAnswerUseCase(),
                                appComponent.suggestionsUseCase(), appComponent.zendeskSupportProvider());
                    case 2:
                        return new com.dalnolix.onboarding.tutorial.TutorialViewModel(appComponent.registerViewModel(), appComponent.registrationFlowNavigator(),
                                appComponent.registrationPointsSource(), appComponent.selectedRegionSource(), appComponent.tutorialLabels(),
                                new com.dalnolix.onboarding.select.FlagUrls());
                    case 3:
                        return viewModelImpl.regionSelectViewModel();
                    // ---- account ----
                    case 100:
                        return new com.dalnolix.account.presentation.website.WebsiteViewModel(new com.dalnolix.flash.consents.EmbedUrlBuilder(),
                                viewModelImpl.savedStateHandle);
                    case 101:
                        return new com.dalnolix.account.presentation.about.AboutViewModel(new com.dalnolix.app.AssetReader(appComponent.context()),
                                appComponent.moshi(), appComponent.ioDispatcher(), new AppConfigImpl());
                    // ---- notifications and refer ----
                    case 700:
                        return new com.dalnolix.refer.presentation.ReferFriendViewModel(
                                new com.dalnolix.refer.presentation.ReferFriendDataProvider(appComponent.referralRepository()), appComponent.shareLauncher());
                    // ---- onboarding ----
                    case 800:
                        return new com.dalnolix.onboarding.OnboardingViewModel(appComponent.appUpdateController());
                    case 801:
                        return new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel(
                                new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginUiStateProvider(appComponent.loginKeyboardTypeUseCase(),
                                        new com.dalnolix.onboarding.auth.passwordless.labels.EnterEmailValuesUseCase(appComponent.currentFlowProvider(),
                                                (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) appComponent.labelProvider.get()),
                                        appComponent.emailLoginViewModel2(), appComponent.requestResultMapper()));
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component tied to an activity's retained scope. Its lifecycle binding is memoized, so every
     * activity component built from it sees the same ActivityRetainedLifecycle.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        private Provider lifecycleProvider;
        /**
         * Handed to builders and providers created here so they refer back to this exact instance.
         */
        private final ActivityRetainedComponent self = this;
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponent(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // Wrapping id 0 in DoubleCheck creates the lifecycle object on first request and
            // reuses it afterwards.
            lifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A fresh builder per call; activity components built from it share this retained
            // component and the app component.
            return new ActivityBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * This component has a single binding, so 0 is the only id that get() accepts.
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
                // Any other id is a wiring error and fails at once, with the id as the
                // AssertionError message.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Root component holding the app-wide providers. Fields wrapped in DoubleCheck give one shared
     * instance, while the other methods build a new object on every call and pull shared parts from
     * those providers.
     */
    private static final class AppComponentImpl extends AppComponent {
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        /**
         * Passed to every SwitchingProvider so that a lazy provider can call back into this
         * component when it first builds.
         */
        private final AppComponentImpl appComponent = this;
        private final com.dalnolix.network.NetworkModule2 networkModule = new com.dalnolix.network.NetworkModule2();
        private Provider applicationScopeProvider;
        private Provider moshiProvider;
        private Provider retrofitProvider;
        private Provider userEventBusProvider;
        private Provider firebaseAppProvider;
        private Provider remoteConfigProvider;
        private Provider registerViewModelProvider;
        private Provider labelProvider;
        private Provider databaseProvider;
        // ---- onboarding ----
        private Provider appUpdateManagerProvider;

        private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            initialize();
        }

        /**
         * Every SwitchingProvider here gets the same component, so the integer is its only
         * distinguishing argument and alone decides what that field yields.
         */
        private void initialize() {
            applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 0));
            userEventBusProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 1));
            firebaseAppProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 2));
            remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 3));
            registerViewModelProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 4));
            labelProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 5));
            moshiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 6));
            retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 7));
            databaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 8));
            // ---- onboarding ----
            appUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 800));
        }

        // ---- application ----

        private Application application() {
            return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
        }

        /**
         * The application passed through RegionLocaleApplier, as AppModule.provideConfiguredContext
         * gives it.
         */
        Context context() {
            return com.dalnolix.config.RegionLocaleApplier.INSTANCE.applyRegionLocale(application());
        }

        kotlinx.coroutines.CoroutineDispatcher ioDispatcher() {
            return kotlinx.coroutines.Dispatchers.getIO();
        }

        kotlinx.coroutines.CoroutineDispatcher mainDispatcher() {
            return kotlinx.coroutines.Dispatchers.getMain();
        }

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher() {
            return kotlinx.coroutines.Dispatchers.getDefault();
        }

        kotlinx.coroutines.CoroutineScope applicationScope() {
            return (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get();
        }

        com.dalnolix.suspect.user.data.UserEventBus userEventBus() {
            return (com.dalnolix.suspect.user.data.UserEventBus) userEventBusProvider.get();
        }

        androidx.core.app.NotificationManagerCompat notificationManager() {
            return androidx.core.app.NotificationManagerCompat.from(context());
        }

        com.dalnolix.notifications.NotificationFetcher notificationFetcher() {
            return new com.dalnolix.notifications.NotificationChannelSetup(notificationManager(),
                    new com.dalnolix.notifications.ChannelFactory(context().getResources()));
        }

        com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager() {
            return (com.google.android.play.core.appupdate.AppUpdateManager) appUpdateManagerProvider.get();
        }

        com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics() {
            return com.google.firebase.analytics.FirebaseAnalytics.getInstance(context());
        }

        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig() {
            return (com.google.firebase.remoteconfig.FirebaseRemoteConfig) remoteConfigProvider.get();
        }

        // ---- stores ----

        com.dalnolix.app.data.PreferencesStore preferencesStore() {
            com.dalnolix.app.data.StoreModule storeModule = new com.dalnolix.app.data.StoreModule();
            return com.dalnolix.app.data.PreferencesStoreModule.providePreferencesStore(storeModule,
                    com.dalnolix.app.data.DataStoreModule.provideDataStore(storeModule, context()));
        }

        com.dalnolix.app.data.PreferencesStore securePreferencesStore() {
            com.dalnolix.app.data.StoreModule storeModule = new com.dalnolix.app.data.StoreModule();
            return com.dalnolix.app.data.PreferencesStoreBinding.bindPreferencesStore(storeModule,
                    com.dalnolix.app.data.DataStoreBinding.bindDataStore(storeModule, context()));
        }

        // ---- session ----

        com.dalnolix.auth.domain.UserSession userSession() {
            return new com.dalnolix.auth.domain.UserSession(securePreferencesStore());
        }

        com.dalnolix.auth.domain.SessionChecker sessionChecker() {
            return new com.dalnolix.auth.domain.SessionChecker(userSession());
        }

        com.dalnolix.passivetracking.domain.LogoutDeactivator logoutDeactivator() {
            return new com.dalnolix.passivetracking.domain.LogoutDeactivator(sessionChecker(),
                    new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher()));
        }

        // ---- regions and onboarding flows ----

        com.dalnolix.onboarding.data.repository.RegionCodec regionCodec() {
            return new com.dalnolix.onboarding.data.repository.RegionCodec(moshi());
        }

        com.dalnolix.onboarding.data.repository.SelectionRepository selectionRepository() {
            return new com.dalnolix.onboarding.data.repository.RegionDataSourceImpl(preferencesStore(), regionCodec(), ioDispatcher());
        }

        com.dalnolix.onboarding.data.repository.ItemsRepository regionRepository() {
            return new com.dalnolix.onboarding.data.repository.RegionListRepository(preferencesStore(), ioDispatcher(), moshi());
        }

        com.dalnolix.onboarding.data.SelectedRegionSource selectedRegionSource() {
            return new com.dalnolix.onboarding.data.SelectedRegionSource(selectionRepository());
        }

        com.dalnolix.onboarding.data.RegionSaver regionSaver() {
            return new com.dalnolix.onboarding.data.RegionSaver(selectionRepository(), regionCodec());
        }

        com.dalnolix.onboarding.RegionLoader regionLoader() {
            return new com.dalnolix.onboarding.RegionLoader(userRepository(), regionRepository(),
                    new com.dalnolix.onboarding.data.mapper.RegionMapper(new com.dalnolix.onboarding.data.mapper.RegionPathFormatter()));
        }

        com.dalnolix.onboarding.country.CountryRegionPicker countryRegionPicker() {
            return new com.dalnolix.onboarding.country.CountryRegionPicker(regionRepository(), new DeviceLocales(),
                    new com.dalnolix.config.LocaleFactory(), selectedRegionSource(), regionSaver(),
                    new com.dalnolix.onboarding.data.SelectedRegionFlow(selectionRepository()), ioDispatcher());
        }

        com.dalnolix.onboarding.data.repository.UserRepository userRepository() {
            return new com.dalnolix.onboarding.data.repository.AuthRepositoryImpl(authApi(), userSession(),
                    new com.dalnolix.onboarding.data.repository.RegionSyncer(regionRepository(), regionSaver(), selectedRegionSource()),
                    ioDispatcher(), regionCodeFlow(), apiConfig(), new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()),
                    cookieSessionSetter());
        }

        com.dalnolix.onboarding.data.repository.RefreshableRepository flowRepository() {
            return new com.dalnolix.onboarding.data.repository.OnboardingFlowRepository(userRepository(), preferencesStore(), moshi(),
                    new com.dalnolix.onboarding.tutorial.PreferenceSaver(preferencesStore()));
        }

        com.dalnolix.init.OnboardingPreparer onboardingPreparer() {
            return new com.dalnolix.init.OnboardingPreparer(regionLoader(), countryRegionPicker(), flowRepository(), ioDispatcher());
        }

        com.dalnolix.app.RegionAnalyticsProperties regionAnalyticsProperties() {
            return new com.dalnolix.app.RegionAnalyticsProperties(firebaseAnalytics(), selectedRegionSource());
        }

        // ---- tutorial ----

        com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider pendingFlowProvider() {
            return new com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider(flowRepository());
        }

        com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences introPreferences() {
            return new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences(preferencesStore());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel registerViewModel() {
            return (com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel) registerViewModelProvider.get();
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator registrationFlowNavigator() {
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator(pendingFlowProvider(),
                    new com.dalnolix.onboarding.auth.passwordless.register.StepLabelMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource registrationPointsSource() {
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource(flowRepository(), defaultDispatcher(), preferencesStore());
        }

        com.dalnolix.onboarding.tutorial.TutorialLabels tutorialLabels() {
            return new com.dalnolix.onboarding.tutorial.TutorialLabels(pendingFlowProvider(),
                    (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) labelProvider.get());
        }

        // ---- suspect check ----

        com.dalnolix.suspect.user.data.SuspectService suspectService() {
            return new com.dalnolix.suspect.user.data.SuspectService(com.dalnolix.suspect.user.data.SuspectUserModule.createUserComponent(retrofit()),
                    regionCodeFlow(), apiConfig());
        }

        com.dalnolix.suspect.user.domain.SubmitSuspectCheckAnswerUseCase submitSuspectCheckAnswerUseCase() {
            return new com.dalnolix.suspect.user.domain.SubmitSuspectCheckAnswerUseCase(
                    new com.dalnolix.suspect.user.data.SuspectCheckController(suspectService(), userEventBus(), ioDispatcher()));
        }

        com.dalnolix.suspect.user.presentation.SuggestionsUseCase suggestionsUseCase() {
            return new com.dalnolix.suspect.user.presentation.SuggestionsUseCase(
                    new com.dalnolix.suspect.user.domain.GetSuspectStateUseCase(userEventBus()),
                    new com.dalnolix.suspect.user.domain.GetSuspectCheckQuestionUseCase(
                            new com.dalnolix.suspect.user.data.SuspectQuestionProvider(suspectService())));
        }

        com.dalnolix.account.domain.ZendeskSupportProvider zendeskSupportProvider() {
            return new com.dalnolix.account.domain.ZendeskSupportProvider();
        }

        // ---- logout ----

        com.dalnolix.app.data.YGDatabase database() {
            return (com.dalnolix.app.data.YGDatabase) databaseProvider.get();
        }

        /**
         * What a logout clears: the session and refresh tokens, the app store, cookies, the
         * database, notifications, passive tracking and the trackers' user ids.
         */
        com.dalnolix.app.logout.SessionCleaner sessionCleaner() {
            return new com.dalnolix.app.logout.SessionCleaner(userSession(),
                    new com.dalnolix.auth.domain.CookieSession(android.webkit.CookieManager.getInstance(), new com.dalnolix.auth.domain.SessionCookieFactory()),
                    database(), notificationManager(), ioDispatcher(), new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher()),
                    new com.dalnolix.analytics.AppsFlyerTracker(context(), com.appsflyer.AppsFlyerLib.getInstance()),
                    new CrashlyticsUserId(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()),
                    new AppsFlyerTracker(com.appsflyer.AppsFlyerLib.getInstance(), context()), preferencesStore(),
                    new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()), userEventBus());
        }

        /**
         * As AppModule.provideSessionClearLogout: clears the session, then opens the init screen.
         */
        com.dalnolix.app.logout.LogoutService logoutService() {
            return new com.dalnolix.app.logout.SessionClearLogout(sessionCleaner(), new com.dalnolix.app.logout.InitialFlowLauncher(context()));
        }

        /**
         * The refresh call goes out on the basic client (logging and timeouts only), so it carries
         * no expired token and never comes back to the authenticator.
         */
        com.dalnolix.auth.domain.TokenRefresher tokenRefresher() {
            retrofit2.Retrofit refreshRetrofit = com.dalnolix.network.RetrofitProvider2.provide(networkModule, moshi(),
                    com.dalnolix.network.OkHttpClientSimpleProvider.provide(networkModule, com.dalnolix.network.InterceptorProvider.provide(networkModule),
                            com.dalnolix.network.CacheConfigProvider.provide(networkModule)), apiConfig());
            return new com.dalnolix.auth.domain.TokenRefresher(com.dalnolix.auth.data.AuthRepositoryModule.stuff(new com.dalnolix.auth.data.RefreshTokenRepositoryFactory(),
                    com.dalnolix.auth.data.AuthModule.provideAuthListener(refreshRetrofit), new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher()),
                    userSession(), cookieSessionSetter(), new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()), logoutService());
        }

        // ---- account ----

        com.dalnolix.user.data.UserApi userApi() {
            return com.dalnolix.user.data.UserDataStoreModule.provideUserDataStore(retrofit());
        }

        com.dalnolix.user.data.UserService userService() {
            return com.dalnolix.user.data.UserRepositoryModule.provideUserRepository(userApi(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher(), regionCodeFlow(), apiConfig());
        }

        // ---- network ----

        com.dalnolix.network.ApiConfig apiConfig() {
            return com.dalnolix.network.ApiConfigProvider.provide(networkModule);
        }

        com.dalnolix.network.RegionCodeFlow regionCodeFlow() {
            return new com.dalnolix.network.RegionCodeFlow(selectedRegionSource());
        }

        com.squareup.moshi.Moshi moshi() {
            return (com.squareup.moshi.Moshi) moshiProvider.get();
        }

        retrofit2.Retrofit retrofit() {
            return (retrofit2.Retrofit) retrofitProvider.get();
        }

        com.dalnolix.onboarding.data.AuthApi authApi() {
            return com.dalnolix.onboarding.OnboardingDataProvider.provideDataSource(retrofit());
        }

        com.dalnolix.auth.domain.CookieSessionSetter cookieSessionSetter() {
            return new com.dalnolix.auth.domain.CookieSessionSetter(
                    new com.dalnolix.auth.domain.CookieSession(android.webkit.CookieManager.getInstance(), new com.dalnolix.auth.domain.SessionCookieFactory()),
                    selectedRegionSource(), new com.dalnolix.auth.domain.UrlHostParser());
        }

        /**
         * The API client: auth header, logging, timeout and suspect-user interceptors over the
         * HTTP cache. On a 401 the token authenticator refreshes the session and retries once; a
         * refused refresh logs out.
         */
        private okhttp3.OkHttpClient okHttpClient() {
            com.dalnolix.auth.domain.UserSession userSession = userSession();
            return com.dalnolix.network.OkHttpClientProvider.provide(networkModule,
                    com.dalnolix.network.AuthClientProvider.provide(networkModule,
                            com.dalnolix.network.AppProvider.provide(networkModule, new AppConfigImpl(), new UserAgentProvider()),
                            new com.dalnolix.auth.domain.SessionChecker(userSession), new com.dalnolix.auth.domain.SessionTokenProvider(userSession)),
                    com.dalnolix.network.InterceptorProvider.provide(networkModule),
                    com.dalnolix.network.InterceptorProvider2.provide(networkModule),
                    com.dalnolix.network.HttpCacheProvider.provide(networkModule,
                            com.dalnolix.network.CacheDirProvider.provide(networkModule, context()),
                            com.dalnolix.network.CacheConfigProvider.provide(networkModule)),
                    com.dalnolix.network.CacheConfigProvider.provide(networkModule),
                    com.dalnolix.network.AuthenticatorProvider.provide(networkModule, tokenRefresher(), userSession, new com.dalnolix.network.ResponseCounter()),
                    com.dalnolix.network.UserInterceptorProvider.provide(networkModule, moshi(), userEventBus()));
        }

        // ---- flash/direct ----

        com.dalnolix.flash.data.cache.FlashSurveyDao flashSurveyDao() {
            return com.dalnolix.flash.FlashCacheModule.provideFlashCache(database());
        }

        com.dalnolix.flash.data.remote.FlashService flashService() {
            return new com.dalnolix.flash.data.remote.FlashService(com.dalnolix.flash.data.remote.RemoteDataSourceFactory.create(retrofit()),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()));
        }

        com.dalnolix.flash.data.FlashRepository flashRepository() {
            return new com.dalnolix.flash.data.FlashRepository(new com.dalnolix.flash.data.remote.FlashSurveyFetcher(flashService()),
                    new com.dalnolix.flash.data.cache.PromptCacheRepository(flashSurveyDao(), new com.dalnolix.flash.data.FlashCacheMapper()));
        }

        // ---- notifications and refer ----

        com.dalnolix.analytics.AnalyticsTracker firebaseTracker() {
            return new com.dalnolix.analytics.FirebaseTracker(firebaseAnalytics());
        }

        /** The device's push subscription on the backend (NotificationsModule.provideSubscriptionService). */
        com.dalnolix.notifications.NotificationRepository notificationRepository() {
            return com.dalnolix.notifications.NotificationsUseCaseProvider.provideNotificationsUseCase(
                    com.dalnolix.notifications.NotifierProvider.provideNotifier(new com.dalnolix.notifications.PushApiFactory(), retrofit()),
                    new DeviceIdProvider(context()), new com.dalnolix.notifications.PushTokenProvider(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher());
        }

        com.dalnolix.refer.data.ReferralRepository referralRepository() {
            return new com.dalnolix.refer.data.ReferralRepository(new com.dalnolix.refer.data.ReferralApi(apiConfig(), userApi(), regionCodeFlow()),
                    preferencesStore(), moshi());
        }

        com.dalnolix.refer.presentation.ShareLauncher shareLauncher() {
            return new com.dalnolix.refer.presentation.ShareLauncher(context());
        }

        com.dalnolix.notifications.PushSubscriptionRegistrar pushSubscriptionRegistrar() {
            return new com.dalnolix.notifications.PushSubscriptionRegistrar(notificationRepository(), sessionChecker());
        }

        /**
         * A sign-out the user asks for (AppModule.provideFullLogout): clears the session, opens the
         * init screen and deletes the device's push subscription.
         */
        com.dalnolix.app.logout.LogoutService fullLogout() {
            return new com.dalnolix.app.logout.FullLogout(sessionCleaner(), applicationScope(), userSession(), notificationRepository(),
                    new com.dalnolix.app.logout.InitialFlowLauncher(context()));
        }

        // ---- passive tracking ----

        com.dalnolix.passivetracking.data.PassiveTrackingApi passiveTrackingApi() {
            return com.dalnolix.passivetracking.PassiveTrackingModule.providePassiveTrackingData(retrofit());
        }

        com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository passiveTrackingCredentialsRepository() {
            return new com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository(securePreferencesStore(), moshi());
        }

        com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository deactivationStateRepository() {
            return new com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository(preferencesStore());
        }

        com.dalnolix.passivetracking.domain.PassiveTrackingController passiveTrackingController() {
            return new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher());
        }

        /**
         * At login (FeaturesRefresher): fetches the user's encoded id and stores the SDK
         * credentials, or clears them when the features have no passive tracking.
         */
        com.dalnolix.passivetracking.domain.PassiveTrackingRegistrar passiveTrackingRegistrar() {
            return new com.dalnolix.passivetracking.domain.PassiveTrackingRegistrar(passiveTrackingCredentialsRepository(),
                    new com.dalnolix.passivetracking.data.PassiveTrackingEncodedIdRepository(
                            new com.dalnolix.passivetracking.data.PassiveTrackingEncodedIdService(passiveTrackingApi(), regionCodeFlow(), apiConfig())));
        }

        com.dalnolix.passivetracking.domain.TrackingActivationController trackingActivationController() {
            return new com.dalnolix.passivetracking.domain.TrackingActivationController(passiveTrackingController(),
                    new com.dalnolix.passivetracking.domain.DeactivationStateChecker(deactivationStateRepository()));
        }

        // ---- feed and opinions ----

        /**
         * The signed-in user, kept in the app store; saving one also stores it for the opinions.
         */
        com.dalnolix.user.domain.CurrentUserRepository currentUserRepository() {
            return new com.dalnolix.user.domain.CurrentUserRepository(moshi(), database().opinionDao(), preferencesStore());
        }

        // ---- onboarding ----

        /**
         * The update check: the update type by priority, held back until the update is as stale as
         * the remote config's days for its priority.
         */
        com.dalnolix.update.AppUpdateController appUpdateController() {
            return new com.dalnolix.update.AppUpdateController(appUpdateManager(),
                    new com.dalnolix.update.StalenessDaysValidator(new com.dalnolix.update.PriorityStalenessDaysProvider(remoteConfig(), moshi())),
                    new com.dalnolix.update.UpdateTypeMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider currentFlowProvider() {
            return new com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider(flowRepository());
        }

        com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase loginKeyboardTypeUseCase() {
            return new com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase(currentFlowProvider(),
                    new com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver errorMessageResolver() {
            return new com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver(
                    new com.dalnolix.onboarding.auth.passwordless.ErrorResponseParser(moshi()), context().getResources());
        }

        /** The login-code request: one per screen's view model, its state the screen's. */
        com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel2 emailLoginViewModel2() {
            return new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel2(userRepository(), errorMessageResolver(), ioDispatcher());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper requestResultMapper() {
            return new com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper(
                    new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeValidator());
        }

        // ---- entry points ----

        /**
         * Writes the fields of YGApplication that YGApplicationMembersInjector sets. That injector
         * stays held out until its notificationsRegistry (UsageMonitorNotifier, built on the
         * notifications area's NotificationFactory) can be built, so the fields are set here.
         */
        @Override
        public void inject(YGApplication application) {
            application.settings = regionAnalyticsProperties();
            application.secureStore = applicationScope();
            application.appsFlyer = com.appsflyer.AppsFlyerLib.getInstance();
            application.notificationCenter = notificationFetcher();
            application.passiveTracking = logoutDeactivator();
            application.remoteConfig = remoteConfig();
        }

        /**
         * The share channel a user picks is tracked through the Firebase tracker
         * (AppModule.provideFirebaseAnalyticsTracker).
         */
        @Override
        public void inject(com.dalnolix.refer.presentation.ShareReceiver receiver) {
            com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectShareEventTracker(receiver,
                    new com.dalnolix.refer.presentation.ShareEventTracker(firebaseTracker()));
            com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectAppComponent(receiver, new AppConfigImpl());
        }

        /**
         * No module disables the fragment getContext fix, so the set is always empty.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Every call returns a new builder bound to this root component. A builder must
            // receive a SavedStateHandleHolder before build().
            return new ActivityRetainedBuilder(appComponent);
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // As AppModule.provideApplicationScope: a supervisor job, so one failed
                        // child does not cancel the others.
                        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
                    case 1:
                        return new com.dalnolix.suspect.user.data.UserEventBus();
                    case 2:
                        return com.google.firebase.FirebaseApp.initializeApp(appComponent.context());
                    case 3:
                        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance((com.google.firebase.FirebaseApp) appComponent.firebaseAppProvider.get());
                    case 4:
                        return new com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel(appComponent.introPreferences(), appComponent.preferencesStore(),
                                new com.dalnolix.onboarding.auth.passwordless.register.TermsConsentStatusProvider(
                                        new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroStepFlowUseCase(appComponent.flowRepository(), appComponent.defaultDispatcher()),
                                        appComponent.introPreferences()));
                    case 5:
                        return new com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider2(
                                new com.dalnolix.onboarding.auth.passwordless.labels.RegexParameterReplacer(
                                        new com.dalnolix.onboarding.auth.passwordless.labels.BracketParameterRegex()));
                    case 6:
                        return com.dalnolix.network.MoshiProvider.provide(appComponent.networkModule,
                                com.dalnolix.network.MoshiAdapterProvider.provide(appComponent.networkModule),
                                com.dalnolix.network.MoshiAdapterProvider2.provide(appComponent.networkModule),
                                new com.dalnolix.network.adapters.InputTypeAdapter());
                    case 7:
                        return com.dalnolix.network.RetrofitProvider.provide(appComponent.networkModule, appComponent.moshi(),
                                appComponent.okHttpClient(), appComponent.apiConfig());
                    // ---- onboarding ----
                    case 800:
                        // One manager for the app, so the update flow's listener and state are shared.
                        return com.dalnolix.update.AppUpdateModule.provideAppUpdateManager(appComponent.context());
                    case 8:
                        // As AppModule.provideDatabase: the file "db"; a schema change without a
                        // migration drops and recreates the tables.
                        return androidx.room.Room.databaseBuilder(appComponent.context(), com.dalnolix.app.data.YGDatabase.class, "db")
                                .fallbackToDestructiveMigration().build();
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
