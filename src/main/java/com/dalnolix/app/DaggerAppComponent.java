/*
 * Builds the app's whole dependency graph, starting from builder(). The Builder makes
 * AppComponentImpl, which holds app-wide singletons and factory methods. That component hands out
 * ActivityRetainedComponent, which leads to ActivityComponentImpl; each activity component in turn
 * creates FragmentComponentImpl and ViewModelImpl instances. Shared objects sit in
 * DoubleCheck-wrapped SwitchingProvider fields keyed by an integer id: they are built on first
 * get() and reused after that. Every other method builds a new object on each call, so two calls
 * give two instances. View models are found by class name in two LazyClassKeyMaps keyed by
 * ViewModelKeys, and the view-model component's SwitchingProvider builds each one anew whenever it
 * is requested.
 */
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
    /**
     * No instances: the graph is reached only through builder().
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new, empty Builder. Building twice gives two independent graphs, each
     * with its own singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until applicationModule(...) is called; build() rejects that state.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * The module wraps the application; Hilt_YGApplication passes itself.
         */
        public Builder applicationModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            // A null module throws NullPointerException here; a second call replaces the earlier
            // module.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when applicationModule was never set, before any
            // component exists.
            Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // The constructor only runs initialize(), which wraps providers. No singleton is made
            // until something first asks for it.
            return new AppComponentImpl(applicationContextModule);
        }
    }

    /**
     * Created by retainedComponentBuilder() on the app component, one per call, with the holder
     * still to be supplied.
     */
    private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        private ActivityRetainedBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was skipped.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // Rejects null with NullPointerException immediately; a repeated call keeps the latest
            // holder.
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }
    }

    /**
     * Made by the retained component with itself as the parent, so activities built from one
     * retained scope share it.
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
            // A null activity throws NullPointerException at this call, not at build().
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The activity is passed to the constructor; the new component keeps the app and
            // retained components as its parents.
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Made by fragmentComponentBuilder() on an activity component with that component as the
     * parent, so each fragment is injected from its own activity's graph.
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
            // Throws IllegalStateException if no fragment was set.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // Null is rejected with NullPointerException; the last fragment set wins.
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Gathers the two inputs each view model's component needs. The app and retained components
     * are fixed by the activity component that creates this builder.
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
            // checkNotNull throws NullPointerException for a null handle before any component is
            // built.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // Same null rule as the handle: a null lifecycle fails here.
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public Scrim build() {
            // Both inputs are required. A missing handle or lifecycle throws
            // IllegalStateException, and the handle is checked first.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // A new ViewModelImpl on each build, so each view model gets its own component, its
            // own SavedStateHandle and its own set of SwitchingProviders.
            return new ViewModelImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Fragment injection: each method sets the fields its fragment's members injector writes.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        /**
         * The parents stay reachable so injections can call app-wide helpers and pass view-model
         * creation to the activity component.
         */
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
            // appUpdateManager() returns the singleton for id 800, so this fragment and
            // OnboardingActivity get the same manager.
            com.dalnolix.onboarding.tutorial.TutorialFragment_MembersInjector.injectAppUpdateManager(fragment, appComponent.appUpdateManager());
        }

        @Override
        public void injectFragment(com.dalnolix.suspect.user.presentation.SuspectFragment fragment) {
        }

        // ---- opinions ----
        @Override
        public void injectEntityPage(com.dalnolix.opinion.details.presentation.EntityPageFragment fragment) {
            // The entity and image transformers receive two separate ImageUrlBuilder2 objects, and
            // the avatar gets the other class, ImageUrlBuilder.
            com.dalnolix.opinion.details.presentation.EntityPageMembersInjector.injectEntityImageUrlTransformer(fragment, new ImageUrlBuilder2());
            com.dalnolix.opinion.details.presentation.EntityPageMembersInjector.injectCalculateAlphaUseCase(fragment, new com.dalnolix.opinion.details.presentation.AlphaFader());
            com.dalnolix.opinion.details.presentation.EntityPageMembersInjector.injectImageUrlTransformer(fragment, new ImageUrlBuilder2());
            com.dalnolix.opinion.details.presentation.EntityPageMembersInjector.injectAvatarImageUrlTransformer(fragment, new ImageUrlBuilder());
        }

        // ---- home ----
        @Override
        public void injectFragment(com.dalnolix.home.presentation.HomeFragment fragment) {
            // notificationFetcher() and widgetInteractionTracker() build new objects on each call.
            // The interaction tracker gives one Firebase tracker to seven per-widget trackers.
            com.dalnolix.home.presentation.HomeMembersInjector.injectNotifications(fragment, appComponent.notificationFetcher());
            com.dalnolix.home.presentation.HomeMembersInjector.injectProgress(fragment, new com.dalnolix.home.presentation.RatioCalculator());
            com.dalnolix.home.presentation.HomeMembersInjector.injectAnalytics(fragment, appComponent.widgetInteractionTracker());
            com.dalnolix.home.presentation.HomeMembersInjector.injectRefer(fragment, appComponent.shareLauncher());
        }

        // ---- flash/direct ----
        @Override
        public void injectInto(com.dalnolix.flash.survey.SurveyFragment fragment) {
            // The loader reads assets through a reader over the Application and also gets
            // context(), the Application as AppModule configures it. Moshi is the shared instance
            // for id 6.
            com.dalnolix.flash.survey.SurveyBinder.injectJsonConfigLoader(fragment,
                    new JsonConfigLoader(appComponent.moshi(), new com.dalnolix.app.AssetReader(appComponent.application()), appComponent.context()));
        }

        // ---- surveys ----
        @Override
        public void inject(com.dalnolix.daily.presentation.results.weighted.WeightedResultsFragment fragment) {
        }

        @Override
        public void inject(com.dalnolix.onboarding.select.SelectRegionFragment fragment) {
            // injectUserPreferences receives the AppConfig from appModule, injectMoshi the shared
            // Moshi, and injectSettings an AssetReader over the Application.
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectUserPreferences(fragment, AppConfigProvider.provideAppConfig(appComponent.appModule));
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectMoshi(fragment, appComponent.moshi());
            com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector.injectSettings(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        // ---- account ----

        @Override
        public void injectFragment(com.dalnolix.account.presentation.website.WebsiteFragment fragment) {
        }

        // ---- search ----
        @Override
        public void injectSearchFragment(com.dalnolix.search.SearchFragment fragment) {
            // injectSession receives an ImageUrlBuilder2 and injectNavigator a
            // SearchViewModelFactory; both are new for each fragment.
            com.dalnolix.search.SearchFragmentMembersInjector.injectSession(fragment, new ImageUrlBuilder2());
            com.dalnolix.search.SearchFragmentMembersInjector.injectNavigator(fragment, new com.dalnolix.search.SearchViewModelFactory());
        }

        @Override
        public void injectAccountFragment(com.dalnolix.account.presentation.AccountFragment fragment) {
            // The item tracker wraps a new Firebase tracker; numberFormat() is fetched from
            // appModule on each call.
            com.dalnolix.account.presentation.AccountFragmentMembersInjector.injectAccountItemTracker(fragment,
                    new com.dalnolix.account.presentation.AccountItemTracker(appComponent.firebaseTracker()));
            com.dalnolix.account.presentation.AccountFragmentMembersInjector.injectNumberFormat(fragment, appComponent.numberFormat());
        }

        @Override
        public void inject(com.dalnolix.account.presentation.profile.rating.RatingsProfileFragment fragment) {
            // The injector class is RatingFragment_MembersInjector even though the fragment is
            // RatingsProfileFragment. injectPreferences receives an ImageUrlBuilder2.
            com.dalnolix.account.presentation.profile.rating.RatingFragment_MembersInjector.injectRepository(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
            com.dalnolix.account.presentation.profile.rating.RatingFragment_MembersInjector.injectMoshi(fragment, appComponent.moshi());
            com.dalnolix.account.presentation.profile.rating.RatingFragment_MembersInjector.injectPreferences(fragment, new com.dalnolix.app.ImageUrlBuilder2());
        }

        @Override
        public void inject(com.dalnolix.account.presentation.profile.attitude.AttitudesFragment fragment) {
            // Same asset reader and Moshi pair as the ratings screen, through
            // AttitudeFragment_MembersInjector.
            com.dalnolix.account.presentation.profile.attitude.AttitudeFragment_MembersInjector.injectRepository(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
            com.dalnolix.account.presentation.profile.attitude.AttitudeFragment_MembersInjector.injectMoshi(fragment, appComponent.moshi());
        }

        // ---- account-details ----
        @Override
        public void injectHistoryFragment(com.dalnolix.account.presentation.history.HistoryFragment fragment) {
        }

        @Override
        public void injectPersonalDetailsFragment(com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragment fragment) {
            // Moshi is the shared instance; the asset reader is new and reads through the
            // Application.
            com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragmentMembersInjector.injectMoshi(fragment, appComponent.moshi());
            com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragmentMembersInjector.injectAssetReader(fragment,
                    new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        @Override
        public void inject(com.dalnolix.account.presentation.settings.SettingsFragment fragment) {
        }

        // ---- passive tracking ----

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.PlaceholderFragment fragment) {
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragment fragment) {
            // screensTracker() builds a new ScreensTracker over a new Firebase tracker on each
            // call. The onboarding screens below each wrap one in their own events tracker type.
            com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragmentBindings.bindFragment(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeEventsTracker(appComponent.screensTracker()));
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.vpn.VPNFragment fragment) {
            com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnFragmentBindings.bindFragment(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnEventsTracker(appComponent.screensTracker()));
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragment fragment) {
            // injectPresenter receives the events tracker and injectViewModel an intent provider;
            // these names do not describe the types passed.
            com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentMembersInjector.injectPresenter(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateEventsTracker(appComponent.screensTracker()));
            com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentMembersInjector.injectViewModel(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateIntentProvider());
            com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentMembersInjector.injectSettingsIntentProvider(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.certificate.SecuritySettingsIntentProvider());
            // injectNavigator receives the AppConfig from appModule.
            com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentMembersInjector.injectNavigator(fragment, AppConfigProvider.provideAppConfig(appComponent.appModule));
        }

        @Override
        public void injectAccessibilityFragment(com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragment fragment) {
            // injectViewModelFactory receives the accessibility events tracker, which wraps a new
            // ScreensTracker.
            com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragmentMembersInjector.injectViewModelFactory(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityEventsTracker(appComponent.screensTracker()));
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragment fragment) {
            com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragmentMembersInjector.injectViewModel(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsEventsTracker(appComponent.screensTracker()));
        }

        @Override
        public void injectRunInBackgroundFragment(com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragment fragment) {
            // The tracker is passed through injectViewModelFactory; a new SettingsStarter follows.
            // The battery and auto-start screens get the same pair with their own tracker types.
            com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragmentMembersInjector.injectViewModelFactory(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.backgorund.BackgroundEventsTracker(appComponent.screensTracker()));
            com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragmentMembersInjector.injectSettings(fragment, new com.dalnolix.passivetracking.presentation.settings.SettingsStarter());
        }

        @Override
        public void injectBatteryOptimizationFragment(com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragment fragment) {
            com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragmentMembersInjector.injectViewModelFactory(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationEventsTracker(appComponent.screensTracker()));
            com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragmentMembersInjector.injectSettings(fragment, new com.dalnolix.passivetracking.presentation.settings.SettingsStarter());
        }

        @Override
        public void injectAutoStartFragment(com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragment fragment) {
            com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragmentMembersInjector.injectViewModelFactory(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartEventsTracker(appComponent.screensTracker()));
            com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragmentMembersInjector.injectSettings(fragment, new com.dalnolix.passivetracking.presentation.settings.SettingsStarter());
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFragment fragment) {
            // injectViewModel receives the lock-to-recents screen's events tracker over a new
            // ScreensTracker.
            com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFragmentMembersInjector.injectViewModel(fragment,
                    new com.dalnolix.passivetracking.presentation.onboarding.locktorecent.OnboardingEventsTracker(appComponent.screensTracker()));
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.manage.ManageFragment fragment) {
            // The manage and deactivate screens wrap firebaseTracker() directly rather than a
            // ScreensTracker.
            com.dalnolix.passivetracking.presentation.manage.ManageFragmentMembersInjector.injectFragment(fragment,
                    new com.dalnolix.passivetracking.presentation.manage.ManageEventsTracker(appComponent.firebaseTracker()));
        }

        @Override
        public void injectDeactivateFragment(com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragment fragment) {
            com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragmentModule.setFragmentState(fragment,
                    new com.dalnolix.passivetracking.presentation.deactivate.EventsTracker(appComponent.firebaseTracker()));
        }

        // ---- rewards ----

        @Override
        public void injectRewardsFragment(com.dalnolix.reward.presentation.RewardsFragment fragment) {
        }

        @Override
        public void injectCongratulationsFragment(com.dalnolix.reward.presentation.congratulations.CongratulationsFragment fragment) {
        }

        @Override
        public void injectStandardRewardForm(com.dalnolix.reward.standard.StandardRewardFormFragment fragment) {
            // Standard and PayPal reward forms each get their own AssetReader through their
            // module's bindDependency.
            com.dalnolix.reward.standard.StandardRewardFormModule.bindDependency(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        @Override
        public void injectPaypalRewardForm(com.dalnolix.reward.paypal.PaypalRewardFormFragment fragment) {
            com.dalnolix.reward.paypal.PaypalRewardFormModule.bindDependency(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        @Override
        public void injectCashRewardForm(com.dalnolix.reward.cash.CashRewardFormFragment fragment) {
            // The cash form takes its AssetReader through injectFormState.
            com.dalnolix.reward.cash.CashRewardFormMembersInjector.injectFormState(fragment, new com.dalnolix.app.AssetReader(appComponent.application()));
        }

        // ---- onboarding ----

        @Override
        public void inject(com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragment fragment) {
            // registrationFlowNavigator() builds a navigator over a new PendingFlowProvider on
            // each call, so the login screen and every registration screen get separate
            // navigators.
            com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginInjector.setRegisterState(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginInjector.setLoginState(fragment,
                    new com.dalnolix.onboarding.auth.passwordless.login.email.EventsTracker(appComponent.firebaseTracker()));
        }

        @Override
        public void inject(com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginFragment fragment) {
            // The PIN-code impression tracker wraps a new Firebase tracker.
            com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginInjector.injectState(fragment,
                    new com.dalnolix.onboarding.auth.passwordless.login.code.PinCodeImpressionTracker(appComponent.firebaseTracker()));
        }

        @Override
        public void injectIntroFragment(com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragment fragment) {
            // Every registration screen below gets the same pair: a navigator and a
            // SignUpAnalyticsTracker over a new Firebase tracker.
            com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentMembersInjector.injectRegister(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentMembersInjector.injectNavigator(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectOutroFragment(com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentMembersInjector.injectRegister(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentMembersInjector.injectNavigator(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectBinarySelectFragment(com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentMembersInjector.injectRegister(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentMembersInjector.injectNavigator(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectDropdownSelectFragment(com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentMembersInjector.injectRegister(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentMembersInjector.injectNavigator(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectVerifyCodeRegistrationFragment(com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeRegistrationFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFragmentInjections.injectRegisterDependency(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFragmentInjections.injectViewModelDependency(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectEnterEmailRegistrationFragment(com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailRegistrationFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailFragmentInjections.injectRegisterDependency(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailFragmentInjections.injectViewModelDependency(fragment, appComponent.signUpAnalyticsTracker());
        }

        @Override
        public void injectInputFragment(com.dalnolix.onboarding.auth.passwordless.register.input.InputFragment fragment) {
            com.dalnolix.onboarding.auth.passwordless.register.input.InputFragmentInjections.injectRegisterDependency(fragment, appComponent.registrationFlowNavigator());
            com.dalnolix.onboarding.auth.passwordless.register.input.InputFragmentInjections.injectViewModelDependency(fragment, appComponent.signUpAnalyticsTracker());
        }

        // ---- details ----
        @Override
        public void injectOpinionDetails(com.dalnolix.opinion.opiniondetails.OpinionDetailsFragment fragment) {
            // ratingItemsProvider() and dateTextFormatter() are rebuilt for each fragment from
            // ratingConfigStore, context() and appModule's formats.
            com.dalnolix.opinion.opiniondetails.OpinionDetailsMembersInjector.injectRatingsFactory(fragment, appComponent.ratingItemsProvider());
            com.dalnolix.opinion.opiniondetails.OpinionDetailsMembersInjector.injectDateFormatter(fragment, appComponent.dateTextFormatter());
        }

        // ---- notifications and refer ----

        @Override
        public void inject(com.dalnolix.refer.presentation.ReferFriendFragment fragment) {
            // Injected through setters on the fragment; preferencesStore() builds a new store
            // object on each call.
            fragment.setAppPreferences(appComponent.preferencesStore());
            fragment.setEventsTracker(new com.dalnolix.refer.presentation.ReferEventsTracker(appComponent.firebaseTracker()));
        }

        // ---- membership ----
        @Override
        public void injectMembershipFragment(com.dalnolix.membership.presentation.MembershipFragment fragment) {
            // Setter injection, like ReferFriendFragment; the tracker wraps a new Firebase
            // tracker.
            fragment.setEventsTracker(new com.dalnolix.membership.presentation.MembershipEventsTracker(appComponent.firebaseTracker()));
        }

        // ---- other versions ----
        @Override
        public void injectScreen(com.dalnolix.app.HiltScreenFragment fragment) {
            // One entry point for every HiltScreenFragment. The fragment's runtime type chooses
            // the tracker, because the two fields and the two EventsTracker classes sit in
            // different packages. A subclass matching neither branch gets nothing injected.
            if (fragment instanceof com.dalnolix.connections.main.presentation.MainConnectionSourcesFragment) {
                ((com.dalnolix.connections.main.presentation.MainConnectionSourcesFragment) fragment).eventsTracker =
                        new com.dalnolix.connections.main.presentation.EventsTracker(appComponent.firebaseTracker());
            } else if (fragment instanceof com.dalnolix.connections.banking.presentation.BankingConnectionsFragment) {
                ((com.dalnolix.connections.banking.presentation.BankingConnectionsFragment) fragment).eventsTracker =
                        new com.dalnolix.connections.banking.presentation.EventsTracker(appComponent.firebaseTracker());
            }
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Passes the request to the activity component. A fragment's view models therefore use
            // the same key set, and a new ViewModelBuilder over the same retained component, as
            // the activity's.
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
        /**
         * Same object as this; handed to the fragment builder as its activity parent.
         */
        private final ActivityComponentImpl activityComponent = this;

        private ActivityComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * A new use case for each injection, all built over the one UserEventBus singleton (id 1).
         */
        private com.dalnolix.suspect.user.domain.GetSuspectStateUseCase suspectDomain() {
            return new com.dalnolix.suspect.user.domain.GetSuspectStateUseCase(appComponent.userEventBus());
        }

        @Override
        public void injectActivity(com.dalnolix.init.InitActivity activity) {
            // LocaleActivityInjector.injectUser receives the suspect-state use case.
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void inject(com.dalnolix.onboarding.OnboardingActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // Besides the suspect use case, the onboarding activity gets a new notification
            // fetcher and the shared update manager (id 800).
            com.dalnolix.onboarding.OnboardingInjector.injectNotifier(activity, appComponent.notificationFetcher());
            com.dalnolix.onboarding.OnboardingInjector.injectUser(activity, appComponent.appUpdateManager());
        }

        @Override
        public void injectActivity(com.dalnolix.suspect.user.presentation.SuspectActivity activity) {
        }

        // ---- flash/direct ----
        @Override
        public void injectDirectActivity(com.dalnolix.direct.DirectActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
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
            // Same single injection as the other locale activities: a new GetSuspectStateUseCase.
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void injectAboutActivity(com.dalnolix.account.presentation.about.AboutActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void inject(com.dalnolix.account.presentation.profile.ProfileActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- account-details ----
        @Override
        public void injectHistoryActivity(com.dalnolix.account.presentation.history.HistoryActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void injectPersonalDetailsActivity(com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void inject(com.dalnolix.account.presentation.settings.SettingsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- passive tracking ----

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // injectTracker receives a new NavOptionsProvider and injectUpdater a ScreensTracker,
            // after the usual suspect use case.
            com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivityMembersInjector.injectTracker(activity,
                    new com.dalnolix.passivetracking.presentation.onboarding.NavOptionsProvider());
            com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivityMembersInjector.injectUpdater(activity, appComponent.screensTracker());
        }

        @Override
        public void inject(com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- surveys ----
        @Override
        public void inject(com.dalnolix.daily.presentation.survey.DailySurveyActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // The answer logger wraps a new Firebase tracker; FeedActivity gets its own logger the
            // same way.
            com.dalnolix.daily.presentation.survey.SurveyAnalyticsInjector.injectAnalytics(activity,
                    new com.dalnolix.feed.presentation.answer.AnswerEventLogger(appComponent.firebaseTracker()));
        }

        @Override
        public void inject(com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void inject(com.dalnolix.daily.presentation.results.live.DailyLiveResultsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // The live-results analytics receive the tracker itself, with no wrapper.
            com.dalnolix.daily.presentation.results.live.LiveResultsAnalyticsInjector.injectAnalytics(activity, appComponent.firebaseTracker());
        }

        @Override
        public void injectWebSurveyActivity(com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- feed and opinions ----

        @Override
        public void injectActivity(com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // viewModelLocator() builds a new locator and map on each call, so this activity's
            // locator is separate from FeedActivity's and AttitudeActivity's.
            com.dalnolix.feed.presentation.answer.rating.rate.RateEntityMembersInjector.injectTracker(activity, new ImageUrlBuilder2());
            com.dalnolix.feed.presentation.answer.rating.rate.RateEntityMembersInjector.injectPreferences(activity, appComponent.viewModelLocator());
        }

        @Override
        public void injectActivity(com.dalnolix.feed.presentation.answer.FeedActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // Four members, in order: the locator, an asset reader over the Application, the
            // shared Moshi and an answer logger.
            com.dalnolix.feed.presentation.answer.FeedActivityMembersInjector.injectPreferences(activity, appComponent.viewModelLocator());
            com.dalnolix.feed.presentation.answer.FeedActivityMembersInjector.injectSettings(activity, new com.dalnolix.app.AssetReader(appComponent.application()));
            com.dalnolix.feed.presentation.answer.FeedActivityMembersInjector.injectMoshi(activity, appComponent.moshi());
            com.dalnolix.feed.presentation.answer.FeedActivityMembersInjector.injectViewState(activity,
                    new com.dalnolix.feed.presentation.answer.AnswerEventLogger(appComponent.firebaseTracker()));
        }

        // ---- search ----
        @Override
        public void injectRatingSearchActivity(com.dalnolix.feed.presentation.answer.rating.search.RatingSearchActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public void injectActivity(com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- opinions ----

        @Override
        public void inject(com.dalnolix.opinion.OpinionsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- cards ----

        @Override
        public void injectAttitudeActivity(com.dalnolix.survey.question.attitude.presentation.AttitudeActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
            // Only the locator is added; it lists AttitudeSurveyViewModel among its entries.
            com.dalnolix.survey.question.attitude.presentation.AttitudeActivityMembersInjector.injectAppState(activity, appComponent.viewModelLocator());
        }

        // ---- rewards ----

        @Override
        public void injectRewardsActivity(com.dalnolix.reward.presentation.RewardsActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- notifications and refer ----

        @Override
        public void injectReferFriendActivity(com.dalnolix.refer.presentation.ReferFriendActivity activity) {
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        // ---- other versions ----
        @Override
        public void injectScreen(com.dalnolix.app.HiltScreenActivity activity) {
            // Unlike the fragment entry point, no type check: every HiltScreenActivity gets only
            // the suspect use case.
            LocaleActivityInjector.injectUser(activity, suspectDomain());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new ViewModelBuilder on each call. The keys are recomputed too, so every call runs
            // every flag's isEnabled() again.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(appComponent, activityRetainedComponent));
        }

        /**
         * Keys are the binary names of the view-model classes; LazyClassKeyMap matches a class by
         * that name without loading the classes listed.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Each isEnabled() runs now, while the map is built, not at lookup. The expected size
            // of 4 only sizes the builder, which grows past it. A key put twice makes build()
            // throw IllegalArgumentException, so each ViewModelKeys constant appears once. This
            // map and getHiltViewModelMap both list the same 64 keys; keep the two in step.
            return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(4)
                    .put(ViewModelKeys.initViewModel, com.dalnolix.init.InitUtils.isEnabled())
                    .put(ViewModelKeys.suspectViewModel, com.dalnolix.suspect.user.presentation.SuspectFlags.isEnabled())
                    .put(ViewModelKeys.tutorialViewModel, com.dalnolix.onboarding.tutorial.TutorialFeatures.isEnabled())
                    .put(ViewModelKeys.regionSelectViewModel, com.dalnolix.onboarding.select.RegionSelectFlags.isEnabled())
                    // ---- account ----
                    .put(ViewModelKeys.websiteViewModel, com.dalnolix.account.presentation.website.WebsiteFeatures.isEnabled())
                    .put(ViewModelKeys.aboutViewModel, com.dalnolix.account.presentation.about.AboutFeatureFlags.isEnabled())
                    .put(ViewModelKeys.ratingViewModel, com.dalnolix.account.presentation.profile.rating.RatingFragmentEnabler.isEnabled())
                    .put(ViewModelKeys.accountViewModel, com.dalnolix.account.presentation.FeatureFlags.isEnabled())
                    .put(ViewModelKeys.attitudesViewModel, com.dalnolix.account.presentation.profile.attitude.AttitudeFragmentEnabler.isEnabled())
                    // ---- account-details ----
                    .put(ViewModelKeys.historyViewModel, com.dalnolix.account.presentation.history.HistoryFeatureFlags.isEnabled())
                    .put(ViewModelKeys.personalDetailsViewModel, com.dalnolix.account.presentation.personaldetails.PersonalDetailsFeatureFlags.isEnabled())
                    .put(ViewModelKeys.settingsViewModel, com.dalnolix.account.presentation.settings.SettingsFragmentEnabler.isEnabled())
                    // rewards
                    .put(ViewModelKeys.rewardsListViewModel, com.dalnolix.reward.presentation.list.RewardListFeatures.isEnabled())
                    .put(ViewModelKeys.rewardDetailsViewModel, com.dalnolix.reward.presentation.details.RewardDetailsFeatures.isEnabled())
                    .put(ViewModelKeys.congratulationsViewModel, com.dalnolix.reward.presentation.congratulations.CongratulationsFeatures.isEnabled())
                    .put(ViewModelKeys.standardRewardViewModel, com.dalnolix.reward.standard.StandardRewardFeatures.isEnabled())
                    .put(ViewModelKeys.paypalRedeemViewModel, com.dalnolix.reward.paypal.PaypalRewardFeatures.isEnabled())
                    .put(ViewModelKeys.cashRewardFormViewModel, com.dalnolix.reward.cash.CashRewardFeature.isEnabled())
                    // ---- notifications and refer ----
                    .put(ViewModelKeys.referFriendViewModel, Boolean.TRUE)
                    // ---- onboarding ----
                    .put(ViewModelKeys.onboardingViewModel, com.dalnolix.onboarding.OnboardingFeatureFlags.isEnabled())
                    // ---- passive tracking ----
                    .put(ViewModelKeys.onboardingStepViewModel, com.dalnolix.passivetracking.presentation.onboarding.OnboardingFeatures.isEnabled())
                    .put(ViewModelKeys.welcomeViewModel, com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFeatureFlags.isEnabled())
                    .put(ViewModelKeys.skipOnboardingViewModel, com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnFeatureFlags.isEnabled())
                    .put(ViewModelKeys.certificateViewModel, com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFeatureFlags.isEnabled())
                    .put(ViewModelKeys.accessibilityViewModel, com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityEnabledFlag.isEnabled())
                    .put(ViewModelKeys.congratsViewModel, com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFeatureFlags.isEnabled())
                    .put(ViewModelKeys.manageViewModel, com.dalnolix.passivetracking.presentation.manage.ManageFeatures.isEnabled())
                    .put(ViewModelKeys.runInBackgroundViewModel, com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundEnabledFlag.isEnabled())
                    .put(ViewModelKeys.batteryOptimizationViewModel, com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationEnabledFlag.isEnabled())
                    .put(ViewModelKeys.autostartViewModel, com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartEnabledFlag.isEnabled())
                    .put(ViewModelKeys.lockToRecentViewModel, com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFeatureFlags.isEnabled())
                    .put(ViewModelKeys.deactivateViewModel, com.dalnolix.passivetracking.presentation.deactivate.DeactivateFlags.isEnabled())
                    // ---- surveys ----
                    .put(ViewModelKeys.dailySurveyViewModel, com.dalnolix.daily.presentation.survey.SurveyFlags.isEnabled())
                    .put(ViewModelKeys.weightedResultsViewModel, com.dalnolix.daily.presentation.results.weighted.WeightedResultsFlags.isEnabled())
                    .put(ViewModelKeys.liveResultsViewModel, com.dalnolix.daily.presentation.results.live.LiveResultsFlags.isEnabled())
                    .put(ViewModelKeys.webSurveyViewModel, com.dalnolix.paidSurvey.presentation.survey.HiltSurveyFlags.isEnabled())
                    // ---- feed and opinions ----
                    .put(ViewModelKeys.rateEntityViewModel, com.dalnolix.feed.presentation.answer.rating.rate.RatingFlags.isRatingEnabled())
                    // ---- search ----
                    .put(ViewModelKeys.opinionSearchViewModel, com.dalnolix.opinion.search.presentation.SearchFeatureFlags.isEnabled())
                    .put(ViewModelKeys.ratingSearchViewModel, com.dalnolix.feed.presentation.answer.rating.search.FeatureFlags.isAlwaysEnabled())
                    .put(ViewModelKeys.listBuilderSearchViewModel, com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchFlags.isEnabled())
                    .put(ViewModelKeys.answerFeedViewModel, com.dalnolix.feed.presentation.answer.FeedFlags.isFeedEnabled())
                    // ---- cards ----
                    .put(ViewModelKeys.attitudeRatingViewModel, com.dalnolix.survey.question.attitude.presentation.AttitudeFeatureFlags.isEnabled())
                    .put(ViewModelKeys.emailLoginViewModel, com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailFeatureFlags.isEnabled())
                    // ---- opinions ----
                    .put(ViewModelKeys.entityPageViewModel, com.dalnolix.opinion.details.presentation.FeatureFlags.isEnabled())
                    // ---- details ----
                    .put(ViewModelKeys.opinionDetailsViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.rateScaleViewModel, Boolean.TRUE)
                    // ---- flash/direct ----
                    .put(ViewModelKeys.surveyViewModel, com.dalnolix.flash.survey.SurveyFeatureGate.isEnabled())
                    .put(ViewModelKeys.loginCodeViewModel, com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeFeatureFlags.isEnabled())
                    .put(ViewModelKeys.introViewModel, com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentModule.isEnabled())
                    .put(ViewModelKeys.enterEmailViewModel, com.dalnolix.onboarding.auth.passwordless.register.email.EmailFlags.isEnabled())
                    .put(ViewModelKeys.registerCodeViewModel, com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFlags.isEnabled())
                    .put(ViewModelKeys.registerInputViewModel, com.dalnolix.onboarding.auth.passwordless.register.input.InputFlags.isEnabled())
                    .put(ViewModelKeys.binarySelectViewModel, com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentModule.isEnabled())
                    .put(ViewModelKeys.dropDownViewModel, com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentModule.isEnabled())
                    // ---- other versions ----
                    .put(ViewModelKeys.safeSessionViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.composeInitViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.connectionSourcesViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.bankingConnectionsViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.youAndDalnolixViewModel, Boolean.TRUE)
                    .put(ViewModelKeys.outroViewModel, com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentModule.isEnabled())
                    // ---- home-tasks ----
                    .put(ViewModelKeys.nicknameViewModel, com.dalnolix.nickname.presentation.FeatureAvailability.isAvailable())
                    .put(ViewModelKeys.dismissViewModel, com.dalnolix.plus.presentation.dismiss.DismissFeature.isEnabled())
                    .put(ViewModelKeys.rateViewModel, com.dalnolix.plus.presentation.rate.RateFeature.isEnabled())
                    // ---- home ----
                    .put(ViewModelKeys.homeViewModel, com.dalnolix.home.presentation.FeatureDefaults.isEnabled())
                    .build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Another new builder per call, over this activity's retained component.
            return new ViewModelBuilder(appComponent, activityRetainedComponent);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes itself as the activity parent, so each fragment builder is tied to this
            // activity's component.
            return new FragmentBuilder(appComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * The real ViewModel class names, the keys of both view-model maps.
     */
    private abstract static class ViewModelKeys {
        /**
         * Full binary class names as strings, so the maps can name view models without loading
         * their classes. No compiler check links a string to its class, so a renamed or moved
         * class must be updated here by hand.
         */
        static final String initViewModel = "com.dalnolix.init.InitViewModel";
        static final String suspectViewModel = "com.dalnolix.suspect.user.presentation.SuspectViewModel";
        static final String tutorialViewModel = "com.dalnolix.onboarding.tutorial.TutorialViewModel";
        static final String regionSelectViewModel = "com.dalnolix.onboarding.select.RegionSelectViewModel";
        // ---- account ----
        static final String websiteViewModel = "com.dalnolix.account.presentation.website.WebsiteViewModel";
        static final String aboutViewModel = "com.dalnolix.account.presentation.about.AboutViewModel";
        /**
         * Distinct from rateScaleViewModel: both classes are named RatingViewModel, in the account
         * and feed packages, and only the full name separates them as keys.
         */
        static final String ratingViewModel = "com.dalnolix.account.presentation.profile.rating.RatingViewModel";
        static final String accountViewModel = "com.dalnolix.account.presentation.AccountViewModel";
        static final String attitudesViewModel = "com.dalnolix.account.presentation.profile.attitude.AttitudesViewModel";
        // ---- account-details ----
        static final String historyViewModel = "com.dalnolix.account.presentation.history.HistoryViewModel";
        static final String personalDetailsViewModel = "com.dalnolix.account.presentation.personaldetails.PersonalDetailsViewModel";
        static final String settingsViewModel = "com.dalnolix.account.presentation.settings.SettingsViewModel";
        // rewards
        static final String rewardsListViewModel = "com.dalnolix.reward.presentation.list.RewardsListViewModel";
        static final String rewardDetailsViewModel = "com.dalnolix.reward.presentation.details.RewardDetailsViewModel";
        static final String congratulationsViewModel = "com.dalnolix.reward.presentation.congratulations.CongratulationsViewModel";
        static final String standardRewardViewModel = "com.dalnolix.reward.standard.StandardRewardViewModel";
        static final String paypalRedeemViewModel = "com.dalnolix.reward.paypal.PaypalRedeemViewModel";
        static final String cashRewardFormViewModel = "com.dalnolix.reward.cash.CashRewardFormViewModel";
        // ---- details ----
        static final String opinionDetailsViewModel = "com.dalnolix.opinion.opiniondetails.OpinionDetailsViewModel";
        /**
         * Case 476 builds this feed RatingViewModel; the account RatingViewModel is case 102.
         */
        static final String rateScaleViewModel = "com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel";
        // ---- notifications and refer ----
        static final String referFriendViewModel = "com.dalnolix.refer.presentation.ReferFriendViewModel";
        // ---- onboarding ----
        static final String onboardingViewModel = "com.dalnolix.onboarding.OnboardingViewModel";
        // ---- passive tracking ----
        static final String onboardingStepViewModel = "com.dalnolix.passivetracking.presentation.onboarding.OnboardingStepViewModel";
        static final String welcomeViewModel = "com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeViewModel";
        static final String skipOnboardingViewModel = "com.dalnolix.passivetracking.presentation.onboarding.vpn.SkipOnboardingViewModel";
        static final String certificateViewModel = "com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateViewModel";
        static final String accessibilityViewModel = "com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityViewModel";
        static final String congratsViewModel = "com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsViewModel";
        static final String manageViewModel = "com.dalnolix.passivetracking.presentation.manage.ManageViewModel";
        static final String runInBackgroundViewModel = "com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundViewModel";
        static final String batteryOptimizationViewModel = "com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationViewModel";
        static final String autostartViewModel = "com.dalnolix.passivetracking.presentation.onboarding.autostart.AutostartViewModel";
        static final String lockToRecentViewModel = "com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentViewModel";
        static final String deactivateViewModel = "com.dalnolix.passivetracking.presentation.deactivate.DeactivateViewModel";
        // ---- surveys ----
        static final String dailySurveyViewModel = "com.dalnolix.daily.presentation.survey.SurveyViewModel";
        static final String weightedResultsViewModel = "com.dalnolix.daily.presentation.results.weighted.WeightedResultsViewModel";
        static final String liveResultsViewModel = "com.dalnolix.daily.presentation.results.live.LiveResultsViewModel";
        static final String webSurveyViewModel = "com.dalnolix.paidSurvey.presentation.survey.SurveyViewModel";
        // ---- feed and opinions ----
        static final String rateEntityViewModel = "com.dalnolix.feed.presentation.answer.rating.rate.RateEntityViewModel";
        // ---- search ----
        static final String opinionSearchViewModel = "com.dalnolix.opinion.search.presentation.PaidSurveyLoadRequest";
        static final String ratingSearchViewModel = "com.dalnolix.feed.presentation.answer.rating.search.RatingSearchViewModel";
        static final String listBuilderSearchViewModel = "com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchViewModel";
        static final String answerFeedViewModel = "com.dalnolix.feed.presentation.answer.AnswerFeedViewModel";
        // ---- cards ----
        static final String attitudeRatingViewModel = "com.dalnolix.survey.question.attitude.presentation.AttitudeRatingViewModel";
        static final String emailLoginViewModel = "com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel";
        // ---- opinions ----
        static final String entityPageViewModel = "com.dalnolix.opinion.details.presentation.EntityPageViewModel";
        // ---- flash/direct ----
        static final String surveyViewModel = "com.dalnolix.flash.survey.SurveyViewModel";
        static final String loginCodeViewModel = "com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel2";
        static final String introViewModel = "com.dalnolix.onboarding.auth.passwordless.register.intro.IntroViewModel2";
        static final String enterEmailViewModel = "com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailViewModel";
        static final String registerCodeViewModel = "com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel2";
        static final String registerInputViewModel = "com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputViewModel";
        static final String binarySelectViewModel = "com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectViewModel";
        static final String dropDownViewModel = "com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropDownViewModel";
        // ---- other versions ----
        static final String safeSessionViewModel = "com.dalnolix.safe.presentation.SafeSessionViewModel";
        /**
         * A second InitViewModel in the init.presentation package; case 1001 builds it with the
         * same two inputs as case 0.
         */
        static final String composeInitViewModel = "com.dalnolix.init.presentation.InitViewModel";
        static final String connectionSourcesViewModel = "com.dalnolix.connections.main.presentation.MainConnectionSourcesViewModel";
        static final String bankingConnectionsViewModel = "com.dalnolix.connections.banking.presentation.BankingConnectionsViewModel";
        static final String youAndDalnolixViewModel = "com.dalnolix.youandyougov.presentation.YouAndDalnolixViewModel";
        static final String outroViewModel = "com.dalnolix.onboarding.auth.passwordless.register.outro.OutroViewModel";
        // ---- home-tasks ----
        static final String nicknameViewModel = "com.dalnolix.nickname.presentation.NicknameViewModel";
        static final String dismissViewModel = "com.dalnolix.plus.presentation.dismiss.DismissViewModel";
        static final String rateViewModel = "com.dalnolix.plus.presentation.rate.RateViewModel";
        // ---- home ----
        static final String homeViewModel = "com.dalnolix.home.presentation.HomeViewModel";
    }

    /**
     * View-model component: one per view model created, over the app and retained components. Each
     * view model is built anew by its SwitchingProvider id.
     */
    private static final class ViewModelImpl extends Scrim {
        /**
         * Parents fixed at construction; the providers read them later, at get() time.
         */
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Same object as this. Each SwitchingProvider keeps it to reach the handle and
         * regionSelectViewModel().
         */
        private final ViewModelImpl viewModelImpl = this;
        private Provider initViewModelProvider;
        private Provider suspectViewModelProvider;
        private Provider tutorialViewModelProvider;
        private Provider regionSelectViewModelProvider;
        // ---- account ----
        private Provider websiteViewModelProvider;
        private Provider aboutViewModelProvider;
        private Provider ratingViewModelProvider;
        private Provider accountViewModelProvider;
        private Provider attitudesViewModelProvider;
        // ---- account-details ----
        private Provider historyViewModelProvider;
        private Provider personalDetailsViewModelProvider;
        private Provider settingsViewModelProvider;
        /**
         * Read by switch cases 100, 201 to 205, 302, 802 and 806. Any of those built by this
         * component receives this same handle.
         */
        private final SavedStateHandle savedStateHandle;
        // rewards
        private Provider rewardsListViewModelProvider;
        private Provider rewardDetailsViewModelProvider;
        private Provider congratulationsViewModelProvider;
        private Provider standardRewardViewModelProvider;
        private Provider paypalRedeemViewModelProvider;
        private Provider cashRewardFormViewModelProvider;
        // ---- notifications and refer ----
        private Provider referFriendViewModelProvider;
        // ---- onboarding ----
        private Provider onboardingViewModelProvider;
        private Provider emailLoginViewModelProvider;
        private Provider loginCodeViewModelProvider;
        private Provider introViewModelProvider;
        private Provider enterEmailViewModelProvider;
        private Provider registerCodeViewModelProvider;
        private Provider registerInputViewModelProvider;
        private Provider binarySelectViewModelProvider;
        private Provider dropDownViewModelProvider;
        private Provider outroViewModelProvider;
        // ---- home-tasks ----
        private Provider nicknameViewModelProvider;
        private Provider dismissViewModelProvider;
        private Provider rateViewModelProvider;
        // ---- home ----
        private Provider homeViewModelProvider;
        // ---- passive tracking ----
        private Provider onboardingStepViewModelProvider;
        private Provider welcomeViewModelProvider;
        private Provider skipOnboardingViewModelProvider;
        private Provider certificateViewModelProvider;
        private Provider accessibilityViewModelProvider;
        private Provider congratsViewModelProvider;
        private Provider manageViewModelProvider;
        private Provider runInBackgroundViewModelProvider;
        private Provider batteryOptimizationViewModelProvider;
        private Provider autostartViewModelProvider;
        private Provider lockToRecentViewModelProvider;
        private Provider deactivateViewModelProvider;
        // ---- surveys ----
        private Provider dailySurveyViewModelProvider;
        private Provider weightedResultsViewModelProvider;
        private Provider liveResultsViewModelProvider;
        private Provider webSurveyViewModelProvider;
        // ---- feed and opinions ----
        // ---- details ----
        private Provider opinionDetailsViewModelProvider;
        private Provider rateScaleViewModelProvider;
        private Provider rateEntityViewModelProvider;
        // ---- search ----
        private Provider opinionSearchViewModelProvider;
        private Provider ratingSearchViewModelProvider;
        private Provider listBuilderSearchViewModelProvider;
        private Provider answerFeedViewModelProvider;
        // ---- opinions ----
        private Provider entityPageViewModelProvider;
        // ---- cards ----
        private Provider attitudeRatingViewModelProvider;
        private Provider surveyViewModelProvider;
        // ---- other versions ----
        private Provider safeSessionViewModelProvider;
        private Provider composeInitViewModelProvider;
        private Provider connectionSourcesViewModelProvider;
        private Provider bankingConnectionsViewModelProvider;
        private Provider youAndDalnolixViewModelProvider;

        /**
         * appComponent and savedStateHandle are assigned before initialize(), because the
         * providers created there capture this component and read both fields later.
         */
        private ViewModelImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.savedStateHandle = savedStateHandle;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize();
        }

        /**
         * Plain SwitchingProviders without DoubleCheck, so each get() builds a new view model. Ids
         * are grouped by area (0s, 100s, 150s and so on) and must match a case in the switch, or
         * get() throws AssertionError.
         */
        private void initialize() {
            // The rewards ids, 200 to 205, are assigned first; creating a SwitchingProvider builds
            // nothing, so the order of these lines has no effect.
            rewardsListViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 200);
            rewardDetailsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 201);
            congratulationsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 202);
            standardRewardViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 203);
            paypalRedeemViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 204);
            cashRewardFormViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 205);
            initViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 0);
            suspectViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1);
            tutorialViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 2);
            regionSelectViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 3);
            // ---- account ----
            websiteViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 100);
            aboutViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 101);
            ratingViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 102);
            // Account is 104 and attitudes 103: the ids follow the switch cases, not the order of
            // these lines.
            accountViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 104);
            attitudesViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 103);
            // ---- account-details ----
            historyViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 150);
            personalDetailsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 151);
            settingsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 152);
            // ---- notifications and refer ----
            referFriendViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 700);
            // ---- onboarding ----
            onboardingViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 800);
            // ---- passive tracking ----
            onboardingStepViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 600);
            welcomeViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 601);
            skipOnboardingViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 602);
            certificateViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 603);
            accessibilityViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 604);
            congratsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 605);
            manageViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 606);
            // Manage is 606 and deactivate 607, so run in background continues at 608.
            runInBackgroundViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 608);
            batteryOptimizationViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 609);
            autostartViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 610);
            lockToRecentViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 611);
            deactivateViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 607);
            // ---- surveys ----
            dailySurveyViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 300);
            weightedResultsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 301);
            // Live results is 303 and web survey 302: each field is tied to a case label, not to a
            // position.
            liveResultsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 303);
            webSurveyViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 302);
            // ---- feed and opinions ----
            rateEntityViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 400);
            // ---- search ----
            opinionSearchViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 435);
            ratingSearchViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 436);
            listBuilderSearchViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 437);
            answerFeedViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 401);
            // ---- opinions ----
            entityPageViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 450);
            // ---- cards ----
            attitudeRatingViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 420);
            emailLoginViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 801);
            // ---- details ----
            opinionDetailsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 475);
            rateScaleViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 476);
            // ---- flash/direct ----
            surveyViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 500);
            loginCodeViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 802);
            introViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 803);
            enterEmailViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 804);
            registerCodeViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 805);
            registerInputViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 806);
            binarySelectViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 807);
            dropDownViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 808);
            outroViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 809);
            // ---- home-tasks ----
            nicknameViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 950);
            dismissViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 951);
            rateViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 952);
            // ---- home ----
            homeViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 900);
            // ---- other versions ----
            safeSessionViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1000);
            composeInitViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1001);
            connectionSourcesViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1002);
            bankingConnectionsViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1003);
            youAndDalnolixViewModelProvider = new SwitchingProvider(appComponent, viewModelImpl, 1004);
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Maps each key to a provider, not to a view model, so a lookup builds nothing until
            // get() is called. Each call builds a new map; the raw casts only change the static
            // type.
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(4)
                    .put(ViewModelKeys.initViewModel, (javax.inject.Provider) initViewModelProvider)
                    .put(ViewModelKeys.suspectViewModel, (javax.inject.Provider) suspectViewModelProvider)
                    .put(ViewModelKeys.tutorialViewModel, (javax.inject.Provider) tutorialViewModelProvider)
                    .put(ViewModelKeys.regionSelectViewModel, (javax.inject.Provider) regionSelectViewModelProvider)
                    // ---- account ----
                    .put(ViewModelKeys.websiteViewModel, (javax.inject.Provider) websiteViewModelProvider)
                    .put(ViewModelKeys.aboutViewModel, (javax.inject.Provider) aboutViewModelProvider)
                    .put(ViewModelKeys.ratingViewModel, (javax.inject.Provider) ratingViewModelProvider)
                    .put(ViewModelKeys.accountViewModel, (javax.inject.Provider) accountViewModelProvider)
                    .put(ViewModelKeys.attitudesViewModel, (javax.inject.Provider) attitudesViewModelProvider)
                    // ---- account-details ----
                    .put(ViewModelKeys.historyViewModel, (javax.inject.Provider) historyViewModelProvider)
                    .put(ViewModelKeys.personalDetailsViewModel, (javax.inject.Provider) personalDetailsViewModelProvider)
                    .put(ViewModelKeys.settingsViewModel, (javax.inject.Provider) settingsViewModelProvider)
                    // rewards
                    .put(ViewModelKeys.rewardsListViewModel, (javax.inject.Provider) rewardsListViewModelProvider)
                    .put(ViewModelKeys.rewardDetailsViewModel, (javax.inject.Provider) rewardDetailsViewModelProvider)
                    .put(ViewModelKeys.congratulationsViewModel, (javax.inject.Provider) congratulationsViewModelProvider)
                    .put(ViewModelKeys.standardRewardViewModel, (javax.inject.Provider) standardRewardViewModelProvider)
                    .put(ViewModelKeys.paypalRedeemViewModel, (javax.inject.Provider) paypalRedeemViewModelProvider)
                    .put(ViewModelKeys.cashRewardFormViewModel, (javax.inject.Provider) cashRewardFormViewModelProvider)
                    // ---- notifications and refer ----
                    .put(ViewModelKeys.referFriendViewModel, (javax.inject.Provider) referFriendViewModelProvider)
                    // ---- onboarding ----
                    .put(ViewModelKeys.onboardingViewModel, (javax.inject.Provider) onboardingViewModelProvider)
                    // ---- passive tracking ----
                    .put(ViewModelKeys.onboardingStepViewModel, (javax.inject.Provider) onboardingStepViewModelProvider)
                    .put(ViewModelKeys.welcomeViewModel, (javax.inject.Provider) welcomeViewModelProvider)
                    .put(ViewModelKeys.skipOnboardingViewModel, (javax.inject.Provider) skipOnboardingViewModelProvider)
                    .put(ViewModelKeys.certificateViewModel, (javax.inject.Provider) certificateViewModelProvider)
                    .put(ViewModelKeys.accessibilityViewModel, (javax.inject.Provider) accessibilityViewModelProvider)
                    .put(ViewModelKeys.congratsViewModel, (javax.inject.Provider) congratsViewModelProvider)
                    .put(ViewModelKeys.manageViewModel, (javax.inject.Provider) manageViewModelProvider)
                    .put(ViewModelKeys.runInBackgroundViewModel, (javax.inject.Provider) runInBackgroundViewModelProvider)
                    .put(ViewModelKeys.batteryOptimizationViewModel, (javax.inject.Provider) batteryOptimizationViewModelProvider)
                    .put(ViewModelKeys.autostartViewModel, (javax.inject.Provider) autostartViewModelProvider)
                    .put(ViewModelKeys.lockToRecentViewModel, (javax.inject.Provider) lockToRecentViewModelProvider)
                    .put(ViewModelKeys.deactivateViewModel, (javax.inject.Provider) deactivateViewModelProvider)
                    // ---- surveys ----
                    .put(ViewModelKeys.dailySurveyViewModel, (javax.inject.Provider) dailySurveyViewModelProvider)
                    .put(ViewModelKeys.weightedResultsViewModel, (javax.inject.Provider) weightedResultsViewModelProvider)
                    .put(ViewModelKeys.liveResultsViewModel, (javax.inject.Provider) liveResultsViewModelProvider)
                    .put(ViewModelKeys.webSurveyViewModel, (javax.inject.Provider) webSurveyViewModelProvider)
                    // ---- feed and opinions ----
                    .put(ViewModelKeys.rateEntityViewModel, (javax.inject.Provider) rateEntityViewModelProvider)
                    // ---- search ----
                    .put(ViewModelKeys.opinionSearchViewModel, (javax.inject.Provider) opinionSearchViewModelProvider)
                    .put(ViewModelKeys.ratingSearchViewModel, (javax.inject.Provider) ratingSearchViewModelProvider)
                    .put(ViewModelKeys.listBuilderSearchViewModel, (javax.inject.Provider) listBuilderSearchViewModelProvider)
                    .put(ViewModelKeys.answerFeedViewModel, (javax.inject.Provider) answerFeedViewModelProvider)
                    // ---- cards ----
                    .put(ViewModelKeys.attitudeRatingViewModel, (javax.inject.Provider) attitudeRatingViewModelProvider)
                    .put(ViewModelKeys.emailLoginViewModel, (javax.inject.Provider) emailLoginViewModelProvider)
                    // ---- opinions ----
                    .put(ViewModelKeys.entityPageViewModel, (javax.inject.Provider) entityPageViewModelProvider)
                    // ---- details ----
                    .put(ViewModelKeys.opinionDetailsViewModel, (javax.inject.Provider) opinionDetailsViewModelProvider)
                    .put(ViewModelKeys.rateScaleViewModel, (javax.inject.Provider) rateScaleViewModelProvider)
                    // ---- flash/direct ----
                    .put(ViewModelKeys.surveyViewModel, (javax.inject.Provider) surveyViewModelProvider)
                    .put(ViewModelKeys.loginCodeViewModel, (javax.inject.Provider) loginCodeViewModelProvider)
                    .put(ViewModelKeys.introViewModel, (javax.inject.Provider) introViewModelProvider)
                    .put(ViewModelKeys.enterEmailViewModel, (javax.inject.Provider) enterEmailViewModelProvider)
                    .put(ViewModelKeys.registerCodeViewModel, (javax.inject.Provider) registerCodeViewModelProvider)
                    .put(ViewModelKeys.registerInputViewModel, (javax.inject.Provider) registerInputViewModelProvider)
                    .put(ViewModelKeys.binarySelectViewModel, (javax.inject.Provider) binarySelectViewModelProvider)
                    .put(ViewModelKeys.dropDownViewModel, (javax.inject.Provider) dropDownViewModelProvider)
                    .put(ViewModelKeys.outroViewModel, (javax.inject.Provider) outroViewModelProvider)
                    // ---- home-tasks ----
                    .put(ViewModelKeys.nicknameViewModel, (javax.inject.Provider) nicknameViewModelProvider)
                    .put(ViewModelKeys.dismissViewModel, (javax.inject.Provider) dismissViewModelProvider)
                    .put(ViewModelKeys.rateViewModel, (javax.inject.Provider) rateViewModelProvider)
                    // ---- home ----
                    .put(ViewModelKeys.homeViewModel, (javax.inject.Provider) homeViewModelProvider)
                    // ---- other versions ----
                    .put(ViewModelKeys.safeSessionViewModel, (javax.inject.Provider) safeSessionViewModelProvider)
                    .put(ViewModelKeys.composeInitViewModel, (javax.inject.Provider) composeInitViewModelProvider)
                    .put(ViewModelKeys.connectionSourcesViewModel, (javax.inject.Provider) connectionSourcesViewModelProvider)
                    .put(ViewModelKeys.bankingConnectionsViewModel, (javax.inject.Provider) bankingConnectionsViewModelProvider)
                    .put(ViewModelKeys.youAndDalnolixViewModel, (javax.inject.Provider) youAndDalnolixViewModelProvider)
                    .build());
        }

        /**
         * The region picker: one RegionSelection shared by its list flow, its filter and its
         * selection, over the app's region list, the selected region and the flows of a region.
         */
        private com.dalnolix.onboarding.select.RegionSelectViewModel regionSelectViewModel() {
            // selectedRegionSource() and regionRepository() are each called twice, so the selector
            // and the state holder receive different instances built the same way. Both
            // dispatchers come from appModule.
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
            // No assisted view models, so this map is always empty.
            return ImmutableMap.of();
        }

        /**
         * Builds one view model for its id. The result is not cached, so each get() creates a new
         * object with new dependencies, except the parts the app component takes from its
         * singleton providers.
         */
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
                // An id outside these cases falls to default and throws AssertionError. Every id
                // assigned in initialize() has a case here.
                switch (id) {
                    case 0:
                        // The session checker is built over a new UserSession;
                        // onboardingPreparer() rebuilds its own region loader and flow repository.
                        return new com.dalnolix.init.InitViewModel(appComponent.sessionChecker(), appComponent.onboardingPreparer());
                    case 1:
                        // zendeskSupportProvider() builds a new provider with no arguments; the
                        // two use cases share the UserEventBus singleton.
                        return new com.dalnolix.suspect.user.presentation.SuspectViewModel(appComponent.submitSuspectCheckAnswerUseCase(),
                                appComponent.suggestionsUseCase(), appComponent.zendeskSupportProvider());
                    case 2:
                        // registerViewModel() is the singleton for app id 4, so this tutorial and
                        // the registration steps (cases 804 to 808) share its state.
                        return new com.dalnolix.onboarding.tutorial.TutorialViewModel(appComponent.registerViewModel(), appComponent.registrationFlowNavigator(),
                                appComponent.registrationPointsSource(), appComponent.selectedRegionSource(), appComponent.tutorialLabels(),
                                new com.dalnolix.onboarding.select.FlagUrls());
                    case 3:
                        // Delegates to the component method, which shares one RegionSelection
                        // between the view model and its helpers.
                        return viewModelImpl.regionSelectViewModel();
                    // ---- account ----
                    case 100:
                        // One of the view models that receive the component's SavedStateHandle;
                        // the URL builder is new.
                        return new com.dalnolix.account.presentation.website.WebsiteViewModel(new com.dalnolix.flash.consents.EmbedUrlBuilder(),
                                viewModelImpl.savedStateHandle);
                    case 101:
                        // The AssetReader here reads through context(), while the fragment
                        // injections build theirs over application().
                        return new com.dalnolix.account.presentation.about.AboutViewModel(new com.dalnolix.app.AssetReader(appComponent.context()),
                                appComponent.moshi(), appComponent.ioDispatcher(), AppConfigProvider.provideAppConfig(appComponent.appModule));
                    case 102:
                        // database().opinionDao() is called twice on the one database singleton
                        // (id 8), while currentUserRepository() is called twice and yields two
                        // repositories.
                        return new com.dalnolix.account.presentation.profile.rating.RatingViewModel(new com.dalnolix.account.data.RatingsSyncer(appComponent.userService(),
                                new com.dalnolix.account.data.RatingEntityMapper(), new com.dalnolix.account.domain.OpinionSyncUseCase(appComponent.database().opinionDao(), appComponent.ioDispatcher()),
                                appComponent.currentUserRepository()), PrimaryPageEndCheckerProvider.providePrimaryPageEndChecker(),
                                new com.dalnolix.account.presentation.profile.rating.RatingGridRepository(appComponent.currentUserRepository(), appComponent.database().opinionDao(),
                                        new com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper(new com.dalnolix.user.domain.RatingPresentationMapper(appComponent.ratingConfigStore(), appComponent.context())),
                                        appComponent.ioDispatcher()));
                    case 103:
                        // The rating items provider inside the attitude mapper is built afresh
                        // with a new ViewIdGenerator.
                        return new com.dalnolix.account.presentation.profile.attitude.AttitudesViewModel(new com.dalnolix.account.domain.AttitudeModelsRepository(appComponent.userService(),
                                new com.dalnolix.account.domain.ProfileAttitudeMapper(new com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider(
                                        new com.dalnolix.feed.presentation.answer.rating.rate.ViewIdGenerator(), appComponent.ratingConfigStore(), appComponent.context()))),
                                PrimaryPageEndCheckerProvider.providePrimaryPageEndChecker());
                    // ---- account-details ----
                    case 150:
                        // historyStateStore() builds its pager, list builder and progress provider
                        // anew.
                        return new com.dalnolix.account.presentation.history.HistoryViewModel(appComponent.historyStateStore());
                    case 151:
                        return new com.dalnolix.account.presentation.personaldetails.PersonalDetailsViewModel(appComponent.personalDetailsUiStateProvider());
                    // Case 104 sits among the 150s; only the label matters to the switch.
                    case 104:
                        // RefreshPointsUseCase and AgreeLevelProgress each get userService() and
                        // preferencesStore(), so each builds its own user service and store.
                        // fullLogout() is the sign-out that also deletes the push subscription.
                        return new com.dalnolix.account.presentation.AccountViewModel(appComponent.zendeskSupportProvider(),
                                new com.dalnolix.account.presentation.RegionPresenter(appComponent.selectedRegionSource(), appComponent.regionSaver(),
                                        appComponent.regionLoader(), appComponent.regionRepository()),
                                new com.dalnolix.user.domain.RefreshPointsUseCase(appComponent.userService(), new com.dalnolix.user.domain.PointsRepository(appComponent.preferencesStore())),
                                appComponent.refreshUserDataUseCase(), appComponent.fullLogout(), appComponent.accountStateProvider(),
                                new com.dalnolix.user.domain.AgreeLevelProgress(appComponent.userService(), appComponent.preferencesStore()));
                    case 152:
                        // featuresRepository() is called twice, so privacy settings and
                        // notification settings hold separate repository objects.
                        return new com.dalnolix.account.presentation.settings.SettingsViewModel(
                                new com.dalnolix.account.presentation.settings.PrivacySettingsStore(appComponent.userService(), appComponent.featuresRepository()),
                                new com.dalnolix.account.presentation.settings.NotificationSettingsViewModel(appComponent.featuresRepository(),
                                        appComponent.notificationRepository(), appComponent.notificationChannelChecker()));
                    // rewards
                    case 200:
                        // The cache-clear use case and the list provider each build their own
                        // reward repository.
                        return new com.dalnolix.reward.presentation.list.RewardsListViewModel(appComponent.rewardsListUiStateProvider(),
                                new com.dalnolix.reward.domain.CacheClearUseCase(appComponent.rewardRepository()));
                    case 201:
                        // The handle is the component's own, and the redeem and form use cases are
                        // new for this view model.
                        return new com.dalnolix.reward.presentation.details.RewardDetailsViewModel(viewModelImpl.savedStateHandle,
                                appComponent.rewardDetailsFetcher(), appComponent.rewardFormUseCase(),
                                new com.dalnolix.reward.presentation.details.RewardDetailsViewFactory(), appComponent.redeemRewardUseCase(),
                                new com.dalnolix.reward.presentation.details.RewardTypeToDestinationMapper());
                    case 202:
                        return new com.dalnolix.reward.presentation.congratulations.CongratulationsViewModel(appComponent.rewardDetailsSource(),
                                viewModelImpl.savedStateHandle);
                    case 203:
                        // QRepositoryModule.provideQRepository is called twice here, once directly
                        // and once for the name loader; rewardRepository() builds a new repository
                        // for the loader.
                        return new com.dalnolix.reward.standard.StandardRewardViewModel(appComponent.rewardFormRepository(), new com.dalnolix.reward.FormFieldMaps(),
                                appComponent.rewardRedeemer(), appComponent.validatorRegistry(), new com.dalnolix.reward.ValidationResultChecker(),
                                new com.dalnolix.reward.standard.RewardDetailsMapper(appComponent.rewardDetailsSource(), new com.dalnolix.reward.standard.RewardTypeToIconMapper()),
                                appComponent.redeemConfirmation(), QRepositoryModule.provideQRepository(appComponent.appModule), appComponent.rewardService(),
                                new com.dalnolix.reward.standard.RedemptionPayloadBuilder(),
                                new com.dalnolix.reward.RewardNameLoader(appComponent.rewardRepository(), QRepositoryModule.provideQRepository(appComponent.appModule)),
                                viewModelImpl.savedStateHandle);
                    case 204: {
                        // One checker is shared by the address validator and the redeem button
                        // state. The braces limit checker to this case, so case 205 can declare
                        // its own variable with the same name.
                        com.dalnolix.reward.ValidationResultChecker checker = new com.dalnolix.reward.ValidationResultChecker();
                        return new com.dalnolix.reward.paypal.PaypalRedeemViewModel(appComponent.paypalFormRepository(),
                                new com.dalnolix.reward.presentation.RewardTitleProvider(appComponent.rewardDetailsSource(), QRepositoryModule.provideQRepository(appComponent.appModule)),
                                appComponent.redeemConfirmation(), new com.dalnolix.reward.FormFieldMaps(), appComponent.validatorRegistry(),
                                new com.dalnolix.reward.cash.headers.HeadersSelector(new com.dalnolix.reward.cash.headers.HeadersFactory()),
                                new com.dalnolix.reward.paypal.PaypalFormButtonStateProvider(new com.dalnolix.reward.cash.button.AddressFieldsValidator(checker),
                                        new com.dalnolix.reward.paypal.RedeemButtonStateProvider(checker)),
                                appComponent.rewardRedeemer(), QRepositoryModule.provideQRepository(appComponent.appModule), appComponent.rewardService(),
                                new com.dalnolix.reward.RewardNameLoader(appComponent.rewardRepository(), QRepositoryModule.provideQRepository(appComponent.appModule)),
                                viewModelImpl.savedStateHandle);
                    }
                    case 205: {
                        // The cash form's address and bank-account validators share this one
                        // checker.
                        com.dalnolix.reward.ValidationResultChecker checker = new com.dalnolix.reward.ValidationResultChecker();
                        return new com.dalnolix.reward.cash.CashRewardFormViewModel(appComponent.cashRewardRepository(), new com.dalnolix.reward.FormFieldMaps(),
                                appComponent.rewardRedeemer(), appComponent.validatorRegistry(),
                                new com.dalnolix.reward.cash.headers.HeadersSelector(new com.dalnolix.reward.cash.headers.HeadersFactory()),
                                new com.dalnolix.reward.cash.button.CashRewardButtonStateProvider(new com.dalnolix.reward.cash.button.AddressFieldsValidator(checker),
                                        new com.dalnolix.reward.cash.button.BankAccountFieldsValidator(checker)),
                                new com.dalnolix.reward.presentation.RewardTitleProvider(appComponent.rewardDetailsSource(), QRepositoryModule.provideQRepository(appComponent.appModule)),
                                appComponent.redeemConfirmation(), QRepositoryModule.provideQRepository(appComponent.appModule), appComponent.rewardService(),
                                new com.dalnolix.reward.cash.redeem.CashRewardRedeemBodyMapper(),
                                new com.dalnolix.reward.RewardNameLoader(appComponent.rewardRepository(), QRepositoryModule.provideQRepository(appComponent.appModule)),
                                viewModelImpl.savedStateHandle);
                    }
                    // ---- notifications and refer ----
                    case 700:
                        // The data provider wraps a new referral repository; shareLauncher() is
                        // built over context().
                        return new com.dalnolix.refer.presentation.ReferFriendViewModel(
                                new com.dalnolix.refer.presentation.ReferFriendDataProvider(appComponent.referralRepository()), appComponent.shareLauncher());
                    // ---- onboarding ----
                    case 800:
                        // The update controller is new, but the AppUpdateManager inside it is the
                        // singleton for app id 800.
                        return new com.dalnolix.onboarding.OnboardingViewModel(appComponent.appUpdateController());
                    // ---- passive tracking ----
                    case 600:
                        // onboardingStepProvider() and onboardingStateHolder() are the app
                        // component's singletons for ids 600 and 601, so every onboarding view
                        // model sees the same chain of steps.
                        return new com.dalnolix.passivetracking.presentation.onboarding.OnboardingStepViewModel(appComponent.onboardingStepProvider(),
                                new com.dalnolix.passivetracking.presentation.onboarding.StepDestinationMapper(), appComponent.onboardingStateHolder());
                    case 601:
                        // The usage-monitor registrar reads credentials from a repository over
                        // securePreferencesStore().
                        return new com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeViewModel(appComponent.onboardingCollector(),
                                new com.dalnolix.passivetracking.domain.UsageMonitorRegistrar(appComponent.passiveTrackingCredentialsRepository()));
                    case 602:
                        // Cases 602, 603 and 604 each build a new completion watcher over the same
                        // step chain.
                        return new com.dalnolix.passivetracking.presentation.onboarding.vpn.SkipOnboardingViewModel(appComponent.onboardingCompletionWatcher());
                    case 603:
                        return new com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateViewModel(appComponent.onboardingCompletionWatcher());
                    case 604:
                        return new com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityViewModel(appComponent.onboardingCompletionWatcher());
                    case 605:
                        return new com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsViewModel(appComponent.onboardingCollector());
                    case 608:
                        // abResources() is rebuilt over context() for each view model; the
                        // maker-step screens all take it this way.
                        return new com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundViewModel(new com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundResources(appComponent.abResources()),
                                appComponent.onboardingCollector(), appComponent.zendeskArticleUseCase());
                    case 609:
                        return new com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationViewModel(appComponent.zendeskArticleUseCase(),
                                new com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationStringsProvider(appComponent.abResources()));
                    case 610:
                        return new com.dalnolix.passivetracking.presentation.onboarding.autostart.AutostartViewModel(new com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartStrings(appComponent.abResources()),
                                appComponent.zendeskArticleUseCase(), appComponent.onboardingCollector());
                    case 611:
                        return new com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentViewModel(appComponent.zendeskArticleUseCase(), appComponent.onboardingCollector(),
                                new com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentStrings(appComponent.abResources()));
                    case 606:
                        // privacyPauseTimer() is the singleton for app id 602, so the manage
                        // screen and the passive-tracking widget show one timer.
                        return new com.dalnolix.passivetracking.presentation.manage.ManageViewModel(appComponent.privacyPauseTimer(), appComponent.passiveTrackingTimestampStore(),
                                new com.dalnolix.passivetracking.domain.FeaturesTrackingFlow(appComponent.featuresRepository()));
                    case 607:
                        // The deactivate repository is assembled here from the passive-tracking
                        // API, the region code flow, the API config and the IO dispatcher.
                        return new com.dalnolix.passivetracking.presentation.deactivate.DeactivateViewModel(new com.dalnolix.passivetracking.domain.DeactivationHandler(
                                com.dalnolix.passivetracking.data.deactivate.DeactivateDataModule.provideDeactivateRepository(appComponent.passiveTrackingApi(), appComponent.regionCodeFlow(),
                                        appComponent.apiConfig(), appComponent.ioDispatcher()),
                                appComponent.passiveTrackingController(), appComponent.deactivationStateRepository()));
                    // ---- surveys ----
                    case 300:
                        // surveyRepository() is called twice, so the view model and its answer use
                        // case hold separate repositories.
                        return new com.dalnolix.daily.presentation.survey.SurveyViewModel(appComponent.surveyRepository(), appComponent.surveyApi(),
                                new com.dalnolix.daily.presentation.survey.SurveyStateMapper(),
                                new com.dalnolix.survey.domain.SubmitAnswerUseCase(appComponent.surveyRepository()));
                    case 301:
                        // getPercentInstance() uses the default locale and multiplies by 100 with
                        // no fraction digits by default, so 0.376 shows as 38% in an English
                        // locale.
                        return new com.dalnolix.daily.presentation.results.weighted.WeightedResultsViewModel(
                                new com.dalnolix.daily.presentation.results.weighted.WeightedResultsUiStateProvider(appComponent.dailyResultsSource(),
                                        new com.dalnolix.daily.domain.RegionNameSource(appComponent.selectedRegionSource()),
                                        new com.dalnolix.daily.domain.SurveySelections(appComponent.surveyRepository()),
                                        new com.dalnolix.daily.presentation.results.weighted.WeightedResultsMapper(appComponent.dateTextFormatter(),
                                                java.text.NumberFormat.getPercentInstance())));
                    case 303:
                        // A second percent formatter, independent of the weighted-results one; the
                        // values fetcher reads a new features repository.
                        return new com.dalnolix.daily.presentation.results.live.LiveResultsViewModel(
                                new com.dalnolix.daily.presentation.results.live.OpinionUpdate(appComponent.surveyRepository(),
                                        new com.dalnolix.daily.presentation.results.live.ValuesFetcher(appComponent.featuresRepository()),
                                        new com.dalnolix.daily.presentation.results.live.LiveResultsMapper(java.text.NumberFormat.getPercentInstance())));
                    case 302:
                        // The AppsFlyer instance comes straight from AppsFlyerLib.getInstance()
                        // rather than through AppsFlyerProvider, as the other trackers do.
                        return new com.dalnolix.paidSurvey.presentation.survey.SurveyViewModel(new com.dalnolix.paidSurvey.domain.AccountUrlMatcher(),
                                appComponent.paidSurveyPointsTracker(),
                                new com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics(appComponent.firebaseTracker(),
                                        new com.dalnolix.analytics.AppsFlyerTracker(appComponent.context(), com.appsflyer.AppsFlyerLib.getInstance())),
                                viewModelImpl.savedStateHandle, new com.dalnolix.paidSurvey.presentation.survey.SurveyAvailability(appComponent.surveyGateway()));
                    // ---- feed and opinions ----
                    case 400:
                        // Both use cases read the database singleton's DAOs; the dispatcher is the
                        // IO one.
                        return new com.dalnolix.feed.presentation.answer.rating.rate.RateEntityViewModel(appComponent.entityRatingUseCase(),
                                appComponent.rateQuestionUseCase(), appComponent.ioDispatcher());
                    // ---- search ----
                    case 435:
                        // Two new PersonalDetailsUiStateProvider objects of the opinion-search
                        // package go to the two use cases, each with its own opinion repository
                        // and presentation mapper.
                        return new com.dalnolix.opinion.search.presentation.PaidSurveyLoadRequest(appComponent.searchPagedLoader(),
                                new com.dalnolix.opinion.search.domain.OpinionsWithRatesUseCase(appComponent.opinionRepository(),
                                        new com.dalnolix.opinion.search.presentation.PersonalDetailsUiStateProvider(), appComponent.ratingPresentationMapper()),
                                new com.dalnolix.search.SearchResultList(), QuinaryPageEndCheckerProvider.provideQuinaryPageEndChecker(),
                                new com.dalnolix.opinion.search.domain.FilterOpinionsByUuidsUseCase(appComponent.opinionRepository(),
                                        new com.dalnolix.opinion.search.presentation.PersonalDetailsUiStateProvider(), appComponent.ratingPresentationMapper()),
                                new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchEntitiesProvider(appComponent.entityLocalRepository()),
                                new com.dalnolix.opinion.search.domain.EntitySearchUseCase(appComponent.entityRemoteSource(), appComponent.entityOpinionLoader(),
                                        new com.dalnolix.search.EntityItemMapper(), appComponent.ioDispatcher()));
                    case 436:
                        // ioDispatcher() is passed twice: once to the entity search use case and
                        // once to the view model.
                        return new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchViewModel(appComponent.searchPagedLoader(),
                                new com.dalnolix.search.SearchResultList(), QuinaryPageEndCheckerProvider.provideQuinaryPageEndChecker(),
                                new com.dalnolix.feed.presentation.answer.rating.search.RatedItemsUseCase(new com.dalnolix.search.OpinionItemMapper(),
                                        appComponent.opinionRepository(), new com.dalnolix.feed.presentation.answer.rating.search.SearchTypeMapper(), appComponent.searchRatingMapper()),
                                appComponent.sortedRatedItemsUseCase(),
                                new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchEntitiesProvider(appComponent.entityLocalRepository()),
                                new com.dalnolix.opinion.search.domain.SearchEntitiesUseCase(appComponent.surveyApi(), appComponent.entityOpinionLoader(),
                                        new com.dalnolix.search.EntityItemMapper(), appComponent.ioDispatcher()),
                                appComponent.ioDispatcher());
                    case 437: {
                        // One AnswerStore over the list-builder DAO is shared by the observe,
                        // update and remove use cases, so all three work on the same store object.
                        com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore answers = new com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore(
                                appComponent.database().listBuilderAnswerDao(), io.reactivex.schedulers.Schedulers.computation(), io.reactivex.schedulers.Schedulers.io());
                        // The mapper is shared by the load and suggestion use cases.
                        com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper mapper = new com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper();
                        return new com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchViewModel(appComponent.searchPagedLoader(),
                                new com.dalnolix.search.SearchResultList(), appComponent.sortedRatedItemsUseCase(), QuinaryPageEndCheckerProvider.provideQuinaryPageEndChecker(),
                                new com.dalnolix.survey.question.listbuilder.presentation.search.domain.LoadSearchResultsUseCase(appComponent.surveyApi(), appComponent.entityOpinionLoader(),
                                        mapper, appComponent.ioDispatcher()),
                                new com.dalnolix.survey.question.listbuilder.presentation.search.domain.SearchSuggestionsUseCase(appComponent.surveyApi(), mapper),
                                new com.dalnolix.survey.question.listbuilder.presentation.search.domain.ObserveSelectionUseCase(answers),
                                new com.dalnolix.survey.question.listbuilder.presentation.search.domain.UpdateSelectionUseCase(answers),
                                new com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase(answers));
                    }
                    case 401:
                        // feedRepository() is the singleton for app id 959, so this feed and the
                        // home feed widget share its paging state.
                        return new com.dalnolix.feed.presentation.answer.AnswerFeedViewModel(appComponent.surveyRepository(),
                                QServiceModule.provideQService(appComponent.appModule), new com.dalnolix.feed.presentation.answer.SwipeState(),
                                appComponent.feedRepository(), SecondaryPageEndCheckerProvider.provideSecondaryPageEndChecker(),
                                new com.dalnolix.feed.presentation.answer.FeedItems());
                    // ---- opinions ----
                    case 450:
                        // Delegates to appComponent.entityPageViewModel(), which builds a new
                        // graph on each call.
                        return appComponent.entityPageViewModel();
                    // ---- cards ----
                    case 420:
                        // attitudeRatingUseCase() builds its own mapper, separate from the one
                        // passed here.
                        return new com.dalnolix.survey.question.attitude.presentation.AttitudeRatingViewModel(appComponent.surveyRepository(),
                                appComponent.attitudeRatingMapper(), appComponent.attitudeRatingUseCase(), appComponent.ioDispatcher());
                    case 801:
                        // The label provider is read straight from labelProvider; it is the same
                        // singleton that labels() returns.
                        return new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel(
                                new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginUiStateProvider(appComponent.loginKeyboardTypeUseCase(),
                                        new com.dalnolix.onboarding.auth.passwordless.labels.EnterEmailValuesUseCase(appComponent.currentFlowProvider(),
                                                (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) appComponent.labelProvider.get()),
                                        appComponent.emailLoginViewModel2(), appComponent.requestResultMapper()));
                    // ---- details ----
                    case 475:
                        // Cases 475 and 476 delegate to methods the app component also uses
                        // elsewhere, so these classes are built the same way in both places.
                        return appComponent.opinionDetailsViewModel();
                    case 476:
                        return appComponent.rateScaleViewModel();
                    // ---- flash/direct ----
                    case 500:
                        // The survey remover runs in applicationScope(), the app-wide scope
                        // singleton (id 0).
                        return new com.dalnolix.flash.survey.SurveyViewModel(appComponent.surveyCoordinator(),
                                new com.dalnolix.flash.survey.video.VideoPlayer(appComponent.context(), new com.dalnolix.flash.survey.video.DurationFormatter()),
                                new com.dalnolix.flash.data.SurveyRemover(appComponent.flashRepository(), appComponent.applicationScope()),
                                new com.dalnolix.flash.survey.SurveyCompletionTracker(appComponent.firebaseTracker()));
                    case 802:
                        // The inner LoginCodeViewModel holds the login-code logic; the outer one
                        // adds the handle, Zendesk support and a new ResendCooldown.
                        return new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel2(viewModelImpl.savedStateHandle,
                                new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel(appComponent.loginKeyboardTypeUseCase(),
                                        new com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeUseCase(appComponent.currentFlowProvider(),
                                                (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) appComponent.labelProvider.get()),
                                        appComponent.passwordlessLoginViewModel(), appComponent.emailLoginViewModel2(), appComponent.requestResultMapper(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterResultMapper()),
                                appComponent.zendeskSupportProvider(), new com.dalnolix.onboarding.auth.passwordless.ResendCooldown());
                    case 803:
                        // The intro wraps a second view model; its step flow and state loader
                        // rebuild the flow repository.
                        return new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroViewModel2(new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroViewModel(appComponent.introPreferences(), new com.dalnolix.onboarding.auth.passwordless.register.intro.ButtonStateFactory(),
                                new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroStepFlowUseCase(appComponent.flowRepository(), appComponent.defaultDispatcher()),
                                new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroStateLoader(new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroValuesLoader(appComponent.stepFlowProvider(), appComponent.labels(),
                                        appComponent.selectedRegionSource(), appComponent.pointsBalanceFlow()), appComponent.registrationPointsSource())));
                    case 804:
                        // registerViewModel() is passed twice, to the store use case and the
                        // stepper; it is the same singleton both times.
                        return new com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailViewModel(new com.dalnolix.onboarding.auth.passwordless.register.email.StoreEmailUseCase(appComponent.registerViewModel()),
                                new com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailStepper(new com.dalnolix.onboarding.auth.passwordless.register.email.GetEnterEmailValuesUseCase(appComponent.pointsBalanceFlow(), appComponent.stepFlowProvider(),
                                        appComponent.labels(), appComponent.learnMoreFlow()), appComponent.loadKeyboardTypeUseCase(), appComponent.registrationPointsSource(),
                                        appComponent.registerViewModel(), appComponent.sendRegistrationCodeUseCase(), appComponent.requestResultMapper()));
                    case 805:
                        // The inner RegisterViewModel gets its own AppsFlyerTracker from
                        // AppsFlyerProvider and context(), and a new ResendCooldown goes to the
                        // outer view model.
                        return new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel2(new com.dalnolix.onboarding.auth.passwordless.register.code.RegistrationCodeSetter(appComponent.registerViewModel()),
                                new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel(new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterViewModel(appComponent.userRepository(), appComponent.errorMessageResolver(),
                                        appComponent.registerViewModel(), appComponent.loginDataRefresher(), appComponent.firebaseTracker(),
                                        new com.dalnolix.analytics.AppsFlyerTracker(appComponent.context(), AppsFlyerProvider.provideAppsFlyer(appComponent.appModule)), appComponent.ioDispatcher()),
                                        appComponent.sendRegistrationCodeUseCase(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeValuesLoader(appComponent.stepFlowProvider(), appComponent.registerViewModel(), appComponent.pointsBalanceFlow(),
                                                appComponent.labels(), appComponent.learnMoreFlow()),
                                        appComponent.loadKeyboardTypeUseCase(), appComponent.registrationPointsSource(), appComponent.registerViewModel(),
                                        appComponent.requestResultMapper(), new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterResultMapper()),
                                new com.dalnolix.onboarding.auth.passwordless.ResendCooldown(), appComponent.zendeskSupportProvider());
                    case 806:
                        // Also gets the component's handle; registrationViewModel() builds a new
                        // validation view model over the shared registerViewModel().
                        return new com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputViewModel(appComponent.registerViewModel(), viewModelImpl.savedStateHandle,
                                new com.dalnolix.onboarding.auth.passwordless.register.input.RegistrationInputUseCase(new com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputLoader(new com.dalnolix.onboarding.auth.passwordless.register.input.RegistrationInputLoader(appComponent.stepFlowProvider(),
                                        appComponent.labels(), appComponent.pointsBalanceFlow(), appComponent.learnMoreFlow()), appComponent.loadKeyboardTypeUseCase(),
                                        appComponent.registrationPointsSource()), appComponent.registerViewModel(), appComponent.registrationViewModel(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.ValidationResultMapper()));
                    case 807:
                        // The binary-select step validates through a new RegistrationViewModel and
                        // saves through a SelectionSaver over the shared registration state.
                        return new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectViewModel(appComponent.registrationFlowNavigator(),
                                new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectStep(new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectLoader(appComponent.stepFlowProvider(), appComponent.labels(),
                                        appComponent.pointsBalanceFlow(), appComponent.learnMoreFlow()), appComponent.registrationPointsSource(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.select.SelectionSaver(appComponent.registerViewModel()), appComponent.registrationViewModel(), appComponent.registerViewModel(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.ValidationResultMapper(), new com.dalnolix.onboarding.auth.passwordless.register.select.binary.AnswerChecker()));
                    case 808:
                        // Same structure as case 807, with PointsUpdaterImpl instead of
                        // BinarySelectStep and without an answer checker.
                        return new com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropDownViewModel(appComponent.registrationFlowNavigator(),
                                new com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.PointsUpdaterImpl(new com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropDownValuesUseCase(appComponent.stepFlowProvider(), appComponent.labels(),
                                        appComponent.pointsBalanceFlow(), appComponent.learnMoreFlow()), appComponent.registrationViewModel(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.select.SelectionSaver(appComponent.registerViewModel()), appComponent.registrationPointsSource(), appComponent.registerViewModel(),
                                        new com.dalnolix.onboarding.auth.passwordless.register.ValidationResultMapper()));
                    case 809:
                        // Built only from the points balance, step flow and registration points;
                        // no shared state is involved.
                        return new com.dalnolix.onboarding.auth.passwordless.register.outro.OutroViewModel(new com.dalnolix.onboarding.auth.passwordless.register.outro.OutroUiStateProvider(new com.dalnolix.onboarding.auth.passwordless.register.outro.OutroValuesProvider(appComponent.pointsBalanceFlow(),
                                appComponent.stepFlowProvider()), appComponent.registrationPointsSource()));
                    // ---- home-tasks ----
                    case 950:
                        // homeStateHolder() and itemSetStore() are singletons (app ids 954 and
                        // 953), shared with the home view model (900), dismiss (951) and rate
                        // (952).
                        return new com.dalnolix.nickname.presentation.NicknameViewModel(
                                new com.dalnolix.nickname.presentation.NicknameUiStateHandler(appComponent.homeStateHolder()), appComponent.nicknameUpdater(),
                                appComponent.itemSetStore());
                    case 951:
                        return new com.dalnolix.plus.presentation.dismiss.DismissViewModel(
                                new com.dalnolix.plus.presentation.dismiss.DismissUiStateHandler(appComponent.homeStateHolder()), appComponent.taskRefresher(),
                                appComponent.itemSetStore());
                    case 952:
                        return new com.dalnolix.plus.presentation.rate.RateViewModel(
                                new com.dalnolix.plus.presentation.rate.RateUiStateHandler(appComponent.homeStateHolder(), new com.dalnolix.plus.data.PanelRatingMapper()),
                                appComponent.itemSetStore(), appComponent.taskPageRefresher());
                    // ---- home ----
                    case 900:
                        // The widget list is the singleton for app id 900, wrapped in a new
                        // WidgetStatesFlow. The rate-app prompt gets a review manager from
                        // appModule. The chat step completer and updater share the chat singleton
                        // (id 901).
                        return new com.dalnolix.home.presentation.HomeViewModel(appComponent.homeStateHolder(), appComponent.itemSetStore(),
                                new com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStatesFlow(
                                        com.dalnolix.widget.WidgetProvidersModule.provideWidgetProviders(appComponent.homeWidgetProviders())),
                                appComponent.homeRefresher(), appComponent.pushSubscriptionRegistrar(),
                                new com.dalnolix.home.presentation.RateAppPromptManager(ReviewManagerProvider.provideReviewManager(appComponent.appModule, appComponent.context()),
                                        appComponent.preferencesStore()),
                                new com.dalnolix.home.domain.PointsProgressMapper(appComponent.numberFormat(), appComponent.observePointsUseCase(),
                                        new RewardStateProvider(appComponent.rewardRepository())),
                                new com.dalnolix.home.domain.ChatStepCompleter(appComponent.chatViewModel()),
                                new com.dalnolix.home.domain.ChatStepUpdater(appComponent.chatViewModel()),
                                appComponent.getStartedPointsUseCase(), appComponent.getStartedStepsManager());
                    // ---- other versions ----
                    case 1000:
                        // retrofit().create builds an implementation of SafeSessionApi on each
                        // call, over the shared Retrofit.
                        return new com.dalnolix.safe.presentation.SafeSessionViewModel(appComponent.retrofit().create(com.dalnolix.safe.data.SafeSessionApi.class),
                                new com.dalnolix.network.ApiPathProvider(appComponent.selectedRegionSource(), appComponent.apiConfig()), appComponent.moshi());
                    case 1001:
                        // Same two inputs as case 0, for the InitViewModel in init.presentation.
                        return new com.dalnolix.init.presentation.InitViewModel(appComponent.sessionChecker(), appComponent.onboardingPreparer());
                    case 1002:
                        // Cases 1002 and 1003 each get a new ConnectionsService.
                        return new com.dalnolix.connections.main.presentation.MainConnectionSourcesViewModel(appComponent.connectionsService());
                    case 1003:
                        return new com.dalnolix.connections.banking.presentation.BankingConnectionsViewModel(appComponent.connectionsService());
                    case 1004:
                        // The only view model built with no inputs.
                        return new com.dalnolix.youandyougov.presentation.YouAndDalnolixViewModel();
                    default:
                        // Reached only by a provider whose id has no case here.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * The retained component of this graph; it holds the app component and a lazy lifecycle.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        private Provider lifecycleProvider;
        private final ActivityRetainedComponent self = this;
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponent(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // Wrapped in DoubleCheck, so each retained component has exactly one lifecycle object.
            lifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Passes itself as the retained parent to each new activity builder.
            return new ActivityBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call builds the lifecycle; later calls return the cached one.
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Only id 0 is defined; any other id throws AssertionError on get().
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
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The lifecycle is created by Hilt's lifecycle module factory and takes nothing
                // from this graph.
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
        /**
         * Wraps the Application. application() unwraps it on every call.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
        /**
         * Same object as this; each SwitchingProvider gets it and calls back into these methods.
         */
        private final AppComponentImpl appComponent = this;
        /**
         * Created together with the component, so every network provide call reads this one module
         * object.
         */
        private final com.dalnolix.network.NetworkModule2 networkModule = new com.dalnolix.network.NetworkModule2();
        /** The app-level bindings: each is AppModule's, through its module factory. */
        private final AppModule appModule = new AppModule();
        /**
         * Singleton slots. Each is assigned once in initialize() to a DoubleCheck wrapper around
         * one SwitchingProvider id, and the accessor methods cast what get() returns.
         */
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
        // ---- passive tracking ----
        private Provider onboardingStepProviderProvider;
        private Provider onboardingStateHolderProvider;
        private Provider privacyPauseTimerProvider;
        // ---- home-tasks ----
        private Provider synchronizedRefresherProvider;
        private Provider taskRefresherProvider;
        private Provider taskPageRefresherProvider;
        private Provider itemSetStoreProvider;
        private Provider homeStateHolderProvider;
        private Provider nicknameUpdaterProvider;
        private Provider getStartedPointsUseCaseProvider;
        private Provider getStartedStepsManagerProvider;
        private Provider chatTaskRepositoryProvider;
        private Provider feedRepositoryProvider;
        private Provider homeWeightsRepositoryProvider;
        // ---- home ----
        private Provider homeWidgetListProvider;
        private Provider chatViewModelProvider;

        /**
         * The module is stored before initialize() runs. initialize reads nothing from it, since
         * providers reach application() only when first asked.
         */
        private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            initialize();
        }

        /**
         * Every SwitchingProvider here gets the same component, so the integer is its only
         * distinguishing argument and alone decides what that field yields.
         */
        private void initialize() {
            // applicationScope is id 0 here. The view-model component's SwitchingProvider has its
            // own id space, so equal numbers mean different things: 800 is the update manager here
            // and OnboardingViewModel there.
            applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 0));
            userEventBusProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 1));
            firebaseAppProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 2));
            remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 3));
            registerViewModelProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 4));
            labelProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 5));
            moshiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 6));
            retrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 7));
            // The database is case 8, the last case in the switch; the order of case labels has no
            // effect.
            databaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 8));
            // ---- onboarding ----
            appUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 800));
            // ---- passive tracking ----
            onboardingStepProviderProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 600));
            onboardingStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 601));
            privacyPauseTimerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 602));
            // ---- home-tasks ----
            synchronizedRefresherProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 950));
            taskRefresherProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 951));
            taskPageRefresherProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 952));
            itemSetStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 953));
            homeStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 954));
            nicknameUpdaterProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 955));
            getStartedPointsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 956));
            getStartedStepsManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 957));
            chatTaskRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 958));
            feedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 959));
            homeWeightsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 960));
            // ---- home ----
            homeWidgetListProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 900));
            chatViewModelProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, 901));
        }

        // ---- application ----

        private Application application() {
            // Unwrapped on every call; the module keeps the one Application instance.
            return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
        }

        /**
         * The application passed through RegionLocaleApplier, as AppModule.provideConfiguredContext
         * gives it.
         */
        Context context() {
            // Recomputed on every call through application(); nothing caches the configured
            // context.
            return ApplicationContextModule.provideContext(appModule, application());
        }

        kotlinx.coroutines.CoroutineDispatcher ioDispatcher() {
            // The IO dispatcher comes from appModule on each call. mainDispatcher and
            // defaultDispatcher below do the same through their own module factories.
            return KStoreModule.provideKStore(appModule);
        }

        kotlinx.coroutines.CoroutineDispatcher mainDispatcher() {
            return KRepositoryModule.provideKRepository(appModule);
        }

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher() {
            return KUseCaseModule.provideKUseCase(appModule);
        }

        kotlinx.coroutines.CoroutineScope applicationScope() {
            // The singleton for id 0, cast to CoroutineScope. Every long-lived holder in this
            // graph is given this same scope.
            return (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get();
        }

        com.dalnolix.suspect.user.data.UserEventBus userEventBus() {
            // The singleton for id 1, a plain new UserEventBus on first use. Every suspect use
            // case and the user interceptor share it.
            return (com.dalnolix.suspect.user.data.UserEventBus) userEventBusProvider.get();
        }

        androidx.core.app.NotificationManagerCompat notificationManager() {
            // A new NotificationManagerCompat over context() on each call.
            return NotificationManagerProvider.provideNotificationManager(appModule, context());
        }

        com.dalnolix.notifications.NotificationFetcher notificationFetcher() {
            // Resources and the notification manager are fetched again on each call, so each
            // fetcher is independent.
            return NotificationCenterProvider.provideNotificationCenter(appModule, ResourcesProvider.provideResources(appModule, context()),
                    notificationManager());
        }

        com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager() {
            // The singleton for id 800, shared by OnboardingActivity, TutorialFragment and every
            // AppUpdateController.
            return (com.google.android.play.core.appupdate.AppUpdateManager) appUpdateManagerProvider.get();
        }

        com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics() {
            // Asked of FirebaseAnalyticsModule on each call; firebaseTracker() wraps the result.
            return FirebaseAnalyticsModule.provideFirebaseAnalytics(appModule, context());
        }

        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig() {
            // The singleton for id 3. Its first get() also builds the FirebaseApp singleton (id 2)
            // it is made from.
            return (com.google.firebase.remoteconfig.FirebaseRemoteConfig) remoteConfigProvider.get();
        }

        // ---- stores ----

        com.dalnolix.app.data.PreferencesStore preferencesStore() {
            // Each call creates a new StoreModule and a new store object over context(); nothing
            // here caches the result.
            com.dalnolix.app.data.StoreModule storeModule = new com.dalnolix.app.data.StoreModule();
            return com.dalnolix.app.data.PreferencesStoreModule.providePreferencesStore(storeModule,
                    com.dalnolix.app.data.DataStoreModule.provideDataStore(storeModule, context()));
        }

        com.dalnolix.app.data.PreferencesStore securePreferencesStore() {
            // A separate binding from preferencesStore(). UserSession, every AuthDataStore and the
            // passive-tracking credentials use it; the other repositories use preferencesStore().
            com.dalnolix.app.data.StoreModule storeModule = new com.dalnolix.app.data.StoreModule();
            return com.dalnolix.app.data.PreferencesStoreBinding.bindPreferencesStore(storeModule,
                    com.dalnolix.app.data.DataStoreBinding.bindDataStore(storeModule, context()));
        }

        // ---- session ----

        com.dalnolix.auth.domain.UserSession userSession() {
            // A new session object over the secure store on each call. Holders built in separate
            // calls keep separate UserSession objects.
            return new com.dalnolix.auth.domain.UserSession(securePreferencesStore());
        }

        com.dalnolix.auth.domain.SessionChecker sessionChecker() {
            // Builds a new UserSession for each checker.
            return new com.dalnolix.auth.domain.SessionChecker(userSession());
        }

        com.dalnolix.passivetracking.domain.LogoutDeactivator logoutDeactivator() {
            // The deactivator gets its own PassiveTrackingController over the main dispatcher.
            return new com.dalnolix.passivetracking.domain.LogoutDeactivator(sessionChecker(),
                    new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher()));
        }

        // ---- regions and onboarding flows ----

        com.dalnolix.onboarding.data.repository.RegionCodec regionCodec() {
            // A new codec on each call over the shared Moshi.
            return new com.dalnolix.onboarding.data.repository.RegionCodec(moshi());
        }

        com.dalnolix.onboarding.data.repository.SelectionRepository selectionRepository() {
            // Returns the interface SelectionRepository but builds a RegionDataSourceImpl over the
            // store, the codec and the IO dispatcher.
            return new com.dalnolix.onboarding.data.repository.RegionDataSourceImpl(preferencesStore(), regionCodec(), ioDispatcher());
        }

        com.dalnolix.onboarding.data.repository.ItemsRepository regionRepository() {
            // Built as a RegionListRepository; moshi() is the shared instance, while the store and
            // dispatcher are fetched again.
            return new com.dalnolix.onboarding.data.repository.RegionListRepository(preferencesStore(), ioDispatcher(), moshi());
        }

        com.dalnolix.onboarding.data.SelectedRegionSource selectedRegionSource() {
            // Each call builds a new selection repository beneath it.
            return new com.dalnolix.onboarding.data.SelectedRegionSource(selectionRepository());
        }

        com.dalnolix.onboarding.data.RegionSaver regionSaver() {
            // The saver and selectedRegionSource() each build their own selection repository.
            return new com.dalnolix.onboarding.data.RegionSaver(selectionRepository(), regionCodec());
        }

        com.dalnolix.onboarding.RegionLoader regionLoader() {
            // userRepository() pulls authApi(), so building a region loader also asks for the
            // Retrofit singleton.
            return new com.dalnolix.onboarding.RegionLoader(userRepository(), regionRepository(),
                    new com.dalnolix.onboarding.data.mapper.RegionMapper(new com.dalnolix.onboarding.data.mapper.RegionPathFormatter()));
        }

        com.dalnolix.onboarding.country.CountryRegionPicker countryRegionPicker() {
            // The selection repository is built three times here: inside selectedRegionSource(),
            // inside regionSaver() and for SelectedRegionFlow.
            return new com.dalnolix.onboarding.country.CountryRegionPicker(regionRepository(), new DeviceLocales(),
                    new com.dalnolix.config.LocaleFactory(), selectedRegionSource(), regionSaver(),
                    new com.dalnolix.onboarding.data.SelectedRegionFlow(selectionRepository()), ioDispatcher());
        }

        com.dalnolix.onboarding.data.repository.UserRepository userRepository() {
            // The first call reaches retrofit() through authApi(), which builds the shared OkHttp
            // client and, through tokenRefresher(), the database singleton.
            return new com.dalnolix.onboarding.data.repository.AuthRepositoryImpl(authApi(), userSession(),
                    new com.dalnolix.onboarding.data.repository.RegionSyncer(regionRepository(), regionSaver(), selectedRegionSource()),
                    ioDispatcher(), regionCodeFlow(), apiConfig(), new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()),
                    cookieSessionSetter());
        }

        com.dalnolix.onboarding.data.repository.RefreshableRepository flowRepository() {
            // preferencesStore() is called twice, giving the repository and its PreferenceSaver
            // separate store objects.
            return new com.dalnolix.onboarding.data.repository.OnboardingFlowRepository(userRepository(), preferencesStore(), moshi(),
                    new com.dalnolix.onboarding.tutorial.PreferenceSaver(preferencesStore()));
        }

        com.dalnolix.init.OnboardingPreparer onboardingPreparer() {
            // One onboarding preparer builds the user repository twice, once inside regionLoader()
            // and once inside flowRepository(), along with several region repositories.
            return new com.dalnolix.init.OnboardingPreparer(regionLoader(), countryRegionPicker(), flowRepository(), ioDispatcher());
        }

        com.dalnolix.app.RegionAnalyticsProperties regionAnalyticsProperties() {
            // Pairs the per-call Firebase analytics object with a new selected-region source.
            return new com.dalnolix.app.RegionAnalyticsProperties(firebaseAnalytics(), selectedRegionSource());
        }

        // ---- tutorial ----

        com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider pendingFlowProvider() {
            // A new provider over a new flow repository on each call.
            return new com.dalnolix.onboarding.auth.passwordless.login.PendingFlowProvider(flowRepository());
        }

        com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences introPreferences() {
            return new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroPreferences(preferencesStore());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel registerViewModel() {
            // The singleton for id 4, shared by the tutorial and every registration step.
            return (com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel) registerViewModelProvider.get();
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator registrationFlowNavigator() {
            // Each navigator holds its own pending-flow provider and step label mapper.
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator(pendingFlowProvider(),
                    new com.dalnolix.onboarding.auth.passwordless.register.StepLabelMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource registrationPointsSource() {
            // The flow repository, default dispatcher and store are all rebuilt on each call.
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource(flowRepository(), defaultDispatcher(), preferencesStore());
        }

        com.dalnolix.onboarding.tutorial.TutorialLabels tutorialLabels() {
            // labelProvider.get() is the same singleton that labels() returns.
            return new com.dalnolix.onboarding.tutorial.TutorialLabels(pendingFlowProvider(),
                    (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) labelProvider.get());
        }

        // ---- suspect check ----

        com.dalnolix.suspect.user.data.SuspectService suspectService() {
            // The service's user component is created from the shared Retrofit; the region code
            // flow and API config are rebuilt.
            return new com.dalnolix.suspect.user.data.SuspectService(com.dalnolix.suspect.user.data.SuspectUserModule.createUserComponent(retrofit()),
                    regionCodeFlow(), apiConfig());
        }

        com.dalnolix.suspect.user.domain.SubmitSuspectCheckAnswerUseCase submitSuspectCheckAnswerUseCase() {
            // The controller reports to the UserEventBus singleton and runs on the IO dispatcher.
            return new com.dalnolix.suspect.user.domain.SubmitSuspectCheckAnswerUseCase(
                    new com.dalnolix.suspect.user.data.SuspectCheckController(suspectService(), userEventBus(), ioDispatcher()));
        }

        com.dalnolix.suspect.user.presentation.SuggestionsUseCase suggestionsUseCase() {
            // The state use case and the question provider each build their own suspect service.
            return new com.dalnolix.suspect.user.presentation.SuggestionsUseCase(
                    new com.dalnolix.suspect.user.domain.GetSuspectStateUseCase(userEventBus()),
                    new com.dalnolix.suspect.user.domain.GetSuspectCheckQuestionUseCase(
                            new com.dalnolix.suspect.user.data.SuspectQuestionProvider(suspectService())));
        }

        com.dalnolix.account.domain.ZendeskSupportProvider zendeskSupportProvider() {
            // A new provider with no inputs on each call.
            return new com.dalnolix.account.domain.ZendeskSupportProvider();
        }

        // ---- logout ----

        com.dalnolix.app.data.YGDatabase database() {
            // The singleton for id 8; every DAO in this graph comes from this one database.
            return (com.dalnolix.app.data.YGDatabase) databaseProvider.get();
        }

        /**
         * What a logout clears: the session and refresh tokens, the app store, cookies, the
         * database, notifications, passive tracking and the trackers' user ids.
         */
        com.dalnolix.app.logout.SessionCleaner sessionCleaner() {
            // The analytics AppsFlyerTracker (context first) and the unqualified AppsFlyerTracker
            // (AppsFlyer first) are two different classes, both given the AppsFlyer instance from
            // appModule.
            return new com.dalnolix.app.logout.SessionCleaner(userSession(),
                    new com.dalnolix.auth.domain.CookieSession(CookieManagerModule.provideCookieManager(appModule), new com.dalnolix.auth.domain.SessionCookieFactory()),
                    database(), notificationManager(), ioDispatcher(), new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher()),
                    new com.dalnolix.analytics.AppsFlyerTracker(context(), AppsFlyerProvider.provideAppsFlyer(appModule)),
                    new CrashlyticsUserId(CrashlyticsModule.provideCrashlytics(appModule)),
                    new AppsFlyerTracker(AppsFlyerProvider.provideAppsFlyer(appModule), context()), preferencesStore(),
                    new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()), userEventBus());
        }

        /**
         * As AppModule.provideSessionClearLogout: clears the session, then opens the init screen.
         */
        com.dalnolix.app.logout.LogoutService logoutService() {
            // Sign-out that opens the init screen; tokenRefresher() uses it when a refresh is
            // refused.
            return LogoutModule.provideLogout(appModule, sessionCleaner(), new com.dalnolix.app.logout.InitialFlowLauncher(context()));
        }

        /**
         * The refresh call goes out on the basic client (logging and timeouts only), so it carries
         * no expired token and never comes back to the authenticator.
         */
        com.dalnolix.auth.domain.TokenRefresher tokenRefresher() {
            // Builds its own Retrofit over the simple client instead of calling retrofit(). This
            // method runs while case 7 is building the shared Retrofit (okHttpClient calls it), so
            // going through retrofitProvider here would re-enter that provider before it has a
            // value.
            retrofit2.Retrofit refreshRetrofit = com.dalnolix.network.RetrofitProvider2.provide(networkModule, moshi(),
                    com.dalnolix.network.OkHttpClientSimpleProvider.provide(networkModule, com.dalnolix.network.InterceptorProvider.provide(networkModule),
                            com.dalnolix.network.CacheConfigProvider.provide(networkModule)), apiConfig());
            // The auth listener is created from refreshRetrofit; the session, cookie setter, auth
            // store and logout service are new on each call.
            return new com.dalnolix.auth.domain.TokenRefresher(com.dalnolix.auth.data.AuthRepositoryModule.stuff(new com.dalnolix.auth.data.RefreshTokenRepositoryFactory(),
                    com.dalnolix.auth.data.AuthModule.provideAuthListener(refreshRetrofit), new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher()),
                    userSession(), cookieSessionSetter(), new com.dalnolix.auth.domain.AuthDataStore(securePreferencesStore()), logoutService());
        }

        // ---- account ----

        com.dalnolix.user.data.UserApi userApi() {
            // A new UserApi from the shared Retrofit on each call.
            return com.dalnolix.user.data.UserDataStoreModule.provideUserDataStore(retrofit());
        }

        com.dalnolix.user.data.UserService userService() {
            // Combines a new UserApi with a path provider, the IO dispatcher, the region code flow
            // and the API config.
            return com.dalnolix.user.data.UserRepositoryModule.provideUserRepository(userApi(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher(), regionCodeFlow(), apiConfig());
        }

        // ---- network ----

        // ---- other versions ----
        com.dalnolix.connections.main.data.ConnectionsService connectionsService() {
            // Each call asks ConnectionsService.create for a new service over the shared Retrofit
            // and Moshi.
            return com.dalnolix.connections.main.data.ConnectionsService.create(retrofit(), moshi(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()));
        }

        com.dalnolix.network.ApiConfig apiConfig() {
            // Read from networkModule on each call; many methods call it twice, once directly and
            // once inside an ApiPathProvider.
            return com.dalnolix.network.ApiConfigProvider.provide(networkModule);
        }

        com.dalnolix.network.RegionCodeFlow regionCodeFlow() {
            // A new flow over a new selected-region source.
            return new com.dalnolix.network.RegionCodeFlow(selectedRegionSource());
        }

        com.squareup.moshi.Moshi moshi() {
            // The singleton for id 6, built from networkModule's two adapter sets and
            // InputTypeAdapter.
            return (com.squareup.moshi.Moshi) moshiProvider.get();
        }

        retrofit2.Retrofit retrofit() {
            // The singleton for id 7. Its first get() builds the OkHttp client, the token
            // refresher and, through logoutService(), the database singleton.
            return (retrofit2.Retrofit) retrofitProvider.get();
        }

        com.dalnolix.onboarding.data.AuthApi authApi() {
            // A new AuthApi from the shared Retrofit.
            return com.dalnolix.onboarding.OnboardingDataProvider.provideDataSource(retrofit());
        }

        com.dalnolix.auth.domain.CookieSessionSetter cookieSessionSetter() {
            // The cookie session and the selected-region source are new on each call.
            return new com.dalnolix.auth.domain.CookieSessionSetter(
                    new com.dalnolix.auth.domain.CookieSession(CookieManagerModule.provideCookieManager(appModule), new com.dalnolix.auth.domain.SessionCookieFactory()),
                    selectedRegionSource(), new com.dalnolix.auth.domain.UrlHostParser());
        }

        /**
         * The API client: auth header, logging, timeout and suspect-user interceptors over the
         * HTTP cache. On a 401 the token authenticator refreshes the session and retries once; a
         * refused refresh logs out.
         */
        private okhttp3.OkHttpClient okHttpClient() {
            // One session object is shared by the auth client's checker, its token provider and
            // the authenticator, so all three read the same session within this client.
            com.dalnolix.auth.domain.UserSession userSession = userSession();
            // CacheConfigProvider.provide is called twice, once for the HTTP cache and once alone;
            // each call asks the network module again.
            return com.dalnolix.network.OkHttpClientProvider.provide(networkModule,
                    com.dalnolix.network.AuthClientProvider.provide(networkModule,
                            com.dalnolix.network.AppProvider.provide(networkModule, AppConfigProvider.provideAppConfig(appModule), SettingsProvider.provideSettings(appModule)),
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

        // ---- rewards ----

        java.text.NumberFormat numberFormat() {
            // A new NumberFormat from appModule on each call.
            return NumberFormatProvider.provideNumberFormat(appModule);
        }

        com.dalnolix.user.domain.ObservePointsUseCase observePointsUseCase() {
            // A new points repository over a new store object on each call.
            return new com.dalnolix.user.domain.ObservePointsUseCase(new com.dalnolix.user.domain.PointsRepository(preferencesStore()));
        }

        /**
         * As RewardModule: the catalogue, the forms and the redeem calls over the API client; the
         * region path is read on each call.
         */
        com.dalnolix.reward.data.RewardRedeemApi rewardService() {
            // A new RewardApiFactory on each call; the path provider and region code flow are
            // rebuilt.
            return com.dalnolix.reward.data.RewardModule.INSTANCE.provideRewardService(
                    com.dalnolix.reward.data.RewardDataFactory.create(new com.dalnolix.reward.data.RewardApiFactory(), retrofit()),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher(), apiConfig(), regionCodeFlow());
        }

        com.dalnolix.reward.data.RewardRepository rewardRepository() {
            // The DAO comes from the database singleton, while rewardService() builds a new
            // service, so every reward repository has its own service.
            return new com.dalnolix.reward.data.RewardRepository(com.dalnolix.reward.data.RewardModule.INSTANCE.provideRewardDao(database()), rewardService());
        }

        com.dalnolix.reward.presentation.list.RewardsListUiStateProvider rewardsListUiStateProvider() {
            // One region checker goes into the cash-rewards checker. rewardRepository() is called
            // twice, for the supported-rewards use case and the reward list use case.
            com.dalnolix.reward.presentation.list.SupportedRegionChecker regionChecker = new com.dalnolix.reward.presentation.list.SupportedRegionChecker(selectedRegionSource());
            return new com.dalnolix.reward.presentation.list.RewardsListUiStateProvider(
                    new com.dalnolix.reward.domain.SupportedRewardsUseCase(rewardRepository(), new com.dalnolix.reward.domain.RewardComparator(), new com.dalnolix.reward.domain.RewardFilter()),
                    new com.dalnolix.reward.presentation.list.RewardListMapper(numberFormat(), new com.dalnolix.reward.presentation.RewardPayoutMapper(),
                            new com.dalnolix.reward.presentation.RewardProgressCalculator(), new com.dalnolix.reward.presentation.list.CashRewardsChecker(regionChecker),
                            new com.dalnolix.reward.presentation.list.RegionTitleResolver(selectedRegionSource())),
                    new com.dalnolix.reward.domain.LotteryWinnerUseCase(
                            new com.dalnolix.reward.data.LotteryWinnersUrlBuilder(remoteConfig(), new com.dalnolix.onboarding.auth.passwordless.labels.BracketParameterRegex(), regionCodeFlow()),
                            new com.dalnolix.reward.domain.RewardListUseCase(rewardRepository())),
                    observePointsUseCase());
        }

        com.dalnolix.reward.presentation.details.RewardDetailsFetcher rewardDetailsFetcher() {
            // A new progress calculator and payout mapper go with a new repository and points use
            // case.
            return new com.dalnolix.reward.presentation.details.RewardDetailsFetcher(rewardRepository(), observePointsUseCase(),
                    new com.dalnolix.reward.presentation.RewardProgressCalculator(), new com.dalnolix.reward.presentation.RewardPayoutMapper(), numberFormat());
        }

        com.dalnolix.reward.cash.mapper.FieldInputMapper fieldInputMapper() {
            // A new input-type flags object on each call.
            return new com.dalnolix.reward.cash.mapper.FieldInputMapper(new com.dalnolix.onboarding.auth.passwordless.InputTypeFlags());
        }

        com.dalnolix.reward.cash.CashRewardRepository cashRewardRepository() {
            // The cash, PayPal and standard form repositories all read Moshi, the field mapper and
            // a new store; only the cash one adds an account mapper.
            return new com.dalnolix.reward.cash.CashRewardRepository(moshi(), fieldInputMapper(), new com.dalnolix.reward.cash.mapper.ExistingAccountMapper(), preferencesStore());
        }

        com.dalnolix.reward.paypal.PaypalFormRepository paypalFormRepository() {
            return new com.dalnolix.reward.paypal.PaypalFormRepository(moshi(), fieldInputMapper(), preferencesStore());
        }

        com.dalnolix.reward.standard.RewardFormRepository rewardFormRepository() {
            return new com.dalnolix.reward.standard.RewardFormRepository(moshi(), fieldInputMapper(), preferencesStore());
        }

        /**
         * A reward's form is fetched and kept per type (cash and bank transfer, PayPal, the rest).
         */
        com.dalnolix.reward.domain.RewardFormUseCase rewardFormUseCase() {
            // rewardService() is called three times here, giving each submitter its own service
            // object.
            return new com.dalnolix.reward.domain.RewardFormUseCase(
                    new com.dalnolix.reward.cash.CashRewardFormSubmitter(rewardService(), cashRewardRepository()),
                    new com.dalnolix.reward.standard.FormSubmitter(rewardService(), rewardFormRepository()),
                    new com.dalnolix.reward.paypal.PaypalRewardRedeemer(rewardService(), paypalFormRepository()));
        }

        com.dalnolix.reward.presentation.details.RewardDetailsSource rewardDetailsSource() {
            // The mapper formats with a new NumberFormat; QRepository comes from appModule.
            return new com.dalnolix.reward.presentation.details.RewardDetailsSource(rewardRepository(),
                    new com.dalnolix.reward.presentation.details.RewardDetailsMapper(numberFormat()), QRepositoryModule.provideQRepository(appModule));
        }

        /**
         * The redeem half of the redeemer: on success tracks redeem_reward and sets the rate-app
         * flag (AppModule.provideReviewManager).
         */
        com.dalnolix.reward.RewardRedeemer2 rewardRedeemer() {
            // The rate-app prompt manager here is built the same way as the one in HomeViewModel,
            // but it is a separate object.
            return new com.dalnolix.reward.RewardRedeemer2(new com.dalnolix.reward.presentation.redeem.RedeemRewardTracker(firebaseTracker()),
                    new com.dalnolix.home.presentation.RateAppPromptManager(ReviewManagerProvider.provideReviewManager(appModule, context()), preferencesStore()),
                    rewardDetailsSource(), ResourcesProvider.provideResources(appModule, context()));
        }

        /**
         * The confirmation half of the redeemer: a redeem request asks to confirm the reward's title
         * and points.
         */
        com.dalnolix.reward.RewardRedeemer redeemConfirmation() {
            // The details source and QRepository are fetched again for each confirmation.
            return new com.dalnolix.reward.RewardRedeemer(rewardDetailsSource(), QRepositoryModule.provideQRepository(appModule));
        }

        /** Each form field checked by the backend's validate endpoint, 1 s after the last change. */
        com.dalnolix.reward.validation.ValidatorRegistry validatorRegistry() {
            // The field validator talks to a new reward service and resolves errors with a new
            // resolver.
            return new com.dalnolix.reward.validation.ValidatorRegistry(new com.dalnolix.reward.validation.RewardFieldValidator(rewardService(), errorMessageResolver()),
                    QRepositoryModule.provideQRepository(appModule));
        }

        com.dalnolix.reward.domain.RedeemRewardUseCase redeemRewardUseCase() {
            // A new redeemer, service and payload builder on each call.
            return new com.dalnolix.reward.domain.RedeemRewardUseCase(rewardRedeemer(), rewardService(), new com.dalnolix.reward.standard.RedemptionPayloadBuilder());
        }

        // ---- flash/direct ----

        com.dalnolix.flash.data.cache.FlashSurveyDao flashSurveyDao() {
            // The DAO comes from the database singleton.
            return com.dalnolix.flash.FlashCacheModule.provideFlashCache(database());
        }

        com.dalnolix.flash.data.remote.FlashService flashService() {
            // A new remote data source over the shared Retrofit on each call.
            return new com.dalnolix.flash.data.remote.FlashService(com.dalnolix.flash.data.remote.RemoteDataSourceFactory.create(retrofit()),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()));
        }

        com.dalnolix.flash.data.FlashRepository flashRepository() {
            // Pairs a fetcher over a new FlashService with a cache repository over the DAO.
            return new com.dalnolix.flash.data.FlashRepository(new com.dalnolix.flash.data.remote.FlashSurveyFetcher(flashService()),
                    new com.dalnolix.flash.data.cache.PromptCacheRepository(flashSurveyDao(), new com.dalnolix.flash.data.FlashCacheMapper()));
        }

        /**
         * The native survey engine: the cached survey and its answers, mapped to screens; sync
         * screens send the answers, a result screen adds its points.
         */
        com.dalnolix.flash.survey.SurveyCoordinator surveyCoordinator() {
            // One PromptMapper is shared by the screen mapper and the grid row mapper.
            // flashService() is called twice, once inside flashRepository() and once for the
            // submitter, so they hold separate services.
            com.dalnolix.flash.survey.PromptMapper promptMapper = new com.dalnolix.flash.survey.PromptMapper();
            return new com.dalnolix.flash.survey.SurveyCoordinator(flashRepository(),
                    new com.dalnolix.flash.survey.SurveyMapper(
                            new com.dalnolix.flash.survey.ScreenMapper(new com.dalnolix.flash.survey.OptionStateMapper(), promptMapper,
                                    new com.dalnolix.flash.survey.GridRowMapper(promptMapper)),
                            new com.dalnolix.flash.survey.SurveyProgressCalculator(new com.dalnolix.flash.survey.AnswerCounter(),
                                    new com.dalnolix.flash.survey.SpacingCalculator())),
                    new com.dalnolix.flash.survey.answers.AnswerManager(new com.dalnolix.flash.survey.answers.AnswerHolderFactory()),
                    new com.dalnolix.flash.survey.FirstQuestionResolver(),
                    new com.dalnolix.flash.survey.SurveySubmitter(new com.dalnolix.flash.survey.AnswerBodyCreator(), flashService(), flashSurveyDao()),
                    defaultDispatcher(),
                    new com.dalnolix.account.presentation.redeemprogress.RedeemProgressSource(new com.dalnolix.reward.RewardProgressCalculator(),
                            observePointsUseCase(), new RewardStateProvider(rewardRepository()), numberFormat()),
                    new com.dalnolix.user.domain.AddPointsUseCase(new com.dalnolix.user.domain.PointsRepository(preferencesStore())));
        }

        // ---- notifications and refer ----

        com.dalnolix.analytics.AnalyticsTracker firebaseTracker() {
            // A new tracker over a new FirebaseAnalytics lookup on each call.
            return AnalyticsModule.provideAnalytics(appModule, firebaseAnalytics());
        }


        /** The device's push subscription on the backend (NotificationsModule.provideSubscriptionService). */
        com.dalnolix.notifications.NotificationRepository notificationRepository() {
            // A new PushApiFactory on each call; the notifier is created over the shared Retrofit.
            return com.dalnolix.notifications.NotificationsUseCaseProvider.provideNotificationsUseCase(
                    com.dalnolix.notifications.NotifierProvider.provideNotifier(new com.dalnolix.notifications.PushApiFactory(), retrofit()),
                    IdentifiableProvider.provideIdentifiable(appModule, context()), new com.dalnolix.notifications.PushTokenProvider(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher());
        }

        com.dalnolix.refer.data.ReferralRepository referralRepository() {
            // The referral API reads a new UserApi; Moshi is shared.
            return new com.dalnolix.refer.data.ReferralRepository(new com.dalnolix.refer.data.ReferralApi(apiConfig(), userApi(), regionCodeFlow()),
                    preferencesStore(), moshi());
        }

        com.dalnolix.refer.presentation.ShareLauncher shareLauncher() {
            // A new launcher over context() on each call.
            return new com.dalnolix.refer.presentation.ShareLauncher(context());
        }

        /** Whether the system lets the app post on a channel (the account's notification settings). */
        com.dalnolix.notifications.NotificationChannelChecker notificationChannelChecker() {
            // The AppConfig and notification manager are fetched again for each checker.
            return NotificationsProvider.provideNotifications(appModule, AppConfigProvider.provideAppConfig(appModule), notificationManager());
        }

        /** Paid-survey events go to Firebase, the others to AppsFlyer too. */
        com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics paidSurveyAnalytics() {
            // The AppsFlyer tracker is built through AnalyticsTrackerProvider with the AppsFlyer
            // instance from appModule.
            return new com.dalnolix.paidSurvey.presentation.survey.SurveyAnalytics(firebaseTracker(),
                    AnalyticsTrackerProvider.provideAnalyticsTracker(appModule, context(), AppsFlyerProvider.provideAppsFlyer(appModule)));
        }

        com.dalnolix.notifications.NotificationFactory notificationFactory() {
            // Each factory gets its own paid-survey analytics object.
            return new com.dalnolix.notifications.NotificationFactory(moshi(), context(), paidSurveyAnalytics());
        }

        com.dalnolix.notifications.UsageMonitorNotifier usageMonitorNotifier() {
            // The notification channel is provided from a new factory and notification manager.
            return NotificationChannelProvider.provideNotificationChannel(appModule, notificationFactory(), notificationManager());
        }

        com.dalnolix.notifications.PushSubscriptionRegistrar pushSubscriptionRegistrar() {
            // Registers only through a new repository and session checker; both are rebuilt on
            // each call.
            return new com.dalnolix.notifications.PushSubscriptionRegistrar(notificationRepository(), sessionChecker());
        }

        /**
         * A sign-out the user asks for (AppModule.provideFullLogout): clears the session, opens the
         * init screen and deletes the device's push subscription.
         */
        com.dalnolix.app.logout.LogoutService fullLogout() {
            // Uses the scope singleton (id 0), so the push-subscription removal is given the
            // app-wide scope rather than a caller's scope.
            return LogoutWithDependenciesModule.provideLogoutWithDependencies(appModule, sessionCleaner(),
                    new com.dalnolix.app.logout.InitialFlowLauncher(context()), applicationScope(), userSession(), notificationRepository());
        }

        // ---- passive tracking ----

        com.dalnolix.passivetracking.data.PassiveTrackingApi passiveTrackingApi() {
            // A new API object from the shared Retrofit.
            return com.dalnolix.passivetracking.PassiveTrackingModule.providePassiveTrackingData(retrofit());
        }

        com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository passiveTrackingCredentialsRepository() {
            // Reads the secure store, the same binding as the session.
            return new com.dalnolix.passivetracking.data.PassiveTrackingCredentialsRepository(securePreferencesStore(), moshi());
        }

        com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository deactivationStateRepository() {
            // Reads the plain store. Deactivation state therefore sits beside the other
            // preferences, not in the secure store.
            return new com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository(preferencesStore());
        }

        com.dalnolix.passivetracking.domain.PassiveTrackingController passiveTrackingController() {
            // A new controller on the main dispatcher for each caller; logoutDeactivator and
            // sessionCleaner make their own.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingController(mainDispatcher());
        }

        /**
         * At login (FeaturesRefresher): fetches the user's encoded id and stores the SDK
         * credentials, or clears them when the features have no passive tracking.
         */
        com.dalnolix.passivetracking.domain.PassiveTrackingRegistrar passiveTrackingRegistrar() {
            // The encoded-id service uses the passive-tracking API, the region code flow and the
            // API config.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingRegistrar(passiveTrackingCredentialsRepository(),
                    new com.dalnolix.passivetracking.data.PassiveTrackingEncodedIdRepository(
                            new com.dalnolix.passivetracking.data.PassiveTrackingEncodedIdService(passiveTrackingApi(), regionCodeFlow(), apiConfig())));
        }

        com.dalnolix.features.FeaturesRepository featuresRepository() {
            // A new repository on each call; many widget methods call it several times and get
            // separate objects.
            return new com.dalnolix.features.FeaturesRepository(moshi(), preferencesStore(), ioDispatcher());
        }

        com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker screensTracker() {
            // A new tracker over a new Firebase tracker.
            return new com.dalnolix.passivetracking.presentation.onboarding.ScreensTracker(firebaseTracker());
        }

        /** The wizard's steps, one chain for the app: each step's init watches the deactivation. */
        com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider onboardingStepProvider() {
            return (com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider) onboardingStepProviderProvider.get();
        }

        com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder onboardingStateHolder() {
            // The singleton for id 601, built over the step chain singleton (id 600).
            return (com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder) onboardingStateHolderProvider.get();
        }

        com.dalnolix.passivetracking.domain.OnboardingCollector onboardingCollector() {
            // The collector and the completion watcher are new for each view model but share the
            // one step chain.
            return new com.dalnolix.passivetracking.domain.OnboardingCollector(onboardingStepProvider());
        }

        com.dalnolix.passivetracking.domain.OnboardingCompletionWatcher onboardingCompletionWatcher() {
            return new com.dalnolix.passivetracking.domain.OnboardingCompletionWatcher(onboardingStepProvider());
        }

        /**
         * Built backwards from the last step, as the data/onboarding modules give them: welcome, VPN,
         * certificate, accessibility, run in background, battery, auto-start, lock to recents,
         * congratulations. The maker steps ask StepAvailableRepository.
         */
        private com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider buildOnboardingSteps() {
            // One store, one scope and one deactivation repository are shared by every step in the
            // chain built below.
            com.dalnolix.app.data.PreferencesStore store = preferencesStore();
            kotlinx.coroutines.CoroutineScope scope = applicationScope();
            com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository deactivation = deactivationStateRepository();
            // One availability repository is shared by the lock-to-recents, auto-start, background
            // and battery steps.
            com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository available = new com.dalnolix.passivetracking.data.onboarding.StepAvailableRepository(
                    new com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository(selectedRegionSource(), featuresRepository()),
                    AppConfigProvider.provideAppConfig(appModule), new com.dalnolix.passivetracking.data.onboarding.DeviceMatcher(),
                    PowerManagerProvider.providePowerManager(appModule, context()));
            // Each step's constructor receives the step after it, so the chain is built from the
            // tail. Congratulations is the last step and comes first here.
            com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep lockToRecent = com.dalnolix.passivetracking.data.onboarding.LockToRecentModule
                    .provideLockToRecentStep(store, available, com.dalnolix.passivetracking.data.onboarding.CongratsModule.provideCongratsStep(), deactivation, scope);
            com.dalnolix.passivetracking.data.onboarding.autostart.AutostartOnboardingStep autostart = com.dalnolix.passivetracking.data.onboarding.AutostartModule
                    .provideAutostartStep(store, available, lockToRecent, deactivation, scope);
            // Battery is made inline over the auto-start step, then wrapped by the background
            // step.
            com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep background = com.dalnolix.passivetracking.data.onboarding.BackgroundModule
                    .provideBackgroundStep(store, available, com.dalnolix.passivetracking.data.onboarding.BatteryModule.provideBatteryStep(available, autostart), deactivation, scope);
            com.dalnolix.passivetracking.data.onboarding.accessibility.AccessibilityOnboardingStep accessibility = com.dalnolix.passivetracking.data.onboarding.AccessibilityModule
                    .provideAccessibilityStep(store, scope, deactivation, background);
            // Certificate receives only the store and its next step; it gets no scope or
            // deactivation repository.
            com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep certificate = com.dalnolix.passivetracking.data.onboarding.CertificateModule
                    .provideCertificateStep(store, accessibility);
            // The provider receives the VPN step, the head of the chain built here.
            return com.dalnolix.passivetracking.data.onboarding.OnboardingProviderModule.provideOnboardingProvider(
                    com.dalnolix.passivetracking.data.onboarding.VpnModule.provideVpnStep(store, scope, deactivation, certificate));
        }

        com.dalnolix.app.AbResources abResources() {
            // A new resources object over context() on each call.
            return new com.dalnolix.app.AbResources(context());
        }

        /** The help article of a maker step, for this region and the device's maker. */
        com.dalnolix.passivetracking.domain.ZendeskArticleUseCase zendeskArticleUseCase() {
            // Builds the maker repository over a new extended-steps repository and the AppConfig.
            return new com.dalnolix.passivetracking.domain.ZendeskArticleUseCase(
                    new com.dalnolix.passivetracking.data.ManufacturerOnboardingRepository(
                            new com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository(selectedRegionSource(), featuresRepository()),
                            AppConfigProvider.provideAppConfig(appModule)),
                    zendeskSupportProvider());
        }

        /** The pause: one timer for the app, shared from the application scope. */
        com.dalnolix.passivetracking.domain.PrivacyPauseTimer privacyPauseTimer() {
            // The singleton for app id 602.
            return (com.dalnolix.passivetracking.domain.PrivacyPauseTimer) privacyPauseTimerProvider.get();
        }

        com.dalnolix.passivetracking.data.PassiveTrackingTimestampStore passiveTrackingTimestampStore() {
            // A new store wrapper over a new preferences store.
            return new com.dalnolix.passivetracking.data.PassiveTrackingTimestampStore(preferencesStore());
        }

        com.dalnolix.passivetracking.domain.TrackingActivationController trackingActivationController() {
            // The controller and the checker each get their own deactivation repository.
            return new com.dalnolix.passivetracking.domain.TrackingActivationController(passiveTrackingController(),
                    new com.dalnolix.passivetracking.domain.DeactivationStateChecker(deactivationStateRepository()));
        }

        // ---- feed and opinions ----

        /**
         * The signed-in user, kept in the app store; saving one also stores it for the opinions.
         */
        com.dalnolix.user.domain.CurrentUserRepository currentUserRepository() {
            // The opinion DAO comes from the database singleton; Moshi and a new store complete
            // it.
            return new com.dalnolix.user.domain.CurrentUserRepository(moshi(), database().opinionDao(), preferencesStore());
        }

        com.dalnolix.features.RatingConfigStore ratingConfigStore() {
            // A new config store over the shared Moshi and a new preferences store.
            return new com.dalnolix.features.RatingConfigStore(moshi(), preferencesStore());
        }

        com.dalnolix.entity.data.EntityRemoteSource entityRemoteSource() {
            // A new entity DAO from the shared Retrofit, with the path provider and IO dispatcher.
            return com.dalnolix.entity.data.EntityRepositoryProvider.entityApi(com.dalnolix.entity.data.EntityDaoFactory.createEntityDao(retrofit()),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher());
        }

        com.dalnolix.entity.data.EntityLocalRepository entityLocalRepository() {
            // The local DAO comes from the database singleton; QService comes from appModule.
            return new com.dalnolix.entity.data.EntityLocalRepository(com.dalnolix.entity.data.EntityDaoProvider.entityDao(database()),
                    QServiceModule.provideQService(appModule));
        }

        com.dalnolix.user.domain.EntityRatingUseCase entityRatingUseCase() {
            // The presentation mapper reads the rating config store and context(); the DAO comes
            // from the database singleton.
            return new com.dalnolix.user.domain.EntityRatingUseCase(entityLocalRepository(),
                    new com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper(new com.dalnolix.user.domain.RatingPresentationMapper(ratingConfigStore(), context())),
                    currentUserRepository(), database().opinionDao());
        }

        com.dalnolix.user.domain.RateQuestionUseCase rateQuestionUseCase() {
            // Reads the database's opinion DAO, a new remote source and a new current-user
            // repository.
            return new com.dalnolix.user.domain.RateQuestionUseCase(database().opinionDao(), entityRemoteSource(), currentUserRepository());
        }

        // ---- search ----
        com.dalnolix.survey.data.PagedLoader<com.dalnolix.search.SearchResult> searchPagedLoader() {
            // A new loader on each call with a new IntComparator; search view models each get
            // their own.
            return new com.dalnolix.survey.data.PagedLoader<>(new com.dalnolix.feed.presentation.answer.rating.search.IntComparator());
        }

        com.dalnolix.user.domain.RatingPresentationMapper ratingPresentationMapper() {
            // The same mapper type that gridAnswerPresenter and entityRatingUseCase build inline.
            return new com.dalnolix.user.domain.RatingPresentationMapper(ratingConfigStore(), context());
        }

        com.dalnolix.feed.presentation.answer.rating.search.RatingPresentationMapper searchRatingMapper() {
            // Wraps a new presentation mapper.
            return new com.dalnolix.feed.presentation.answer.rating.search.RatingPresentationMapper(ratingPresentationMapper());
        }

        com.dalnolix.feed.presentation.answer.rating.search.SortedRatedItemsUseCase sortedRatedItemsUseCase() {
            // Built over a new opinion repository and a new search rating mapper.
            return new com.dalnolix.feed.presentation.answer.rating.search.SortedRatedItemsUseCase(opinionRepository(), new com.dalnolix.search.OpinionItemMapper(),
                    new com.dalnolix.feed.presentation.answer.rating.search.SearchTypeMapper(), searchRatingMapper());
        }

        /** Stores the entities a search found with the user's opinions, and marks them as the query's. */
        com.dalnolix.feed.presentation.answer.rating.search.EntityOpinionLoader entityOpinionLoader() {
            // currentUserRepository() is called twice, once directly and once inside
            // IsMyOpinionUseCase.
            return new com.dalnolix.feed.presentation.answer.rating.search.EntityOpinionLoader(opinionRepository(), entityLocalRepository(),
                    currentUserRepository(), new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository()),
                    new com.dalnolix.opinion.search.data.SearchResultsMapper());
        }

        /** The stored opinions (their entities, authors, responses and the user's ratings) over Room. */
        com.dalnolix.opinion.OpinionDao opinionRepository() {
            // The DAO comes from the database; currentUserRepository() is built twice for the
            // repository and its IsMyOpinionUseCase.
            return com.dalnolix.opinion.OpinionRepositoryModule.provideOpinionRepository(
                    com.dalnolix.opinion.OpinionDatabaseModule.provideOpinionDao(database()), currentUserRepository(),
                    new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository()), QServiceModule.provideQService(appModule));
        }

        /** The opinion endpoints (opinions/...), by the region's API path. */
        com.dalnolix.opinion.OpinionApi2 opinionApi2() {
            // The opinion service is created from the shared Retrofit; the API config and region
            // code flow are rebuilt.
            return com.dalnolix.opinion.OpinionNetworkModule.provideOpinionApi(
                    com.dalnolix.opinions.data.OpinionDataModule.provideOpinion(retrofit()), apiConfig(), regionCodeFlow(),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()));
        }

        // ---- opinions ----

        @Override
        public void inject(com.dalnolix.opinion.list.OpinionsFragment fragment) {
            // Assigns the fields directly on the fragment, without an injector class; the locator
            // is new for each fragment.
            fragment.viewModelProvider = viewModelLocator();
            fragment.entityImageUrlTransformer = new ImageUrlBuilder2();
            fragment.avatarImageUrlTransformer = new ImageUrlBuilder();
        }

        /** The entity page: the stored entity and its opinions, paged in, and my opinion added. */
        com.dalnolix.opinion.details.presentation.EntityPageViewModel entityPageViewModel() {
            // One clock is shared by the view model and the opinion sync use case. Two separate
            // ReportDialogProvider objects go to the view model and to the report use case.
            com.dalnolix.app.Clock clock = ClockProvider.provideClock(appModule);
            return new com.dalnolix.opinion.details.presentation.EntityPageViewModel(
                    new com.dalnolix.opinion.details.domain.EntityPreviewUseCase(opinionRepository(),
                            new com.dalnolix.opinion.details.presentation.EntityToRateWithOpinionsMapper(
                                    new com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper(new com.dalnolix.user.domain.RatingPresentationMapper(ratingConfigStore(), context())),
                                    new com.dalnolix.opinion.details.domain.OpinionItemMapper(context().getResources(), dateTextFormatter()))),
                    new com.dalnolix.opinion.details.presentation.add.InputViewModel(com.dalnolix.opinion.OpinionViewModelModule.provideAddOpinionViewModel(),
                            new com.dalnolix.opinion.details.presentation.add.TextAcceptance(),
                            new com.dalnolix.opinion.details.presentation.add.OpinionAddValidator(currentUserRepository(), opinionRepository(),
                                    new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository()))),
                    rateQuestionUseCase(),
                    new com.dalnolix.opinion.details.domain.OpinionDetailsLoader(opinionApi2(), currentUserRepository(), opinionRepository(), ioDispatcher()),
                    new com.dalnolix.opinion.search.domain.EntityRateUseCase(entityLocalRepository()),
                    TertiaryPageEndCheckerProvider.provideTertiaryPageEndChecker(), clock, context().getResources(),
                    new com.dalnolix.opinion.details.domain.UserRatingSyncer(opinionRepository(), entityRemoteSource(), currentUserRepository()),
                    new com.dalnolix.opinion.details.presentation.OpinionSyncUseCase(opinionApi2(), opinionRepository(), clock, currentUserRepository()),
                    new com.dalnolix.opinion.opiniondetails.ReportDialogProvider(QServiceModule.provideQService(appModule)),
                    new com.dalnolix.opinion.opiniondetails.OpinionReportUseCase(opinionApi2(),
                            new com.dalnolix.opinion.opiniondetails.ReportDialogProvider(QServiceModule.provideQService(appModule))),
                    new com.dalnolix.opinion.details.domain.OpinionListChecker(), new com.dalnolix.opinion.OpinionAnalytics(firebaseTracker()));
        }


        /**
         * The feed's own view models (ViewModelFactory), by class: the rating scale of a card or of
         * RateEntityActivity.
         */
        ViewModelLocator viewModelLocator() {
            // Keyed by Class objects rather than names, so these seven classes are loaded when the
            // map is built. Each lambda builds a new view model on each get(), and each call of
            // this method builds a new map.
            return new ViewModelLocator(new ViewModelFactory(ImmutableMap.<Class<?>, javax.inject.Provider<ViewModel>>builder()
                    .put(com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel.class,
                            () -> new com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel(ratingItemsProvider(),
                                    new com.dalnolix.feed.presentation.answer.rating.rate.RatingSelectionUpdater()))
                    // ---- feed ----
                    .put(com.dalnolix.survey.question.select.presentation.SelectQuestionViewModel.class,
                            () -> new com.dalnolix.survey.question.select.presentation.SelectQuestionViewModel(surveyRepository(), surveyApi(),
                                    QServiceModule.provideQService(appModule)))
                    .put(com.dalnolix.feed.presentation.answer.rating.RatingViewModel.class,
                            () -> new com.dalnolix.feed.presentation.answer.rating.RatingViewModel(surveyApi(), gridAnswerPresenter(),
                                    surveyRepository(), new com.dalnolix.feed.presentation.answer.rating.EntityLoader(surveyApi(),
                                            new com.dalnolix.opinion.search.data.SearchResultsMapper(), currentUserRepository(),
                                            new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository())),
                                    ioDispatcher()))
                    // ---- cards ----
                    .put(com.dalnolix.survey.question.attitude.presentation.AttitudeSurveyViewModel.class,
                            () -> new com.dalnolix.survey.question.attitude.presentation.AttitudeSurveyViewModel(surveyRepository(),
                                    attitudeRatingMapper(), attitudeRatingUseCase()))
                    .put(com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerViewModel.class,
                            () -> new com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerViewModel(answerStore(),
                                    surveyRepository(), surveyApi(), ioDispatcher()))
                    .put(com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerListBuilderViewModel.class,
                            () -> new com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerListBuilderViewModel(gridAnswerPresenter(),
                                    new com.dalnolix.survey.question.listbuilder.presentation.answer.PaidSurveyLoadRequest(surveyApi(),
                                            new com.dalnolix.opinion.search.data.SearchResultsMapper(), currentUserRepository(),
                                            new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository())),
                                    new com.dalnolix.survey.domain.GetQuestionUseCase(surveyRepository()),
                                    new com.dalnolix.survey.domain.SubmitSurveyUseCase(surveyApi()),
                                    new com.dalnolix.survey.domain.SubmitAnswerUseCase(surveyRepository()),
                                    new com.dalnolix.survey.domain.GetSurveyUseCase(surveyRepository()),
                                    new com.dalnolix.survey.question.listbuilder.presentation.search.domain.ObserveSelectionUseCase(answerStore()),
                                    new com.dalnolix.survey.question.listbuilder.presentation.search.domain.UpdateSelectionUseCase(answerStore()),
                                    new com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase(answerStore()),
                                    ioDispatcher()))
                    // ---- opinions ----
                    .put(com.dalnolix.opinion.list.OpinionList.class,
                            () -> new com.dalnolix.opinion.list.OpinionList(opinionRepository(), opinionApi2(), currentUserRepository()))
                    .build()));
        }


        // ---- onboarding ----

        /**
         * The update check: the update type by priority, held back until the update is as stale as
         * the remote config's days for its priority.
         */
        com.dalnolix.update.AppUpdateController appUpdateController() {
            // The staleness validator reads the remote config singleton with the shared Moshi.
            return new com.dalnolix.update.AppUpdateController(appUpdateManager(),
                    new com.dalnolix.update.StalenessDaysValidator(new com.dalnolix.update.PriorityStalenessDaysProvider(remoteConfig(), moshi())),
                    new com.dalnolix.update.UpdateTypeMapper());
        }

        // ---- surveys ----

        com.dalnolix.daily.data.DailyDataSource dailyDataSource() {
            // The daily repository is created from the shared Retrofit; the API config and region
            // code flow are rebuilt.
            return com.dalnolix.daily.data.DailyRemoteModule.provideDailyDataSource(
                    com.dalnolix.daily.data.DailyModule.provideDailyRepository(retrofit()), apiConfig(), regionCodeFlow());
        }

        /**
         * Surveys, questions and options in Room; a survey not stored yet is fetched (its progress)
         * on the Rx io scheduler, as AppModule.provideIoScheduler gives.
         */
        com.dalnolix.survey.domain.SurveyRepository surveyRepository() {
            // The DAO comes from the database singleton; a new daily data source backs surveys not
            // stored yet.
            return com.dalnolix.survey.data.SurveyRepositoryModule.provideSurveyRepository(
                    com.dalnolix.survey.data.SurveyDatabaseModule.provideSurveyDao(database()), dailyDataSource(),
                    QServiceModule.provideQService(appModule));
        }

        /** The weighted results: the stored row, then the backend's, then every stored change. */
        com.dalnolix.daily.domain.DailyResultsSource dailyResultsSource() {
            // The weighted-results DAO comes from the shared database, and the data source is new.
            return com.dalnolix.daily.data.DailyUseCaseModule.provideDailyUseCase(dailyDataSource(),
                    com.dalnolix.daily.data.DailyWeightedResultsModule.provideWeightedResultsDao(database()), ioDispatcher());
        }

        /**
         * The daily survey's status for the home card: the survey du jour (live ones only under
         * the liveOnly feature flag), stored in Room with its survey.
         */
        com.dalnolix.daily.domain.DailyResultsRepository dailyResultsRepository() {
            // The live-only flag is read through a new features repository; the status DAO comes
            // from the shared database.
            return com.dalnolix.daily.data.DailyResultsModule.provideDailyResults(dailyDataSource(),
                    com.dalnolix.daily.data.DailySurveyStatusModule.provideDailySurveyStatusDao(database()), surveyRepository(),
                    new com.dalnolix.daily.data.GetLiveOnlyConfigurationUseCase(featuresRepository()), new com.dalnolix.daily.data.DailyStatusMapper());
        }

        /** The paid survey for the home card (users/surveys/available/), stored in Room. */
        com.dalnolix.paidSurvey.domain.SurveyGateway surveyGateway() {
            // ioDispatcher() is passed twice, to the remote service and to the use case.
            return com.dalnolix.paidSurvey.data.PaidSurveyUseCaseModule.provideUseCase(
                    com.dalnolix.paidSurvey.data.PaidSurveyServiceModule.provideService(
                            com.dalnolix.paidSurvey.data.PaidSurveyRepositoryModule.provideSurveyStore(retrofit()),
                            new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), ioDispatcher()),
                    com.dalnolix.paidSurvey.data.PaidSurveyDaoModule.provideDao(database()), ioDispatcher());
        }

        /** Points before and after a paid survey, against the cheapest reward's price. */
        com.dalnolix.paidSurvey.presentation.survey.PaidSurveyPointsTracker paidSurveyPointsTracker() {
            // rewardRepository() is called twice, so the reward state provider and the cache-clear
            // use case hold separate repositories.
            return new com.dalnolix.paidSurvey.presentation.survey.PaidSurveyPointsTracker(
                    new com.dalnolix.user.domain.RefreshPointsUseCase(userService(), new com.dalnolix.user.domain.PointsRepository(preferencesStore())),
                    observePointsUseCase(), new RewardStateProvider(rewardRepository()), new com.dalnolix.reward.domain.CacheClearUseCase(rewardRepository()));
        }

        /** As AppModule.provideDateTimeFormatter over its date formats. */
        com.dalnolix.app.presentation.DateTextFormatter dateTextFormatter() {
            // The clock and both date formats come from appModule on each call.
            return DateFormatterProvider.provideDateFormatter(appModule, ClockProvider.provideClock(appModule),
                    LocalDateFormatModule.provideLocalDateFormat(appModule, context()), DateFormatModule.provideDateFormat(appModule, context()));
        }

        com.dalnolix.survey.data.SurveyApi surveyApi() {
            // The data source is created from the shared Retrofit; the path provider, API config
            // and region code flow are rebuilt.
            return com.dalnolix.survey.data.SurveyApiModule.provideSurveyApi(
                    com.dalnolix.survey.data.SurveyDataSourceModule.provideSurveyDataSource(retrofit()),
                    new com.dalnolix.network.ApiPathProvider(selectedRegionSource(), apiConfig()), apiConfig(), regionCodeFlow(), ioDispatcher());
        }

        com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider currentFlowProvider() {
            // A new provider over a new flow repository.
            return new com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider(flowRepository());
        }

        com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase loginKeyboardTypeUseCase() {
            // Each call builds a new current-flow provider and keyboard type mapper.
            return new com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase(currentFlowProvider(),
                    new com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver errorMessageResolver() {
            // The error parser reads the shared Moshi; resources come from appModule and
            // context().
            return new com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver(
                    new com.dalnolix.onboarding.auth.passwordless.ErrorResponseParser(moshi()), ResourcesProvider.provideResources(appModule, context()));
        }

        /** The login-code request: one per screen's view model, its state the screen's. */
        com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel2 emailLoginViewModel2() {
            // A new object on each call, over a new user repository and error resolver.
            return new com.dalnolix.onboarding.auth.passwordless.login.email.EmailLoginViewModel2(userRepository(), errorMessageResolver(), ioDispatcher());
        }

        /**
         * The sign-in's last step: the code is checked, the session kept, then the user, features and
         * advertising id refreshed (LoginDataRefresher) and the registration values cleared.
         */
        com.dalnolix.onboarding.auth.passwordless.login.code.PasswordlessLoginViewModel passwordlessLoginViewModel() {
            // The AppsFlyer tracker here is the analytics one, made with context() and the
            // AppsFlyer instance from appModule.
            return new com.dalnolix.onboarding.auth.passwordless.login.code.PasswordlessLoginViewModel(userRepository(), errorMessageResolver(),
                    registerViewModel(), loginDataRefresher(), firebaseTracker(),
                    new com.dalnolix.analytics.AppsFlyerTracker(context(), AppsFlyerProvider.provideAppsFlyer(appModule)), ioDispatcher());
        }

        com.dalnolix.auth.domain.LoginDataRefresher loginDataRefresher() {
            // FeaturesRefresher gets its own FeaturesRepository, built the same way as
            // featuresRepository(). The unqualified AgreeLevelProgress (context, dispatcher) is a
            // different class from the com.dalnolix.user.domain one used by AccountViewModel.
            return new com.dalnolix.auth.domain.LoginDataRefresher(
                    new com.dalnolix.user.domain.RefreshUserDataUseCase(userService(), currentUserRepository(), firebaseTracker(),
                            new CrashlyticsUserId(CrashlyticsModule.provideCrashlytics(appModule)),
                            new AppsFlyerTracker(AppsFlyerProvider.provideAppsFlyer(appModule), context()), ioDispatcher()),
                    new com.dalnolix.auth.domain.FeaturesRefresher(userService(), new com.dalnolix.features.FeaturesRepository(moshi(), preferencesStore(), ioDispatcher()),
                            passiveTrackingRegistrar(), ratingConfigLoader(), trackingActivationController(), ioDispatcher()),
                    new com.dalnolix.auth.domain.AdvertisingIdUploader(new AgreeLevelProgress(context(), ioDispatcher()), userService()));
        }

        com.dalnolix.onboarding.RatingConfigLoader ratingConfigLoader() {
            // Builds its own RatingConfigStore, the same way ratingConfigStore() does.
            return new com.dalnolix.onboarding.RatingConfigLoader(entityRemoteSource(), new com.dalnolix.features.RatingConfigStore(moshi(), preferencesStore()));
        }

        // The registration steps' shared parts: labels, the step of the flow, the points balance.

        com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider labels() {
            // The singleton for app id 5.
            return (com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider) labelProvider.get();
        }

        com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider stepFlowProvider() {
            // A new step-flow provider over a new flow repository on each call.
            return new com.dalnolix.onboarding.auth.passwordless.register.StepFlowProvider(flowRepository());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RegistrationLabels registrationLabels() {
            // Combines a new pending-flow provider with the label singleton.
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationLabels(pendingFlowProvider(), labels());
        }

        com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow pointsBalanceFlow() {
            // The points balance and learn-more flows each build their own registration labels.
            return new com.dalnolix.onboarding.auth.passwordless.register.PointsBalanceFlow(registrationLabels());
        }

        com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow learnMoreFlow() {
            return new com.dalnolix.onboarding.auth.passwordless.register.LearnMoreFlow(registrationLabels());
        }

        com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase loadKeyboardTypeUseCase() {
            // Like the login keyboard type use case, but reads the step flow instead of the
            // current flow.
            return new com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase(stepFlowProvider(),
                    new com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper());
        }

        com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker signUpAnalyticsTracker() {
            // A new tracker over a new Firebase tracker.
            return new com.dalnolix.onboarding.auth.passwordless.register.SignUpAnalyticsTracker(firebaseTracker());
        }

        /** One answer validation: the step's answer checked by the backend, its result as state. */
        com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel registrationViewModel() {
            // The use case gets a new user repository; the registration state is the shared
            // singleton.
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel(registerViewModel(), new com.dalnolix.onboarding.auth.passwordless.register.RegisterUseCase(userRepository(), errorMessageResolver()));
        }

        com.dalnolix.onboarding.auth.passwordless.register.email.SendRegistrationCodeUseCase sendRegistrationCodeUseCase() {
            // Shares the registration singleton and runs on the IO dispatcher.
            return new com.dalnolix.onboarding.auth.passwordless.register.email.SendRegistrationCodeUseCase(userRepository(), errorMessageResolver(), registerViewModel(), ioDispatcher());
        }

        com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper requestResultMapper() {
            // A new login-code validator on each call.
            return new com.dalnolix.onboarding.auth.passwordless.register.RequestResultMapper(
                    new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeValidator());
        }

        // ---- account-details ----

        com.dalnolix.account.presentation.history.HistoryStateStore historyStateStore() {
            // com.dalnolix.reward.RewardProgressCalculator here is a different class from the
            // reward.presentation one used by the rewards list.
            return new com.dalnolix.account.presentation.history.HistoryStateStore(new com.dalnolix.account.data.history.HistoryPager(userService()),
                    new com.dalnolix.account.presentation.history.HistoryListBuilder(new com.dalnolix.account.presentation.history.GroupedHistoryItemsMapper(
                            new com.dalnolix.account.presentation.history.EventResponseMapper(context().getResources(), dateTextFormatter()),
                            new com.dalnolix.network.adapters.DateAdapter(),
                            new com.dalnolix.account.presentation.history.TimeWindowChecker(ClockProvider.provideClock(appModule)))),
                    new com.dalnolix.account.presentation.history.ProgressStateProvider(new com.dalnolix.reward.RewardProgressCalculator(),
                            new RewardStateProvider(rewardRepository()), numberFormat(), observePointsUseCase()));
        }

        /** One PersonalDetailsRepository for the screen's refresh, observe and store use cases. */
        com.dalnolix.account.presentation.personaldetails.PersonalDetailsUiStateProvider personalDetailsUiStateProvider() {
            // The repository is shared by the logout, observe and update use cases, while
            // PersonalDetailsUseCase reads a separate userService().
            com.dalnolix.user.data.PersonalDetailsRepository repository = new com.dalnolix.user.data.PersonalDetailsRepository(userService(),
                    new com.dalnolix.user.domain.FilterSupportedPersonalDetailsUseCase());
            return new com.dalnolix.account.presentation.personaldetails.PersonalDetailsUiStateProvider(new com.dalnolix.user.domain.LogoutUseCase(repository),
                    new com.dalnolix.user.domain.ObserveUserUseCase(repository), new com.dalnolix.user.domain.UpdateUserDataUseCase(repository),
                    new com.dalnolix.account.presentation.personaldetails.PersonalDetailsValidator(defaultDispatcher()),
                    new com.dalnolix.account.presentation.personaldetails.PersonalDetailsKeyMapper(),
                    new com.dalnolix.user.domain.PersonalDetailsUseCase(userService()),
                    new com.dalnolix.account.presentation.personaldetails.ButtonStateMapper(),
                    new com.dalnolix.account.presentation.personaldetails.UploadMessageMapper(),
                    new com.dalnolix.account.presentation.personaldetails.PersonalDetailsStore());
        }

        // ---- home-tasks ----

        /** The one lock every home widget refresh runs under (its running state shows the refresh). */
        com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher synchronizedRefresher() {
            // The singleton for id 950, shared by the chat repository, chat view model, Plus tasks
            // and the widget refreshers, apart from the task carousel.
            return (com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher) synchronizedRefresherProvider.get();
        }

        /** The get-started steps (users/gamification/steps/) cached under get_started; claimPoints. */
        com.dalnolix.getstarted.data.GetStartedRepository getStartedRepository() {
            // The service is created from the shared Retrofit; the cache data source reads a new
            // store and the shared Moshi.
            return new com.dalnolix.getstarted.data.GetStartedRepository(
                    com.dalnolix.getstarted.data.GetStartedRepositoryFactory.provideService(
                            com.dalnolix.getstarted.GetStartedDataFactory.provide(retrofit()), regionCodeFlow(), apiConfig()),
                    new com.dalnolix.getstarted.data.GetStartedCacheDataSource(preferencesStore(), moshi()));
        }

        com.dalnolix.plus.data.DalnoLixPlusRepository dalnoLixPlusRepository() {
            // The DAO-named service comes from the shared Retrofit, with the region code flow and
            // API config.
            return new com.dalnolix.plus.data.DalnoLixPlusRepository(com.dalnolix.plus.data.PlusDaoProvider.provideDao(retrofit()),
                    regionCodeFlow(), apiConfig());
        }

        /** The Plus tasks kept in Room, synced under the widgets' refresh lock. */
        com.dalnolix.plus.data.DalnoLixPlusRepository2 dalnoLixPlusRepository2() {
            // The task DAO comes from the database singleton, and sync runs under the shared
            // refresher.
            return new com.dalnolix.plus.data.DalnoLixPlusRepository2(synchronizedRefresher(), dalnoLixPlusRepository(),
                    com.dalnolix.plus.data.PlusDatabaseModule.provideTaskDao(database()), new com.dalnolix.plus.data.DalnoLixPlusTaskResponseMapper());
        }

        /** Whether the user is a verified Plus member (member:getDetails), kept under dalnolix_plus_verified. */
        com.dalnolix.plus.data.DalnoLixPlusSettingsRepository dalnoLixPlusSettingsRepository() {
            // Reads a new store and a new Plus repository on each call.
            return new com.dalnolix.plus.data.DalnoLixPlusSettingsRepository(preferencesStore(), dalnoLixPlusRepository());
        }

        /** Dismisses a Plus task; one instance, as the dismiss sheet's button follows its loading state. */
        com.dalnolix.plus.domain.TaskRefresher taskRefresher() {
            return (com.dalnolix.plus.domain.TaskRefresher) taskRefresherProvider.get();
        }

        /** Rates a Plus task; one instance, as the rate sheet's button follows its loading state. */
        com.dalnolix.plus.domain.TaskPageRefresher taskPageRefresher() {
            return (com.dalnolix.plus.domain.TaskPageRefresher) taskPageRefresherProvider.get();
        }

        /** The home screen's snackbar notices. */
        com.dalnolix.home.presentation.ItemSetStore itemSetStore() {
            return (com.dalnolix.home.presentation.ItemSetStore) itemSetStoreProvider.get();
        }

        /** The home screen's bottom sheet (nickname, dismiss and rate sheets) with its buttons' states. */
        com.dalnolix.home.presentation.HomeStateHolder homeStateHolder() {
            return (com.dalnolix.home.presentation.HomeStateHolder) homeStateHolderProvider.get();
        }

        com.dalnolix.nickname.domain.NicknameUpdater nicknameUpdater() {
            // The singleton for id 955; its first get() builds homeRefresher() and with it the
            // widget list (900).
            return (com.dalnolix.nickname.domain.NicknameUpdater) nicknameUpdaterProvider.get();
        }

        com.dalnolix.user.data.NicknameRepository nicknameRepository() {
            // A new repository over a new user service and a new store.
            return new com.dalnolix.user.data.NicknameRepository(userService(), preferencesStore());
        }

        com.dalnolix.user.domain.RefreshPointsUseCase refreshPointsUseCase() {
            // Builds its own points repository, as AccountViewModel does inline.
            return new com.dalnolix.user.domain.RefreshPointsUseCase(userService(), new com.dalnolix.user.domain.PointsRepository(preferencesStore()));
        }

        /** The home weights (remote config home_weight_configuration), one state for every card. */
        com.dalnolix.home.data.HomeWeightsRepository homeWeightsRepository() {
            return (com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get();
        }

        /**
         * The pull-to-refresh of home: rewards, login data, points, weights, then the widgets of
         * homeWidgetProviders().
         */
        com.dalnolix.home.HomeRefresher homeRefresher() {
            // Each call builds a new refresher. The widget list it refreshes is the cached one
            // from 900, the same list HomeViewModel shows.
            return new com.dalnolix.home.HomeRefresher(new com.dalnolix.reward.domain.CacheClearUseCase(rewardRepository()), loginDataRefresher(),
                    new com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher(homeWidgetProviders()), refreshPointsUseCase(), homeWeightsRepository());
        }

        /** The home cards' providers, one list in WidgetFactory.provideHomeWidgets' order, shared by the cards and their refresh. */
        java.util.List<com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider> homeWidgetProviders() {
            // Unchecked cast: the provider's get() returns Object, and case 900 supplies the list.
            return (java.util.List<com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider>) homeWidgetListProvider.get();
        }

        /** The get-started claim; one instance, as the card and the home screen share its state. */
        com.dalnolix.home.domain.GetStartedPointsUseCase getStartedPointsUseCase() {
            return (com.dalnolix.home.domain.GetStartedPointsUseCase) getStartedPointsUseCaseProvider.get();
        }

        /** The get-started steps' loading; one instance, as the card, the presenter and home share its state. */
        com.dalnolix.home.domain.getstarted.GetStartedStepsManager getStartedStepsManager() {
            return (com.dalnolix.home.domain.getstarted.GetStartedStepsManager) getStartedStepsManagerProvider.get();
        }

        /** The "what matters" chat task (the chat card and the get-started chat step). */
        com.dalnolix.chat.data.ChatTaskRepository chatTaskRepository() {
            return (com.dalnolix.chat.data.ChatTaskRepository) chatTaskRepositoryProvider.get();
        }

        /** The feed's pages (users/my_feed/widgets/lite/); one instance, as it keeps the paging offset. */
        com.dalnolix.feed.data.FeedRepository feedRepository() {
            return (com.dalnolix.feed.data.FeedRepository) feedRepositoryProvider.get();
        }

        com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider getStartedWidgetStateProvider() {
            // getStartedPointsUseCase(), itemSetStore() and getStartedStepsManager() are
            // singletons, while the countdown timer is new on each call, over the app scope and
            // the main dispatcher.
            return new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider(
                    new com.dalnolix.home.domain.PointsFlowSource(getStartedRepository()), getStartedPointsUseCase(), itemSetStore(), refreshPointsUseCase(),
                    new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedMapper(numberFormat(),
                            new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.TimeLeftMapper(),
                            new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.StepMapper()),
                    new com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.CountdownTimer(applicationScope(), mainDispatcher()),
                    getStartedStepsManager());
        }

        com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider dalnoLixPlusWidgetStateProvider() {
            // The carousel mapper gets a new NumberFormat and a new panel rating mapper.
            return new com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider(
                    new com.dalnolix.plus.data.TaskCarouselMapper(numberFormat(), new com.dalnolix.plus.data.PanelRatingMapper()),
                    dalnoLixPlusSettingsRepository(), dalnoLixPlusRepository2());
        }

        com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider getStartedWidgetProvider() {
            // The weight state and the refresher each rebuild their repositories; the refresher
            // runs under the shared lock.
            return new com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWeightStateProvider(homeWeightsRepository()), featuresRepository(),
                    getStartedWidgetStateProvider(), new com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedRefresher(getStartedRepository(), synchronizedRefresher()));
        }

        com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider nicknameWidgetProvider() {
            // nicknameRepository() is called twice, giving the provider and its refresher separate
            // repository objects.
            return new com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameWeightConfigurationProvider(homeWeightsRepository()), nicknameRepository(),
                    new com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher(nicknameRepository(), synchronizedRefresher()));
        }

        com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState plusWidgetProvider() {
            // Reads the Plus settings and tasks twice: once directly and once through the new
            // widget state provider.
            return new com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState(
                    new com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.ConfigWeightsWidgetState(homeWeightsRepository()), featuresRepository(),
                    dalnoLixPlusSettingsRepository(), dalnoLixPlusRepository2(), dalnoLixPlusWidgetStateProvider());
        }

        // ---- home ----

        /** The chat card's conversations by tab (users/chat/content/convos/); one instance, as it keeps the list and paging. */
        com.dalnolix.chat.data.ChatViewModel chatViewModel() {
            return (com.dalnolix.chat.data.ChatViewModel) chatViewModelProvider.get();
        }

        com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker widgetInteractionTracker() {
            // One Firebase tracker is handed to all seven per-widget trackers.
            com.dalnolix.analytics.AnalyticsTracker tracker = firebaseTracker();
            return new com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker(
                    new com.dalnolix.home.presentation.composables.analytics.PaidSurveyWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.DailySurveyWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.ReferFriendWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.FlashSurveysWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.FeedWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.PassiveTrackingWidgetEventsTracker(tracker),
                    new com.dalnolix.home.presentation.composables.analytics.RewardsWidgetEventsTracker(tracker));
        }

        com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWidgetProvider dailyWidgetProvider() {
            // dailyResultsRepository() is called twice, so the widget state and its refresher hold
            // separate repositories over the same DAO.
            com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher refresher = synchronizedRefresher();
            return com.dalnolix.widget.DailyWidgetModule.provideDailyWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWeightStateProvider(homeWeightsRepository()), featuresRepository(),
                    com.dalnolix.widget.DailyWidgetStateModule.provideDailyWidgetState(dailyResultsRepository(),
                            new com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyStatusMapper(),
                            new com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetWeightCalculator(), selectedRegionSource()),
                    com.dalnolix.widget.DailyWidgetRefresherModule.provideDailyWidgetRefresher(dailyResultsRepository(), refresher));
        }

        com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWidgetProvider chatWidgetProvider() {
            // chatViewModel() is the singleton for id 901, shared with HomeViewModel's chat step
            // completer and updater.
            return com.dalnolix.widget.ChatWidgetModule.provideChatWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWeightConfigurationProvider(homeWeightsRepository()), chatViewModel(),
                    featuresRepository());
        }

        com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetProvider feedWidgetProvider() {
            // The feed refresher uses the feed singleton (959) under the shared lock; the widget
            // state reads a new survey repository.
            return com.dalnolix.widget.FeedWidgetModule.provideFeedWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWeightStateProvider(homeWeightsRepository()), featuresRepository(),
                    com.dalnolix.widget.WidgetStateModule.provideWidgetState(surveyRepository()),
                    com.dalnolix.widget.FeedWidgetRefresherModule.provideFeedWidgetRefresher(feedRepository(), synchronizedRefresher()));
        }

        com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselProvider taskCarouselWidgetProvider() {
            // featuresRepository() is called three times, and surveyGateway(), flashRepository()
            // and referralRepository() twice each, so the state and the refresher hold separate
            // objects; chatTaskRepository() is the singleton both times.
            return com.dalnolix.widget.TaskCarouselWidgetModule.provideTaskCarouselWidgetProvider(featuresRepository(),
                    com.dalnolix.widget.TaskCarouselWidgetStateModule.provideTaskCarouselWidgetState(featuresRepository(),
                            new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.PaidSurveyCarouselSource(surveyGateway()),
                            new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.FlashTaskCarouselSource(flashRepository()),
                            new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.ReferralCarouselSource(referralRepository(), numberFormat()),
                            new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselSource(chatTaskRepository())),
                    new com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskWeightProvider(homeWeightsRepository()),
                    new com.dalnolix.home.data.widgets.widgetRefreshers.TaskCarouselRefresher(
                            // its own lock: it refreshes the chat task, which takes the shared one
                            com.dalnolix.widget.WidgetRefreshPolicyModule.provideWidgetRefreshPolicy(), featuresRepository(), surveyGateway(),
                            flashRepository(), referralRepository(), chatTaskRepository()));
        }

        com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWidgetProvider rewardsWidgetProvider() {
            // Weight from the shared weights repository; points come from a new observe use case.
            return com.dalnolix.widget.RewardsWidgetModule.provideRewardsWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWeightProvider(homeWeightsRepository()),
                    com.dalnolix.widget.RewardsModule.provideRewardsUseCase(observePointsUseCase(), numberFormat()));
        }

        com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWidgetProvider passiveTrackingWidgetProvider() {
            // The pause timer and onboarding state holder are singletons, so this widget and the
            // manage screen see the same pause.
            return com.dalnolix.widget.PassiveTrackingWidgetModule.providePassiveTrackingWidgetProvider(
                    new com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWeightConfigurationProvider(homeWeightsRepository()),
                    featuresRepository(),
                    com.dalnolix.widget.PassiveTrackingWidgetStateModule.providePassiveTrackingWidgetState(privacyPauseTimer(),
                            new com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.TrackingScoreCalculator(), onboardingStateHolder(),
                            deactivationStateRepository()));
        }

        // ---- account hub ----
        com.dalnolix.user.domain.RefreshUserDataUseCase refreshUserDataUseCase() {
            // loginDataRefresher() builds an identical use case inline; the two are separate
            // objects.
            return new com.dalnolix.user.domain.RefreshUserDataUseCase(userService(), currentUserRepository(), firebaseTracker(),
                    new CrashlyticsUserId(CrashlyticsModule.provideCrashlytics(appModule)),
                    new AppsFlyerTracker(AppsFlyerProvider.provideAppsFlyer(appModule), context()), ioDispatcher());
        }

        com.dalnolix.account.presentation.AccountStateProvider accountStateProvider() {
            // The remote config singleton is read twice, for account items and for the insights
            // URL.
            return new com.dalnolix.account.presentation.AccountStateProvider(new com.dalnolix.account.domain.AccountItemsProvider(featuresRepository(),
                    new com.dalnolix.account.data.AccountItemsConfigurationRepository(remoteConfig(), moshi()), userEventBus(), selectedRegionSource(),
                    new com.dalnolix.account.domain.AccountItemFactory(),
                    new com.dalnolix.account.domain.InsightsUrlUseCase(new com.dalnolix.account.data.InsightsUrlRepository(remoteConfig(),
                            new com.dalnolix.onboarding.auth.passwordless.labels.BracketParameterRegex(), regionCodeFlow())),
                    defaultDispatcher(), new com.dalnolix.account.domain.FeatureStateRepository(preferencesStore(), featuresRepository())),
                    AppConfigProvider.provideAppConfig(appModule));
        }

        // ---- details ----

        /**
         * The opinion details: the stored opinion refreshed from opinions/{id}/..., its responses
         * added and deleted, my agree level, reports and deleting my opinion.
         */
        com.dalnolix.opinion.opiniondetails.OpinionDetailsViewModel opinionDetailsViewModel() {
            // One clock is shared by the syncer and the local add-response use case, and one
            // reportReasons by the view model and the report use case.
            com.dalnolix.app.Clock clock = ClockProvider.provideClock(appModule);
            com.dalnolix.opinion.opiniondetails.ReportDialogProvider reportReasons =
                    new com.dalnolix.opinion.opiniondetails.ReportDialogProvider(QServiceModule.provideQService(appModule));
            return new com.dalnolix.opinion.opiniondetails.OpinionDetailsViewModel(
                    new com.dalnolix.opinion.opiniondetails.OpinionDetailsViewModel2(opinionRepository(),
                            new com.dalnolix.opinion.opiniondetails.OpinionDetailsFetcher(opinionApi2(), opinionRepository(), ioDispatcher()),
                            new com.dalnolix.opinion.opiniondetails.mappers.OpinionDetailsMapper(
                                    new com.dalnolix.opinion.opiniondetails.mappers.ResponseMapper(context().getResources(), dateTextFormatter()),
                                    new com.dalnolix.opinion.opiniondetails.PercentCalculator(), ratingItemsProvider(),
                                    new com.dalnolix.opinion.opiniondetails.mappers.ResponseComparator(currentUserRepository()),
                                    new com.dalnolix.user.domain.RatingPresentationMapper(ratingConfigStore(), context())),
                            currentUserRepository(), ioDispatcher()),
                    new com.dalnolix.opinion.opiniondetails.OpinionRefresher(opinionApi2(),
                            new com.dalnolix.opinion.opiniondetails.OpinionSyncer(opinionRepository(),
                                    new com.dalnolix.opinion.opiniondetails.RatingStatisticsUpdater(), currentUserRepository(), clock, ioDispatcher())),
                    new com.dalnolix.opinion.details.presentation.add.InputViewModel(com.dalnolix.opinion.OpinionViewModelModule.provideAddOpinionViewModel(),
                            new com.dalnolix.opinion.details.presentation.add.TextAcceptance(),
                            new com.dalnolix.opinion.details.presentation.add.OpinionAddValidator(currentUserRepository(), opinionRepository(),
                                    new com.dalnolix.opinion.IsMyOpinionUseCase(currentUserRepository()))),
                    new com.dalnolix.opinion.opiniondetails.AddResponseUseCase(opinionApi2(),
                            new com.dalnolix.opinion.opiniondetails.AddResponseLocallyUseCase(opinionRepository(), clock, currentUserRepository()), ioDispatcher()),
                    new com.dalnolix.opinion.opiniondetails.OpinionResponseSyncUseCase(opinionApi2(), opinionRepository(), currentUserRepository(), ioDispatcher()),
                    new com.dalnolix.opinion.opiniondetails.OpinionDetailsLoader(opinionApi2(), opinionRepository(), currentUserRepository(), ioDispatcher()),
                    reportReasons, new com.dalnolix.opinion.opiniondetails.OpinionReportUseCase(opinionApi2(), reportReasons),
                    new com.dalnolix.opinion.OpinionAnalytics(firebaseTracker()),
                    new com.dalnolix.opinion.details.domain.UserRatingSyncer(opinionRepository(), entityRemoteSource(), currentUserRepository()));
        }

        com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider ratingItemsProvider() {
            // A new generator and provider on each call; rateScaleViewModel builds the same thing
            // inline.
            return new com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider(
                    new com.dalnolix.feed.presentation.answer.rating.rate.ViewIdGenerator(), ratingConfigStore(), context());
        }

        /** The rating scale of a screen (RatingView's presenter) as the Hilt view-model factory gives it. */
        com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel rateScaleViewModel() {
            // Built the same way as the viewModelLocator entry for this class, but with its own
            // objects.
            return new com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel(
                    new com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider(
                            new com.dalnolix.feed.presentation.answer.rating.rate.ViewIdGenerator(), ratingConfigStore(), context()),
                    new com.dalnolix.feed.presentation.answer.rating.rate.RatingSelectionUpdater());
        }

        // ---- cards ----

        /** The attitude scale's options (RatingItemsProvider.attitudeOptions) by their values. */
        com.dalnolix.survey.question.attitude.presentation.AttitudeRatingMapper attitudeRatingMapper() {
            // A new rating items provider for each mapper.
            return new com.dalnolix.survey.question.attitude.presentation.AttitudeRatingMapper(ratingItemsProvider());
        }

        /** The list builders' selections, kept in Room by question. */
        com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore answerStore() {
            // The DAO comes from the database singleton. Each call makes a new store on the
            // computation and IO schedulers.
            return new com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore(database().listBuilderAnswerDao(),
                    io.reactivex.schedulers.Schedulers.computation(), io.reactivex.schedulers.Schedulers.io());
        }

        /**
         * An entity grid: its pages of suggestions stored with their opinions and linked to the
         * question, then shown in the order they came, each with the user's rating.
         */
        com.dalnolix.survey.question.listbuilder.presentation.answer.GridAnswerPresenter gridAnswerPresenter() {
            // The paged loader comes from PagedLoaderFactory with a new IntComparator; the sorting
            // use case runs on the computation scheduler.
            return new com.dalnolix.survey.question.listbuilder.presentation.answer.GridAnswerPresenter(
                    com.dalnolix.survey.data.PagedLoaderFactory.INSTANCE.createLoader(new com.dalnolix.feed.presentation.answer.rating.search.IntComparator()),
                    com.dalnolix.app.PageEndCheckers.INSTANCE.defaultChecker(),
                    new com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerSubmitter(entityLocalRepository(), opinionRepository(), ioDispatcher()),
                    new com.dalnolix.survey.question.listbuilder.presentation.answer.GetSortedEntitiesUseCase(opinionRepository(),
                            io.reactivex.schedulers.Schedulers.computation()),
                    new com.dalnolix.survey.question.listbuilder.presentation.answer.EntityToGridItemMapper(),
                    new com.dalnolix.user.domain.RatingPresentationMapper(ratingConfigStore(), context()));
        }

        /** A rating stores the chosen option and queues its answer (questions/{q}/answers/). */
        com.dalnolix.survey.question.attitude.presentation.AttitudeRatingUseCase attitudeRatingUseCase() {
            // attitudeRatingMapper() is built here as a new mapper, separate from the one the view
            // model receives.
            return new com.dalnolix.survey.question.attitude.presentation.AttitudeRatingUseCase(
                    com.dalnolix.survey.data.AttitudeViewModelModule.provideAttitudeViewModel(), surveyRepository(),
                    attitudeRatingMapper(), surveyApi());
        }

        // ---- entry points ----

        @Override
        public void inject(YGApplication application) {
            // Seven members, injected in this order. The last one, remoteConfig(), makes the
            // FirebaseApp (id 2) and remote config (id 3) singletons if no earlier call has.
            YGApplicationMembersInjector.injectSettings(application, regionAnalyticsProperties());
            // injectSecureStore receives the application scope singleton.
            YGApplicationMembersInjector.injectSecureStore(application, applicationScope());
            YGApplicationMembersInjector.injectAppsFlyer(application, AppsFlyerProvider.provideAppsFlyer(appModule));
            YGApplicationMembersInjector.injectNotificationCenter(application, notificationFetcher());
            // injectPassiveTracking receives the logout deactivator.
            YGApplicationMembersInjector.injectPassiveTracking(application, logoutDeactivator());
            YGApplicationMembersInjector.injectNotificationsRegistry(application, usageMonitorNotifier());
            YGApplicationMembersInjector.injectRemoteConfig(application, remoteConfig());
        }

        // MessagingService's entry point (MessagingService.MessagingComponent).

        @Override
        public kotlinx.coroutines.CoroutineScope getScope() {
            // Returns the app scope singleton rather than a new scope.
            return applicationScope();
        }

        @Override
        public androidx.core.app.NotificationManagerCompat getNotificationManager() {
            // A new NotificationManagerCompat on each call.
            return notificationManager();
        }

        @Override
        public com.dalnolix.auth.domain.SessionChecker getNotificationPolicy() {
            // getNotificationPolicy receives a new SessionChecker.
            return sessionChecker();
        }

        @Override
        public com.dalnolix.notifications.NotificationFactory getNotificationFactory() {
            // A new factory, with its own paid-survey analytics, on each call.
            return notificationFactory();
        }

        @Override
        public com.dalnolix.notifications.PushSubscriptionRegistrar getTokenUploader() {
            // getTokenUploader returns a new registrar over a new notification repository.
            return pushSubscriptionRegistrar();
        }

        /**
         * The share channel a user picks is tracked through the Firebase tracker
         * (AppModule.provideFirebaseAnalyticsTracker).
         */
        @Override
        public void inject(com.dalnolix.refer.presentation.ShareReceiver receiver) {
            com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectShareEventTracker(receiver,
                    new com.dalnolix.refer.presentation.ShareEventTracker(firebaseTracker()));
            // injectAppComponent receives the AppConfig from appModule, not a component.
            com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectAppComponent(receiver, AppConfigProvider.provideAppConfig(appModule));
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
            // A new builder on each call; each retained scope built from it is separate.
            return new ActivityRetainedBuilder(appComponent);
        }

        /**
         * Builds the app-level singleton for its id. The DoubleCheck wrappers in initialize() call
         * get() at most once per id.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // An id outside these cases throws AssertionError; every id assigned in
                // initialize() has a case.
                switch (id) {
                    case 0:
                        // As AppModule.provideApplicationScope: a supervisor job, so one failed
                        // child does not cancel the others.
                        return StorageProvider.provideStorage(appComponent.appModule);
                    case 1:
                        // A plain new bus, shared from then on by every caller of userEventBus().
                        return new com.dalnolix.suspect.user.data.UserEventBus();
                    case 2:
                        // FirebaseApp from the module and context(); case 3 reads it.
                        return FirebaseModule.provideFirebase(appComponent.appModule, appComponent.context());
                    case 3:
                        // Reads firebaseAppProvider directly, so the FirebaseApp is made first if
                        // needed.
                        return RemoteConfigProvider.provideRemoteConfig(appComponent.appModule, (com.google.firebase.FirebaseApp) appComponent.firebaseAppProvider.get());
                    case 4:
                        // introPreferences() is called twice, so the view model and its consent
                        // provider hold separate preference objects.
                        return new com.dalnolix.onboarding.auth.passwordless.register.RegisterViewModel(appComponent.introPreferences(), appComponent.preferencesStore(),
                                new com.dalnolix.onboarding.auth.passwordless.register.TermsConsentStatusProvider(
                                        new com.dalnolix.onboarding.auth.passwordless.register.intro.IntroStepFlowUseCase(appComponent.flowRepository(), appComponent.defaultDispatcher()),
                                        appComponent.introPreferences()));
                    case 5:
                        // The labels' parameter replacer uses a bracket regex object.
                        return new com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider2(
                                new com.dalnolix.onboarding.auth.passwordless.labels.RegexParameterReplacer(
                                        new com.dalnolix.onboarding.auth.passwordless.labels.BracketParameterRegex()));
                    case 6:
                        // Moshi from networkModule's two adapter sets and a new InputTypeAdapter.
                        return com.dalnolix.network.MoshiProvider.provide(appComponent.networkModule,
                                com.dalnolix.network.MoshiAdapterProvider.provide(appComponent.networkModule),
                                com.dalnolix.network.MoshiAdapterProvider2.provide(appComponent.networkModule),
                                new com.dalnolix.network.adapters.InputTypeAdapter());
                    case 7:
                        // okHttpClient() runs here, building the token refresher and the database
                        // singleton on the first call.
                        return com.dalnolix.network.RetrofitProvider.provide(appComponent.networkModule, appComponent.moshi(),
                                appComponent.okHttpClient(), appComponent.apiConfig());
                    // ---- onboarding ----
                    case 800:
                        // One manager for the app, so the update flow's listener and state are shared.
                        return com.dalnolix.update.AppUpdateModule.provideAppUpdateManager(appComponent.context());
                    // ---- passive tracking ----
                    case 600:
                        // Builds the whole onboarding step chain once; later calls return the
                        // cached head.
                        return appComponent.buildOnboardingSteps();
                    // ---- home-tasks ----
                    case 950:
                        // A plain new refresher; the caching wrapper makes it the one lock for the
                        // app.
                        return new com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher();
                    case 951:
                        // Cases 951 and 952 each get their own Plus repository; only the lock
                        // inside it is shared.
                        return new com.dalnolix.plus.domain.TaskRefresher(appComponent.dalnoLixPlusRepository2());
                    case 952:
                        return new com.dalnolix.plus.domain.TaskPageRefresher(appComponent.dalnoLixPlusRepository2());
                    case 953:
                        // A new, empty store, shared from then on by the home screen and the task
                        // view models.
                        return new com.dalnolix.home.presentation.ItemSetStore();
                    case 954:
                        // Pulls the singletons for 955, 951 and 952, and the app scope, so the
                        // first get() here builds all of them.
                        return new com.dalnolix.home.presentation.HomeStateHolder(appComponent.nicknameUpdater(), appComponent.taskRefresher(),
                                appComponent.taskPageRefresher(), new com.dalnolix.plus.presentation.rate.RateActionFactory(),
                                new com.dalnolix.plus.presentation.dismiss.DismissActionFactory(), new com.dalnolix.nickname.presentation.NicknameUiStateMapper(),
                                appComponent.applicationScope());
                    case 955:
                        // homeRefresher() here builds the widget list (900) if it is not yet made.
                        return new com.dalnolix.nickname.domain.NicknameUpdater(appComponent.userService(), appComponent.nicknameRepository(), appComponent.homeRefresher());
                    case 956:
                        // The claim tracker wraps a new Firebase tracker.
                        return new com.dalnolix.home.domain.GetStartedPointsUseCase(appComponent.getStartedRepository(),
                                new com.dalnolix.home.domain.PointsClaimTracker(appComponent.firebaseTracker()));
                    case 957:
                        // Four loaders: surveys, chat (958), nickname, and ratings over a new
                        // survey repository and the feed singleton (959).
                        return new com.dalnolix.home.domain.getstarted.GetStartedStepsManager(
                                new com.dalnolix.home.domain.getstarted.steploaders.SurveyStepLoader(appComponent.surveyGateway()),
                                new com.dalnolix.home.domain.getstarted.steploaders.ChatStepLoader(appComponent.chatTaskRepository()),
                                new com.dalnolix.home.domain.getstarted.steploaders.NicknameStepLoader(appComponent.nicknameRepository()),
                                new com.dalnolix.home.domain.getstarted.steploaders.RatingStepLoader(appComponent.surveyRepository(), appComponent.feedRepository()));
                    case 958:
                        // The chat service is created from the shared Retrofit, and its refreshes
                        // run under the shared lock (950).
                        return new com.dalnolix.chat.data.ChatTaskRepository(new com.dalnolix.chat.data.ChatService(
                                com.dalnolix.chat.data.ChatModule.provideChatRepository(appComponent.retrofit()), appComponent.apiConfig(), appComponent.regionCodeFlow()),
                                appComponent.synchronizedRefresher());
                    case 959:
                        // The offset generator gets a new Clock directly rather than
                        // ClockProvider. RxJava work uses the computation and IO schedulers, and
                        // the coroutine work uses the IO dispatcher.
                        return new com.dalnolix.feed.data.FeedRepository(new com.dalnolix.feed.data.FeedFilter(),
                                com.dalnolix.feed.data.FeedModule.INSTANCE.provideFeedService(com.dalnolix.feed.data.FeedServiceFactory.INSTANCE.create(appComponent.retrofit()),
                                        new com.dalnolix.network.ApiPathProvider(appComponent.selectedRegionSource(), appComponent.apiConfig()), appComponent.ioDispatcher()),
                                new com.dalnolix.feed.data.OffsetGenerator(new com.dalnolix.app.Clock()), new com.dalnolix.feed.data.LastSeenGenerator(),
                                appComponent.surveyRepository(), appComponent.entityLocalRepository(), com.dalnolix.feed.data.FeedModule.INSTANCE.provideFeedScout(),
                                io.reactivex.schedulers.Schedulers.computation(), io.reactivex.schedulers.Schedulers.io(), appComponent.ioDispatcher());
                    case 960:
                        // The weights are read from the remote config singleton with the shared
                        // Moshi.
                        return new com.dalnolix.home.data.HomeWeightsRepository(appComponent.remoteConfig(), appComponent.moshi());
                    // ---- home ----
                    case 900:
                        // Nine providers, in the order WidgetListModule receives them; each is
                        // built by its component method.
                        return com.dalnolix.widget.WidgetListModule.combineWidgetProviders(appComponent.dailyWidgetProvider(), appComponent.chatWidgetProvider(),
                                appComponent.feedWidgetProvider(), appComponent.taskCarouselWidgetProvider(), appComponent.rewardsWidgetProvider(),
                                appComponent.plusWidgetProvider(), appComponent.nicknameWidgetProvider(), appComponent.passiveTrackingWidgetProvider(),
                                appComponent.getStartedWidgetProvider());
                    case 901:
                        // A second ChatService, separate from 958's, also under the shared lock.
                        return new com.dalnolix.chat.data.ChatViewModel(new com.dalnolix.chat.data.ChatService(
                                com.dalnolix.chat.data.ChatModule.provideChatRepository(appComponent.retrofit()), appComponent.apiConfig(), appComponent.regionCodeFlow()),
                                appComponent.synchronizedRefresher());
                    case 601:
                        // The state holder lives in the app scope over the step chain singleton.
                        return new com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder(appComponent.applicationScope(), appComponent.onboardingStepProvider());
                    case 602:
                        // The pause timer lives in the app scope and reads a new timestamp store
                        // and features repository.
                        return new com.dalnolix.passivetracking.domain.PrivacyPauseTimer(new com.dalnolix.passivetracking.domain.TimeFormatter(),
                                appComponent.passiveTrackingTimestampStore(), appComponent.featuresRepository(), appComponent.defaultDispatcher(), appComponent.applicationScope());
                    case 8:
                        // As AppModule.provideDatabase: the file "db"; a schema change without a
                        // migration drops and recreates the tables.
                        return DatabaseModule.provideDatabase(appComponent.appModule, appComponent.context());
                    default:
                        // Reached only by an id that has no case above.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
