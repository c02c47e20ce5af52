/*
 * Wires the app's object graph into nested components: a root app component, an activity-retained
 * component built from a SavedStateHandleHolder, and activity, fragment and ViewModel components
 * made by small builders that each keep references to their parent components. Each builder
 * rejects a null argument as soon as it is set and checks at build() time that every required
 * argument was supplied, so a forgotten call fails at build() and not later. Objects are produced
 * lazily by SwitchingProvider instances that map an integer id to one construction case. Many
 * other dependencies are assembled by private methods that call each other and pull shared objects
 * from the app component's providers. The ViewModel component fills all of its provider fields in
 * its constructor, so they are ready before anything can call get() on them.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.account.data.AccountConfigRepository;
import com.dalnolix.account.domain.AccountFeaturesUseCase;
import com.dalnolix.account.presentation.history.HistoryDateFormatter;
import com.dalnolix.account.presentation.profile.rating.ProfileRatingMapper;
import com.dalnolix.app.data.YGDatabase;
import com.dalnolix.config.CountryConfig;
import com.dalnolix.daily.data.DailyApi;
import com.dalnolix.daily.data.DailyDao;
import com.dalnolix.daily.data.DailyDaoFactory;
import com.dalnolix.daily.data.DailyRepositoryFactory;
import com.dalnolix.daily.domain.DailyStatusUseCase;
import com.dalnolix.features.FeatureFlags;
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchMapper;
import com.dalnolix.flash.data.FlashRepository;
import com.dalnolix.flash.data.FlashSurveySync;
import com.dalnolix.flash.data.cache.FlashSurveyCache;
import com.dalnolix.flash.survey.FlashSurveyAnswerMapper;
import com.dalnolix.flash.survey.FlashSurveyInteractor;
import com.dalnolix.flash.survey.FlashSurveyLoader;
import com.dalnolix.flash.survey.FlashSurveyParser;
import com.dalnolix.home.domain.HomeFeedUseCase;
import com.dalnolix.home.presentation.HomeEventBus;
import com.dalnolix.onboarding.auth.passwordless.PasswordlessErrorParser;
import com.dalnolix.onboarding.auth.passwordless.labels.PasswordlessLabels;
import com.dalnolix.onboarding.auth.passwordless.labels.PasswordlessLabelsParser;
import com.dalnolix.onboarding.auth.passwordless.login.email.LoginEmailPresenter;
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFieldMapper;
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationStore;
import com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeUseCase;
import com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailLabels;
import com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailPresenter;
import com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailState;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFieldLabels;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFieldPresenter;
import com.dalnolix.onboarding.auth.passwordless.register.input.InputFieldValidator;
import com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroInteractor;
import com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroMapper;
import com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroPresenter;
import com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectLabels;
import com.dalnolix.onboarding.auth.passwordless.register.select.dropdown.DropdownSelectPresenter;
import com.dalnolix.onboarding.country.CountrySelectionInteractor;
import com.dalnolix.onboarding.data.OnboardingStateUseCase;
import com.dalnolix.onboarding.data.repository.CountryRepository;
import com.dalnolix.onboarding.data.repository.OnboardingStateRepository;
import com.dalnolix.onboarding.select.SelectItemMapper;
import com.dalnolix.onboarding.select.SelectOptionsUseCase;
import com.dalnolix.onboarding.select.SelectValidationUseCase;
import com.dalnolix.opinion.OpinionDataSource;
import com.dalnolix.opinion.OpinionDefaultsFactory;
import com.dalnolix.opinion.OpinionRepository;
import com.dalnolix.opinion.details.domain.OpinionDetailsUseCase;
import com.dalnolix.opinion.details.presentation.OpinionDetailsMapper;
import com.dalnolix.opinion.details.presentation.add.AddOpinionInteractor;
import com.dalnolix.opinion.details.presentation.add.AddOpinionUseCase;
import com.dalnolix.opinion.details.presentation.add.AddOpinionValidator;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsLoader;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsRefresher;
import com.dalnolix.opinion.opiniondetails.OpinionDetailsUpdater;
import com.dalnolix.opinion.opiniondetails.OpinionSyncer;
import com.dalnolix.opinion.opiniondetails.RatingStatisticsUpdater;
import com.dalnolix.opinion.search.domain.FilterOpinionsUseCase;
import com.dalnolix.opinion.search.domain.SearchOpinionsUseCase;
import com.dalnolix.passivetracking.domain.PassiveTrackingConsentUseCase;
import com.dalnolix.passivetracking.domain.PassiveTrackingStatusUseCase;
import com.dalnolix.plus.presentation.dismiss.DismissPlusUseCase;
import com.dalnolix.reward.RewardFormatter;
import com.dalnolix.reward.RewardsInteractor;
import com.dalnolix.reward.data.RewardRepository;
import com.dalnolix.reward.domain.LoadRewardsUseCase;
import com.dalnolix.reward.standard.RewardDetailsMapper;
import com.dalnolix.reward.presentation.list.RewardListMapper;
import com.dalnolix.reward.standard.StandardRewardMapper;
import com.dalnolix.reward.standard.StandardRewardUseCase;
import com.dalnolix.reward.standard.StandardRewardValidator;
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSearchUseCase;
import com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSuggestionsUseCase;
import com.dalnolix.suspect.user.data.SuspectUserApi;
import com.dalnolix.suspect.user.data.SuspectUserDataRepository;
import com.dalnolix.suspect.user.data.SuspectUserLocalSource;
import com.dalnolix.suspect.user.data.SuspectUserServiceFactory;
import com.dalnolix.suspect.user.data.SuspectUserStore;
import com.dalnolix.suspect.user.domain.LoadSuspectUserUseCase;
import com.dalnolix.suspect.user.presentation.SuspectUserPresenter;
import com.dalnolix.user.data.UserDataRepository;
import com.dalnolix.user.data.UserProfileRepository;
import com.dalnolix.user.domain.CurrentUserSource;
import com.dalnolix.user.domain.UserDetailsUseCase;
import com.dalnolix.user.domain.UserProfileUseCase;
import com.dalnolix.user.domain.UserStatusUseCase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import com.dalnolix.app.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import u0.O_2;

/**
 * Abstract holder with no fields or methods of its own; everything here sits in the private static
 * nested component and builder classes below.
 */
