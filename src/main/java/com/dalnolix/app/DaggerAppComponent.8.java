/*
 * Builds the scoped object graph beneath the application component. A retained component hands out
 * activity builders, an activity builder yields an activity component, a fragment builder yields a
 * fragment component, and a view model builder yields a view model component. Each builder takes
 * its inputs through fluent setters that store the value and return the builder itself. build()
 * then constructs the implementation from those stored values plus the parent components it was
 * given. The single AppComponentImpl passed in at the top is threaded down through every level.
 * ViewModelImpl assembles use cases, repositories and mappers from that component's providers and
 * exposes its view model providers as one keyed map.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.opinion.opiniondetails.OpinionRefresher;
import com.dalnolix.opinion.opiniondetails.OpinionReportUseCase;
import java.util.Map;

// Generated dependency graph: builders and implementations of the activity-retained,
// activity, fragment and view model scopes.
public abstract class DaggerAppComponent {

    /**
     * Scope that sits between the application and individual activities. It keeps the shared
     * application component and a self reference, so every builder and provider it creates points
     * back to this exact instance.
     */
    private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        /**
         * Assigned once in initialize() from a SwitchingProvider with id 0 wrapped by G.a_2.a. b()
         * reads it, so it must be set before b() runs, and the constructor ensures that.
         */
        private G.f_2 activityRetainedLifecycleProvider;
        /**
         * Alias of this, handed to the SwitchingProvider and to every ActivityBuilder this
         * component creates.
         */
        private final ActivityRetainedComponent self = this;
        /**
         * Application-level component, passed unchanged to every child builder and component.
         */
        private final AppComponentImpl appComponent;

        /**
         * The constructor stores appComponent before calling initialize(), because initialize()
         * passes that field into the new SwitchingProvider. Reversing the two lines would hand the
         * provider a null application component.
         */
        private ActivityRetainedComponent(AppComponentImpl appComponent, C.h_2 holder) {
            this.appComponent = appComponent;
            initialize(holder);
        }

        /**
         * Wires the single retained binding. The id 0 used here must match the one branch in
         * SwitchingProvider.get(); any other id would fail on first use.
         */
        private void initialize(C.h_2 holder) {
            activityRetainedLifecycleProvider = G.a_2.a(new SwitchingProvider(appComponent, self, 0));
        }

        /**
         * Returns a new ActivityBuilder on every call, bound to this retained component and the
         * shared application component. No builder state carries over between calls.
         */
        @Override
        public A.a_2 a() {
            return new ActivityBuilder(appComponent, self);
        }

        /**
         * Pulls the object from the retained provider and casts it to w.a_2. If the provider ever
         * returned another type, the ClassCastException would surface here rather than at wiring
         * time.
         */
        @Override
        public w.a_2 b() {
            return (w.a_2) activityRetainedLifecycleProvider.get();
        }

        /**
         * Provider that picks its binding by an integer id fixed at construction. Exactly one id,
         * 0, is handled, so a new binding needs both a new id here and a matching branch in get().
         */
        private static final class SwitchingProvider implements G.f_2 {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponent activityRetainedComponent;
            /**
             * Chooses the branch in get(). Only 0 is accepted, and it never changes after
             * construction.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws an AssertionError carrying the id. For example, a
                // provider built with id 3 fails with AssertionError(3) on its first get().
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Id 0 resolves to the value of C.c.a(), which ActivityRetainedComponent.b() later
                // casts to w.a_2.
                return C.c.a();
            }
        }
    }

    /**
     * Collects the SavedStateHandle and lifecycle for one view model scope. build() then hands
     * both to a new ViewModelImpl together with the parents this builder was created with.
     */
    private static final class ViewModelBuilder implements A.d {
        /**
         * Set by b(SavedStateHandle); null until that setter runs.
         */
        private SavedStateHandle savedStateHandle;
        /**
         * Set by a(w.d); null until that setter runs.
         */
        private w.d viewModelLifecycle;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;

        private ViewModelBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBase build() {
            // Each stored value is passed with its class to G.e_2.a before construction. The
            // handle goes first and the lifecycle second, the same order as the setters' fields.
            G.e_2.a(savedStateHandle, SavedStateHandle.class);
            G.e_2.a(viewModelLifecycle, w.d.class);
            // A fresh ViewModelImpl per build(). Two builds from one builder give two components
            // that share the same handle and lifecycle objects.
            return new ViewModelImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelBuilder b(SavedStateHandle handle) {
            // The handle passes through G.e_2.b before it is stored. Returning this lets calls
            // chain, and calling the setter twice keeps only the later handle.
            savedStateHandle = (SavedStateHandle) G.e_2.b(handle);
            return this;
        }

        @Override
        public ViewModelBuilder a(w.d lifecycle) {
            // Same pattern as the handle setter: wrap through G.e_2.b, store, and return this for
            // chaining; a repeated call overwrites the earlier lifecycle.
            viewModelLifecycle = (w.d) G.e_2.b(lifecycle);
            return this;
        }
    }

    /**
     * Builds a fragment component under one activity component. It carries the full parent chain
     * (application, retained, activity) so the fragment scope can reach bindings at every level
     * above it.
     */
    private static final class FragmentBuilder implements A.c {
        private Fragment fragment;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        /**
         * The activity component this fragment belongs to; it is fixed when the builder is
         * created, so one builder serves a single activity.
         */
        private final ActivityComponentImpl activityComponent;

        private FragmentBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBase build() {
            // The fragment is passed with its class to G.e_2.a before the component is
            // constructed; the three parents were supplied when the builder was made.
            G.e_2.a(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentBuilder a(Fragment fragment) {
            // The parameter shadows the field, so this.fragment is needed to store it. The value
            // is routed through G.e_2.b and the builder is returned for chaining.
            this.fragment = (Fragment) G.e_2.b(fragment);
            return this;
        }
    }

    /**
     * Created by ActivityRetainedComponent.a(). It captures one Activity and produces an
     * ActivityComponentImpl tied to the same retained and application components.
     */
    private static final class ActivityBuilder implements A.a_2 {
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;

        private ActivityBuilder(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityBuilder a(Activity activity) {
            // Stores the activity after routing it through G.e_2.b; a second call replaces the
            // first activity.
            this.activity = (Activity) G.e_2.b(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // The stored activity is passed with its class to G.e_2.a. The new component then
            // receives the activity plus both parents.
            G.e_2.a(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Entry point for the retained scope. It takes the holder and builds the
     * ActivityRetainedComponent, whose constructor immediately runs initialize() and wires its
     * provider.
     */
    private static final class ActivityRetainedComponentBuilder implements A.b_2 {
        /**
         * Holder captured by a(C.h_2) and forwarded to the retained component's constructor; null
         * until the setter runs.
         */
        private C.h_2 savedStateHandleHolder;
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // The holder is passed with its class to G.e_2.a before the retained component, and
            // with it its provider, is created.
            G.e_2.a(savedStateHandleHolder, C.h_2.class);
            return new ActivityRetainedComponent(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder a(C.h_2 holder) {
            // Stores the holder after routing it through G.e_2.b, and returns this so build() can
            // be chained directly after it.
            savedStateHandleHolder = (C.h_2) G.e_2.b(holder);
            return this;
        }
    }

    /**
     * Per-view-model component. Its private factory methods build a new object on every call, so
     * calling ratingSearchUseCase() twice gives two distinct use cases, each with its own new
     * mappers. DAOs, services and repositories are fetched from the application component's
     * providers on each call and cast to the expected type.
     */
    private static final class ViewModelImpl extends ViewModelComponentBase {
        /**
         * Provider fields feeding the map built in a(). The numeric suffix pairs each field with
         * the ViewModelKeys entry of the same number, whatever order the fields are declared in.
         */
        private G.f_2 viewModelProvider23;
        private G.f_2 viewModelProvider24;
        private G.f_2 viewModelProvider25;
        private G.f_2 viewModelProvider26;
        private G.f_2 viewModelProvider27;
        private G.f_2 viewModelProvider28;
        private G.f_2 viewModelProvider29;
        private G.f_2 viewModelProvider30;
        private G.f_2 viewModelProvider31;
        private G.f_2 viewModelProvider32;
        private G.f_2 viewModelProvider33;
        private G.f_2 viewModelProvider34;
        private G.f_2 viewModelProvider35;
        private G.f_2 viewModelProvider36;
        private G.f_2 viewModelProvider37;
        private G.f_2 viewModelProvider38;
        private G.f_2 viewModelProvider39;
        private G.f_2 viewModelProvider40;
        private G.f_2 viewModelProvider41;
        private G.f_2 viewModelProvider42;
        private G.f_2 viewModelProvider43;
        private G.f_2 viewModelProvider44;
        private G.f_2 viewModelProvider45;
        private G.f_2 viewModelProvider46;
        private G.f_2 viewModelProvider47;
        private G.f_2 viewModelProvider48;
        private G.f_2 viewModelProvider49;
        private G.f_2 viewModelProvider50;
        private G.f_2 viewModelProvider51;
        private G.f_2 viewModelProvider52;
        private G.f_2 viewModelProvider1;
        private G.f_2 viewModelProvider53;
        private G.f_2 viewModelProvider2;
        private G.f_2 viewModelProvider54;
        private G.f_2 viewModelProvider3;
        private G.f_2 viewModelProvider55;
        private G.f_2 viewModelProvider4;
        private G.f_2 viewModelProvider56;
        private G.f_2 viewModelProvider5;
        private G.f_2 viewModelProvider57;
        private G.f_2 viewModelProvider6;
        private G.f_2 viewModelProvider58;
        private G.f_2 viewModelProvider7;
        private G.f_2 viewModelProvider59;
        private G.f_2 viewModelProvider8;
        private G.f_2 viewModelProvider9;
        private G.f_2 viewModelProvider10;
        private G.f_2 viewModelProvider11;
        private G.f_2 viewModelProvider12;
        private G.f_2 viewModelProvider13;
        private G.f_2 viewModelProvider14;
        private G.f_2 viewModelProvider15;
        private G.f_2 viewModelProvider16;
        private G.f_2 viewModelProvider17;
        private G.f_2 viewModelProvider18;
        private G.f_2 viewModelProvider19;
        private G.f_2 viewModelProvider20;
        private G.f_2 viewModelProvider21;
        private G.f_2 viewModelProvider22;
        /**
         * Source of every shared dependency the factory methods fetch through AppComponentImpl's
         * static accessors.
         */
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Handle passed in from ViewModelBuilder and kept for the lifetime of this component.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Called only from ViewModelBuilder.build(); it stores the application component, the
         * retained component and the handle.
         */
        private ViewModelImpl(AppComponentImpl appComponent, ActivityRetainedComponent activityRetainedComponent,
                SavedStateHandle savedStateHandle, w.d viewModelLifecycle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Creates a new OpinionItemMapper and SearchTypeMapper for every use case. The OpinionDao
         * comes from the application component, and ratingSearchFilter() supplies the fourth
         * argument.
         */
        private com.dalnolix.feed.presentation.answer.rating.search.RatingSearchUseCase ratingSearchUseCase() {
            return new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchUseCase(new com.dalnolix.search.OpinionItemMapper(),
                    (com.dalnolix.opinion.OpinionDao) AppComponentImpl.opinionDaoProvider(appComponent).get(),
                    new com.dalnolix.feed.presentation.answer.rating.search.SearchTypeMapper(), ratingSearchFilter());
        }

        /**
         * Combines the user service and the user state repository, both fetched from
         * application-level providers. The casts fail at runtime if a provider's bound type
         * changes.
         */
        private com.dalnolix.user.domain.UserDetailsUseCase userDetailsUseCase() {
            return new com.dalnolix.user.domain.UserDetailsUseCase((com.dalnolix.user.data.UserService) AppComponentImpl.userServiceProvider(appComponent).get(),
                    (com.dalnolix.user.domain.UserStateRepository) AppComponentImpl.userStateRepositoryProvider(appComponent).get());
        }

        /**
         * Wraps the shared SelectionRepository; a new use case is created per call.
         */
        private com.dalnolix.onboarding.select.OnboardingSelectionUseCase onboardingSelectionUseCase() {
            return new com.dalnolix.onboarding.select.OnboardingSelectionUseCase((com.dalnolix.onboarding.select.SelectionRepository) AppComponentImpl.selectionRepositoryProvider(appComponent).get());
        }

        /**
         * Static accessor that lets code outside this class reach an instance factory without a
         * reference to the private method. It simply forwards to the component passed in. The
         * other static get* methods follow the same pattern.
         */
        static OpinionResponseSyncUseCaseHolder.Type getOpinionResponseSyncUseCase(ViewModelImpl component) {
            return component.opinionResponseSyncUseCase();
        }

        static com.dalnolix.reward.RewardNavigator getRewardNavigator(ViewModelImpl component) {
            return component.rewardNavigator();
        }

        /**
         * Builds both inner mappers afresh, and each one receives its own new RewardFormatter, so
         * the two mappers never share a formatter instance.
         */
        private com.dalnolix.reward.cash.button.CashButtonsMapper cashButtonsMapper() {
            return new com.dalnolix.reward.cash.button.CashButtonsMapper(cashButtonMapper(), cashButtonLabelMapper());
        }

        /**
         * Wraps the OnboardingRepository resolved from the application component.
         */
        private com.dalnolix.onboarding.auth.passwordless.register.RegistrationStepUseCase registrationStepUseCase() {
            return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationStepUseCase((com.dalnolix.onboarding.data.repository.OnboardingRepository) AppComponentImpl.onboardingRepositoryProvider(appComponent)
                    .get());
        }

        /**
         * Pairs Firebase Remote Config with Moshi, both from the application component.
         * checkUpdateUseCase() calls this, so each update check gets its own repository wrapper
         * around those shared instances.
         */
        private com.dalnolix.update.UpdateConfigRepository updateConfigRepository() {
            return new com.dalnolix.update.UpdateConfigRepository((com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.remoteConfigProvider(appComponent).get(),
                    (com.squareup.moshi.Moshi) AppComponentImpl.moshiProvider(appComponent).get());
        }

        /**
         * Resolves the passive-tracking onboarding repository on every call;
         * passiveTrackingOnboardingUseCase() resolves the same provider separately.
         */
        private com.dalnolix.passivetracking.domain.PassiveTrackingOnboardingStateUseCase passiveTrackingOnboardingStateUseCase() {
            return new com.dalnolix.passivetracking.domain.PassiveTrackingOnboardingStateUseCase((com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingRepository) AppComponentImpl.passiveTrackingOnboardingRepositoryProvider(appComponent)
                    .get());
        }

        static com.dalnolix.opinion.opiniondetails.OpinionDetailsLoader getOpinionDetailsLoader(ViewModelImpl component) {
            return component.opinionDetailsLoader();
        }

        static com.dalnolix.account.presentation.AccountHeaderMapper getAccountHeaderMapper(ViewModelImpl component) {
            return component.accountHeaderMapper();
        }

        /**
         * Reuses cashButtonMapper() as on the cash path and adds a PayPal button mapper. Each call
         * creates two RewardFormatter instances, one per inner mapper.
         */
        private com.dalnolix.reward.paypal.PayPalButtonsMapper payPalButtonsMapper() {
            return new com.dalnolix.reward.paypal.PayPalButtonsMapper(cashButtonMapper(), payPalButtonMapper());
        }

        /**
         * Same dependencies as ratingSearchUseCase(), but this constructor takes the DAO first and
         * the item mapper second. The argument order follows each constructor, so keep it when
         * editing.
         */
        private com.dalnolix.feed.presentation.answer.rating.search.RatedItemsSearchUseCase ratedItemsSearchUseCase() {
            return new com.dalnolix.feed.presentation.answer.rating.search.RatedItemsSearchUseCase((com.dalnolix.opinion.OpinionDao) AppComponentImpl.opinionDaoProvider(appComponent).get(),
                    new com.dalnolix.search.OpinionItemMapper(), new com.dalnolix.feed.presentation.answer.rating.search.SearchTypeMapper(), ratingSearchFilter());
        }

        /**
         * Reads both the user service and the features repository, each fetched from its provider
         * at the time of the call.
         */
        private com.dalnolix.account.presentation.settings.SettingsStateProvider settingsStateProvider() {
            return new com.dalnolix.account.presentation.settings.SettingsStateProvider((com.dalnolix.user.data.UserService) AppComponentImpl.userServiceProvider(appComponent).get(),
                    (com.dalnolix.features.FeaturesRepository) AppComponentImpl.featuresRepositoryProvider(appComponent).get());
        }

        /**
         * Builds a new UpdateConfigRepository for each use case via updateConfigRepository().
         */
        private com.dalnolix.update.CheckUpdateUseCase checkUpdateUseCase() {
            return new com.dalnolix.update.CheckUpdateUseCase(updateConfigRepository());
        }

        static com.dalnolix.user.domain.UserUseCase getUserUseCase(ViewModelImpl component) {
            return component.userUseCase();
        }

        static com.dalnolix.passivetracking.domain.PassiveTrackingUseCase getPassiveTrackingUseCase(ViewModelImpl component) {
            return component.passiveTrackingUseCase();
        }

        /**
         * The redemption repository is shared through the application component.
         * cashRewardRepository() is built here on each call with its own currency mapper.
         */
        private com.dalnolix.reward.cash.CashRewardUseCase cashRewardUseCase() {
            return new com.dalnolix.reward.cash.CashRewardUseCase((com.dalnolix.reward.data.RewardRedemptionRepository) AppComponentImpl.rewardRedemptionRepositoryProvider(appComponent).get(), cashRewardRepository());
        }

        /**
         * Delegates to suspectUserDataSource() for its only argument.
         */
        private com.dalnolix.suspect.user.domain.SuspectUserUseCase suspectUserUseCase() {
            return new com.dalnolix.suspect.user.domain.SuspectUserUseCase(suspectUserDataSource());
        }

        /**
         * Builds accountStatsUseCase() inline, which itself reads the OpinionDao and a number
         * format. Each AccountRepository therefore gets its own stats use case alongside a new
         * AccountMapper.
         */
        private com.dalnolix.account.data.AccountRepository accountRepository() {
            return new com.dalnolix.account.data.AccountRepository((com.dalnolix.user.data.UserService) AppComponentImpl.userServiceProvider(appComponent).get(),
                    new com.dalnolix.account.data.AccountMapper(), accountStatsUseCase(), (com.dalnolix.user.domain.CurrentUserRepository) AppComponentImpl.currentUserRepositoryProvider(appComponent).get());
        }

        /**
         * Both mappers are new per call; rewardDetailsMapper() supplies the first.
         */
        private com.dalnolix.reward.standard.StandardRewardUseCase standardRewardUseCase() {
            return new com.dalnolix.reward.standard.StandardRewardUseCase(rewardDetailsMapper(), new com.dalnolix.reward.standard.StandardRewardMapper());
        }

        static com.dalnolix.plus.presentation.dismiss.DismissPlusUseCase getDismissPlusUseCase(ViewModelImpl component) {
            return component.dismissPlusUseCase();
        }

        static com.dalnolix.onboarding.auth.passwordless.register.RegistrationNavigator getRegistrationNavigator(ViewModelImpl component) {
            return component.registrationNavigator();
        }

        /**
         * The dispatcher argument is passed exactly as dispatcherProvider returns it, without
         * get(), whereas Moshi is resolved with get() before being passed.
         */
        private com.dalnolix.reward.cash.CashRewardRepository cashRewardRepository() {
            return new com.dalnolix.reward.cash.CashRewardRepository((com.squareup.moshi.Moshi) AppComponentImpl.moshiProvider(appComponent).get(), rewardCurrencyMapper(),
                    new com.dalnolix.reward.cash.mapper.CashRewardMapper(), AppComponentImpl.dispatcherProvider(appComponent));
        }

        /**
         * Wraps the SuspectUserRepository resolved from its application-level provider.
         */
        private com.dalnolix.suspect.user.domain.SuspectUserStatusUseCase suspectUserStatusUseCase() {
            return new com.dalnolix.suspect.user.domain.SuspectUserStatusUseCase((com.dalnolix.suspect.user.data.SuspectUserRepository) AppComponentImpl.suspectUserRepositoryProvider(appComponent).get());
        }

        /**
         * Gathers the DAO, entity repository and current user repository from providers, plus a
         * new OpinionSearchResultMapper. searchSource is taken through a static accessor rather
         * than a provider get().
         */
        private com.dalnolix.feed.presentation.answer.rating.search.RatingSearchRepository ratingSearchRepository() {
            return new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchRepository((com.dalnolix.opinion.OpinionDao) AppComponentImpl.opinionDaoProvider(appComponent).get(),
                    (com.dalnolix.entity.data.EntityRepository) AppComponentImpl.entityRepositoryProvider(appComponent).get(), (com.dalnolix.user.domain.CurrentUserRepository) AppComponentImpl.currentUserRepositoryProvider(appComponent).get(), AppComponentImpl.searchSource(appComponent),
                    new com.dalnolix.opinion.search.data.OpinionSearchResultMapper());
        }

        /**
         * The redemption repository comes from the application component;
         * standardRewardRepository() is built here on each call.
         */
        private com.dalnolix.reward.standard.StandardRewardListUseCase standardRewardListUseCase() {
            return new com.dalnolix.reward.standard.StandardRewardListUseCase((com.dalnolix.reward.data.RewardRedemptionRepository) AppComponentImpl.rewardRedemptionRepositoryProvider(appComponent).get(), standardRewardRepository());
        }

        static com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectionUseCase getDropdownSelectionUseCase(ViewModelImpl component) {
            return component.dropdownSelectionUseCase();
        }

        static com.dalnolix.opinion.opiniondetails.OpinionDetailsStateMapper getOpinionDetailsStateMapper(ViewModelImpl component) {
            return component.opinionDetailsStateMapper();
        }

        /**
         * Wraps the RewardRepository from its provider; homeUseCase() creates one of these per
         * call.
         */
        private RewardSummaryProvider rewardSummaryProvider() {
            return new RewardSummaryProvider((com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(appComponent).get());
        }

        /**
         * Home settings are produced by HomeModule from the application context module on each
         * call, then combined with userSummaryUseCase() and a new RewardSummaryProvider.
         */
        private com.dalnolix.home.domain.HomeUseCase homeUseCase() {
            return new com.dalnolix.home.domain.HomeUseCase(HomeModule.provideHomeSettings(AppComponentImpl.applicationContextModule(appComponent)), userSummaryUseCase(), rewardSummaryProvider());
        }

        private com.dalnolix.account.domain.AccountStatsUseCase accountStatsUseCase() {
            // The number format is built by NumberFormatModule from the application context module
            // on every call, not fetched from a provider.
            return new com.dalnolix.account.domain.AccountStatsUseCase((com.dalnolix.opinion.OpinionDao) AppComponentImpl.opinionDaoProvider(appComponent).get(), NumberFormatModule.provideNumberFormat(AppComponentImpl.applicationContextModule(appComponent)));
        }

        private com.dalnolix.reward.standard.StandardRewardRepository standardRewardRepository() {
            // Like cashRewardRepository(), it passes the dispatcher without get() and builds a new
            // currency mapper each time.
            return new com.dalnolix.reward.standard.StandardRewardRepository((com.squareup.moshi.Moshi) AppComponentImpl.moshiProvider(appComponent).get(), rewardCurrencyMapper(), AppComponentImpl.dispatcherProvider(appComponent));
        }

        static com.dalnolix.onboarding.auth.passwordless.login.email.LoginEmailStepProvider getLoginEmailStepProvider(ViewModelImpl component) {
            return component.loginEmailStepProvider();
        }

        static OpinionReportUseCase getOpinionReportUseCase(ViewModelImpl component) {
            return component.opinionReportUseCase();
        }

        private com.dalnolix.reward.domain.RewardHistoryUseCase rewardHistoryUseCase() {
            // Reads from the same RewardRepository provider used by rewardSummaryProvider() and
            // rewardsUseCase().
            return new com.dalnolix.reward.domain.RewardHistoryUseCase((com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(appComponent).get());
        }

        private com.dalnolix.daily.domain.DailySurveyUseCase dailySurveyUseCase() {
            // Wraps the SurveyRepository, which dailySurveyStateMapper() also resolves.
            return new com.dalnolix.daily.domain.DailySurveyUseCase((com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.surveyRepositoryProvider(appComponent).get());
        }

        private com.dalnolix.opinion.search.domain.OpinionSearchEntitiesUseCase opinionSearchEntitiesUseCase() {
            // Takes only the shared EntityRepository.
            return new com.dalnolix.opinion.search.domain.OpinionSearchEntitiesUseCase((com.dalnolix.entity.data.EntityRepository) AppComponentImpl.entityRepositoryProvider(appComponent).get());
        }

        private com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeUseCase registerCodeUseCase() {
            // registerCodeUseCase, registerEmailUseCase and registerSelectionUseCase each resolve
            // the same RegistrationRepository provider on every call.
            return new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeUseCase((com.dalnolix.onboarding.auth.passwordless.register.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent)
                    .get());
        }

        static com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailStepProvider getRegisterEmailStepProvider(ViewModelImpl component) {
            return component.registerEmailStepProvider();
        }

        static com.dalnolix.reward.RewardDetailsProvider getRewardDetailsProvider(ViewModelImpl component) {
            return component.rewardDetailsProvider();
        }

        private com.dalnolix.feed.presentation.answer.rating.search.RatingSearchEntityLoader ratingSearchEntityLoader() {
            // Resolves the EntityRepository provider afresh for each loader.
            return new com.dalnolix.feed.presentation.answer.rating.search.RatingSearchEntityLoader((com.dalnolix.entity.data.EntityRepository) AppComponentImpl.entityRepositoryProvider(appComponent).get());
        }

        private com.dalnolix.reward.domain.RewardsUseCase rewardsUseCase() {
            // A new RewardSorter and RewardFilter accompany the shared RewardRepository in every
            // use case.
            return new com.dalnolix.reward.domain.RewardsUseCase((com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(appComponent).get(),
                    new com.dalnolix.reward.domain.RewardSorter(), new com.dalnolix.reward.domain.RewardFilter());
        }

        private com.dalnolix.home.presentation.HomeHeaderMapper homeHeaderMapper() {
            // Both the resource provider and the dispatcher come from AppComponentImpl's static
            // accessors and are passed without get().
            return new com.dalnolix.home.presentation.HomeHeaderMapper(AppComponentImpl.resourceProvider(appComponent), AppComponentImpl.dispatcherProvider(appComponent));
        }

        private com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailUseCase registerEmailUseCase() {
            // Shares the RegistrationRepository provider with the other registration use cases.
            return new com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailUseCase((com.dalnolix.onboarding.auth.passwordless.register.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent)
                    .get());
        }

        static com.dalnolix.reward.domain.RewardStateUseCase getRewardStateUseCase(ViewModelImpl component) {
            return component.rewardStateUseCase();
        }

        static com.dalnolix.reward.presentation.list.RewardListMapper getRewardListMapper(ViewModelImpl component) {
            return component.rewardListMapper();
        }

        private com.dalnolix.passivetracking.domain.PassiveTrackingOnboardingUseCase passiveTrackingOnboardingUseCase() {
            // Resolves the same onboarding repository provider as
            // passiveTrackingOnboardingStateUseCase().
            return new com.dalnolix.passivetracking.domain.PassiveTrackingOnboardingUseCase((com.dalnolix.passivetracking.data.onboarding.PassiveTrackingOnboardingRepository) AppComponentImpl.passiveTrackingOnboardingRepositoryProvider(appComponent)
                    .get());
        }

        private com.dalnolix.account.presentation.history.HistoryItemsMapper historyItemsMapper() {
            // A DateAdapter is created directly here, while the event mapper and the date
            // formatter come from their own factory methods.
            return new com.dalnolix.account.presentation.history.HistoryItemsMapper(historyEventMapper(), new com.dalnolix.network.adapters.DateAdapter(), historyDateFormatter());
        }

        private com.dalnolix.user.domain.UserStatsUseCase userStatsUseCase() {
            // Combines three shared sources: the OpinionDao, the EntityStore and the
            // CurrentUserRepository.
            return new com.dalnolix.user.domain.UserStatsUseCase((com.dalnolix.opinion.OpinionDao) AppComponentImpl.opinionDaoProvider(appComponent).get(),
                    (com.dalnolix.entity.data.EntityStore) AppComponentImpl.entityStoreProvider(appComponent).get(), (com.dalnolix.user.domain.CurrentUserRepository) AppComponentImpl.currentUserRepositoryProvider(appComponent).get());
        }

        private com.dalnolix.user.domain.UserDataUseCase userDataUseCase() {
            // Wraps the UserDataSource fetched from its provider.
            return new com.dalnolix.user.domain.UserDataUseCase((com.dalnolix.user.data.UserDataSource) AppComponentImpl.userDataSourceProvider(appComponent).get());
        }

        static com.dalnolix.reward.validation.RewardValidator getRewardValidator(ViewModelImpl component) {
            return component.rewardValidator();
        }

        static com.dalnolix.passivetracking.presentation.onboarding.backgorund.BackgroundPermissionStateProvider getBackgroundPermissionStateProvider(ViewModelImpl component) {
            return component.backgroundPermissionStateProvider();
        }

        private com.dalnolix.reward.cash.button.CashButtonMapper cashButtonMapper() {
            // Each call builds its own RewardFormatter.
            return new com.dalnolix.reward.cash.button.CashButtonMapper(new com.dalnolix.reward.RewardFormatter());
        }

        private com.dalnolix.reward.cash.headers.CashHeadersMapper cashHeadersMapper() {
            // The single header mapper is created inline and handed to the list mapper.
            return new com.dalnolix.reward.cash.headers.CashHeadersMapper(new com.dalnolix.reward.cash.headers.CashHeaderMapper());
        }

        private OpinionRefresher opinionRefresher() {
            // Pairs the shared OpinionRepository with a new refreshOpinionUseCase() per refresher.
            return new OpinionRefresher((com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(appComponent).get(), refreshOpinionUseCase());
        }

        private com.dalnolix.onboarding.auth.passwordless.register.select.RegisterSelectionUseCase registerSelectionUseCase() {
            // Resolves the RegistrationRepository provider again; no instance is cached in this
            // component.
            return new com.dalnolix.onboarding.auth.passwordless.register.select.RegisterSelectionUseCase((com.dalnolix.onboarding.auth.passwordless.register.RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent)
                    .get());
        }

        static com.dalnolix.flash.survey.FlashSurveyStateProvider getFlashSurveyStateProvider(ViewModelImpl component) {
            return component.flashSurveyStateProvider();
        }

        static com.dalnolix.opinion.search.domain.OpinionSearchStateUseCase getOpinionSearchStateUseCase(ViewModelImpl component) {
            return component.opinionSearchStateUseCase();
        }

        private com.dalnolix.daily.presentation.survey.DailySurveyStateMapper dailySurveyStateMapper() {
            // Combines the survey repository and survey cache from providers with a new
            // DailyQuestionMapper and the time source returned by AppComponentImpl.timeProvider.
            return new com.dalnolix.daily.presentation.survey.DailySurveyStateMapper((com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.surveyRepositoryProvider(appComponent).get(),
                    (com.dalnolix.survey.data.SurveyCache) AppComponentImpl.surveyCacheProvider(appComponent).get(), new com.dalnolix.daily.presentation.survey.DailyQuestionMapper(),
                    AppComponentImpl.timeProvider(appComponent));
        }

        private com.dalnolix.account.data.history.AccountHistoryDataSource accountHistoryDataSource() {
            // Reads history through the shared UserService.
            return new com.dalnolix.account.data.history.AccountHistoryDataSource((com.dalnolix.user.data.UserService) AppComponentImpl.userServiceProvider(appComponent).get());
        }

        private com.dalnolix.reward.cash.button.CashButtonLabelMapper cashButtonLabelMapper() {
            // Gets its own RewardFormatter, separate from the one inside cashButtonMapper().
            return new com.dalnolix.reward.cash.button.CashButtonLabelMapper(new com.dalnolix.reward.RewardFormatter());
        }

        private com.dalnolix.flash.survey.FlashSurveyUseCase flashSurveyUseCase() {
            // Both collaborators are built by sibling factories on each call.
            return new com.dalnolix.flash.survey.FlashSurveyUseCase(flashSurveyRepository(), flashSurveyMapper());
        }

        static com.dalnolix.account.domain.AccountUseCase getAccountUseCase(ViewModelImpl component) {
            return component.accountUseCase();
        }

        static com.dalnolix.opinion.search.domain.OpinionSearchUseCase getOpinionSearchUseCase(ViewModelImpl component) {
            return component.opinionSearchUseCase();
        }

        private com.dalnolix.passivetracking.domain.PassiveTrackingDeactivationUseCase passiveTrackingDeactivationUseCase() {
            // Besides the deactivation repository, it takes the passive tracking settings and the
            // event tracker, both obtained through static accessors on AppComponentImpl.
            return new com.dalnolix.passivetracking.domain.PassiveTrackingDeactivationUseCase((com.dalnolix.passivetracking.data.deactivate.DeactivationRepository) AppComponentImpl.deactivationRepositoryProvider(appComponent)
                    .get(), AppComponentImpl.passiveTrackingSettings(appComponent), AppComponentImpl.eventTracker(appComponent));
        }

        private com.dalnolix.account.presentation.history.HistoryUseCase historyUseCase() {
            // The data source, grouper and filter come from separate factory calls, so each
            // HistoryUseCase owns new instances of all three.
            return new com.dalnolix.account.presentation.history.HistoryUseCase(accountHistoryDataSource(), historyGrouper(), historyFilter());
        }

        private com.dalnolix.reward.paypal.PayPalButtonMapper payPalButtonMapper() {
            // Creates its own RewardFormatter, independent of the cash button formatter.
            return new com.dalnolix.reward.paypal.PayPalButtonMapper(new com.dalnolix.reward.RewardFormatter());
        }

        private com.dalnolix.flash.survey.FlashSurveyMapper flashSurveyMapper() {
            // Question and answer mappers are created inline for every FlashSurveyMapper.
            return new com.dalnolix.flash.survey.FlashSurveyMapper(new com.dalnolix.flash.survey.FlashQuestionMapper(), new com.dalnolix.flash.survey.FlashAnswerMapper());
        }

        /**
         * Exposes all view model providers as one map keyed by ViewModelKeys, built fresh on every
         * call to a().
         */
        @Override
        public Map a() {
            // The builder is sized for 59 entries and pairs keyN with viewModelProviderN for N
            // from 1 to 59, in that order. Guava's build() throws IllegalArgumentException on a
            // duplicate key, so every key must be distinct. The finished map then passes through
            // G.d.a before being returned.
            return G.d.a(com.google.common.collect.ImmutableMap.builderWithExpectedSize(59)
                    .put(ViewModelKeys.key1, viewModelProvider1).put(ViewModelKeys.key2, viewModelProvider2)
                    .put(ViewModelKeys.key3, viewModelProvider3).put(ViewModelKeys.key4, viewModelProvider4)
                    .put(ViewModelKeys.key5, viewModelProvider5).put(ViewModelKeys.key6, viewModelProvider6)
                    .put(ViewModelKeys.key7, viewModelProvider7).put(ViewModelKeys.key8, viewModelProvider8)
                    .put(ViewModelKeys.key9, viewModelProvider9).put(ViewModelKeys.key10, viewModelProvider10)
                    .put(ViewModelKeys.key11, viewModelProvider11).put(ViewModelKeys.key12, viewModelProvider12)
                    .put(ViewModelKeys.key13, viewModelProvider13).put(ViewModelKeys.key14, viewModelProvider14)
                    .put(ViewModelKeys.key15, viewModelProvider15).put(ViewModelKeys.key16, viewModelProvider16)
                    .put(ViewModelKeys.key17, viewModelProvider17).put(ViewModelKeys.key18, viewModelProvider18)
                    .put(ViewModelKeys.key19, viewModelProvider19).put(ViewModelKeys.key20, viewModelProvider20)
                    .put(ViewModelKeys.key21, viewModelProvider21).put(ViewModelKeys.key22, viewModelProvider22)
                    .put(ViewModelKeys.key23, viewModelProvider23).put(ViewModelKeys.key24, viewModelProvider24)
                    .put(ViewModelKeys.key25, viewModelProvider25).put(ViewModelKeys.key26, viewModelProvider26)
                    .put(ViewModelKeys.key27, viewModelProvider27).put(ViewModelKeys.key28, viewModelProvider28)
                    .put(ViewModelKeys.key29, viewModelProvider29).put(ViewModelKeys.key30, viewModelProvider30)
                    .put(ViewModelKeys.key31, viewModelProvider31).put(ViewModelKeys.key32, viewModelProvider32)
                    .put(ViewModelKeys.key33, viewModelProvider33).put(ViewModelKeys.key34, viewModelProvider34)
                    .put(ViewModelKeys.key35, viewModelProvider35).put(ViewModelKeys.key36, viewModelProvider36)
                    .put(ViewModelKeys.key37, viewModelProvider37).put(ViewModelKeys.key38, viewModelProvider38)
                    .put(ViewModelKeys.key39, viewModelProvider39).put(ViewModelKeys.key40, viewModelProvider40)
                    .put(ViewModelKeys.key41, viewModelProvider41).put(ViewModelKeys.key42, viewModelProvider42)
                    .put(ViewModelKeys.key43, viewModelProvider43).put(ViewModelKeys.key44, viewModelProvider44)
                    .put(ViewModelKeys.key45, viewModelProvider45).put(ViewModelKeys.key46, viewModelProvider46)
                    .put(ViewModelKeys.key47, viewModelProvider47).put(ViewModelKeys.key48, viewModelProvider48)
                    .put(ViewModelKeys.key49, viewModelProvider49).put(ViewModelKeys.key50, viewModelProvider50)
                    .put(ViewModelKeys.key51, viewModelProvider51).put(ViewModelKeys.key52, viewModelProvider52)
                    .put(ViewModelKeys.key53, viewModelProvider53).put(ViewModelKeys.key54, viewModelProvider54)
                    .put(ViewModelKeys.key55, viewModelProvider55).put(ViewModelKeys.key56, viewModelProvider56)
                    .put(ViewModelKeys.key57, viewModelProvider57).put(ViewModelKeys.key58, viewModelProvider58)
                    .put(ViewModelKeys.key59, viewModelProvider59).build());
        }

        /**
         * The second map is empty on every call. Guava's ImmutableMap.of() with no arguments
         * returns an immutable empty map, so any attempt to put into it throws
         * UnsupportedOperationException.
         */
        @Override
        public Map b() {
            return com.google.common.collect.ImmutableMap.of();
        }
    }
}
