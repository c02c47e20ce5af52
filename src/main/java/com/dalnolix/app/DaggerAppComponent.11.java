package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.account.presentation.AccountFragment;
import com.dalnolix.account.presentation.AccountFragmentMembersInjector;
import com.dalnolix.account.presentation.AccountItemTracker;
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragment;
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsFragmentMembersInjector;
import com.dalnolix.account.presentation.profile.attitude.AttitudeFragment_MembersInjector;
import com.dalnolix.account.presentation.profile.attitude.AttitudesFragment;
import com.dalnolix.account.presentation.profile.rating.RatingFragment_MembersInjector;
import com.dalnolix.account.presentation.profile.rating.RatingsProfileFragment;
import com.dalnolix.analytics.AnalyticsTracker;
import com.dalnolix.flash.survey.SurveyBinder;
import com.dalnolix.flash.survey.SurveyFragment;
import com.dalnolix.home.presentation.HomeFragment;
import com.dalnolix.home.presentation.HomeMembersInjector;
import com.dalnolix.home.presentation.RatioCalculator;
import com.dalnolix.home.presentation.composables.analytics.HomeBannerAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeFeedAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeHeaderAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeProgressAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeReferralAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeRewardsAnalytics;
import com.dalnolix.home.presentation.composables.analytics.HomeSurveysAnalytics;
import com.dalnolix.home.presentation.composables.analytics.WidgetInteractionTracker;
import com.dalnolix.onboarding.auth.passwordless.login.code.PinCodeTracker;
import com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginFragment;
import com.dalnolix.onboarding.auth.passwordless.login.code.VerifyCodeLoginInjector;
import com.dalnolix.onboarding.auth.passwordless.login.email.EmailTracker;
import com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginFragment;
import com.dalnolix.onboarding.auth.passwordless.login.email.EnterEmailLoginInjector;
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationNavigator;
import com.dalnolix.onboarding.auth.passwordless.register.SignUpTracker;
import com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeFragmentInjections;
import com.dalnolix.onboarding.auth.passwordless.register.code.VerifyCodeRegistrationFragment;
import com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailFragmentInjections;
import com.dalnolix.onboarding.auth.passwordless.register.email.EnterEmailRegistrationFragment;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFragment;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFragmentInjections;
import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragment;
import com.dalnolix.onboarding.auth.passwordless.register.intro.IntroFragmentMembersInjector;
import com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragment;
import com.dalnolix.onboarding.auth.passwordless.register.outro.OutroFragmentMembersInjector;
import com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragment;
import com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectFragmentMembersInjector;
import com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragment;
import com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectFragmentMembersInjector;
import com.dalnolix.onboarding.select.SelectRegionFragment;
import com.dalnolix.onboarding.select.SelectRegionFragment_MembersInjector;
import com.dalnolix.onboarding.tutorial.TutorialFragment;
import com.dalnolix.onboarding.tutorial.TutorialFragment_MembersInjector;
import com.dalnolix.opinion.details.presentation.AlphaFader;
import com.dalnolix.opinion.details.presentation.EntityPageFragment;
import com.dalnolix.opinion.details.presentation.EntityPageMembersInjector;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsFragment;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsMembersInjector;
import com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragment;
import com.dalnolix.passivetracking.presentation.deactivate.DeactivateFragmentModule;
import com.dalnolix.passivetracking.presentation.deactivate.DeactivateTracker;
import com.dalnolix.passivetracking.presentation.manage.ManageEventsTracker;
import com.dalnolix.passivetracking.presentation.manage.ManageFragment;
import com.dalnolix.passivetracking.presentation.manage.ManageFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragment;
import com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.accessibility.AccessibilityTracker;
import com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragment;
import com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartTracker;
import com.dalnolix.passivetracking.presentation.onboarding.backgorund.BackgroundTracker;
import com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragment;
import com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragment;
import com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryTracker;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragment;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateIntentProvider;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.CertificateTracker;
import com.dalnolix.passivetracking.presentation.onboarding.certificate.SecuritySettingsIntentProvider;
import com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragment;
import com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.congrats.CongratsTracker;
import com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFragment;
import com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentFragmentMembersInjector;
import com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentTracker;
import com.dalnolix.passivetracking.presentation.onboarding.vpn.VPNFragment;
import com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnFragmentBindings;
import com.dalnolix.passivetracking.presentation.onboarding.vpn.VpnTracker;
import com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragment;
import com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeFragmentBindings;
import com.dalnolix.passivetracking.presentation.onboarding.welcome.WelcomeTracker;
import com.dalnolix.passivetracking.presentation.settings.SettingsStarter;
import com.dalnolix.refer.presentation.ShareLauncher;
import com.dalnolix.reward.cash.CashRewardFormFragment;
import com.dalnolix.reward.cash.CashRewardFormMembersInjector;
import com.dalnolix.reward.paypal.PaypalRewardFormFragment;
import com.dalnolix.reward.paypal.PaypalRewardFormModule;
import com.dalnolix.reward.standard.StandardRewardFormFragment;
import com.dalnolix.reward.standard.StandardRewardFormModule;
import com.dalnolix.search.SearchFragment;
import com.dalnolix.search.SearchFragmentMembersInjector;
import com.dalnolix.search.SearchViewModelFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import com.dalnolix.app.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Dependency graph: component builders, the activity-retained component and fragment member injection.
public abstract class DaggerAppComponent {

