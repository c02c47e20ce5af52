/*
 * Wires objects together for an activity-retained scope and the view models beneath it. Each
 * builder stores the inputs its caller supplies (a holder, an activity, a fragment, or a
 * SavedStateHandle plus a w.d value). In build it passes each input and its class to G.e_2.a, then
 * constructs the matching component with the shared AppComponentImpl and its parent scope.
 * ActivityRetainedComponent is the parent that the activity, fragment and view-model builders
 * hold. ViewModelImpl builds presenters, use cases and mappers on demand: its private create
 * methods call one another and draw repositories, configs and dispatchers from AppComponentImpl,
 * while package-level static getXOf methods hand selected results to outside callers.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.account.data.AccountItemsConfigurationRepository;
import com.dalnolix.opinion.opiniondetails.OpinionRefresher;

/**
 * Acts here as a container for private static nested types, so only code inside this class, such
 * as the nested builders creating one another, can construct them.
 */
public abstract class DaggerAppComponent {

  /**
   * Parent scope for activity and view-model wiring. It keeps the application-level
   * AppComponentImpl and one provider field filled during construction, and it passes itself as
   * the parent to every ActivityComponentBuilder it hands out.
   */
  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    /**
     * Assigned once in initialize from G.a_2.a applied to a SwitchingProvider with id 0; b() reads
     * from it, and the private constructor guarantees initialize has run before any caller can
     * reach b().
     */
    private G.f_2 activityRetainedProvider;

    /**
     * Alias of this that is passed to child builders and to the SwitchingProvider, so they refer
     * back to this exact scope object.
     */
    private final ActivityRetainedComponent self = this;

    private final AppComponentImpl appComponent;

    /**
     * Called from ActivityRetainedComponentBuilder.build after the holder has gone through
     * G.e_2.a. appComponent is assigned before initialize runs, so the SwitchingProvider created
     * there receives a non-null app component.
     */
    private ActivityRetainedComponent(AppComponentImpl appComponent, C.h_2 holder) {
      this.appComponent = appComponent;
      initialize(holder);
    }

    /**
     * Builds the id 0 SwitchingProvider from this scope's references and stores what G.a_2.a
     * returns for it.
     */
    private void initialize(C.h_2 holder) {
      this.activityRetainedProvider = G.a_2.a(new SwitchingProvider(appComponent, self, 0));
    }

    /**
     * Returns a new ActivityComponentBuilder on every call, bound to the same AppComponentImpl and
     * to this retained scope, so every activity component built from it shares this parent.
     */
    @Override
    public A.a_2 a() {
      return new ActivityComponentBuilder(appComponent, self);
    }

    /**
     * Casts the value obtained from activityRetainedProvider to w.a_2. The SwitchingProvider
     * handed to G.a_2.a returns C.c.a() for id 0.
     */
    @Override
    public w.a_2 b() {
      return (w.a_2) activityRetainedProvider.get();
    }

    /**
     * Chooses what to produce from an integer id fixed at construction. The get method has a case
     * only for id 0, which is also the id initialize uses.
     */
    private static final class SwitchingProvider implements G.f_2 {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponent self;