public abstract class DaggerAppComponent {
  /**
   * Builder for one fragment-level component: the three parent components are fixed when the
   * builder is created, and only the Fragment is supplied afterwards.
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Stays null until fragment() is called; build() refuses to continue while it is still null.
     */
    private Fragment fragment;

    private FragmentBuilder(AppComponentImpl appComponent,
         ActivityRetainedComponent activityRetainedComponent, ActivityComponentImpl activityComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      // checkNotNull throws NullPointerException on a null argument, so this field can only be
      // null if fragment() was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException if fragment() was never called. build() can be called more
      // than once, and each call returns a separate FragmentComponentImpl with the same fragment
      // and parents.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponentImpl, fragment);
    }
  }

  /**
   * Builder one level up from the fragment builder, following the same pattern: it keeps the app
   * and activity-retained components and needs only the Activity before build().
   */
  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private Activity activity;

    private ActivityBuilder(AppComponentImpl appComponent,
         ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException instead of being stored.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // Fails with IllegalStateException when activity() was never called; otherwise each call
      // creates a new ActivityComponentImpl for the stored activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Builder for a ViewModel-level component. It needs two inputs, a SavedStateHandle and a
   * ViewModelLifecycle, and build() fails unless both have been set.
   */
  private static final class ViewModelBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelBuilder(AppComponentImpl appComponent,
         ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected immediately, so a null field later can only mean the setter was never
      // called.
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
      // The two checks run in this order, so if neither setter was called the failure names
      // SavedStateHandle, and ViewModelLifecycle is reported only once the handle is present.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the activity-retained component; its one required input is the SavedStateHandleHolder,
   * which is kept in the field named module.
   */
  private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder module;

    private ActivityRetainedBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder module) {
      // Rejects null here with NullPointerException, the same way the other builders in this file
      // do.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called; each successful
      // call makes a new ActivityRetainedComponent.
      Preconditions.checkBuilderRequirement(module, SavedStateHandleHolder.class);
      return new ActivityRetainedComponent(appComponent, module);
    }
  }

  /**
   * Root component. It holds the two modules and a set of provider fields, and its nested
   * SwitchingProvider resolves app-level objects by id.
   */
  private static final class AppComponentImpl extends AppComponent {
    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private Provider provider;

    private Provider provider2;

    private Provider provider3;

    private Provider provider4;

    private Provider provider5;

    private Provider provider6;

    private Provider provider7;

    /**
     * A single Provider class that covers many bindings: the final id field decides which object
     * each get() call builds, and cases are split by hundreds between two methods.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      /**
       * Fixed for the life of the provider. get() sends ids 0 to 99 to one method and 100 to 199
       * to the other, and throws for anything else.
       */
      private final int id;

      /**
       * Covers the ids whose hundreds digit is 1. Only 100, 101 and 102 have cases, so an id such
       * as 150 reaches default and throws AssertionError carrying that id.
       */
      private Object getFromSecondHundred() {
        switch (id) {
          case 100:
          // The suspect-user service is made from the object returned by the network-client
          // provider. This class keeps no result, so every get() with id 100 calls the factory
          // again.
          return SuspectUserServiceFactory.create((K0.x_2) AppComponentImpl.getNetworkClientProvider(appComponentImpl).get());

          case 101:
          // The repository receives the API and the DAO from their own app-level providers. The
          // dispatcher is created from the app module again on every call and is not taken from a
          // provider.
          return DailyRepositoryFactory.create((DailyApi) AppComponentImpl.getDailyApiProvider(appComponentImpl).get(),
              (DailyDao) AppComponentImpl.getDailyDaoProvider(appComponentImpl).get(),
              AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponentImpl)));

          case 102:
          // The DAO is made from the database object, so resolving id 102 first resolves the
          // database provider.
          return DailyDaoFactory.create((YGDatabase) AppComponentImpl.getDatabaseProvider(appComponentImpl).get());

          // Reached for ids 103 to 199, which have no case; the AssertionError carries the id so
          // the bad value shows up in the failure.
          default: throw new AssertionError(id);
        }
      }

      // Ids are grouped by hundreds; each group is built by its own method.
      @Override
      public Object get() {
        // Integer division gives the hundreds group. For example, id 101 gives 1 and goes to
        // getFromSecondHundred, while id 57 gives 0 and goes to getFromFirstHundred. Java division
        // truncates toward zero, so a negative id such as -5 also gives 0.
        int block = id / 100;
        if (block != 0) {
          if (block != 1) {
            // Rejects every id whose group is neither 0 nor 1, such as 200 and above, or -100 and
            // below.
            throw new AssertionError(id);
          }
          return getFromSecondHundred();
        }
        return getFromFirstHundred();
      }
    }
  }

  /**
   * Component scoped to one ViewModel. It holds its parent components and the SavedStateHandle,
   * creates one SwitchingProvider for each id from 0 to 58 in its constructor, and builds use
   * cases, presenters and mappers through private factory methods. Those methods build a new
   * object on each call and pull shared dependencies from the app component.
   */
  private static final class ViewModelImpl extends Scrim {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final SavedStateHandle savedStateHandle;

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the initialize methods pass it to each SwitchingProvider.
     */
    private final ViewModelImpl viewModelImpl = this;

    /**
     * Each Provider field from here down is assigned exactly once, in initialize, initialize2 or
     * initialize3, during construction. They are stored without a DoubleCheck wrapper, so this
     * class adds no caching around them.
     */
    private Provider appStateViewModelProvider;

    private Provider introViewModelProvider;

    private Provider homeViewModelProvider;

    private Provider batteryViewModelProvider;

    private Provider permissionRequesterProvider;

    private Provider regionItemGetterProvider;

    private Provider enterEmailViewModelProvider;

    private Provider registerIntroViewModelProvider;

    private Provider registerIntroStepUseCaseProvider;

    private Provider verificationWatcherProvider;

    private Provider registerViewModelProvider;

    private Provider whiteListDialogViewModelProvider;

    private Provider registrationViewModelProvider;

    private Provider loginViewProvider;

    private Provider loginServiceProvider;

    private Provider userDomainUseCaseProvider;

    private Provider enterEmailPresenterProvider;

    private Provider devicePermissionProvider;

    private Provider stepUseCaseProvider;

    private Provider labelsUseCaseProvider;

    private Provider takeFirstNameWordUseCaseProvider;

    private Provider analyticsLoggerProvider;

    private Provider contextProvider;

    private Provider permissionCheckerProvider;

    private Provider registerMapperProvider;

    private Provider registerServiceProvider;

    private Provider retryLoginPolicyProvider;

    private Provider autostartCheckerProvider;

    private Provider regionListPresenterProvider;

    private Provider appPreferencesProvider;

    private Provider registerEmailPresenterProvider;

    private Provider chatStepUpdaterProvider;

    private Provider opinionDetailsChecksProvider;

    private Provider selectionRepositoryProvider;

    private Provider tourRepositoryAdapterProvider;

    private Provider perFeatureDialogFactoryProvider;

    private Provider registerIntroPresenterProvider;

    private Provider extraLoginFieldsProvider;

    private Provider registerCodePresenterProvider;

    private Provider chatMessageProvider;

    private Provider answersMapperProvider;

    private Provider tourBuilderProvider;

    private Provider loadMessagesUseCaseProvider;

    private Provider addOpinionUseCaseProvider;

    private Provider chatStepProvider;

    private Provider featureIntroInstallerProvider;

    private Provider dailyOnboardingViewModelProvider;

    private Provider dailyOnboardingPresenterProvider;

    private Provider supportedRegionChecker;

    private Provider openResultsFlowProvider;

    private Provider provider50;

    private Provider provider51;

    private Provider provider52;

    private Provider provider53;

    private Provider provider54;

    private Provider provider55;

    private Provider provider56;

    private Provider provider57;

    private Provider provider58;

    private ViewModelImpl(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelModuleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      // Order matters here. The three calls fill the separate id ranges 0-24, 25-49 and 50-58, and
      // they run only after appComponent and activityRetainedComponent are stored. Each new
      // SwitchingProvider receives those fields, so moving the calls above the assignments would
      // hand every provider null parents.
      initialize(savedStateHandleParam, viewModelModuleParam);
      initialize2(savedStateHandleParam, viewModelModuleParam);
      initialize3(savedStateHandleParam, viewModelModuleParam);
    }

    /**
     * The static accessors in this class take the ViewModelImpl as an argument and delegate to its
     * instance method of the same name, so code holding a ViewModelImpl can request the object
     * through a static call.
     */
    static ListBuilderSearchUseCase getListBuilderSearchUseCase(ViewModelImpl viewModel) {
      return viewModel.listBuilderSearchUseCase();
    }

    static SelectOptionsUseCase getSelectOptionsUseCase(ViewModelImpl viewModel) {
      return viewModel.selectOptionsUseCase();
    }

    /**
     * Builds a new loader on every call from the app component's opinion repository, opinion data
     * source and current-user source, plus a dispatcher created from the app module. Two calls
     * give two loaders that share whatever those providers return.
     */
    private OpinionDetailsLoader opinionDetailsLoader() {
      return new OpinionDetailsLoader((OpinionRepository) AppComponentImpl.getOpinionRepositoryProvider(appComponent).get(),
          (OpinionDataSource) AppComponentImpl.getOpinionDataSourceProvider(appComponent).get(),
          (CurrentUserSource) AppComponentImpl.getCurrentUserSourceProvider(appComponent).get(),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private PasswordlessErrorParser passwordlessErrorParser() {
      // The parser's only input is the object from the app component's Moshi provider; every call
      // makes a new parser.
      return new PasswordlessErrorParser((com.squareup.moshi.r_2) AppComponentImpl.getMoshiProvider(appComponent).get());
    }

    private RewardFormatter rewardFormatter() {
      // The details formatter comes from rewardDetailsFormatter(), and the settings are created by
      // RewardSettingsFactory from the app module on each call, not read from a provider.
      return new RewardFormatter(rewardDetailsFormatter(), RewardSettingsFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private FlashSurveyInteractor flashSurveyInteractor() {
      // Assembles the interactor from eight inputs in a fixed constructor order. Only the
      // FlashRepository comes from a provider. The rest come from this component's helper methods,
      // a new FlashSurveyAnswerMapper, settings from the app module, and a loader from
      // flashSurveyLoader() that has its own new parser.
      return new FlashSurveyInteractor((FlashRepository) AppComponentImpl.getFlashRepositoryProvider(appComponent).get(),
          flashSurveyQuestionsUseCase(), flashSurveyProgressUseCase(), new FlashSurveyAnswerMapper(), flashSurveyLoader(),
          FlashSettingsFactory.create(AppComponentImpl.getAppModule(appComponent)), flashSurveyTracker(), flashSurveyResultMapper());
    }

    static ListBuilderSuggestionsUseCase getListBuilderSuggestionsUseCase(ViewModelImpl viewModel) {
      return viewModel.listBuilderSuggestionsUseCase();
    }

    static OpinionDetailsMapper getOpinionDetailsMapper(ViewModelImpl viewModel) {
      return viewModel.opinionDetailsMapper();
    }

    private OpinionDetailsRefresher opinionDetailsRefresher() {
      // Takes the same four inputs in the same order as opinionDetailsLoader(), and each refresher
      // gets its own newly created dispatcher.
      return new OpinionDetailsRefresher((OpinionRepository) AppComponentImpl.getOpinionRepositoryProvider(appComponent).get(),
          (OpinionDataSource) AppComponentImpl.getOpinionDataSourceProvider(appComponent).get(),
          (CurrentUserSource) AppComponentImpl.getCurrentUserSourceProvider(appComponent).get(),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // Covers ids 0 to 24. Each provider gets both parent components and this ViewModelImpl, so
      // its case can reach app-level, activity-retained and ViewModel-level factories.
      this.appStateViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 0);
      this.introViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 1);
      this.homeViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 2);
      this.batteryViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 3);
      this.permissionRequesterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 4);
      this.regionItemGetterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 5);
      this.enterEmailViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 6);
      this.registerIntroViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 7);
      this.registerIntroStepUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 8);
      this.verificationWatcherProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 9);
      this.registerViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 10);
      this.whiteListDialogViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 11);
      this.registrationViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 12);
      this.loginViewProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 13);
      this.loginServiceProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 14);
      this.userDomainUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 15);
      this.enterEmailPresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 16);
      this.devicePermissionProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 17);
      this.stepUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 18);
      this.labelsUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 19);
      this.takeFirstNameWordUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 20);
      this.analyticsLoggerProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 21);
      this.contextProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 22);
      this.permissionCheckerProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 23);
      this.registerMapperProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 24);
    }

    private LoadRewardsUseCase loadRewardsUseCase() {
      // Building this first calls rewardsInteractor(), which in turn calls rewardCatalog(),
      // rewardEligibility() and rewardDetailsFormatter(). One use case therefore triggers that
      // whole chain of helper calls, plus a new StandardRewardMapper.
      return new LoadRewardsUseCase(rewardsInteractor(), (RewardRepository) AppComponentImpl.getRewardRepositoryProvider(appComponent).get(),
          new StandardRewardMapper());
    }

    private FlashSurveySync flashSurveySync() {
      // Pairs the FlashRepository with the object from the application-scope provider, cast to
      // O_2; each call makes a new sync object.
      return new FlashSurveySync((FlashRepository) AppComponentImpl.getFlashRepositoryProvider(appComponent).get(),
          (O_2) AppComponentImpl.getApplicationScopeProvider(appComponent).get());
    }

    static UserStatusUseCase getUserStatusUseCase(ViewModelImpl viewModel) {
      return viewModel.userStatusUseCase();
    }

    static HomeFeedUseCase getHomeFeedUseCase(ViewModelImpl viewModel) {
      return viewModel.homeFeedUseCase();
    }

    private UserDetailsUseCase userDetailsUseCase() {
      // The repository comes from a provider, while the session store comes straight from a static
      // getter on the app component without a get() call.
      return new UserDetailsUseCase((UserDataRepository) AppComponentImpl.getUserDataRepositoryProvider(appComponent).get(),
          AppComponentImpl.getUserSessionStore(appComponent));
    }

    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // Covers ids 25 to 49, continuing from initialize. Ids must not repeat across the three
      // methods, because each id selects one construction case.
      this.registerServiceProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 25);
      this.retryLoginPolicyProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 26);
      this.autostartCheckerProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 27);
      this.regionListPresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 28);
      this.appPreferencesProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 29);
      this.registerEmailPresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 30);
      this.chatStepUpdaterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 31);
      this.opinionDetailsChecksProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 32);
      this.selectionRepositoryProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 33);
      this.tourRepositoryAdapterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 34);
      this.perFeatureDialogFactoryProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 35);
      this.registerIntroPresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 36);
      this.extraLoginFieldsProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 37);
      this.registerCodePresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 38);
      this.chatMessageProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 39);
      this.answersMapperProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 40);
      this.tourBuilderProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 41);
      this.loadMessagesUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 42);
      this.addOpinionUseCaseProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 43);
      this.chatStepProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 44);
      this.featureIntroInstallerProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 45);
      this.dailyOnboardingViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 46);
      this.dailyOnboardingPresenterProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 47);
      this.supportedRegionChecker = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 48);
      this.openResultsFlowProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 49);
    }

    private RewardsInteractor rewardsInteractor() {
      // The settings here come from AppComponentImpl.getRewardSettings, whereas rewardFormatter()
      // creates its settings with RewardSettingsFactory.
      return new RewardsInteractor(rewardCatalog(), rewardEligibility(), rewardDetailsFormatter(),
          AppComponentImpl.getRewardSettings(appComponent));
    }

    private SuspectUserDataRepository suspectUserDataRepository() {
      // Combines the suspect-user API and local source from their providers with a dispatcher
      // created from the app module on each call.
      return new SuspectUserDataRepository((SuspectUserApi) AppComponentImpl.getSuspectUserApiProvider(appComponent).get(),
          (SuspectUserLocalSource) AppComponentImpl.getSuspectUserLocalSourceProvider(appComponent).get(),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    static OpinionDetailsUseCase getOpinionDetailsUseCase(ViewModelImpl viewModel) {
      return viewModel.opinionDetailsUseCase();
    }

    static SelectValidationUseCase getSelectValidationUseCase(ViewModelImpl viewModel) {
      return viewModel.selectValidationUseCase();
    }

    private DismissPlusUseCase dismissPlusUseCase() {
      // Its only dependency is the home event bus from the app component's provider.
      return new DismissPlusUseCase((HomeEventBus) AppComponentImpl.getHomeEventBusProvider(appComponent).get());
    }

    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelModuleParam) {
      // The last range, ids 50 to 58, so 58 is the highest id given to a ViewModel-level
      // SwitchingProvider.
      this.provider50 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 50);
      this.provider51 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 51);
      this.provider52 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 52);
      this.provider53 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 53);
      this.provider54 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 54);
      this.provider55 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 55);
      this.provider56 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 56);
      this.provider57 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 57);
      this.provider58 = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelImpl, 58);
    }

    private OpinionSyncer opinionSyncer() {
      // Both the clock and the dispatcher are created from the app module by separate factory
      // calls, and a new RatingStatisticsUpdater is built each time.
      return new OpinionSyncer((OpinionDataSource) AppComponentImpl.getOpinionDataSourceProvider(appComponent).get(),
          new RatingStatisticsUpdater(), (CurrentUserSource) AppComponentImpl.getCurrentUserSourceProvider(appComponent).get(),
          AppClockFactory.create(AppComponentImpl.getAppModule(appComponent)),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private LoadSuspectUserUseCase loadSuspectUserUseCase() {
      // Each call builds a new data repository through suspectUserDataRepository(), and with it a
      // new dispatcher.
      return new LoadSuspectUserUseCase(suspectUserDataRepository());
    }

    static SearchOpinionsUseCase getSearchOpinionsUseCase(ViewModelImpl viewModel) {
      return viewModel.searchOpinionsUseCase();
    }

    static PassiveTrackingStatusUseCase getPassiveTrackingStatusUseCase(ViewModelImpl viewModel) {
      return viewModel.passiveTrackingStatusUseCase();
    }

    private AccountFeaturesUseCase accountFeaturesUseCase() {
      // Reads the session store through the static getter and the feature flags through their
      // provider.
      return new AccountFeaturesUseCase(AppComponentImpl.getUserSessionStore(appComponent),
          (FeatureFlags) AppComponentImpl.getFeatureFlagsProvider(appComponent).get());
    }

    private AddOpinionInteractor addOpinionInteractor() {
      // The defaults and the validator are created on each call, and the use case comes from
      // addOpinionUseCase(), so it reads the current-user and opinion-data providers too.
      return new AddOpinionInteractor(OpinionDefaultsFactory.create(), new AddOpinionValidator(), addOpinionUseCase());
    }

    private OpinionDetailsUpdater opinionDetailsUpdater() {
      // Unlike the loader and the refresher, the updater takes no current-user source, only the
      // repository, the data source and a dispatcher.
      return new OpinionDetailsUpdater((OpinionRepository) AppComponentImpl.getOpinionRepositoryProvider(appComponent).get(),
          (OpinionDataSource) AppComponentImpl.getOpinionDataSourceProvider(appComponent).get(),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private SuspectUserStore suspectUserStore() {
      // Uses the same suspect-user API provider as suspectUserDataRepository(), but with no local
      // source and no dispatcher.
      return new SuspectUserStore((SuspectUserApi) AppComponentImpl.getSuspectUserApiProvider(appComponent).get());
    }

    static PassiveTrackingConsentUseCase getPassiveTrackingConsentUseCase(ViewModelImpl viewModel) {
      return viewModel.passiveTrackingConsentUseCase();
    }

    static StandardRewardUseCase getStandardRewardUseCase(ViewModelImpl viewModel) {
      return viewModel.standardRewardUseCase();
    }

    private DropdownSelectPresenter dropdownSelectPresenter() {
      // Six inputs. The registration store is the only one read from a provider, and the field
      // mapper is constructed new each time.
      return new DropdownSelectPresenter(dropdownSelectLabels(), registrationTracker(), dropdownOptionsUseCase(),
          registrationNavigator(), (RegistrationStore) AppComponentImpl.getRegistrationStoreProvider(appComponent).get(),
          new RegistrationFieldMapper());
    }

    private InputFieldPresenter inputFieldPresenter() {
      // Calling this also runs inputFieldValidator(), which builds inputFieldLabels(). As a
      // result, registrationFormUseCase(), registrationLabelFormatter(),
      // registrationErrorMapper(), passwordlessValidator() and registrationNavigator() are all
      // invoked while the presenter is created.
      return new InputFieldPresenter(inputFieldValidator(),
          (RegistrationStore) AppComponentImpl.getRegistrationStoreProvider(appComponent).get(), registrationTracker(),
          new RegistrationFieldMapper());
    }

    private UserProfileUseCase userProfileUseCase() {
      // Wraps the user profile repository from its provider in a new use case on each call.
      return new UserProfileUseCase((UserProfileRepository) AppComponentImpl.getUserProfileRepositoryProvider(appComponent).get());
    }

    private SuspectUserPresenter suspectUserPresenter() {
      // Combines the results of suspectUserState() and suspectUserActions(), called in that order.
      return new SuspectUserPresenter(suspectUserState(), suspectUserActions());
    }

    static ProfileRatingMapper getProfileRatingMapper(ViewModelImpl viewModel) {
      return viewModel.profileRatingMapper();
    }

    static StandardRewardValidator getStandardRewardValidator(ViewModelImpl viewModel) {
      return viewModel.standardRewardValidator();
    }

    private DropdownSelectLabels dropdownSelectLabels() {
      // Takes the same four inputs in the same order as inputFieldLabels(). registerEmailLabels()
      // uses the same four, but with the formatter and form use case swapped.
      return new DropdownSelectLabels(registrationFormUseCase(), AppComponentImpl.getStringResolver(appComponent),
          registrationLabelFormatter(), registrationErrorMapper());
    }

    private InputFieldLabels inputFieldLabels() {
      return new InputFieldLabels(registrationFormUseCase(), AppComponentImpl.getStringResolver(appComponent),
          registrationLabelFormatter(), registrationErrorMapper());
    }

    private OnboardingStateUseCase onboardingStateUseCase() {
      // A new use case around the onboarding state repository; countrySelectionInteractor() calls
      // this as well.
      return new OnboardingStateUseCase((OnboardingStateRepository) AppComponentImpl.getOnboardingStateRepositoryProvider(appComponent).get());
    }

    private FlashSurveyLoader flashSurveyLoader() {
      // A new FlashSurveyParser is made on every call, while the settings come from a static
      // getter and the cache from its provider.
      return new FlashSurveyLoader(new FlashSurveyParser(), AppComponentImpl.getFlashSurveySettings(appComponent),
          (FlashSurveyCache) AppComponentImpl.getFlashSurveyCacheProvider(appComponent).get());
    }

    static SelectItemMapper getSelectItemMapper(ViewModelImpl viewModel) {
      return viewModel.selectItemMapper();
    }

    static RegisterCodeUseCase getRegisterCodeUseCase(ViewModelImpl viewModel) {
      return viewModel.registerCodeUseCase();
    }

    private LoginEmailPresenter loginEmailPresenter() {
      // Reads labels through two helpers, loginEmailLabels() and passwordlessLabels(), and
      // passwordlessLabels() also builds its own labels repository.
      return new LoginEmailPresenter(loginEmailLabels(), passwordlessLabels(), loginEmailUseCase(), emailValidator());
    }

    private AddOpinionUseCase addOpinionUseCase() {
      // Pulls the current user and the opinion data source from providers, and reads opinion
      // settings through a static getter.
      return new AddOpinionUseCase((CurrentUserSource) AppComponentImpl.getCurrentUserSourceProvider(appComponent).get(),
          (OpinionDataSource) AppComponentImpl.getOpinionDataSourceProvider(appComponent).get(),
          AppComponentImpl.getOpinionSettings(appComponent));
    }

    private RewardListMapper rewardListMapper() {
      // The mapper depends only on the app config getter.
      return new RewardListMapper(AppComponentImpl.getAppConfig(appComponent));
    }

    private AppPreferencesUseCase appPreferencesUseCase() {
      // Wraps the app preferences from the static getter in a new use case on each call.
      return new AppPreferencesUseCase(AppComponentImpl.getAppPreferences(appComponent));
    }

    static RewardDetailsMapper getRewardDetailsMapper(ViewModelImpl viewModel) {
      return viewModel.rewardDetailsMapper();
    }

    static RegisterEmailState getRegisterEmailState(ViewModelImpl viewModel) {
      return viewModel.registerEmailState();
    }

    private PasswordlessLabels passwordlessLabels() {
      // Built from passwordlessLabelsRepository() and the string resolver, so each call also
      // builds a new repository.
      return new PasswordlessLabels(passwordlessLabelsRepository(), AppComponentImpl.getStringResolver(appComponent));
    }

    private AccountConfigRepository accountConfigRepository() {
      // Combines the object from the remote-config provider with a new PasswordlessLabelsParser
      // and the account config defaults from the app component.
      return new AccountConfigRepository((com.google.firebase.remoteconfig.g_2) AppComponentImpl.getRemoteConfigProvider(appComponent).get(),
          new PasswordlessLabelsParser(), AppComponentImpl.getAccountConfigDefaults(appComponent));
    }

    private CountrySelectionInteractor countrySelectionInteractor() {
      // Seven inputs. LocaleProvider and CountryConfig are constructed new on every call, the
      // country repository comes from a provider, and the onboarding state use case comes from
      // onboardingStateUseCase().
      return new CountrySelectionInteractor((CountryRepository) AppComponentImpl.getCountryRepositoryProvider(appComponent).get(),
          new LocaleProvider(), new CountryConfig(), AppComponentImpl.getAppConfig(appComponent),
          AppComponentImpl.getLocaleSettings(appComponent), onboardingStateUseCase(),
          AppDispatcherFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    private InputFieldValidator inputFieldValidator() {
      // The validator gets its own labels from inputFieldLabels(), separate from any labels held
      // by other presenters.
      return new InputFieldValidator(inputFieldLabels(), passwordlessValidator(), registrationNavigator());
    }

    static FilterOpinionsUseCase getFilterOpinionsUseCase(ViewModelImpl viewModel) {
      return viewModel.filterOpinionsUseCase();
    }

    static FlashSurveyInteractor getFlashSurveyInteractor(ViewModelImpl viewModel) {
      return viewModel.flashSurveyInteractor();
    }

    private RegisterEmailPresenter registerEmailPresenter() {
      // Six inputs. The registration store comes from the same provider that the dropdown and
      // input-field presenters read, and emailValidator() is used here as well as in
      // loginEmailPresenter().
      return new RegisterEmailPresenter(registerEmailLabels(), passwordlessValidator(), registrationNavigator(),
          (RegistrationStore) AppComponentImpl.getRegistrationStoreProvider(appComponent).get(), registerEmailUseCase(),
          emailValidator());
    }

    private RegisterIntroPresenter registerIntroPresenter() {
      // Needs only the intro labels and the registration navigator.
      return new RegisterIntroPresenter(registerIntroLabels(), registrationNavigator());
    }

    private DailyStatusUseCase dailyStatusUseCase() {
      // Depends only on the app config getter.
      return new DailyStatusUseCase(AppComponentImpl.getAppConfig(appComponent));
    }

    private HistoryDateFormatter historyDateFormatter() {
      // The clock is created from the app module on each call, not read from a provider.
      return new HistoryDateFormatter(AppClockFactory.create(AppComponentImpl.getAppModule(appComponent)));
    }

    static RatingSearchMapper getRatingSearchMapper(ViewModelImpl viewModel) {
      return viewModel.ratingSearchMapper();
    }

    static FlashSurveySync getFlashSurveySync(ViewModelImpl viewModel) {
      return viewModel.flashSurveySync();
    }

    private RegisterEmailLabels registerEmailLabels() {
      // The first two inputs are in the reverse order of dropdownSelectLabels() and
      // inputFieldLabels(), so changes to the constructor must follow this order.
      return new RegisterEmailLabels(registrationLabelFormatter(), registrationFormUseCase(),
          AppComponentImpl.getStringResolver(appComponent), registrationErrorMapper());
    }

    private RegisterIntroInteractor registerIntroInteractor() {
      // Builds its own presenter through registerIntroPresenter(), so every interactor holds a new
      // presenter instance.
      return new RegisterIntroInteractor(AppComponentImpl.getRegisterIntroConfig(appComponent), new RegisterIntroMapper(),
          AppComponentImpl.getRegisterIntroTracker(appComponent), registerIntroPresenter());
    }
  }

  /**
   * Component above the activity level: it creates activity builders and exposes one
   * ActivityRetainedLifecycle per instance.
   */
  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    private final AppComponentImpl appComponent;

    /**
     * Set before the constructor body runs, so initialize can pass this reference to the
     * SwitchingProvider.
     */
    private final ActivityRetainedComponent activityRetainedComponent = this;

    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponent(AppComponentImpl appComponent,
        SavedStateHandleHolder moduleParam) {
      this.appComponent = appComponent;
      initialize(moduleParam);
    }

    private void initialize(final SavedStateHandleHolder moduleParam) {
      // DoubleCheck.provider makes the wrapped provider build its value once and return that same
      // object on every later get(), so each ActivityRetainedComponent has exactly one lifecycle
      // object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on every call, and every activity component built from it shares
      // this retained component.
      return new ActivityBuilder(appComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast matches the only case of the SwitchingProvider below, which returns the lifecycle
      // from the Hilt lifecycle factory.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider used at the retained level; the id chooses the binding, and only one binding
     * exists.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // Id 0 is the only known value, and any other id throws AssertionError with that id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }
}