    /**
     * This builder creates an activity component inside one retained component. All activities
     * built through it share that retained scope.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponent activityRetainedCImpl;

        /**
         * This stays null until activity() is called, and build() refuses to proceed while it is
         * null.
         */
        private Activity activity;

        private ActivityBuilder(final AppComponentImpl appComponent,
                final ActivityRetainedComponent activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityBuilder activity(final Activity activity) {
            // A null argument is rejected here with a NullPointerException, so a null can never
            // reach the built component.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // This throws IllegalStateException if activity() was never called. The builder keeps
            // its fields, so calling build() twice returns two components holding the same
            // activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * This is the scope that sits between the app and individual activities. Each instance owns
     * one memoized lifecycle.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        private final AppComponentImpl appComponent;

        /**
         * A field initializer runs before the constructor body, so self is already set when
         * initialize() hands it to the SwitchingProvider.
         */
        private final ActivityRetainedComponent self = this;

        private Provider<Object> activityRetainedProvider;

        private ActivityRetainedComponent(final AppComponentImpl appComponent,
                final SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            // This must run after appComponent is assigned, because initialize() passes that field
            // into the SwitchingProvider. Called earlier, the provider would hold null.
            initialize(savedStateHandleHolder);
        }

        private void initialize(final SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck memoizes the provider, so the lifecycle is created on the first get()
            // and every later call on this component returns that same instance. A second retained
            // component gets its own lifecycle.
            this.activityRetainedProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder is returned on each call, bound to this retained component, so each
            // activity component built from it shares the same retained lifecycle.
            return new ActivityBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The provider is typed Provider<Object>, so this cast is the only type check. It is
            // checked at runtime, not at compile time.
            return (ActivityRetainedLifecycle) activityRetainedProvider.get();
        }

        /**
         * One provider class serves every binding of this component and picks its binding by id.
         * Adding a binding means adding both a case here and a provider built with the matching
         * id.
         */
        private static final class SwitchingProvider implements Provider<Object> {

            private final AppComponentImpl singletonCImpl;

            private final ActivityRetainedComponent activityRetainedCImpl;

            private final int id;

            SwitchingProvider(final AppComponentImpl singletonCImpl,
                    final ActivityRetainedComponent activityRetainedCImpl, final int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 exists, and it yields the ActivityRetainedLifecycle that
                // getActivityRetainedLifecycle() casts to. Mapping a different type to 0 would
                // make that cast throw ClassCastException.
                switch (id) {
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                                .provideActivityRetainedLifecycle();

                    default:
                        // Any id without a case fails here at the first get(), not when the
                        // provider is built.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * This builds one retained component, and it cannot build until a SavedStateHandleHolder has
     * been supplied.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponent;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(final AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(final SavedStateHandleHolder savedStateHandleHolder) {
            // Passing null fails at once, not later inside build().
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // This throws IllegalStateException when savedStateHandleHolder() was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Each build() creates a separate retained component with its own memoized lifecycle.
            return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
        }
    }

    /**
     * This builds fragment components under one activity component and one retained component,
     * which it captures when created.
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponent activityRetainedCImpl;

        private final ActivityComponentImpl activityBuilder;

        private Fragment fragment;

        private FragmentBuilder(final AppComponentImpl appComponent,
                final ActivityRetainedComponent activityRetainedCImpl,
                final ActivityComponentImpl activityBuilder) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityBuilder = activityBuilder;
        }

        @Override
        public FragmentBuilder fragment(final Fragment fragment) {
            // A null fragment is rejected as soon as it is passed in.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponentBase build() {
            // This throws IllegalStateException if fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The new component inherits the app, retained and activity graphs captured by this
            // builder, so its dependencies come from that activity.
            return new FragmentComponentImpl(appComponent, activityRetainedCImpl, activityBuilder, fragment);
        }
    }

    /**
     * The fragment passed to the constructor is not kept. Each inject method receives its fragment
     * as an argument, so one component instance can populate more than one fragment.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponent activityRetainedCImpl;

        private final ActivityComponentImpl activityBuilder;

        private final FragmentComponentImpl self = this;

        private FragmentComponentImpl(final AppComponentImpl appComponent,
                final ActivityRetainedComponent activityRetainedCImpl,
                final ActivityComponentImpl activityBuilder, final Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityBuilder = activityBuilder;
        }

        /**
         * This is the only public entry shown on this component. It delegates to the private
         * injector, so any change to what LockToRecentFragment receives belongs in
         * injectLockToRecent.
         */
        @Override
        public void injectLockToRecentFragment(final LockToRecentFragment fragment) {
            injectLockToRecent(fragment);
        }

        private AccessibilityFragment injectAccessibility(final AccessibilityFragment fragment) {
            AccessibilityFragmentMembersInjector.injectViewModelFactory(fragment, createAccessibilityTracker());
            return fragment;
        }

        private AccountFragment injectAccount(final AccountFragment fragment) {
            AccountFragmentMembersInjector.injectItemTracker(fragment, createAccountItemTracker());
            // The NumberFormat is produced anew from the app component for every injection, not
            // held by this component.
            AccountFragmentMembersInjector.injectNumberFormat(fragment, NumberFormatProvider
                    .provideNumberFormat(AppComponentImpl.accessAppComponent(appComponent)));
            return fragment;
        }

        private AttitudesFragment injectAttitude(final AttitudesFragment fragment) {
            AttitudeFragment_MembersInjector
                    .injectRepository(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            // The Moshi instance comes from the app-level provider, and the cast is checked at
            // runtime.
            AttitudeFragment_MembersInjector.injectMoshi(fragment,
                    (com.squareup.moshi.r_2) AppComponentImpl.accessMoshiProvider(appComponent).get());
            return fragment;
        }

        private AutoStartFragment injectAutoStart(final AutoStartFragment fragment) {
            AutoStartFragmentMembersInjector.injectViewModelFactory(fragment, createAutoStartTracker());
            // Each fragment gets its own SettingsStarter, and none are shared between onboarding
            // screens.
            AutoStartFragmentMembersInjector.injectSettings(fragment, new SettingsStarter());
            return fragment;
        }

        private BatteryOptimizationFragment injectBatteryOptimization(final BatteryOptimizationFragment fragment) {
            BatteryOptimizationFragmentMembersInjector
                    .injectViewModelFactory(fragment, createBatteryTracker());
            BatteryOptimizationFragmentMembersInjector.injectSettings(fragment, new SettingsStarter());
            return fragment;
        }

        private BinarySelectFragment injectBinarySelect(final BinarySelectFragment fragment) {
            // A new SignUpTracker is built for every injection, so the registration fragments
            // never share one instance through this component.
            BinarySelectFragmentMembersInjector.injectNavigator(fragment, createSignUpTracker());
            // The provider yields Object, so the cast to RegistrationNavigator is checked only
            // when the fragment is injected. Every registration-step fragment below uses this same
            // lookup.
            BinarySelectFragmentMembersInjector.injectRegister(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private CashRewardFormFragment injectCashRewardForm(final CashRewardFormFragment fragment) {
            // Reward form fragments take the activity component's helper, so they are bound to the
            // host activity's graph.
            CashRewardFormMembersInjector.injectFormState(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            return fragment;
        }

        private CertificateFragment injectCertificate(final CertificateFragment fragment) {
            CertificateFragmentMembersInjector.injectPresenter(fragment, createCertificateTracker());
            CertificateFragmentMembersInjector
                    .injectViewModel(fragment, new CertificateIntentProvider());
            CertificateFragmentMembersInjector
                    .injectSettingsIntentProvider(fragment, new SecuritySettingsIntentProvider());
            CertificateFragmentMembersInjector.injectNavigator(fragment,
                    AppConfigModule.provideAppConfig(AppComponentImpl.accessAppComponent(appComponent)));
            return fragment;
        }

        private CongratsFragment injectCongrats(final CongratsFragment fragment) {
            CongratsFragmentMembersInjector.injectViewModel(fragment, createCongratsTracker());
            return fragment;
        }

        private DeactivateFragment injectDeactivate(final DeactivateFragment fragment) {
            DeactivateFragmentModule.setFragmentState(fragment, createDeactivateTracker());
            return fragment;
        }

        private DropdownSelectFragment injectDropdownSelect(final DropdownSelectFragment fragment) {
            DropdownSelectFragmentMembersInjector.injectNavigator(fragment, createSignUpTracker());
            DropdownSelectFragmentMembersInjector.injectRegister(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private EnterEmailLoginFragment injectEnterEmailLogin(final EnterEmailLoginFragment fragment) {
            EnterEmailLoginInjector.setLoginState(fragment, createEmailTracker());
            EnterEmailLoginInjector.setRegisterState(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private EnterEmailRegistrationFragment injectEnterEmailRegistration(final EnterEmailRegistrationFragment fragment) {
            EnterEmailFragmentInjections.injectViewModelDependency(fragment, createSignUpTracker());
            EnterEmailFragmentInjections.injectRegisterDependency(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private EntityPageFragment injectEntityPage(final EntityPageFragment fragment) {
            // Primary and secondary image URLs get two separate ImageUrlBuilder2 instances, so
            // state in one is not seen by the other.
            EntityPageMembersInjector.injectPrimaryImageUrlBuilder(fragment, new ImageUrlBuilder2());
            EntityPageMembersInjector.injectAlphaFader(fragment, new AlphaFader());
            EntityPageMembersInjector.injectSecondaryImageUrlBuilder(fragment, new ImageUrlBuilder2());
            EntityPageMembersInjector.injectImageUrlBuilder(fragment, new ImageUrlBuilder());
            return fragment;
        }

        private SurveyFragment injectSurvey(final SurveyFragment fragment) {
            SurveyBinder.bindActivity(fragment, createJsonConfigLoader());
            return fragment;
        }

        private HomeFragment injectHome(final HomeFragment fragment) {
            // The home fragment receives one composite tracker that wraps seven freshly built
            // section trackers.
            HomeMembersInjector.injectAnalytics(fragment, createWidgetInteractionTracker());
            HomeMembersInjector.injectNotifications(fragment, AppComponentImpl.accessNotificationFetcher(appComponent));
            // A new RatioCalculator is given to every home fragment injection.
            HomeMembersInjector.injectProgress(fragment, new RatioCalculator());
            // ShareLauncher receives the app context, not the activity, so it does not hold the
            // fragment's activity.
            HomeMembersInjector.injectRefer(fragment, createShareLauncher());
            return fragment;
        }

        private InputFragment injectInput(final InputFragment fragment) {
            InputFragmentInjections.injectViewModelDependency(fragment, createSignUpTracker());
            InputFragmentInjections.injectRegisterDependency(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private IntroFragment injectIntro(final IntroFragment fragment) {
            IntroFragmentMembersInjector.injectNavigator(fragment, createSignUpTracker());
            IntroFragmentMembersInjector.injectRegister(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private LockToRecentFragment injectLockToRecent(final LockToRecentFragment fragment) {
            LockToRecentFragmentMembersInjector.injectViewModel(fragment, createLockToRecentTracker());
            return fragment;
        }

        private ManageFragment injectManage(final ManageFragment fragment) {
            ManageFragmentMembersInjector.injectFragment(fragment, createManageEventsTracker());
            return fragment;
        }

        private OpinionDetailsFragment injectOpinionDetails(final OpinionDetailsFragment fragment) {
            // Rating items and presenter both come from the app component, not the activity, so
            // they are not tied to this fragment's host activity.
            OpinionDetailsMembersInjector.injectRatingItems(fragment, AppComponentImpl.accessRatingItems(appComponent));
            OpinionDetailsMembersInjector
                    .injectPresenter(fragment, AppComponentImpl.accessPresenter(appComponent));
            return fragment;
        }

        private OutroFragment injectOutro(final OutroFragment fragment) {
            OutroFragmentMembersInjector.injectNavigator(fragment, createSignUpTracker());
            OutroFragmentMembersInjector.injectRegister(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private PaypalRewardFormFragment injectPaypalRewardForm(final PaypalRewardFormFragment fragment) {
            PaypalRewardFormModule.bindDependency(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            return fragment;
        }

        private PersonalDetailsFragment injectPersonalDetails(final PersonalDetailsFragment fragment) {
            PersonalDetailsFragmentMembersInjector.injectActivityHelper(fragment,
                    ActivityComponentImpl.accessActivityHelper(activityBuilder));
            PersonalDetailsFragmentMembersInjector
                    .injectMoshi(fragment, (com.squareup.moshi.r_2) AppComponentImpl.accessMoshiProvider(appComponent).get());
            return fragment;
        }

        private RatingsProfileFragment injectRatingsProfile(final RatingsProfileFragment fragment) {
            RatingFragment_MembersInjector.injectPreferences(fragment, new ImageUrlBuilder2());
            RatingFragment_MembersInjector.injectRepository(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            RatingFragment_MembersInjector.injectMoshi(fragment,
                    (com.squareup.moshi.r_2) AppComponentImpl.accessMoshiProvider(appComponent).get());
            return fragment;
        }

        private RunInBackgroundFragment injectRunInBackground(final RunInBackgroundFragment fragment) {
            RunInBackgroundFragmentMembersInjector
                    .injectViewModelFactory(fragment, createBackgroundTracker());
            RunInBackgroundFragmentMembersInjector.injectSettings(fragment, new SettingsStarter());
            return fragment;
        }

        private SearchFragment injectSearch(final SearchFragment fragment) {
            SearchFragmentMembersInjector.injectSession(fragment, new ImageUrlBuilder2());
            // SearchViewModelFactory is created directly with no dependencies, and a new one is
            // made per injection.
            SearchFragmentMembersInjector.injectNavigator(fragment, new SearchViewModelFactory());
            return fragment;
        }

        private SelectRegionFragment injectSelectRegion(final SelectRegionFragment fragment) {
            SelectRegionFragment_MembersInjector
                    .injectSettings(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            // The app config is produced from the app component on each injection, not cached by
            // this component.
            SelectRegionFragment_MembersInjector
                    .injectUserPreferences(fragment,
                            AppConfigModule.provideAppConfig(AppComponentImpl.accessAppComponent(appComponent)));
            SelectRegionFragment_MembersInjector.injectMoshi(fragment,
                    (com.squareup.moshi.r_2) AppComponentImpl.accessMoshiProvider(appComponent).get());
            return fragment;
        }

        private StandardRewardFormFragment injectStandardRewardForm(final StandardRewardFormFragment fragment) {
            StandardRewardFormModule.bindDependency(fragment, ActivityComponentImpl.accessActivityHelper(activityBuilder));
            return fragment;
        }

        private TutorialFragment injectTutorial(final TutorialFragment fragment) {
            // The update manager comes from the app component, so it is shared at app level as far
            // as that accessor is.
            TutorialFragment_MembersInjector.injectAppUpdateManager(fragment, AppComponentImpl.accessAppUpdate(appComponent));
            return fragment;
        }

        private VPNFragment injectVpn(final VPNFragment fragment) {
            VpnFragmentBindings.bindFragment(fragment, createVpnTracker());
            return fragment;
        }

        private VerifyCodeLoginFragment injectVerifyCodeLogin(final VerifyCodeLoginFragment fragment) {
            // Each code-verification screen gets a fresh PinCodeTracker over the app-level
            // analytics.
            VerifyCodeLoginInjector.injectState(fragment, createPinCodeTracker());
            return fragment;
        }

        private VerifyCodeRegistrationFragment injectVerifyCodeRegistration(final VerifyCodeRegistrationFragment fragment) {
            VerifyCodeFragmentInjections.injectViewModelDependency(fragment, createSignUpTracker());
            VerifyCodeFragmentInjections.injectRegisterDependency(fragment,
                    (RegistrationNavigator) AppComponentImpl.accessRegistrationNavigator(appComponent).get());
            return fragment;
        }

        private WelcomeFragment injectWelcome(final WelcomeFragment fragment) {
            WelcomeFragmentBindings.bindFragment(fragment, createWelcomeTracker());
            return fragment;
        }

        /**
         * Every create method builds a fresh object on each call and caches nothing. Two
         * fragments, or two injections of one fragment, get separate trackers.
         */
        private LockToRecentTracker createLockToRecentTracker() {
            // Onboarding trackers take their helper from the activity component. They are
            // therefore tied to the activity this fragment component was built under, not to the
            // app.
            return new LockToRecentTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private JsonConfigLoader createJsonConfigLoader() {
            // The loader needs the app-level Moshi instance, the activity helper and the app
            // context. It is created per injection like the other dependencies.
            return new JsonConfigLoader((com.squareup.moshi.r_2) AppComponentImpl.accessMoshiProvider(appComponent).get(),
                    ActivityComponentImpl.accessActivityHelper(activityBuilder), AppComponentImpl.accessContext(appComponent));
        }

        private ManageEventsTracker createManageEventsTracker() {
            // Analytics-based trackers fetch the AnalyticsTracker from the app component's
            // provider on each call. Whether that is one shared instance depends on how that
            // provider is scoped.
            return new ManageEventsTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private HomeHeaderAnalytics createHomeHeaderAnalytics() {
            return new HomeHeaderAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private HomeReferralAnalytics createHomeReferralAnalytics() {
            return new HomeReferralAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private ShareLauncher createShareLauncher() {
            return new ShareLauncher(AppComponentImpl.accessContext(appComponent));
        }

        private AccessibilityTracker createAccessibilityTracker() {
            return new AccessibilityTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private HomeFeedAnalytics createHomeFeedAnalytics() {
            return new HomeFeedAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private AccountItemTracker createAccountItemTracker() {
            return new AccountItemTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private SignUpTracker createSignUpTracker() {
            return new SignUpTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private AutoStartTracker createAutoStartTracker() {
            return new AutoStartTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private HomeProgressAnalytics createHomeProgressAnalytics() {
            return new HomeProgressAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private BatteryTracker createBatteryTracker() {
            return new BatteryTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private BackgroundTracker createBackgroundTracker() {
            return new BackgroundTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private CertificateTracker createCertificateTracker() {
            return new CertificateTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private VpnTracker createVpnTracker() {
            return new VpnTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private CongratsTracker createCongratsTracker() {
            return new CongratsTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private PinCodeTracker createPinCodeTracker() {
            return new PinCodeTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private HomeBannerAnalytics createHomeBannerAnalytics() {
            return new HomeBannerAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private WelcomeTracker createWelcomeTracker() {
            return new WelcomeTracker(ActivityComponentImpl.accessOnboardingHelper(activityBuilder));
        }

        private DeactivateTracker createDeactivateTracker() {
            return new DeactivateTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private EmailTracker createEmailTracker() {
            return new EmailTracker((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent)
                    .get());
        }

        private HomeSurveysAnalytics createHomeSurveysAnalytics() {
            return new HomeSurveysAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        private HomeRewardsAnalytics createHomeRewardsAnalytics() {
            return new HomeRewardsAnalytics((AnalyticsTracker) AppComponentImpl.accessAnalyticsProvider(appComponent).get());
        }

        /**
         * Each of the seven section trackers is a new instance built for this call, in this order:
         * header, banner, feed, rewards, surveys, referral, progress. All seven draw their
         * AnalyticsTracker from the same app-level provider.
         */
        private WidgetInteractionTracker createWidgetInteractionTracker() {
            return new WidgetInteractionTracker(createHomeHeaderAnalytics(), createHomeBannerAnalytics(),
                    createHomeFeedAnalytics(), createHomeRewardsAnalytics(), createHomeSurveysAnalytics(),
                    createHomeReferralAnalytics(), createHomeProgressAnalytics());
        }
    }

    /**
     * View model components hang off the retained component, so they see the same retained scope
     * as the activities built under it.
     */
    private static final class ViewModelBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponent activityRetainedCImpl;

        /**
         * Both fields stay null until their setters run, and build() checks each of them.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelBuilder(final AppComponentImpl appComponent,
                final ActivityRetainedComponent activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelBuilder savedStateHandle(final SavedStateHandle handle) {
            // Passing a null handle fails here with a NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
            // Passing a null lifecycle fails here instead of inside the view model component.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            // Both requirements are checked before construction, in this order. A missing handle
            // is reported first even when the lifecycle is also missing, and the order in which
            // the setters are called does not matter.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() returns a new view model component. Nothing is reused between view
            // models.
            return new ViewModelImpl(appComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }
}