      /**
       * Selects the branch in get; every value other than 0 reaches the AssertionError.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponent self, int id) {
        this.appComponent = appComponent;
        this.self = self;
        this.id = id;
      }

      /**
       * For id 0 this returns C.c.a(). Any other id, for example 1, throws an AssertionError that
       * carries the id, so a provider created with a new id fails on its first get unless this
       * method gains a branch for it.
       */
      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return C.c.a();
      }
    }
  }

  /**
   * Collects the two inputs that a ViewModelImpl needs: a SavedStateHandle through b and a w.d
   * value through a. Both setters return this, so callers can chain them in either order before
   * build.
   */
  private static final class ViewModelBuilder implements A.d {
    private SavedStateHandle savedStateHandle;

    /**
     * Filled by a(w.d); build forwards it to the ViewModelImpl constructor along with the handle.
     */
    private w.d args;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private ViewModelBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Passes each stored field with its class to G.e_2.a before constructing. A builder whose b or
     * a was never called reaches that point with a null field. The result is returned typed as
     * Scrim.
     */
    @Override
    public Scrim build() {
      G.e_2.a(savedStateHandle, SavedStateHandle.class);
      G.e_2.a(args, w.d.class);
      return new ViewModelImpl(appComponent, activityRetainedCImpl, savedStateHandle, args);
    }

    /**
     * Stores what G.e_2.b returns for the handle, cast back to SavedStateHandle. That same handle
     * is what getSavedStateHandleOf later returns from the built ViewModelImpl.
     */
    @Override
    public ViewModelBuilder b(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) G.e_2.b(handle);
      return this;
    }

    /**
     * The parameter is named lifecycle, but the value fills args, the second input that build
     * passes to G.e_2.a.
     */
    @Override
    public ViewModelBuilder a(w.d lifecycle) {
      this.args = (w.d) G.e_2.b(lifecycle);
      return this;
    }
  }

  /**
   * Creates a FragmentComponentImpl beneath one particular activity. The app, retained and
   * activity parents are fixed at construction; the caller supplies only the Fragment.
   */
  private static final class FragmentBuilder implements A.c {
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    /**
     * Holds an ActivityComponentImpl, which becomes the activity parent of every fragment
     * component this builder creates.
     */
    private final ActivityComponentImpl activityBuilder;

    private FragmentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl, ActivityComponentImpl activityBuilder) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityBuilder = activityBuilder;
    }

    /**
     * Hands the stored fragment and Fragment.class to G.e_2.a, then gives all three parents plus
     * the fragment to FragmentComponentImpl. Calling build before a(Fragment) leaves fragment null
     * at the G.e_2.a step.
     */
    @Override
    public FragmentComponentBase build() {
      G.e_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedCImpl, activityBuilder, fragment);
    }

    /**
     * Replaces any fragment set earlier, so the last call before build determines the component.
     */
    @Override
    public FragmentBuilder a(Fragment fragment) {
      this.fragment = (Fragment) G.e_2.b(fragment);
      return this;
    }
  }

  /**
   * Produced by ActivityRetainedComponent.a(). It carries that scope and the app component so the
   * resulting ActivityComponentImpl is attached to both.
   */
  private static final class ActivityComponentBuilder implements A.a_2 {
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores what G.e_2.b returns for the activity; a later call overwrites an earlier one.
     */
    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = (Activity) G.e_2.b(activity);
      return this;
    }

    /**
     * Passes the stored activity and Activity.class to G.e_2.a before building; if a(Activity) was
     * skipped, the activity is still null at that step.
     */
    @Override
    public ActivityComponentBase build() {
      G.e_2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Entry point for a retained scope. It needs only the app component and a C.h_2 holder, and it
   * produces the ActivityRetainedComponent that later hands out activity builders.
   */
  private static final class ActivityRetainedComponentBuilder implements A.b_2 {
    private C.h_2 holder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Passes the holder with C.h_2.class to G.e_2.a, then constructs the retained component, which
     * builds its provider during construction.
     */
    @Override
    public ActivityRetainedComponentBase build() {
      G.e_2.a(holder, C.h_2.class);
      return new ActivityRetainedComponent(appComponent, holder);
    }

    /**
     * Stores what G.e_2.b returns for the holder; chaining returns this same builder.
     */
    @Override
    public ActivityRetainedComponentBuilder a(C.h_2 holder) {
      this.holder = (C.h_2) G.e_2.b(holder);
      return this;
    }
  }

  /**
   * Builds view-model dependencies on request. Static getXOf methods delegate to private create
   * methods, which nest further create calls and fetch collaborators through AppComponentImpl
   * static accessors given singletonCImpl. Every create method shown constructs a new object with
   * new on each call, so two calls never return the same instance.
   */
  private static final class ViewModelImpl extends Scrim {
    private G.f_2 getOpinionTracker;

    private G.f_2 getOutroPresenter;

    private G.f_2 getPaidSurveyPresenter;

    private G.f_2 getPayPalUseCase;

    private G.f_2 getOpinionDetailsPresenter;

    private G.f_2 getPersonalDetailsPresenter;

    private G.f_2 accountProvider;

    private G.f_2 flashSurveyProvider;

    private G.f_2 getBatteryPresenter;

    private G.f_2 getUserUseCase;

    private G.f_2 getSelectBinaryPresenter;

    private G.f_2 getSettingsPresenter;

    private G.f_2 getCashButtonPresenter;

    private G.f_2 accountDataProvider;

    private G.f_2 cashProvider;

    private G.f_2 getOpinionSearchPresenter;

    private G.f_2 feedRatingProvider;

    private G.f_2 getHomeFeedPresenter;

    private G.f_2 autostartProvider;

    private G.f_2 chatProvider;

    private G.f_2 getDailySurveyPresenter;

    private G.f_2 batteryProvider;

    private G.f_2 featuresProvider;

    private G.f_2 rewardProvider;

    private G.f_2 surveyProvider;

    private G.f_2 searchProvider;

    private G.f_2 onboardingProvider;

    private G.f_2 passiveTrackingProvider;

    /**
     * Argument to every AppComponentImpl accessor used below; all app-level repositories, configs
     * and module values come through it.
     */
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponent activityRetainedComponent;

    /**
     * The handle supplied to ViewModelBuilder; here it is read only by getSavedStateHandleOf.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Called from ViewModelBuilder.build after both inputs have passed through G.e_2.a; it keeps
     * the two parent references and the handle.
     */
    private ViewModelImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle,
        w.d args) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Combines the opinion and user repositories from app scope, a UI mapper, an answers use case
     * and the appModule dispatcher. The mapper and the use case come from create methods, so each
     * loader gets its own instances of them.
     */
    private com.dalnolix.opinion.opiniondetails.OpinionDetailsStateLoader createOpinionDetailsStateLoader() {
      return new com.dalnolix.opinion.opiniondetails.OpinionDetailsStateLoader(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          createOpinionDetailsUiMapper(), createOpinionAnswersUseCase(),
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get(),
          AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Returns a RewardListMapper built from the appModule resources, a fresh RewardItemMapper and
     * RewardValueFormatter, the item mapper from createRewardListItemMapper, and the
     * RegionTitleResolver from createRewardListUseCase.
     */
    private com.dalnolix.reward.presentation.list.RewardListMapper createRewardListPresenter() {
      return new com.dalnolix.reward.presentation.list.RewardListMapper(
          AppModuleResourcesFactory.provide(AppComponentImpl.appModule(singletonCImpl)),
          new com.dalnolix.reward.presentation.RewardItemMapper(),
          new com.dalnolix.reward.presentation.RewardValueFormatter(), createRewardListItemMapper(),
          createRewardListUseCase());
    }

    /**
     * Produces a RateUiStateHandler over the app-scope RateAppStateHolder and a RateStorage
     * created right here, so each handler receives its own storage object.
     */
    private com.dalnolix.plus.presentation.rate.RateUiStateHandler createRatePresenter() {
      return new com.dalnolix.plus.presentation.rate.RateUiStateHandler(
          (com.dalnolix.home.presentation.RateAppStateHolder) AppComponentImpl.rateAppStateHolderProvider(singletonCImpl).get(),
          new com.dalnolix.plus.data.RateStorage());
    }

    /**
     * Each call yields a new OpinionAnalytics wrapping the AnalyticsTracker returned by the
     * app-scope provider.
     */
    static com.dalnolix.opinion.OpinionAnalytics getOpinionAnalyticsOf(ViewModelImpl viewModel) {
      return viewModel.createOpinionTracker();
    }

    /**
     * Returns a new ZendeskSupportProvider each time. createPassiveTrackingUseCase runs the same
     * construction and receives a separate instance.
     */
    static com.dalnolix.account.domain.ZendeskSupportProvider getZendeskSupportProviderOf(ViewModelImpl viewModel) {
      return viewModel.createAccountRepository();
    }

    /**
     * Wraps the repository from createAccountDataRepository in an InsightsUrlUseCase.
     */
    private com.dalnolix.account.domain.InsightsUrlUseCase createAccountUseCase() {
      return new com.dalnolix.account.domain.InsightsUrlUseCase(createAccountDataRepository());
    }

    /**
     * Pairs the app resources with the app-level opinion mapper inside an OpinionItemMapper.
     */
    private com.dalnolix.opinion.details.domain.OpinionItemMapper createOpinionDetailsUseCase() {
      return new com.dalnolix.opinion.details.domain.OpinionItemMapper(AppComponentImpl.resources(singletonCImpl),
          AppComponentImpl.opinionMapper(singletonCImpl));
    }

    /**
     * Combines the app-scope reward repository, a RewardDetailsMapper from
     * createRewardDetailsUseCase, and the locale provided by appModule.
     */
    private com.dalnolix.reward.presentation.details.RewardDetailsSource createRewardDetailsPresenter() {
      return new com.dalnolix.reward.presentation.details.RewardDetailsSource(
          (com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(singletonCImpl).get(),
          createRewardDetailsUseCase(), AppModuleLocaleFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Builds a ZendeskArticleUseCase from a ManufacturerOnboardingRepository and a
     * ZendeskSupportProvider, each newly constructed by its own create method.
     */
    private com.dalnolix.passivetracking.domain.ZendeskArticleUseCase createPassiveTrackingUseCase() {
      return new com.dalnolix.passivetracking.domain.ZendeskArticleUseCase(createPassiveTrackingDataSource(),
          createAccountRepository());
    }

    /**
     * Returns an OutroStateProvider assembled from createOutroUseCase and
     * createRegistrationStepsUseCase.
     */
    static com.dalnolix.onboarding.auth.passwordless.register.outro.OutroStateProvider getOutroStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createOutroPresenter();
    }

    /**
     * Builds an AbResources from the application context, resources, createAbConfig and appModule
     * strings. createBackgroundPresenter, createAutostartPresenter and createBatteryPresenter each
     * call this, so each string provider receives its own AbResources.
     */
    private com.dalnolix.app.AbResources createAppHelper() {
      return new com.dalnolix.app.AbResources(AppComponentImpl.applicationContext(singletonCImpl),
          AppComponentImpl.resources(singletonCImpl), createAbConfig(),
          AppModuleStringsFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Pairs the CurrentFlowProvider from createLoginUseCase with a new KeyboardTypeMapper.
     * createPasswordlessUseCase uses the same mapper type but with the registration email use
     * case.
     */
    private com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase createEmailLoginPresenter() {
      return new com.dalnolix.onboarding.auth.passwordless.login.email.LoginKeyboardTypeUseCase(createLoginUseCase(),
          new com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper());
    }

    /**
     * Takes the opinion data source, user repository, opinion repository and dispatcher straight
     * from app scope; it calls no other create method.
     */
    private com.dalnolix.opinion.details.domain.OpinionDetailsLoader createOpinionDetailsInteractor() {
      return new com.dalnolix.opinion.details.domain.OpinionDetailsLoader(
          (com.dalnolix.opinion.OpinionDataSource) AppComponentImpl.opinionDataSourceProvider(singletonCImpl).get(),
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get(),
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Needs nothing but the resources that appModule provides.
     */
    private com.dalnolix.reward.presentation.details.RewardDetailsMapper createRewardDetailsUseCase() {
      return new com.dalnolix.reward.presentation.details.RewardDetailsMapper(
          AppModuleResourcesFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Feeds the device info from app scope and the context from appModule into a
     * ManufacturerOnboardingRepository.
     */
    private com.dalnolix.passivetracking.data.ManufacturerOnboardingRepository createPassiveTrackingDataSource() {
      return new com.dalnolix.passivetracking.data.ManufacturerOnboardingRepository(
          AppComponentImpl.deviceInfo(singletonCImpl),
          AppModuleContextFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Unlike the other accessors, this returns stored state rather than a new object: the same
     * handle on every call for a given ViewModelImpl.
     */
    static SavedStateHandle getSavedStateHandleOf(ViewModelImpl viewModel) {
      return viewModel.savedStateHandle;
    }

    /**
     * Delegates to createSurveyPresenter, which yields a new PaidSurveyPointsTracker on each call.
     */
    static com.dalnolix.paidSurvey.presentation.survey.PaidSurveyPointsTracker getPaidSurveyPointsTrackerOf(
        ViewModelImpl viewModel) {
      return viewModel.createSurveyPresenter();
    }

    /**
     * Gives the repository the FirebaseRemoteConfig and Moshi instances returned by the app-scope
     * providers.
     */
    private AccountItemsConfigurationRepository createAccountItemsConfigurationRepository() {
      return new AccountItemsConfigurationRepository(
          (com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.remoteConfigProvider(singletonCImpl).get(),
          (com.squareup.moshi.Moshi) AppComponentImpl.moshiProvider(singletonCImpl).get());
    }

    /**
     * Same shape as createEmailLoginPresenter, except that it wraps createRegistrationEmailUseCase
     * instead of the login flow provider.
     */
    private com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase createPasswordlessUseCase() {
      return new com.dalnolix.onboarding.auth.passwordless.LoadKeyboardTypeUseCase(createRegistrationEmailUseCase(),
          new com.dalnolix.onboarding.auth.passwordless.KeyboardTypeMapper());
    }

    /**
     * Backs getOpinionAnalyticsOf; the only input is the app-scope AnalyticsTracker.
     */
    private com.dalnolix.opinion.OpinionAnalytics createOpinionTracker() {
      return new com.dalnolix.opinion.OpinionAnalytics(
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonCImpl).get());
    }

    /**
     * Uses the same AnalyticsTracker provider as createOpinionTracker, but wraps the tracker in a
     * RedeemRewardTracker.
     */
    private com.dalnolix.reward.presentation.redeem.RedeemRewardTracker createRedeemPresenter() {
      return new com.dalnolix.reward.presentation.redeem.RedeemRewardTracker(
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(singletonCImpl).get());
    }

    /**
     * Assembles a ZendeskSupportProvider from eight constructor arguments: the appModule context,
     * the result of D.b_2.a on the application context module, a new AppConfig and
     * ZendeskFieldsMapper, the user preferences, the user repository, the support config, and the
     * dispatcher.
     */
    private com.dalnolix.account.domain.ZendeskSupportProvider createAccountRepository() {
      return new com.dalnolix.account.domain.ZendeskSupportProvider(
          AppModuleContextFactory.provide(AppComponentImpl.appModule(singletonCImpl)),
          D.b_2.a(AppComponentImpl.applicationContextModule(singletonCImpl)),
          new com.dalnolix.config.AppConfig(), new com.dalnolix.account.domain.ZendeskFieldsMapper(),
          AppComponentImpl.userPreferences(singletonCImpl),
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get(),
          singletonCImpl.supportConfig(), AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Returns a new AccountStateProvider built by createAccountPresenter.
     */
    static com.dalnolix.account.presentation.AccountStateProvider getAccountStateProviderOf(ViewModelImpl viewModel) {
      return viewModel.createAccountPresenter();
    }

    /**
     * Returns a freshly built PaypalFormRepository, separate from the one that
     * createPayPalProcessor embeds.
     */
    static com.dalnolix.reward.paypal.PaypalFormRepository getPaypalFormRepositoryOf(ViewModelImpl viewModel) {
      return viewModel.createPayPalRepository();
    }

    /**
     * Combines the account state use case with the context from appModule.
     */
    private com.dalnolix.account.presentation.AccountStateProvider createAccountPresenter() {
      return new com.dalnolix.account.presentation.AccountStateProvider(createAccountStateUseCase(),
          AppModuleContextFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Builds an OpinionsWithRatesUseCase from the opinion repository, a new SearchResultMapper and
     * searchConfig. createOpinionSearchUseCase uses the same three kinds of input for
     * FilterOpinionsByUuidsUseCase.
     */
    private com.dalnolix.opinion.search.domain.OpinionsWithRatesUseCase createOpinionSearchService() {
      return new com.dalnolix.opinion.search.domain.OpinionsWithRatesUseCase(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          new com.dalnolix.opinion.search.presentation.SearchResultMapper(), AppComponentImpl.searchConfig(singletonCImpl));
    }

    /**
     * Backs getOutroStateProviderOf; building it triggers createOutroUseCase, which in turn calls
     * createRegisterRepository.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.outro.OutroStateProvider createOutroPresenter() {
      return new com.dalnolix.onboarding.auth.passwordless.register.outro.OutroStateProvider(createOutroUseCase(),
          createRegistrationStepsUseCase());
    }

    /**
     * Gives a RewardNameLoader the app-scope reward repository and the appModule locale.
     */
    private com.dalnolix.reward.RewardNameLoader createRewardRepository() {
      return new com.dalnolix.reward.RewardNameLoader(
          (com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(singletonCImpl).get(),
          AppModuleLocaleFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Returns an AddResponseUseCase that holds an AddResponseLocallyUseCase from
     * createOpinionDetailsDataSource.
     */
    static com.dalnolix.opinion.opiniondetails.AddResponseUseCase getAddResponseUseCaseOf(ViewModelImpl viewModel) {
      return viewModel.createOpinionDetailsPresenter();
    }

    /**
     * Returns a new PersonalDetailsStateProvider, whose construction runs the nine-argument
     * assembly in createPersonalDetailsPresenter.
     */
    static com.dalnolix.account.presentation.personaldetails.PersonalDetailsStateProvider getPersonalDetailsStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createPersonalDetailsPresenter();
    }

    /**
     * Builds an AddPointsUseCase over the same PointsRepository provider that createUserPolicy
     * reads for its ObservePointsUseCase.
     */
    private com.dalnolix.user.domain.AddPointsUseCase createUserUseCase() {
      return new com.dalnolix.user.domain.AddPointsUseCase(
          (com.dalnolix.user.domain.PointsRepository) AppComponentImpl.pointsRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Wraps the app-scope LoginRepository in a CurrentFlowProvider.
     */
    private com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider createLoginUseCase() {
      return new com.dalnolix.onboarding.auth.passwordless.login.CurrentFlowProvider(
          (com.dalnolix.onboarding.data.repository.LoginRepository) AppComponentImpl.loginRepositoryProvider(singletonCImpl)
              .get());
    }

    /**
     * Combines the RegistrationPointsSource from createRegisterRepository with the registration
     * email use case.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.outro.OutroUseCase createOutroUseCase() {
      return new com.dalnolix.onboarding.auth.passwordless.register.outro.OutroUseCase(createRegisterRepository(),
          createRegistrationEmailUseCase());
    }

    /**
     * Assembles a RewardsListUiStateProvider from four create chains: the list loader, the
     * RewardListMapper from createRewardListPresenter, the LotteryWinnerUseCase and the points
     * observer.
     */
    private com.dalnolix.reward.presentation.list.RewardsListUiStateProvider createRewardListViewModel() {
      return new com.dalnolix.reward.presentation.list.RewardsListUiStateProvider(createRewardListLoader(),
          createRewardListPresenter(), createRewardInteractor(), createUserPolicy());
    }

    /**
     * Returns new AutoStartStrings built over its own AbResources.
     */
    static com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartStrings getAutoStartStringsOf(
        ViewModelImpl viewModel) {
      return viewModel.createAutostartPresenter();
    }

    /**
     * Each call returns a new VideoPlayer with a fresh VideoUrlMapper.
     */
    static com.dalnolix.flash.survey.video.VideoPlayer getVideoPlayerOf(ViewModelImpl viewModel) {
      return viewModel.createVideoSurveyPresenter();
    }

    /**
     * Uses the opinion repository, the appModule clock and the user repository. OpinionSyncUseCase
     * in createOpinionDetailsUiModel takes the same three plus the opinion data source.
     */
    private com.dalnolix.opinion.opiniondetails.AddResponseLocallyUseCase createOpinionDetailsDataSource() {
      return new com.dalnolix.opinion.opiniondetails.AddResponseLocallyUseCase(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          AppModuleClockFactory.provide(AppComponentImpl.appModule(singletonCImpl)),
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Builds the RegionTitleResolver from user preferences; createRewardListPresenter passes it as
     * the last argument to RewardListMapper.
     */
    private com.dalnolix.reward.presentation.list.RegionTitleResolver createRewardListUseCase() {
      return new com.dalnolix.reward.presentation.list.RegionTitleResolver(AppComponentImpl.userPreferences(singletonCImpl));
    }

    /**
     * Takes its first argument from userViewModel(), the same method that
     * getRefreshPointsUseCaseOf returns, together with a points observer, a points formatter and
     * the paid survey config.
     */
    private com.dalnolix.paidSurvey.presentation.survey.PaidSurveyPointsTracker createSurveyPresenter() {
      return new com.dalnolix.paidSurvey.presentation.survey.PaidSurveyPointsTracker(userViewModel(), createUserPolicy(),
          createPointsFormatter(), AppComponentImpl.paidSurveyConfig(singletonCImpl));
    }

    /**
     * Wraps a new AbResources in RunInBackgroundResources.
     */
    private com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundResources createBackgroundPresenter() {
      return new com.dalnolix.passivetracking.presentation.onboarding.backgorund.RunInBackgroundResources(createAppHelper());
    }

    /**
     * Returns a new BatteryOptimizationStringsProvider built over its own AbResources.
     */
    static com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationStringsProvider getBatteryOptimizationStringsProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createBatteryPresenter();
    }

    /**
     * Returns the result of userViewModel(), which createSurveyPresenter also calls for its first
     * argument.
     */
    static com.dalnolix.user.domain.RefreshPointsUseCase getRefreshPointsUseCaseOf(ViewModelImpl viewModel) {
      return viewModel.userViewModel();
    }

    /**
     * Combines the app-scope opinion data source, a new AddResponseLocallyUseCase and the
     * appModule dispatcher.
     */
    private com.dalnolix.opinion.opiniondetails.AddResponseUseCase createOpinionDetailsPresenter() {
      return new com.dalnolix.opinion.opiniondetails.AddResponseUseCase(
          (com.dalnolix.opinion.OpinionDataSource) AppComponentImpl.opinionDataSourceProvider(singletonCImpl).get(),
          createOpinionDetailsDataSource(), AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Combines the reward data source with the lottery result use case.
     */
    private com.dalnolix.reward.domain.LotteryWinnerUseCase createRewardInteractor() {
      return new com.dalnolix.reward.domain.LotteryWinnerUseCase(createRewardDataSource(), createLotteryResultUseCase());
    }

    /**
     * Builds a PaypalRewardRedeemer around the redeem repository and its own new
     * PaypalFormRepository, separate from any instance returned by getPaypalFormRepositoryOf.
     */
    private com.dalnolix.reward.paypal.PaypalRewardRedeemer createPayPalProcessor() {
      return new com.dalnolix.reward.paypal.PaypalRewardRedeemer(
          (com.dalnolix.reward.data.RedeemRepository) AppComponentImpl.redeemRepositoryProvider(singletonCImpl).get(),
          createPayPalRepository());
    }

    /**
     * Wraps the app-scope PersonalDetailsRepository in a PersonalDetailsUseCase.
     */
    private com.dalnolix.user.domain.PersonalDetailsUseCase createUserProfileUseCase() {
      return new com.dalnolix.user.domain.PersonalDetailsUseCase(
          (com.dalnolix.user.data.PersonalDetailsRepository) AppComponentImpl.personalDetailsRepositoryProvider(singletonCImpl)
              .get());
    }

    /**
     * Returns a new BinarySelectStep; see createSelectBinaryPresenter for the chain of create
     * calls this triggers.
     */
    static com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectStep getBinarySelectStepOf(
        ViewModelImpl viewModel) {
      return viewModel.createSelectBinaryPresenter();
    }

    /**
     * Delegates to createPrivacySettings to supply a SettingsStateProvider.
     */
    static com.dalnolix.account.presentation.settings.SettingsStateProvider getSettingsStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createPrivacySettings();
    }

    /**
     * Builds a RegistrationViewModel from the app-scope RegistrationStateHolder and the
     * RegisterUseCase from createRegisterPresenter. createSelectBinaryPresenter obtains the state
     * holder through its own get() call.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel createRegisterUseCase() {
      return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationViewModel(
          (com.dalnolix.onboarding.auth.passwordless.register.RegistrationStateHolder) AppComponentImpl
              .registrationStateHolderProvider(singletonCImpl).get(), createRegisterPresenter());
    }

    /**
     * Wraps the app-scope FeatureFlags in a FeaturesTrackingFlow.
     */
    private com.dalnolix.passivetracking.domain.FeaturesTrackingFlow createPassiveTrackingPolicy() {
      return new com.dalnolix.passivetracking.domain.FeaturesTrackingFlow(
          (com.dalnolix.features.FeatureFlags) AppComponentImpl.featureFlagsProvider(singletonCImpl).get());
    }

    /**
     * Combines Moshi from app scope, the cash form mapper and paypalConfig.
     */
    private com.dalnolix.reward.paypal.PaypalFormRepository createPayPalRepository() {
      return new com.dalnolix.reward.paypal.PaypalFormRepository(
          (com.squareup.moshi.Moshi) AppComponentImpl.moshiProvider(singletonCImpl).get(), createCashFormMapper(),
          AppComponentImpl.paypalConfig(singletonCImpl));
    }

    /**
     * A ScreenMapper gets one new AnswerOptionMapper directly and another inside the
     * SwipeOptionsMapper from createFlashSurveyDataSource, so each ScreenMapper holds two distinct
     * AnswerOptionMapper instances.
     */
    private com.dalnolix.flash.survey.ScreenMapper createFlashSurveyUseCase() {
      return new com.dalnolix.flash.survey.ScreenMapper(new com.dalnolix.flash.survey.QuestionMapper(),
          new com.dalnolix.flash.survey.AnswerOptionMapper(), createFlashSurveyDataSource());
    }

    /**
     * Delegates to createCashButtonPresenter for the CashRewardButtonStateProvider.
     */
    static com.dalnolix.reward.cash.button.CashRewardButtonStateProvider getCashRewardButtonStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createCashButtonPresenter();
    }

    /**
     * Returns whatever accountDataSource() builds.
     */
    static com.dalnolix.account.data.AccountDataSource getAccountDataSourceOf(ViewModelImpl viewModel) {
      return viewModel.accountDataSource();
    }

    /**
     * Pairs the app-scope RegistrationRepository with the use case from
     * createPasswordlessFlowUseCase.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.RegisterUseCase createRegisterPresenter() {
      return new com.dalnolix.onboarding.auth.passwordless.register.RegisterUseCase(
          (com.dalnolix.onboarding.data.repository.RegistrationRepository) AppComponentImpl
              .registrationRepositoryProvider(singletonCImpl).get(), createPasswordlessFlowUseCase());
    }

    /**
     * Wraps the app-scope UserDataRepository in an ObserveUserUseCase.
     */
    private com.dalnolix.user.domain.ObserveUserUseCase createUserDataUseCase() {
      return new com.dalnolix.user.domain.ObserveUserUseCase(
          (com.dalnolix.user.data.UserDataRepository) AppComponentImpl.userDataRepositoryProvider(singletonCImpl).get());
    }

    /**
     * The constructor takes nine arguments in fixed order. Its fourth argument comes from
     * createPersonalDetailsMapper, which returns a PersonalDetailsValidator, and four of the
     * mappers and formatters are created inline here.
     */
    private com.dalnolix.account.presentation.personaldetails.PersonalDetailsStateProvider createPersonalDetailsPresenter() {
      return new com.dalnolix.account.presentation.personaldetails.PersonalDetailsStateProvider(createPersonalDetailsLoader(),
          createUserDataUseCase(), createPersonalDetailsSaver(), createPersonalDetailsMapper(),
          new com.dalnolix.account.presentation.personaldetails.PersonalDetailsFieldMapper(), createUserProfileUseCase(),
          new com.dalnolix.account.presentation.personaldetails.PersonalDetailsErrorMapper(),
          new com.dalnolix.account.presentation.personaldetails.PersonalDetailsDateFormatter(),
          new com.dalnolix.account.presentation.personaldetails.PersonalDetailsUiMapper());
    }

    /**
     * Searches over the SurveyRepository with the rating search mapper, a new
     * SearchQueryNormalizer and the dispatcher. createOpinionSearchRepository has the same shape
     * but uses EntityRepository.
     */
    private com.dalnolix.opinion.search.domain.SearchEntitiesUseCase createOpinionSearchFilter() {
      return new com.dalnolix.opinion.search.domain.SearchEntitiesUseCase(
          (com.dalnolix.survey.data.SurveyRepository) AppComponentImpl.surveyRepositoryProvider(singletonCImpl).get(),
          createRatingSearchMapper(), new com.dalnolix.search.SearchQueryNormalizer(),
          AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Delegates to createPaypalFormStateProvider.
     */
    static com.dalnolix.reward.paypal.PaypalFormStateProvider getPaypalFormStateProviderOf(ViewModelImpl viewModel) {
      return viewModel.createPaypalFormStateProvider();
    }

    /**
     * Delegates to createSearchOpinionsUseCase.
     */
    static com.dalnolix.opinion.search.domain.SearchOpinionsUseCase getSearchOpinionsUseCaseOf(ViewModelImpl viewModel) {
      return viewModel.createSearchOpinionsUseCase();
    }

    /**
     * Gives each AnswerManager its own new AnswerMapper.
     */
    private com.dalnolix.flash.survey.answers.AnswerManager createAnswersMapper() {
      return new com.dalnolix.flash.survey.answers.AnswerManager(new com.dalnolix.flash.survey.answers.AnswerMapper());
    }

    /**
     * Combines the user and opinion repositories with the mapper from createRatingGridMapper.
     */
    private com.dalnolix.account.presentation.profile.rating.RatingGridRepository createRatingProfilePresenter() {
      return new com.dalnolix.account.presentation.profile.rating.RatingGridRepository(
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get(),
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          createRatingGridMapper());
    }

    /**
     * Builds a PersonalDetailsValidator from the appModule strings.
     */
    private com.dalnolix.account.presentation.personaldetails.PersonalDetailsValidator createPersonalDetailsMapper() {
      return new com.dalnolix.account.presentation.personaldetails.PersonalDetailsValidator(
          AppModuleStringsFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Same argument layout as createOpinionSearchFilter, with the EntityRepository in place of
     * SurveyRepository; each call creates its own SearchQueryNormalizer.
     */
    private com.dalnolix.opinion.search.domain.EntitySearchUseCase createOpinionSearchRepository() {
      return new com.dalnolix.opinion.search.domain.EntitySearchUseCase(
          (com.dalnolix.entity.data.EntityRepository) AppComponentImpl.entityRepositoryProvider(singletonCImpl).get(),
          createRatingSearchMapper(), new com.dalnolix.search.SearchQueryNormalizer(),
          AppModuleDispatcherFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Delegates to createCashRepository to supply a CashRewardStateProvider.
     */
    static com.dalnolix.reward.cash.CashRewardStateProvider getCashRewardStateProviderOf(ViewModelImpl viewModel) {
      return viewModel.createCashRepository();
    }

    /**
     * Delegates to createHomeStateProvider.
     */
    static com.dalnolix.home.presentation.HomeStateProvider getHomeStateProviderOf(ViewModelImpl viewModel) {
      return viewModel.createHomeStateProvider();
    }

    /**
     * Wraps the app-scope accountService in an AccountUseCase.
     */
    private com.dalnolix.account.domain.AccountUseCase createAccountInfoUseCase() {
      return new com.dalnolix.account.domain.AccountUseCase(AppComponentImpl.accountService(singletonCImpl));
    }

    /**
     * Reads the same searchConfig accessor as the opinion search use cases.
     */
    private com.dalnolix.feed.presentation.answer.rating.search.RatingPresentationMapper createRatingSearchUseCase() {
      return new com.dalnolix.feed.presentation.answer.rating.search.RatingPresentationMapper(
          AppComponentImpl.searchConfig(singletonCImpl));
    }

    /**
     * Combines the application context with a new VideoUrlMapper.
     */
    private com.dalnolix.flash.survey.video.VideoPlayer createVideoSurveyPresenter() {
      return new com.dalnolix.flash.survey.video.VideoPlayer(AppComponentImpl.applicationContext(singletonCImpl),
          new com.dalnolix.flash.survey.video.VideoUrlMapper());
    }

    /**
     * Holds the second AnswerOptionMapper used by createFlashSurveyUseCase.
     */
    private com.dalnolix.flash.survey.SwipeOptionsMapper createFlashSurveyDataSource() {
      return new com.dalnolix.flash.survey.SwipeOptionsMapper(new com.dalnolix.flash.survey.AnswerOptionMapper());
    }

    /**
     * Delegates to createRatingSearchStateProvider.
     */
    static com.dalnolix.feed.presentation.answer.rating.search.RatingSearchStateProvider getRatingSearchStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createRatingSearchStateProvider();
    }

    /**
     * Delegates to createUserStateUseCase.
     */
    static com.dalnolix.user.domain.UserStateUseCase getUserStateUseCaseOf(ViewModelImpl viewModel) {
      return viewModel.createUserStateUseCase();
    }

    /**
     * Wraps a new AbResources in AutoStartStrings.
     */
    private com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartStrings createAutostartPresenter() {
      return new com.dalnolix.passivetracking.presentation.onboarding.autostart.AutoStartStrings(createAppHelper());
    }

    /**
     * RegionListFlow and RegionSelectionDelegate from createSelectUseCase both read the same
     * app-scope RegionRepository provider.
     */
    private com.dalnolix.onboarding.select.RegionListFlow createSelectViewModel() {
      return new com.dalnolix.onboarding.select.RegionListFlow(
          (com.dalnolix.onboarding.select.RegionRepository) AppComponentImpl.regionRepositoryProvider(singletonCImpl).get());
    }

    /**
     * createOutroUseCase and createBinaryPresenter both call this, so each of those objects
     * receives its own RegistrationPointsSource.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource createRegisterRepository() {
      return new com.dalnolix.onboarding.auth.passwordless.register.RegistrationPointsSource(
          createRegistrationPointsUseCase());
    }

    /**
     * Wraps the app-scope RegionRepository in a RegionSelectionDelegate.
     */
    private com.dalnolix.onboarding.select.RegionSelectionDelegate createSelectUseCase() {
      return new com.dalnolix.onboarding.select.RegionSelectionDelegate(
          (com.dalnolix.onboarding.select.RegionRepository) AppComponentImpl.regionRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Delegates to createPassiveTrackingStatusUseCase.
     */
    static com.dalnolix.passivetracking.domain.PassiveTrackingStatusUseCase getPassiveTrackingStatusUseCaseOf(
        ViewModelImpl viewModel) {
      return viewModel.createPassiveTrackingStatusUseCase();
    }

    /**
     * Delegates to createOpinionRefresher.
     */
    static OpinionRefresher getOpinionRefresherOf(ViewModelImpl viewModel) {
      return viewModel.createOpinionRefresher();
    }

    /**
     * Wraps a new AbResources in a BatteryOptimizationStringsProvider.
     */
    private com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationStringsProvider createBatteryPresenter() {
      return new com.dalnolix.passivetracking.presentation.onboarding.battery.BatteryOptimizationStringsProvider(
          createAppHelper());
    }

    /**
     * Combines the reward repository, a points observer, a new formatter and item mapper, and the
     * appModule resources.
     */
    private com.dalnolix.reward.presentation.details.RewardDetailsFetcher createRewardDetailsViewModel() {
      return new com.dalnolix.reward.presentation.details.RewardDetailsFetcher(
          (com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(singletonCImpl).get(),
          createUserPolicy(), new com.dalnolix.reward.presentation.RewardValueFormatter(),
          new com.dalnolix.reward.presentation.RewardItemMapper(),
          AppModuleResourcesFactory.provide(AppComponentImpl.appModule(singletonCImpl)));
    }

    /**
     * Combines a new RewardTransactionMapper, the points formatter, the appModule resources and a
     * points observer.
     */
    private com.dalnolix.account.presentation.history.ProgressStateProvider createAccountHistoryPresenter() {
      return new com.dalnolix.account.presentation.history.ProgressStateProvider(
          new com.dalnolix.reward.RewardTransactionMapper(), createPointsFormatter(),
          AppModuleResourcesFactory.provide(AppComponentImpl.appModule(singletonCImpl)), createUserPolicy());
    }

    /**
     * Reads the opinion data source, the opinion repository, the appModule clock and the user
     * repository.
     */
    private com.dalnolix.opinion.details.presentation.OpinionSyncUseCase createOpinionDetailsUiModel() {
      return new com.dalnolix.opinion.details.presentation.OpinionSyncUseCase(
          (com.dalnolix.opinion.OpinionDataSource) AppComponentImpl.opinionDataSourceProvider(singletonCImpl).get(),
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          AppModuleClockFactory.provide(AppComponentImpl.appModule(singletonCImpl)),
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Delegates to createDailySurveyStateProvider.
     */
    static com.dalnolix.daily.presentation.survey.DailySurveyStateProvider getDailySurveyStateProviderOf(
        ViewModelImpl viewModel) {
      return viewModel.createDailySurveyStateProvider();
    }

    /**
     * Delegates to createRewardSwipe.
     */
    static com.dalnolix.reward.RewardSwipeHandler getRewardSwipeHandlerOf(ViewModelImpl viewModel) {
      return viewModel.createRewardSwipe();
    }

    /**
     * Building one BinarySelectStep runs createBinaryPresenter (registration email use case,
     * points source and fields use case), createRegisterUseCase (which calls
     * createRegisterPresenter), the steps use case and the selection validator, and adds two
     * inline mappers.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectStep createSelectBinaryPresenter() {
      return new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectStep(createBinaryPresenter(),
          createRegistrationStepsUseCase(), createSelectionValidator(), createRegisterUseCase(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegistrationStateHolder) AppComponentImpl
              .registrationStateHolderProvider(singletonCImpl).get(),
          new com.dalnolix.onboarding.auth.passwordless.register.RegistrationStepMapper(),
          new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinaryOptionMapper());
    }

    /**
     * Same inputs as createOpinionSearchService, but the result is a FilterOpinionsByUuidsUseCase.
     */
    private com.dalnolix.opinion.search.domain.FilterOpinionsByUuidsUseCase createOpinionSearchUseCase() {
      return new com.dalnolix.opinion.search.domain.FilterOpinionsByUuidsUseCase(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(singletonCImpl).get(),
          new com.dalnolix.opinion.search.presentation.SearchResultMapper(), AppComponentImpl.searchConfig(singletonCImpl));
    }

    /**
     * createRewardListViewModel, createSurveyPresenter, createRewardDetailsViewModel and
     * createAccountHistoryPresenter each call this, so each gets its own ObservePointsUseCase over
     * the same PointsRepository provider.
     */
    private com.dalnolix.user.domain.ObservePointsUseCase createUserPolicy() {
      return new com.dalnolix.user.domain.ObservePointsUseCase(
          (com.dalnolix.user.domain.PointsRepository) AppComponentImpl.pointsRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Wraps the app-scope ChatRepository in a ChatStepUpdater.
     */
    private com.dalnolix.home.domain.ChatStepUpdater createChatUseCase() {
      return new com.dalnolix.home.domain.ChatStepUpdater(
          (com.dalnolix.chat.data.ChatRepository) AppComponentImpl.chatRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Delegates to createPassiveTrackingConsentUseCase.
     */
    static com.dalnolix.passivetracking.domain.PassiveTrackingConsentUseCase getPassiveTrackingConsentUseCaseOf(
        ViewModelImpl viewModel) {
      return viewModel.createPassiveTrackingConsentUseCase();
    }

    /**
     * Delegates to createLoadRewardsUseCase.
     */
    static com.dalnolix.reward.domain.LoadRewardsUseCase getLoadRewardsUseCaseOf(ViewModelImpl viewModel) {
      return viewModel.createLoadRewardsUseCase();
    }

    /**
     * Combines the registration email use case, the app emailValidator, a new
     * RegistrationPointsSource and the registration fields use case.
     */
    private com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectLoader createBinaryPresenter() {
      return new com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectLoader(
          createRegistrationEmailUseCase(), AppComponentImpl.emailValidator(singletonCImpl), createRegisterRepository(),
          createRegistrationFieldsUseCase());
    }
  }
}
