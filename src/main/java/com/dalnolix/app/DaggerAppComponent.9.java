/*
 * Builds the scoped dependency graph using Dagger and Hilt builders and providers. A retained
 * component is built from a SavedStateHandleHolder and hands out activity builders. Activity
 * components in turn feed fragment builders. View-model components are built from a
 * SavedStateHandle and a ViewModelLifecycle, and ViewModelSwitchProvider turns an integer id into
 * a newly constructed view model. Each builder refuses to build until its required input is set.
 * Every nested component keeps a reference to the shared AppComponentImpl, which supplies app-wide
 * bindings through static accessors.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.reward.cash.f1;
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

/**
 * Holds only private static nested classes, so nothing outside this class can construct these
 * builders or components directly. No instance members are declared here.
 */
public abstract class DaggerAppComponent {

    /**
     * Component for the activity-retained scope. It keeps the parent AppComponentImpl and lazily
     * caches one ActivityRetainedLifecycle. It is the parent passed to every ActivityCBuilder and
     * ViewModelCBuilder that takes it, so all of those children share its cached lifecycle.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedC {
        /**
         * Raw Provider wrapped by DoubleCheck in initialize, so after the first get() every later
         * call returns the same lifecycle object for as long as this component lives.
         */
        private Provider provideActivityRetainedLifecycleProvider;
        /**
         * Self reference, so that child builders and SwitchingProvider receive this component
         * through the same field name used everywhere else in the graph.
         */
        private final ActivityRetainedComponentImpl activityRetainedCImpl = this;
        /**
         * Parent component, passed unchanged to every builder and provider created here so that
         * app-wide bindings stay reachable at each lower scope.
         */
        private final AppComponentImpl appComponent;

        /**
         * appComponent must be assigned before initialize runs, because the SwitchingProvider
         * created there captures appComponent at construction; swapping the two lines would
         * capture null.
         */
        private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck.provider memoizes the wrapped provider with double-checked locking. The
            // first get() runs SwitchingProvider case 0, and every later get() returns that first
            // result without calling the factory again.
            provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(appComponent, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds because id 0, the only id created in initialize, returns the
            // lifecycle produced by the lifecycle module factory. Since the provider is memoized,
            // repeated calls return one shared instance.
            return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * One provider class serves every binding in this scope, choosing what to build by the
         * integer id. Here only id 0 is handed out, by initialize.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedCImpl;
            /**
             * Fixed at construction, and the only input that selects the branch in get().
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id without a case throws AssertionError carrying that id; for example, a
                // provider made with id 1 fails on its first get() with AssertionError(1).
                switch (id) {
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the two per-view-model inputs, both required, before creating a ViewModelCImpl
     * beneath the given retained component.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private ViewModelCBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Returns the component as its base type Scrim, which ViewModelCImpl extends.
         */
        @Override
        public Scrim build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException if the setter was
            // never called. Because the setters reject null, an unset field is the only way to
            // reach this failure. Both setters must therefore be called in any order before
            // build().
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // viewModelLifecycle is checked above and passed through here, but the ViewModelCImpl
            // constructor keeps only the SavedStateHandle.
            return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException on null, so this field stays either unset
            // or non-null. Calling the setter again overwrites the earlier handle, and returning
            // this allows chained calls.
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }

    /**
     * Carries all three ancestor components, so the FragmentCImpl it builds can reach app,
     * retained and activity bindings without walking a parent chain.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        private FragmentCBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentC build() {
            // Throws IllegalStateException when fragment(...) was not called first. A second
            // build() call creates a second FragmentCImpl for the same fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment fails here with NullPointerException instead of later inside
            // build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builder for the activity scope. One is created per activityComponentBuilder() call on the
     * retained component, and it is bound to that retained component.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private ActivityCBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Non-null is enforced on entry, and the builder is returned for chaining; the last
            // activity set before build() wins.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityC build() {
            // Without a prior activity(...) call this throws IllegalStateException, so an
            // ActivityCImpl never exists without its Activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * Entry point below the app component. It needs a SavedStateHandleHolder before it can create
     * an ActivityRetainedComponentImpl.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedC build() {
            // Enforces that savedStateHandleHolder(...) ran before build(), throwing
            // IllegalStateException otherwise.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Rejects null with NullPointerException, so build() can only fail for a holder that
            // was never supplied.
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }
    }

    /**
     * View-model scope component. It keeps the retained parent and the SavedStateHandle given to
     * its builder, and its nested ViewModelSwitchProvider draws on it, through static helper
     * methods, for per-view-model dependencies.
     */
    private static final class ViewModelCImpl extends Scrim {
        /**
         * Raw Provider slots named after the view models that ViewModelSwitchProvider can build;
         * each has the matching name in ClassNameTable.
         */
        private Provider flashSurveyViewModelProvider;
        private Provider historyViewModelProvider;
        private Provider homeViewModelProvider;
        private Provider registerInputViewModelProvider;
        private Provider introViewModelProvider;
        private Provider lockToRecentViewModelProvider;
        private Provider manageViewModelProvider;
        private Provider onboardingViewModelProvider;
        private Provider opinionDetailsViewModelProvider;
        private Provider opinionMainViewModelProvider;
        private Provider outroViewModelProvider;
        private Provider onboardingStepViewModelProvider;
        private Provider paypalRedeemViewModelProvider;
        private Provider personalDetailsViewModelProvider;
        private Provider ratingRateViewModelProvider;
        private Provider plusRateViewModelProvider;
        private Provider ratingSearchViewModelProvider;
        private Provider profileRatingViewModelProvider;
        private Provider rewardDetailsViewModelProvider;
        private Provider rewardsListViewModelProvider;
        private Provider runInBackgroundViewModelProvider;
        private Provider regionSelectViewModelProvider;
        private Provider settingsViewModelProvider;
        private Provider standardRewardViewModelProvider;
        private Provider suspectViewModelProvider;
        private Provider tutorialViewModelProvider;
        private Provider nicknameViewModelProvider;
        private Provider vpnViewModelProvider;
        private Provider aboutViewModelProvider;
        private Provider loginCodeViewModelProvider;
        private Provider accessibilityViewModelProvider;
        private Provider registerCodeViewModelProvider;
        private Provider accountViewModelProvider;
        private Provider paidSurveyViewModelProvider;
        private Provider attitudesViewModelProvider;
        private Provider websiteViewModelProvider;
        private Provider attitudeRatingViewModelProvider;
        private Provider weightedResultsViewModelProvider;
        private Provider autostartViewModelProvider;
        private Provider welcomeViewModelProvider;
        private Provider batteryViewModelProvider;
        private Provider youAndDalnoLixViewModelProvider;
        private Provider binarySelectViewModelProvider;
        private Provider cashRedeemViewModelProvider;
        private Provider certificateViewModelProvider;
        private Provider congratsViewModelProvider;
        private Provider congratulationsViewModelProvider;
        private Provider liveResultsViewModelProvider;
        private Provider dailySurveyViewModelProvider;
        private Provider deactivateViewModelProvider;
        private Provider dismissViewModelProvider;
        private Provider dropDownViewModelProvider;
        private Provider emailLoginViewModelProvider;
        private Provider enterEmailViewModelProvider;
        private Provider opinionSearchViewModelProvider;
        private Provider opinionDetailsPresentationViewModelProvider;
        private Provider answerFeedViewModelProvider;
        /**
         * Parent retained component supplied by ViewModelCBuilder.
         */
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        /**
         * Handle given to ViewModelCBuilder. Several cases in ViewModelSwitchProvider pass a
         * SavedStateHandle into the view model they build: 8, 11, 26, 36, 42, 47, 52, 54 and 55.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Only the retained component and handle are stored; the appComponent and
         * viewModelLifecycle arguments are accepted for the builder's call shape but not kept in
         * fields.
         */
        private ViewModelCImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Builds a view model chosen by id. Every case uses new, so each get() returns a fresh
         * object unless the caller caches the provider's result. Dependencies come from four
         * places: AppComponentImpl access methods, ViewModelCImpl static helpers, static module
         * provide methods, and plain new for helper objects.
         */
        private static final class ViewModelSwitchProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedCImpl;
            private final ViewModelCImpl viewModelCImpl;
            /**
             * Selects the case in get() and never changes; ids run from 0 to 58, and anything else
             * reaches the default branch.
             */
            private final int id;

            ViewModelSwitchProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Values from AppComponentImpl.accessX(appComponent).get() come from raw Providers
                // as Object and are cast to their concrete type. If an accessor's provider yields
                // another type, the cast throws ClassCastException at this point.
                switch (id) {
                    // Combines a settings helper from this view-model component with the app-wide
                    // JSON provider's instance and two values made by static module methods from
                    // the app component.
                    case 0:
                        return new com.dalnolix.account.presentation.about.i_2(ViewModelCImpl.getSettingsHelper(viewModelCImpl),
                                (com.squareup.moshi.r_2) AppComponentImpl.accessJsonProvider(appComponent).get(),
                                KUseCaseModule.provideKUseCase(AppComponentImpl.accessAppComponent(appComponent)),
                                AppConfigModule.provideAppConfig(AppComponentImpl.accessAppComponent(appComponent)));
                    case 1:
                        // Takes one dependency, the passive-tracking domain helper; cases 9 and 51
                        // call the same helper.
                        return new com.dalnolix.passivetracking.presentation.onboarding.accessibility.i_2(ViewModelCImpl.getPassiveTrackingDomain(viewModelCImpl));
                    case 2:
                        // Draws most inputs from ViewModelCImpl helpers, plus one disable-insights
                        // value read straight from the app component; getAccountRepository is also
                        // used by cases 48, 52 and 53.
                        return new com.dalnolix.account.presentation.u_2(ViewModelCImpl.getAccountRepository(viewModelCImpl),
                                ViewModelCImpl.accountViewModel(viewModelCImpl), ViewModelCImpl.getUserUseCase(viewModelCImpl),
                                ViewModelCImpl.getUserDomain2(viewModelCImpl), AppComponentImpl.accessDisableInsightsUseCase(appComponent),
                                ViewModelCImpl.getAccountPresenter(viewModelCImpl), ViewModelCImpl.userDomain(viewModelCImpl));
                    case 3:
                        // The page-end checker comes from a static module method with no component
                        // argument, so it is not tied to this component's state.
                        return new com.dalnolix.account.presentation.profile.attitude.v_2(ViewModelCImpl.accountDomainState(viewModelCImpl),
                                PrimaryPageEndCheckerModule.providePrimaryPageEndChecker());
                    case 4:
                        // The survey repository is taken from the app component's provider and
                        // cast, just as in case 21, and is combined with widget state, attitude
                        // tabs and a repository from KRepositoryModule.
                        return new com.dalnolix.survey.question.attitude.presentation.v_2((com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepository(appComponent)
                                .get(), AppComponentImpl.accessWidgetState(appComponent), AppComponentImpl.accessAttitudeTabs(appComponent),
                                KRepositoryModule.provideKRepository(AppComponentImpl.accessAppComponent(appComponent)));
                    case 5:
                        // Among the passive-tracking onboarding cases, autostart (5),
                        // lock-to-recent (29) and background (44) each take
                        // getPassiveTrackingDomain2 and chatProvider, while battery (6) takes
                        // getPassiveTrackingDomain2 with a battery presenter.
                        return new com.dalnolix.passivetracking.presentation.onboarding.autostart.l_2(ViewModelCImpl.accountProvider(viewModelCImpl),
                                ViewModelCImpl.getPassiveTrackingDomain2(viewModelCImpl), ViewModelCImpl.chatProvider(viewModelCImpl));
                    case 6:
                        return new com.dalnolix.passivetracking.presentation.onboarding.battery.k_2(ViewModelCImpl.getPassiveTrackingDomain2(viewModelCImpl),
                                ViewModelCImpl.getBatteryPresenter(viewModelCImpl));
                    case 7:
                        // RegistrationFlow comes from the same app component accessor in cases 7,
                        // 16 and 49, so these onboarding screens read it from one source.
                        return new com.dalnolix.onboarding.auth.passwordless.register.select.binary.o_2((com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlow) AppComponentImpl.accessRegistrationFlow(appComponent)
                                .get(), ViewModelCImpl.getSelectBinaryPresenter(viewModelCImpl));
                    case 8:
                        // f1 is written unqualified because it is imported at the top. Each
                        // instance gets its own FormFieldMaps and CashRewardRedeemBodyMapper. The
                        // rewardStandard, rewardValidation, getRewardRepository, rewardPresenter
                        // and SavedStateHandle helpers used here are shared with cases 36 and 47,
                        // so changing one of them affects all three reward builders.
                        return new f1(ViewModelCImpl.feedRatingProvider(viewModelCImpl), new com.dalnolix.reward.FormFieldMaps(),
                                ViewModelCImpl.rewardStandard(viewModelCImpl), ViewModelCImpl.rewardValidation(viewModelCImpl),
                                ViewModelCImpl.getCashHeadersHelper(viewModelCImpl), ViewModelCImpl.getCashButtonPresenter(viewModelCImpl),
                                ViewModelCImpl.getRewardPresenter(viewModelCImpl), ViewModelCImpl.getRewardRepository(viewModelCImpl),
                                QRepositoryModule.provideQRepository(AppComponentImpl.accessAppComponent(appComponent)),
                                (com.dalnolix.reward.data.RewardApi) AppComponentImpl.accessRewardApi(appComponent).get(),
                                new com.dalnolix.reward.cash.redeem.CashRewardRedeemBodyMapper(), ViewModelCImpl.rewardPresenter(viewModelCImpl),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 9:
                        return new com.dalnolix.passivetracking.presentation.onboarding.certificate.k_2(ViewModelCImpl.getPassiveTrackingDomain(viewModelCImpl));
                    case 10:
                        return new com.dalnolix.passivetracking.presentation.onboarding.congrats.g_2(ViewModelCImpl.chatProvider(viewModelCImpl));
                    case 11:
                        // Takes reward details from a ViewModelCImpl helper together with the
                        // saved-state handle; case 42 uses the same getRewardDetails helper.
                        return new com.dalnolix.reward.presentation.congratulations.c(ViewModelCImpl.getRewardDetails(viewModelCImpl),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 12:
                        return new com.dalnolix.daily.presentation.results.live.g_2(ViewModelCImpl.getLiveResultsPresenter(viewModelCImpl));
                    case 13:
                        return new com.dalnolix.daily.presentation.survey.O_2(ViewModelCImpl.getDailySurveyPresenter(viewModelCImpl));
                    case 14:
                        return new com.dalnolix.passivetracking.presentation.deactivate.m_2(ViewModelCImpl.batteryProvider(viewModelCImpl));
                    case 15:
                        // ItemSet comes from one app component accessor here and in cases 24, 39
                        // and 50; TaskRefresher is cast from its own provider.
                        return new com.dalnolix.plus.presentation.dismiss.c(ViewModelCImpl.dismissViewModel(viewModelCImpl),
                                (com.dalnolix.plus.domain.TaskRefresher) AppComponentImpl.accessTaskRefresher(appComponent).get(),
                                (com.dalnolix.home.presentation.ItemSet) AppComponentImpl.accessItemSet(appComponent).get());
                    case 16:
                        return new com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.j_2((com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlow) AppComponentImpl.accessRegistrationFlow(appComponent)
                                .get(), ViewModelCImpl.dropdownViewModel(viewModelCImpl));
                    case 17:
                        return new com.dalnolix.onboarding.auth.passwordless.login.email.i_2(ViewModelCImpl.loginEmailViewModel(viewModelCImpl));
                    case 18:
                        return new com.dalnolix.onboarding.auth.passwordless.register.email.i_2(ViewModelCImpl.getRegisterEmail(viewModelCImpl),
                                ViewModelCImpl.registerEmailViewModel(viewModelCImpl));
                    case 19:
                        // Each search-style case (19, 28 and 40) gets a brand-new SearchResultList
                        // and a quinary page-end checker, so search results are not shared between
                        // these view models.
                        return new com.dalnolix.opinion.search.presentation.w_2(AppComponentImpl.accessSurveyData(appComponent),
                                ViewModelCImpl.getOpinionSearchDomain(viewModelCImpl), new com.dalnolix.search.SearchResultList(),
                                QuinaryPageEndCheckerModule.provideQuinaryPageEndChecker(), ViewModelCImpl.getOpinionSearchHelper(viewModelCImpl),
                                ViewModelCImpl.autostartProvider(viewModelCImpl), ViewModelCImpl.opinionSearchDomainState(viewModelCImpl));
                    case 20:
                        // The largest argument list in this switch. Besides helpers from
                        // ViewModelCImpl, it pulls a clock and resources from the app component
                        // and creates its own OpinionListChecker. It shares opinionDetailsDomain,
                        // opinionDetailsFactory, getOpinionTracker, getOpinionDomain and
                        // getOpinionAddPresenter with case 32.
                        return new com.dalnolix.opinion.details.presentation.B0_2(ViewModelCImpl.getOpinionDetailsDomain(viewModelCImpl),
                                ViewModelCImpl.getOpinionAddPresenter(viewModelCImpl), ViewModelCImpl.getUserStateProvider(viewModelCImpl),
                                ViewModelCImpl.getOpinionDetailsDomain2(viewModelCImpl), ViewModelCImpl.getOpinionSearchPresenter(viewModelCImpl),
                                TertiaryPageEndCheckerModule.providerTertiaryPageEndChecker(),
                                ClockProvider.provideClock(AppComponentImpl.accessAppComponent(appComponent)),
                                AppComponentImpl.accessResources(appComponent), ViewModelCImpl.getOpinionDomain(viewModelCImpl),
                                ViewModelCImpl.getOpinionDetailsPresenter(viewModelCImpl), ViewModelCImpl.opinionDetailsDomain(viewModelCImpl),
                                ViewModelCImpl.opinionDetailsFactory(viewModelCImpl), new com.dalnolix.opinion.details.domain.OpinionListChecker(),
                                ViewModelCImpl.getOpinionTracker(viewModelCImpl));
                    case 21:
                        // SwipeState and FeedItems are created new for each view model, while the
                        // survey and feed repositories are cast from app-wide providers.
                        return new com.dalnolix.feed.presentation.answer.D_2((com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.accessSurveyRepository(appComponent)
                                .get(), QServiceModule.provideQService(AppComponentImpl.accessAppComponent(appComponent)),
                                new com.dalnolix.feed.presentation.answer.SwipeState(),
                                (com.dalnolix.feed.data.FeedRepository) AppComponentImpl.accessFeedRepository(appComponent).get(),
                                SecondaryPageEndCheckerModule.provideSecondaryPageEndChecker(),
                                new com.dalnolix.feed.presentation.answer.FeedItems());
                    case 22:
                        // All four arguments come from ViewModelCImpl helpers, so nothing app-wide
                        // is passed directly.
                        return new com.dalnolix.flash.survey.o_2(ViewModelCImpl.getFlashSurvey(viewModelCImpl),
                                ViewModelCImpl.flashSurveyProvider(viewModelCImpl), ViewModelCImpl.getFlashData(viewModelCImpl),
                                ViewModelCImpl.surveyViewModel(viewModelCImpl));
                    case 23:
                        return new com.dalnolix.account.presentation.history.n_2(ViewModelCImpl.getAccountHistoryModel(viewModelCImpl));
                    case 24:
                        // Uses appComponent.getPushTokenUpdater(), an instance method, instead of
                        // the static access style used for the other app-wide values. The other
                        // arguments mix cast app-wide providers with home helpers from this
                        // component.
                        return new com.dalnolix.home.presentation.t_2((com.dalnolix.home.presentation.HomeStateProvider) AppComponentImpl.accessHomeStateProvider(appComponent).get(),
                                (com.dalnolix.home.presentation.ItemSet) AppComponentImpl.accessItemSet(appComponent).get(),
                                ViewModelCImpl.getWidgetStateProvider(viewModelCImpl),
                                (com.dalnolix.home.HomeRefresher) AppComponentImpl.accessHomeRefresher(appComponent).get(),
                                appComponent.getPushTokenUpdater(), ViewModelCImpl.getHomeUserStateProvider(viewModelCImpl),
                                ViewModelCImpl.getHomeDomain2(viewModelCImpl), ViewModelCImpl.getHomeEntry(viewModelCImpl),
                                ViewModelCImpl.getHomeDomain(viewModelCImpl),
                                (com.dalnolix.home.domain.GetStartedPoints) AppComponentImpl.accessGetStartedPoints(appComponent).get(),
                                (com.dalnolix.home.domain.getstarted.GetStartedSteps) AppComponentImpl.accessGetStartedSteps(appComponent).get());
                    case 25:
                        // Also calls an instance method on the app component,
                        // getOnboardingPreparer, alongside an init presenter.
                        return new com.dalnolix.init.v_2(appComponent.getOnboardingPreparer(), ViewModelCImpl.getInitPresenter(viewModelCImpl));
                    case 26:
                        // RegistrationState comes from the same accessor as in case 49, and the
                        // saved-state handle is passed as the second argument.
                        return new com.dalnolix.onboarding.auth.passwordless.register.input.l_2((com.dalnolix.onboarding.auth.passwordless.register.RegistrationState) AppComponentImpl.accessRegistrationState(appComponent)
                                .get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getInputPresenter(viewModelCImpl));
                    case 27:
                        return new com.dalnolix.onboarding.auth.passwordless.register.intro.m_2(ViewModelCImpl.getIntroPresenter(viewModelCImpl));
                    case 28:
                        // Like case 19 it builds its own SearchResultList, and it also reads the
                        // user domain, search results and search domain from the app component.
                        return new com.dalnolix.survey.question.listbuilder.presentation.search.w_2(AppComponentImpl.accessSurveyData(appComponent),
                                new com.dalnolix.search.SearchResultList(), ViewModelCImpl.getRatingSearchPresenter(viewModelCImpl),
                                QuinaryPageEndCheckerModule.provideQuinaryPageEndChecker(), ViewModelCImpl.getSurveySearchDomain(viewModelCImpl),
                                ViewModelCImpl.getListBuilderSearchHelper(viewModelCImpl), AppComponentImpl.accessUserDomain(appComponent),
                                AppComponentImpl.accessSearchResults(appComponent), AppComponentImpl.accessSearchDomain(appComponent));
                    case 29:
                        return new com.dalnolix.passivetracking.presentation.onboarding.locktorecent.l_2(ViewModelCImpl.getPassiveTrackingDomain2(viewModelCImpl),
                                ViewModelCImpl.chatProvider(viewModelCImpl), ViewModelCImpl.getLockToRecentPresenter(viewModelCImpl));
                    case 30:
                        // Combines the app-wide PrivacyPauseTimer and passive-tracking data with a
                        // passive tracker helper from this component.
                        return new com.dalnolix.passivetracking.presentation.manage.m_2((com.dalnolix.passivetracking.domain.PrivacyPauseTimer) AppComponentImpl.accessPrivacyPauseTimer(appComponent)
                                .get(), AppComponentImpl.accessPassiveTrackingData(appComponent), ViewModelCImpl.getPassiveTracker(viewModelCImpl));
                    case 31:
                        return new com.dalnolix.onboarding.n_2(ViewModelCImpl.getUpdatePresenter(viewModelCImpl));
                    case 32:
                        // Shares opinion helpers with case 20, listed above, and adds a startup
                        // repository and opinion details state.
                        return new com.dalnolix.opinion.opiniondetails.J0_2(ViewModelCImpl.getOpinionDetailsPresenter2(viewModelCImpl),
                                ViewModelCImpl.getStartupRepository(viewModelCImpl), ViewModelCImpl.getOpinionAddPresenter(viewModelCImpl),
                                ViewModelCImpl.getOpinionDetailsHelper(viewModelCImpl), ViewModelCImpl.opinionDetails(viewModelCImpl),
                                ViewModelCImpl.opinionDetailsState(viewModelCImpl), ViewModelCImpl.opinionDetailsDomain(viewModelCImpl),
                                ViewModelCImpl.opinionDetailsFactory(viewModelCImpl), ViewModelCImpl.getOpinionTracker(viewModelCImpl),
                                ViewModelCImpl.getOpinionDomain(viewModelCImpl));
                    case 33:
                        // Needs no constructor arguments, and neither does case 58.
                        return new com.dalnolix.opinion.main.c();
                    case 34:
                        return new com.dalnolix.onboarding.auth.passwordless.register.outro.i_2(ViewModelCImpl.getOutroPresenter(viewModelCImpl));
                    case 35:
                        // A new StepDestinationMapper is created per instance, while the step
                        // provider and state holder are cast from app-wide providers.
                        return new com.dalnolix.passivetracking.presentation.onboarding.s_2((com.dalnolix.passivetracking.data.onboarding.OnboardingStepProvider) AppComponentImpl.accessOnboardingStepProvider(appComponent)
                                .get(), new com.dalnolix.passivetracking.presentation.onboarding.StepDestinationMapper(),
                                (com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder) AppComponentImpl.accessOnboardingStateHolder(appComponent).get());
                    case 36:
                        // The PayPal reward builder reuses the reward helpers of cases 8 and 47
                        // but adds its own PayPal use case and button-state provider.
                        return new com.dalnolix.reward.paypal.U0(ViewModelCImpl.getPayPalUseCase(viewModelCImpl),
                                ViewModelCImpl.getRewardPresenter(viewModelCImpl), ViewModelCImpl.getRewardRepository(viewModelCImpl),
                                new com.dalnolix.reward.FormFieldMaps(), ViewModelCImpl.rewardValidation(viewModelCImpl),
                                ViewModelCImpl.getCashHeadersHelper(viewModelCImpl), ViewModelCImpl.getPaypalButtonStateProvider(viewModelCImpl),
                                ViewModelCImpl.rewardStandard(viewModelCImpl),
                                QRepositoryModule.provideQRepository(AppComponentImpl.accessAppComponent(appComponent)),
                                (com.dalnolix.reward.data.RewardApi) AppComponentImpl.accessRewardApi(appComponent).get(),
                                ViewModelCImpl.rewardPresenter(viewModelCImpl), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 37:
                        return new com.dalnolix.account.presentation.personaldetails.A_2(ViewModelCImpl.getPersonalDetailsPresenter(viewModelCImpl));
                    case 38:
                        // getUserStateProvider is also used by case 20, and KRepositoryModule
                        // supplies the same kind of repository as case 4.
                        return new com.dalnolix.feed.presentation.answer.rating.rate.n_2(ViewModelCImpl.getUserDomain(viewModelCImpl),
                                ViewModelCImpl.getUserStateProvider(viewModelCImpl),
                                KRepositoryModule.provideKRepository(AppComponentImpl.accessAppComponent(appComponent)));
                    case 39:
                        // Takes the shared ItemSet and an app-wide TaskPageRefresher, unlike case
                        // 15, which takes TaskRefresher.
                        return new com.dalnolix.plus.presentation.rate.a_2(ViewModelCImpl.getRatePresenter(viewModelCImpl),
                                (com.dalnolix.home.presentation.ItemSet) AppComponentImpl.accessItemSet(appComponent).get(),
                                (com.dalnolix.plus.domain.TaskPageRefresher) AppComponentImpl.accessTaskPageRefresher(appComponent).get());
                    case 40:
                        // Uses the app-wide survey data with its own SearchResultList and page-end
                        // checker, like cases 19 and 28, plus a KUseCaseModule value as in case 0.
                        return new com.dalnolix.feed.presentation.answer.rating.search.O_2(AppComponentImpl.accessSurveyData(appComponent),
                                new com.dalnolix.search.SearchResultList(), QuinaryPageEndCheckerModule.provideQuinaryPageEndChecker(),
                                ViewModelCImpl.getFeedAnswerRating(viewModelCImpl), ViewModelCImpl.getRatingSearchPresenter(viewModelCImpl),
                                ViewModelCImpl.autostartProvider(viewModelCImpl), ViewModelCImpl.opinionSearchState(viewModelCImpl),
                                KUseCaseModule.provideKUseCase(AppComponentImpl.accessAppComponent(appComponent)));
                    case 41:
                        // The quaternary page-end checker is the only module-provided value here;
                        // the other two come from account and profile helpers.
                        return new com.dalnolix.account.presentation.profile.rating.t_2(ViewModelCImpl.accountDataProvider(viewModelCImpl),
                                QuaternaryPageEndCheckerModule.provideQuaternaryPageEndChecker(), ViewModelCImpl.getProfileRating(viewModelCImpl));
                    case 42:
                        // A new RewardDetailsViewFactory and RewardTypeToDestinationMapper are
                        // created for each instance, while the handle and reward helpers come from
                        // this component.
                        return new com.dalnolix.reward.presentation.details.q_2(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getRewardDetails(viewModelCImpl), ViewModelCImpl.rewardDomainState(viewModelCImpl),
                                new com.dalnolix.reward.presentation.details.RewardDetailsViewFactory(), ViewModelCImpl.getRewardDomain(viewModelCImpl),
                                new com.dalnolix.reward.presentation.details.RewardTypeToDestinationMapper());
                    case 43:
                        // Reward domain is read straight from the app component, while case 42
                        // gets its reward domain from a ViewModelCImpl helper.
                        return new com.dalnolix.reward.presentation.list.q_2(ViewModelCImpl.rewardListViewModel(viewModelCImpl),
                                AppComponentImpl.accessRewardDomain(appComponent));
                    case 44:
                        return new com.dalnolix.passivetracking.presentation.onboarding.backgorund.m_2(ViewModelCImpl.backgroundViewModel(viewModelCImpl),
                                ViewModelCImpl.chatProvider(viewModelCImpl), ViewModelCImpl.getPassiveTrackingDomain2(viewModelCImpl));
                    case 45:
                        return new com.dalnolix.onboarding.select.v_2(ViewModelCImpl.getOnboardingSelect(viewModelCImpl),
                                ViewModelCImpl.getOnboardingSelectRepository(viewModelCImpl), ViewModelCImpl.getOnboardingSelectPresenter(viewModelCImpl));
                    case 46:
                        return new com.dalnolix.account.presentation.settings.p_2(ViewModelCImpl.getSettingsPresenter(viewModelCImpl),
                                ViewModelCImpl.getSettingsUseCase(viewModelCImpl));
                    case 47:
                        // Adds a fresh ValidationResultChecker and RedemptionPayloadBuilder to the
                        // reward helpers it shares with cases 8 and 36.
                        return new com.dalnolix.reward.standard.n0_2(ViewModelCImpl.getStandardRewardPresenter(viewModelCImpl),
                                new com.dalnolix.reward.FormFieldMaps(), ViewModelCImpl.rewardStandard(viewModelCImpl),
                                ViewModelCImpl.rewardValidation(viewModelCImpl), new com.dalnolix.reward.ValidationResultChecker(),
                                ViewModelCImpl.getRewardStandard(viewModelCImpl), ViewModelCImpl.getRewardRepository(viewModelCImpl),
                                QRepositoryModule.provideQRepository(AppComponentImpl.accessAppComponent(appComponent)),
                                (com.dalnolix.reward.data.RewardApi) AppComponentImpl.accessRewardApi(appComponent).get(),
                                new com.dalnolix.reward.standard.RedemptionPayloadBuilder(), ViewModelCImpl.rewardPresenter(viewModelCImpl),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 48:
                        return new com.dalnolix.suspect.user.presentation.k_2(ViewModelCImpl.getSuspectUserDomain(viewModelCImpl),
                                ViewModelCImpl.getSuspectUserPresentation(viewModelCImpl), ViewModelCImpl.getAccountRepository(viewModelCImpl));
                    case 49:
                        // Reads both RegistrationState and RegistrationFlow from app-wide
                        // providers and creates its own FlagUrls.
                        return new com.dalnolix.onboarding.tutorial.k_2((com.dalnolix.onboarding.auth.passwordless.register.RegistrationState) AppComponentImpl.accessRegistrationState(appComponent)
                                .get(), (com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlow) AppComponentImpl.accessRegistrationFlow(appComponent).get(),
                                ViewModelCImpl.registerDomain(viewModelCImpl), AppComponentImpl.accessOnboardingClient(appComponent),
                                ViewModelCImpl.getTutorialPresenter(viewModelCImpl), new com.dalnolix.onboarding.select.FlagUrls());
                    case 50:
                        return new com.dalnolix.nickname.presentation.b_2(ViewModelCImpl.getNicknamePresenter(viewModelCImpl),
                                (com.dalnolix.nickname.domain.NicknameUpdater) AppComponentImpl.accessNicknameUpdater(appComponent).get(),
                                (com.dalnolix.home.presentation.ItemSet) AppComponentImpl.accessItemSet(appComponent).get());
                    case 51:
                        return new com.dalnolix.passivetracking.presentation.onboarding.vpn.k_2(ViewModelCImpl.getPassiveTrackingDomain(viewModelCImpl));
                    case 52:
                        // Cases 52 and 53 each create a separate ResendCooldown, so the login-code
                        // and register-code view models never hold the same cooldown object.
                        return new com.dalnolix.onboarding.auth.passwordless.login.code.o_2(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getLoginCodePresenter(viewModelCImpl), ViewModelCImpl.getAccountRepository(viewModelCImpl),
                                new com.dalnolix.onboarding.auth.passwordless.ResendCooldown());
                    case 53:
                        return new com.dalnolix.onboarding.auth.passwordless.register.code.p_2(ViewModelCImpl.getRegisterCode(viewModelCImpl),
                                ViewModelCImpl.getRegisterCodePresenter(viewModelCImpl),
                                new com.dalnolix.onboarding.auth.passwordless.ResendCooldown(), ViewModelCImpl.getAccountRepository(viewModelCImpl));
                    case 54:
                        // Creates its own AccountUrlMatcher and receives the paid-survey
                        // repository and the saved-state handle.
                        return new com.dalnolix.paidSurvey.presentation.survey.A_2(new com.dalnolix.paidSurvey.domain.AccountUrlMatcher(),
                                ViewModelCImpl.getPaidSurveyPresenter(viewModelCImpl), AppComponentImpl.accessPaidSurveyRepository(appComponent),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getSurveyPresenter(viewModelCImpl));
                    case 55:
                        // Creates its own EmbedUrlBuilder; the handle is its only
                        // component-provided input.
                        return new com.dalnolix.account.presentation.website.h_2(new com.dalnolix.flash.consents.EmbedUrlBuilder(),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 56:
                        return new com.dalnolix.daily.presentation.results.weighted.z_2(ViewModelCImpl.getWeightedPresenter(viewModelCImpl));
                    case 57:
                        return new com.dalnolix.passivetracking.presentation.onboarding.welcome.i_2(ViewModelCImpl.chatProvider(viewModelCImpl),
                                ViewModelCImpl.passiveTrackingDomain(viewModelCImpl));
                    case 58:
                        return new com.dalnolix.youandyougov.presentation.f_2();
                    // An id outside 0 to 58 throws AssertionError(id) on the first get(), for
                    // example id 59 gives AssertionError(59).
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        // Fully qualified view model class names, used as lookup keys.
        private abstract static class ClassNameTable {
            /**
             * Each value is a dotted class path. Some name exactly the class a switch case
             * constructs: cashClassName names the f1 built in case 8, paypalClassName the U0 in
             * case 36, and congratulationsClassName, dismissClassName and opinionMainClassName the
             * c classes in cases 11, 15 and 33.
             */
            static String rateViewModelClassName = "com.dalnolix.plus.presentation.rate.a";
            static String regionSelectClassName = "com.dalnolix.onboarding.select.v";
            static String youAndDalnoLixClassName = "com.dalnolix.youandyougov.presentation.f";
            static String enterEmailClassName = "com.dalnolix.onboarding.auth.passwordless.register.email.i";
            static String flashSurveyClassName = "com.dalnolix.flash.survey.o";
            static String outroClassName = "com.dalnolix.onboarding.auth.passwordless.register.outro.i";
            static String answerFeedClassName = "com.dalnolix.feed.presentation.answer.D";
            static String locktorecentClassName = "com.dalnolix.passivetracking.presentation.onboarding.locktorecent.l";
            static String accessibilityClassName = "com.dalnolix.passivetracking.presentation.onboarding.accessibility.i";
            static String binarySelectClassName = "com.dalnolix.onboarding.auth.passwordless.register.select.binary.o";
            static String onboardingClassName = "com.dalnolix.onboarding.n";
            static String rewardsListClassName = "com.dalnolix.reward.presentation.list.q";
            static String batteryClassName = "com.dalnolix.passivetracking.presentation.onboarding.battery.k";
            static String congratulationsClassName = "com.dalnolix.reward.presentation.congratulations.c";
            static String onboardingStepClassName = "com.dalnolix.passivetracking.presentation.onboarding.s";
            static String deactivateClassName = "com.dalnolix.passivetracking.presentation.deactivate.m";
            static String manageClassName = "com.dalnolix.passivetracking.presentation.manage.m";
            static String dismissClassName = "com.dalnolix.plus.presentation.dismiss.c";
            static String homeClassName = "com.dalnolix.home.presentation.t";
            static String liveResultsClassName = "com.dalnolix.daily.presentation.results.live.g";
            static String personalDetailsClassName = "com.dalnolix.account.presentation.personaldetails.A";
            static String opinionSearchClassName = "com.dalnolix.opinion.search.presentation.w";
            static String paypalClassName = "com.dalnolix.reward.paypal.U0";
            static String registerCodeClassName = "com.dalnolix.onboarding.auth.passwordless.register.code.p";
            static String weightedResultsClassName = "com.dalnolix.daily.presentation.results.weighted.z";
            static String autostartClassName = "com.dalnolix.passivetracking.presentation.onboarding.autostart.l";
            static String introClassName = "com.dalnolix.onboarding.auth.passwordless.register.intro.m";
            static String nicknameClassName = "com.dalnolix.nickname.presentation.b";
            static String backgroundClassName = "com.dalnolix.passivetracking.presentation.onboarding.backgorund.m";
            static String listBuilderSearchClassName = "com.dalnolix.survey.question.listbuilder.presentation.search.w";
            static String settingsClassName = "com.dalnolix.account.presentation.settings.p";
            static String attitudeRatingClassName = "com.dalnolix.survey.question.attitude.presentation.v";
            static String websiteClassName = "com.dalnolix.account.presentation.website.h";
            static String initClassName = "com.dalnolix.init.v";
            static String tutorialClassName = "com.dalnolix.onboarding.tutorial.k";
            static String historyClassName = "com.dalnolix.account.presentation.history.n";
            static String cashClassName = "com.dalnolix.reward.cash.f1";
            static String ratingSearchClassName = "com.dalnolix.feed.presentation.answer.rating.search.O";
            static String standardRewardClassName = "com.dalnolix.reward.standard.n0";
            static String accountClassName = "com.dalnolix.account.presentation.u";
            static String welcomeClassName = "com.dalnolix.passivetracking.presentation.onboarding.welcome.i";
            static String certificateClassName = "com.dalnolix.passivetracking.presentation.onboarding.certificate.k";
            static String opinionDetailsClassName = "com.dalnolix.opinion.opiniondetails.J0";
            static String profileRatingClassName = "com.dalnolix.account.presentation.profile.rating.t";
            static String opinionMainClassName = "com.dalnolix.opinion.main.c";
            static String dropdownClassName = "com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.j";
            static String suspectClassName = "com.dalnolix.suspect.user.presentation.k";
            static String loginEmailClassName = "com.dalnolix.onboarding.auth.passwordless.login.email.i";
            static String aboutClassName = "com.dalnolix.account.presentation.about.i";
            static String rateClassName = "com.dalnolix.feed.presentation.answer.rating.rate.n";
            static String paidSurveyClassName = "com.dalnolix.paidSurvey.presentation.survey.A";
            static String attitudeProfileClassName = "com.dalnolix.account.presentation.profile.attitude.v";
            static String congratsClassName = "com.dalnolix.passivetracking.presentation.onboarding.congrats.g";
            static String registerInputClassName = "com.dalnolix.onboarding.auth.passwordless.register.input.l";
            static String rewardDetailsClassName = "com.dalnolix.reward.presentation.details.q";
            static String vpnClassName = "com.dalnolix.passivetracking.presentation.onboarding.vpn.k";
            static String opinionDetailsPresentationClassName = "com.dalnolix.opinion.details.presentation.B0";
            static String loginCodeClassName = "com.dalnolix.onboarding.auth.passwordless.login.code.o";
            /**
             * The fields are static but not final, so they are not compile-time constants and are
             * read each time they are used.
             */
            static String dailySurveyClassName = "com.dalnolix.daily.presentation.survey.O";
        }
    }
}
