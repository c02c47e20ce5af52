/*
 * Builds the object graph for one retained activity scope and for the activity, fragment and
 * view-model scopes beneath it. Each builder stores its runtime values through setters that return
 * the builder. Most builders take one value; ViewModelBuilder takes two. Each build method then
 * passes those values, the shared AppComponentImpl and the parent components into a new component
 * implementation. ActivityRetainedCImpl hands out ActivityBuilder instances and reaches its
 * lifecycle object through a SwitchingProvider that serves only id 0. ViewModelCImpl holds private
 * factory methods that construct new objects on every call, assembling them from each other and
 * from AppComponentImpl accessors, and static access methods expose some of them.
 */
package com.dalnolix.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.dalnolix.opinion.opiniondetails.OpinionReportUseCase;

/**
 * Every nested class is private, and all but SwitchingProvider have private constructors, so
 * instances are created only from code inside this outer class.
 */
public abstract class DaggerAppComponent {

  /**
   * One instance is created per call to ActivityRetainedComponentBuilder.build. Every
   * ActivityBuilder returned from a() points back at this instance, so all activity components
   * made from it share one retained parent.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    /**
     * Assigned once in initialize rather than at its declaration, which is why it is not final;
     * b() reads it on every call.
     */
    private G.f_2 provideActivityRetainedLifecycleProvider;

    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * self reference is already set when initialize passes it to SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * The app component handed to every builder and provider created from this retained component.
     */
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedCImpl(AppComponentImpl appComponentImpl, C.h_2 savedStateHandleHolder) {
      // Must be assigned before initialize runs, because the SwitchingProvider built there
      // captures appComponentImpl when it is constructed; calling initialize first would hand it
      // null.
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolder);
    }

    private void initialize(C.h_2 savedStateHandleHolder) {
      // The id 0 SwitchingProvider is passed to G.a_2.a and the result is stored, so b() goes
      // through this one stored object instead of creating a SwitchingProvider on each call.
      this.provideActivityRetainedLifecycleProvider = G.a_2.a(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public A.a_2 a() {
      // Returns a fresh ActivityBuilder on every call; the caller must set the Activity on it
      // before calling build.
      return new DaggerAppComponent.ActivityBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public w.a_2 b() {
      // get() is declared to return Object, so the value is cast to w.a_2; an object of any other
      // type would raise ClassCastException at this line.
      return (w.a_2) provideActivityRetainedLifecycleProvider.get();
    }

    // Id 0 is the only binding: the activity-retained lifecycle.
    private static final class SwitchingProvider implements G.f_2 {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Fixed at construction, this value decides what every later get() does; only 0 is handled.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Example: a provider built with id 0 skips this branch and returns C.c.a(). One built
        // with id 2 throws AssertionError with message "2" on every get() call.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Nothing is kept here, so each get() call invokes C.c.a() anew.
        return C.c.a();
      }
    }
  }

  /**
   * Collects the two runtime inputs for a view-model component. b and a may be called in either
   * order and more than once; the last value set is the one build uses.
   */
  private static final class ViewModelBuilder implements A.d {
    /**
     * Stays null until b is called; build reads whatever is here at that moment.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Stays null until a is called.
     */
    private w.d viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBase build() {
      // Both fields, each with its class, go to G.e_2.a before any component is constructed, so a
      // skipped setter leaves a null field reaching that call.
      G.e_2.a(savedStateHandle, SavedStateHandle.class);
      G.e_2.a(viewModelLifecycle, w.d.class);
      // Each build creates a separate ViewModelCImpl. The app and retained components are shared
      // with whoever created this builder, while the handle and lifecycle are the ones set here.
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelBuilder b(SavedStateHandle handle) {
      // The argument passes through G.e_2.b and is cast back; the cast shows that call returns a
      // wider type than SavedStateHandle.
      this.savedStateHandle = (SavedStateHandle) G.e_2.b(handle);
      // Returning the builder lets calls chain, as in b(handle).a(lifecycle).build().
      return this;
    }

    @Override
    public ViewModelBuilder a(w.d viewModelLifecycle) {
      // A second call replaces the earlier lifecycle; the previous value is not kept.
      this.viewModelLifecycle = (w.d) G.e_2.b(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builds fragment components. Unlike ActivityBuilder it also carries an ActivityCImpl, so each
   * fragment component is tied to the activity component that created this builder.
   */
  private static final class FragmentBuilder implements A.c {
    /**
     * Set only by a(Fragment); it stays null if build is called first.
     */
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBase build() {
      G.e_2.a(fragment, Fragment.class);
      // FragmentCImpl receives all three parent levels plus the fragment, in this argument order.
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentBuilder a(Fragment fragment) {
      this.fragment = (Fragment) G.e_2.b(fragment);
      return this;
    }
  }

  /**
   * Returned by ActivityRetainedCImpl.a(), so both parent references come from that retained
   * component.
   */
  private static final class ActivityBuilder implements A.a_2 {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityBuilder a(Activity activity) {
      // The activity is stored after passing through G.e_2.b; calling again replaces it.
      this.activity = (Activity) G.e_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      G.e_2.a(activity, Activity.class);
      // Creates a new ActivityCImpl on each build, even when the same Activity is set again.
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Root builder of the chain shown here. It needs the app component at construction and a C.h_2
   * holder set through a().
   */
  private static final class ActivityRetainedComponentBuilder implements A.b_2 {
    private C.h_2 savedStateHandleHolder;

    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      G.e_2.a(savedStateHandleHolder, C.h_2.class);
      // Each build yields an independent retained component with its own object in
      // provideActivityRetainedLifecycleProvider.
      return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder a(C.h_2 savedStateHandleHolder) {
      // Follows the same store-and-return pattern as the other builder setters. The holder stored
      // here is later passed to ActivityRetainedCImpl's initialize.
      this.savedStateHandleHolder = (C.h_2) G.e_2.b(savedStateHandleHolder);
      return this;
    }
  }

  /**
   * Per-view-model component built by ViewModelBuilder.build. It keeps the app and retained
   * parents and the saved-state handle, and supplies presenters, use cases and mappers through
   * private factory methods that call new on each use.
   */
  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private G.f_2 firstViewModelProvider;

    private G.f_2 secondViewModelProvider;

    private G.f_2 thirdViewModelProvider;

    private G.f_2 fourthViewModelProvider;

    private G.f_2 fifthViewModelProvider;

    private G.f_2 sixthViewModelProvider;

    private G.f_2 seventhViewModelProvider;

    private G.f_2 eighthViewModelProvider;

    private G.f_2 ninthViewModelProvider;

    private G.f_2 tenthViewModelProvider;

    private G.f_2 eleventhViewModelProvider;

    private G.f_2 twelfthViewModelProvider;

    private G.f_2 thirteenthViewModelProvider;

    private G.f_2 fourteenthViewModelProvider;

    private G.f_2 fifteenthViewModelProvider;

    private G.f_2 sixteenthViewModelProvider;

    private G.f_2 seventeenthViewModelProvider;

    private G.f_2 eighteenthViewModelProvider;

    private G.f_2 nineteenthViewModelProvider;

    private G.f_2 twentiethViewModelProvider;

    private G.f_2 twentyFirstViewModelProvider;

    private G.f_2 twentySecondViewModelProvider;

    private G.f_2 twentyThirdViewModelProvider;

    private G.f_2 twentyFourthViewModelProvider;

    private G.f_2 twentyFifthViewModelProvider;

    /**
     * Source of every app-level dependency below, read through AppComponentImpl static accessors
     * that take this instance.
     */
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle set on ViewModelBuilder; because the field is final, it stays fixed for this
     * component's life.
     */
    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle,
        w.d viewModelLifecycle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandle;
    }

    private com.dalnolix.account.presentation.AccountDetailsProvider accountDetailsProvider() {
      // The onboarding repository is fetched here directly and again inside
      // onboardingStateUseCase(), so one call reads onboardingRepositoryProvider twice.
      return new com.dalnolix.account.presentation.AccountDetailsProvider(AppComponentImpl.resourceProvider(appComponentImpl),
          AppComponentImpl.localeProvider(appComponentImpl), onboardingStateUseCase(),
          (com.dalnolix.onboarding.data.repository.OnboardingRepository) AppComponentImpl.onboardingRepositoryProvider(appComponentImpl).get());
    }

    private com.dalnolix.reward.presentation.RewardTitleProvider rewardTitleProvider() {
      // Each call creates a new RewardTitleProvider; the dispatcher comes from the app module's
      // main dispatcher factory.
      return new com.dalnolix.reward.presentation.RewardTitleProvider(rewardTitleFormatter(),
          MainDispatcherFactory.provideMainDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    // Static accessors let nested providers reach the private factory methods.
    static com.dalnolix.feed.presentation.answer.rating.search.SortedRatedItemsUseCase accessSortedRatedItemsUseCase(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.sortedRatedItemsUseCase();
    }

    static com.dalnolix.suspect.user.domain.SuspectUserChecker accessSuspectUserChecker(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.suspectUserChecker();
    }

    private com.dalnolix.feed.presentation.answer.rating.AnswerRatingInjector answerRatingInjector() {
      // One rating formatter from the app component feeds the injector. userRatingsUseCase and
      // entityToRateWithOpinionsMapper each call this method, so each holds its own injector.
      return new com.dalnolix.feed.presentation.answer.rating.AnswerRatingInjector(AppComponentImpl.ratingFormatter(appComponentImpl));
    }

    private com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroInteractor registerIntroInteractor() {
      // registerNavigator() is also called by registerCodeStateMapper(); each caller gets the
      // result of its own call.
      return new com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroInteractor(registerFlowUseCase(),
          AppComponentImpl.labelsProvider(appComponentImpl), AppComponentImpl.resourceProvider(appComponentImpl), registerNavigator());
    }

    private com.dalnolix.onboarding.data.mapper.OnboardingStateMapper onboardingStateMapper() {
      // OnboardingStepMapper is created inline rather than through a factory method, so every
      // state mapper gets its own step mapper.
      return new com.dalnolix.onboarding.data.mapper.OnboardingStateMapper(new com.dalnolix.onboarding.data.mapper.OnboardingStepMapper());
    }

    private com.dalnolix.onboarding.tutorial.TutorialPresenter tutorialPresenter() {
      // The label repository and label provider both come from the app component, and a new
      // presenter is built on each call.
      return new com.dalnolix.onboarding.tutorial.TutorialPresenter(AppComponentImpl.labelsRepository(appComponentImpl),
          AppComponentImpl.labelsProvider(appComponentImpl));
    }

    static com.dalnolix.home.domain.HomeDataUseCase accessHomeDataUseCase(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.homeDataUseCase();
    }

    static com.dalnolix.suspect.user.presentation.SuspectUserPresenter accessSuspectUserPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.suspectUserPresenter();
    }

    private com.dalnolix.account.presentation.history.HistoryItemMapper historyItemMapper() {
      return new com.dalnolix.account.presentation.history.HistoryItemMapper(historyTypeMapper());
    }

    private com.dalnolix.paidSurvey.presentation.survey.SurveyAvailability surveyAvailability() {
      // The paid survey repository is the only input; the provider result is cast because get()
      // returns Object.
      return new com.dalnolix.paidSurvey.presentation.survey.SurveyAvailability(
          (com.dalnolix.paidSurvey.domain.PaidSurveyRepository) AppComponentImpl.paidSurveyRepositoryProvider(appComponentImpl).get());
    }

    private com.dalnolix.onboarding.OnboardingStateUseCase onboardingStateUseCase() {
      // Arguments go in the order auth repository, onboarding repository, state mapper.
      // accountDetailsProvider and initViewModel each build their own use case through this
      // method.
      return new com.dalnolix.onboarding.OnboardingStateUseCase(
          (com.dalnolix.onboarding.data.repository.AuthRepository) AppComponentImpl.authRepositoryProvider(appComponentImpl).get(),
          (com.dalnolix.onboarding.data.repository.OnboardingRepository) AppComponentImpl.onboardingRepositoryProvider(appComponentImpl).get(),
          onboardingStateMapper());
    }

    private com.dalnolix.reward.presentation.list.RewardListMapper rewardListMapper() {
      return new com.dalnolix.reward.presentation.list.RewardListMapper(rewardItemMapper());
    }

    static com.dalnolix.reward.cash.headers.HeadersSelector accessHeadersSelector(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.headersSelector();
    }

    static AppStateObserver accessAppStateObserver(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.appStateObserver();
    }

    private com.dalnolix.account.presentation.history.HistoryDateFormatter historyDateFormatter() {
      // opinionDateMapper takes the same two formatters in the same order.
      return new com.dalnolix.account.presentation.history.HistoryDateFormatter(AppComponentImpl.dateFormatter(appComponentImpl),
          AppComponentImpl.numberFormatter(appComponentImpl));
    }

    private com.dalnolix.onboarding.auth.passwordless.register.RegisterStepValidator registerStepValidator() {
      // The validator depends on a register labels provider that is built fresh for it here.
      return new com.dalnolix.onboarding.auth.passwordless.register.RegisterStepValidator(registerLabelsProvider());
    }

    private com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeVerifier registerCodeVerifier() {
      // Takes the same seven arguments in the same order as loginCodeVerifier. Both tracker
      // parameters are typed AnalyticsTracker, so swapping the analyticsTrackerProvider and
      // eventTrackerProvider arguments would still compile but would pass each object into the
      // other's parameter.
      return new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeVerifier(
          (com.dalnolix.onboarding.data.repository.AuthRepository) AppComponentImpl.authRepositoryProvider(appComponentImpl).get(),
          passwordlessErrorMapper(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegisterDataHolder) AppComponentImpl.registerDataHolderProvider(appComponentImpl).get(),
          AppComponentImpl.deviceIdProvider(appComponentImpl),
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get(),
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get(),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.update.UpdatePresenter updatePresenter() {
      // UpdateVersionComparator is created inline, while the version provider comes from the app
      // component.
      return new com.dalnolix.update.UpdatePresenter(AppComponentImpl.appVersionProvider(appComponentImpl), updateConfigRepository(),
          new com.dalnolix.update.UpdateVersionComparator());
    }

    static com.dalnolix.account.presentation.history.HistoryPresenter accessHistoryPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.historyPresenter();
    }

    static com.dalnolix.reward.presentation.RewardTitleProvider accessRewardTitleProvider(ViewModelCImpl viewModelCImpl) {
      // Delegates to rewardTitleProvider(), so each call yields a new provider and a new
      // formatter.
      return viewModelCImpl.rewardTitleProvider();
    }

    private com.dalnolix.onboarding.auth.passwordless.PasswordlessErrorMapper passwordlessErrorMapper() {
      // Called by registerCodeVerifier, loginCodeVerifier, rewardValidationUseCase,
      // loginEmailUseCase and registerEmailUseCase, each of which gets its own mapper. Building
      // RegisterCodeViewModel therefore creates at least two mappers: one for its verifier and one
      // for its email use case.
      return new com.dalnolix.onboarding.auth.passwordless.PasswordlessErrorMapper(passwordlessErrorMessages(),
          AppComponentImpl.dateFormatter(appComponentImpl));
    }

    private com.dalnolix.daily.presentation.results.live.LiveResultsFormatter liveResultsFormatter() {
      // Takes the default dispatcher, while opinionReportFormatter takes the main one.
      return new com.dalnolix.daily.presentation.results.live.LiveResultsFormatter(
          DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.passivetracking.domain.PassiveTrackingStatusUseCase passiveTrackingStatusUseCase() {
      // The passive tracking repository comes from a direct AppComponentImpl accessor rather than
      // from a provider's get(), so no cast is needed.
      return new com.dalnolix.passivetracking.domain.PassiveTrackingStatusUseCase(AppComponentImpl.passiveTrackingRepository(appComponentImpl));
    }

    private com.dalnolix.opinion.details.domain.OpinionDetailsUseCase opinionDetailsUseCase() {
      // Three provider results, each cast from Object, are passed in this order: opinion
      // repository, entity repository, current user source.
      return new com.dalnolix.opinion.details.domain.OpinionDetailsUseCase(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(appComponentImpl).get(),
          (com.dalnolix.entity.data.EntityRepository) AppComponentImpl.entityRepositoryProvider(appComponentImpl).get(),
          (com.dalnolix.user.domain.CurrentUserSource) AppComponentImpl.currentUserSourceProvider(appComponentImpl).get());
    }

    static com.dalnolix.opinion.details.presentation.add.AddOpinionPresenter accessAddOpinionPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.addOpinionPresenter();
    }

    static com.dalnolix.onboarding.tutorial.TutorialPresenter accessTutorialPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.tutorialPresenter();
    }

    private com.dalnolix.reward.domain.RewardEligibilityUseCase rewardEligibilityUseCase() {
      // Java evaluates arguments left to right, so the balance, status and limits factories run in
      // that order on each call.
      return new com.dalnolix.reward.domain.RewardEligibilityUseCase(rewardBalanceUseCase(), rewardStatusUseCase(), rewardLimitsUseCase());
    }

    private com.dalnolix.daily.presentation.results.live.LiveResultsPresenter liveResultsPresenter() {
      // Besides the survey repository, the presenter gets a feature checker and a formatter that
      // are both built fresh for it.
      return new com.dalnolix.daily.presentation.results.live.LiveResultsPresenter(
          (com.dalnolix.survey.domain.SurveyRepository) AppComponentImpl.surveyRepositoryProvider(appComponentImpl).get(),
          liveResultsFeatureChecker(), liveResultsFormatter());
    }

    private com.dalnolix.onboarding.auth.passwordless.register.RegisterLabelsProvider registerLabelsProvider() {
      // Uses the same two label sources as tutorialPresenter, in the same order.
      return new com.dalnolix.onboarding.auth.passwordless.register.RegisterLabelsProvider(AppComponentImpl.labelsRepository(appComponentImpl),
          AppComponentImpl.labelsProvider(appComponentImpl));
    }

    private com.dalnolix.nickname.presentation.NicknameUiStateHandler nicknameUiStateHandler() {
      // The handler wraps only the home state holder taken from its provider.
      return new com.dalnolix.nickname.presentation.NicknameUiStateHandler(
          (com.dalnolix.home.presentation.HomeStateHolder) AppComponentImpl.homeStateHolderProvider(appComponentImpl).get());
    }

    static com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputPresenter accessRegisterInputPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.registerInputPresenter();
    }

    static com.dalnolix.update.UpdatePresenter accessUpdatePresenter(ViewModelCImpl viewModelCImpl) {
      // Each call returns a new UpdatePresenter with its own comparator.
      return viewModelCImpl.updatePresenter();
    }

    private com.dalnolix.reward.cash.mapper.CashRewardMapper cashRewardMapper() {
      // Every cash reward mapper gets its own InputValidator from the passwordless package.
      return new com.dalnolix.reward.cash.mapper.CashRewardMapper(new com.dalnolix.onboarding.auth.passwordless.InputValidator());
    }

    private com.dalnolix.home.domain.HomeChatUseCase homeChatUseCase() {
      return new com.dalnolix.home.domain.HomeChatUseCase(
          (com.dalnolix.chat.data.ChatRepository) AppComponentImpl.chatRepositoryProvider(appComponentImpl).get());
    }

    private com.dalnolix.onboarding.auth.passwordless.register.RegisterSessionUseCase registerSessionUseCase() {
      // The app scope comes from the app module, and the push token repository comes from a direct
      // accessor rather than a provider.
      return new com.dalnolix.onboarding.auth.passwordless.register.RegisterSessionUseCase(
          (com.dalnolix.onboarding.data.repository.UserSessionRepository) AppComponentImpl.userSessionRepositoryProvider(appComponentImpl).get(),
          AppScopeFactory.provideAppScope(AppComponentImpl.appModule(appComponentImpl)),
          AppComponentImpl.pushTokenRepository(appComponentImpl));
    }

    private com.dalnolix.user.domain.UserProfileUpdateUseCase userProfileUpdateUseCase() {
      // The six arguments are in a fixed order. The user cache and preferences come from direct
      // accessors; the repository, user source and tracker come from providers.
      return new com.dalnolix.user.domain.UserProfileUpdateUseCase(
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
          (com.dalnolix.user.domain.CurrentUserSource) AppComponentImpl.currentUserSourceProvider(appComponentImpl).get(),
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get(),
          AppComponentImpl.userCache(appComponentImpl), AppComponentImpl.userPreferences(appComponentImpl),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    static com.dalnolix.onboarding.auth.passwordless.register.intro.RegisterIntroPresenter accessRegisterIntroPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.registerIntroPresenter();
    }

    static com.dalnolix.opinion.details.domain.OpinionDetailsUseCase accessOpinionDetailsUseCase(ViewModelCImpl viewModelCImpl) {
      // Delegates to opinionDetailsUseCase(), so each call fetches the three repositories again.
      return viewModelCImpl.opinionDetailsUseCase();
    }

    private com.dalnolix.reward.validation.RewardValidationPresenter rewardValidationPresenter() {
      // Pairs the validation use case with the main dispatcher, so each presenter also builds its
      // own use case and error mapper.
      return new com.dalnolix.reward.validation.RewardValidationPresenter(rewardValidationUseCase(),
          MainDispatcherFactory.provideMainDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentStrings lockToRecentStrings() {
      return new com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentStrings(lockToRecentLabels());
    }

    private RemoteConfigFetcher remoteConfigFetcher() {
      // The remote config instance is cast from the provider result because get() returns Object;
      // the I/O dispatcher comes from the app module.
      return new RemoteConfigFetcher(
          (com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.remoteConfigProvider(appComponentImpl).get(),
          AppComponentImpl.resourceProvider(appComponentImpl),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel loginCodeViewModel() {
      // The verifier and the email use case each build their own PasswordlessErrorMapper, and
      // CodeInputMapper is created inline, so one call yields several independent helpers.
      return new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel(loginFlowUseCase(), loginCodeLabelsProvider(),
          loginCodeVerifier(), loginEmailUseCase(), codeErrorMapper(),
          new com.dalnolix.onboarding.auth.passwordless.register.code.CodeInputMapper());
    }

    static com.dalnolix.paidSurvey.presentation.survey.SurveyAvailability accessSurveyAvailability(ViewModelCImpl viewModelCImpl) {
      // Each call returns a new SurveyAvailability around the paid survey repository.
      return viewModelCImpl.surveyAvailability();
    }

    static com.dalnolix.nickname.presentation.NicknameUiStateHandler accessNicknameUiStateHandler(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.nicknameUiStateHandler();
    }

    private com.dalnolix.reward.validation.RewardValidationUseCase rewardValidationUseCase() {
      // The reward repository is paired with a fresh error mapper.
      return new com.dalnolix.reward.validation.RewardValidationUseCase(
          (com.dalnolix.reward.data.RewardRepository) AppComponentImpl.rewardRepositoryProvider(appComponentImpl).get(),
          passwordlessErrorMapper());
    }

    private com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeVerifier loginCodeVerifier() {
      // Mirrors registerCodeVerifier argument for argument; a change to either parameter list
      // usually needs the same change in the other.
      return new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeVerifier(
          (com.dalnolix.onboarding.data.repository.AuthRepository) AppComponentImpl.authRepositoryProvider(appComponentImpl).get(),
          passwordlessErrorMapper(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegisterDataHolder) AppComponentImpl.registerDataHolderProvider(appComponentImpl).get(),
          AppComponentImpl.deviceIdProvider(appComponentImpl),
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get(),
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get(),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.opinion.opiniondetails.OpinionReportFormatter opinionReportFormatter() {
      // Uses the main dispatcher, where the live and weighted results formatters use the default
      // one.
      return new com.dalnolix.opinion.opiniondetails.OpinionReportFormatter(
          MainDispatcherFactory.provideMainDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeLabelsProvider loginCodeLabelsProvider() {
      return new com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeLabelsProvider(loginLabels(),
          AppComponentImpl.labelsProvider(appComponentImpl));
    }

    static com.dalnolix.daily.presentation.results.live.LiveResultsPresenter accessLiveResultsPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.liveResultsPresenter();
    }

    static com.dalnolix.user.domain.UserProfileUpdateUseCase accessUserProfileUpdateUseCase(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.userProfileUpdateUseCase();
    }

    private com.dalnolix.flash.survey.FlashSurveyTracker flashSurveyTracker() {
      // Receives only the analytics tracker, not the one from eventTrackerProvider.
      return new com.dalnolix.flash.survey.FlashSurveyTracker(
          (com.dalnolix.analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
    }

    private com.dalnolix.reward.data.RewardConfigRepository rewardConfigRepository() {
      // LabelsParser is created inline; the remote config and JSON parser come from the app
      // component.
      return new com.dalnolix.reward.data.RewardConfigRepository(
          (com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.remoteConfigProvider(appComponentImpl).get(),
          new com.dalnolix.onboarding.auth.passwordless.labels.LabelsParser(), AppComponentImpl.jsonParser(appComponentImpl));
    }

    private OpinionReportUseCase opinionReportUseCase() {
      // OpinionReportUseCase is imported and used by its simple name; the repository is cast from
      // its provider result and the formatter is built fresh.
      return new OpinionReportUseCase(
          (com.dalnolix.opinion.OpinionReportRepository) AppComponentImpl.opinionReportRepositoryProvider(appComponentImpl).get(),
          opinionReportFormatter());
    }

    private com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel registerCodeViewModel() {
      // RegisterDataHolder is fetched here and again inside registerCodeVerifier,
      // registerEmailUseCase and registerCodeStateMapper, so one call reads
      // registerDataHolderProvider at least four times.
      return new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel(registerCodeVerifier(), registerEmailUseCase(),
          registerCodeStateMapper(), codeResendUseCase(), registerSessionUseCase(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegisterDataHolder) AppComponentImpl.registerDataHolderProvider(appComponentImpl).get(),
          codeErrorMapper(), new com.dalnolix.onboarding.auth.passwordless.register.code.CodeInputMapper());
    }

    static com.dalnolix.home.domain.HomeChatUseCase accessHomeChatUseCase(ViewModelCImpl viewModelCImpl) {
      // Each call builds a new HomeChatUseCase around the chat repository.
      return viewModelCImpl.homeChatUseCase();
    }

    static com.dalnolix.onboarding.auth.passwordless.login.code.LoginCodeViewModel accessLoginCodeViewModel(ViewModelCImpl viewModelCImpl) {
      // Each call builds a complete new LoginCodeViewModel graph.
      return viewModelCImpl.loginCodeViewModel();
    }

    private com.dalnolix.account.domain.AccountItemsUseCase accountItemsUseCase() {
      // Takes eight arguments. AccountItemsSorter is created inline, and the feature flags and
      // suspect user repository are cast from provider results.
      return new com.dalnolix.account.domain.AccountItemsUseCase(
          (com.dalnolix.features.FeatureFlags) AppComponentImpl.featureFlagsProvider(appComponentImpl).get(),
          accountItemsConfigurationRepository(),
          (com.dalnolix.suspect.user.data.SuspectUserRepository) AppComponentImpl.suspectUserRepositoryProvider(appComponentImpl).get(),
          AppComponentImpl.resourceProvider(appComponentImpl), new com.dalnolix.account.domain.AccountItemsSorter(),
          accountMenuMapper(), AppScopeFactory.provideAppScope(AppComponentImpl.appModule(appComponentImpl)), accountBadgeUseCase());
    }

    private com.dalnolix.opinion.details.presentation.EntityToRateWithOpinionsMapper entityToRateWithOpinionsMapper() {
      // Gets a new rating injector and the opinion answer labels on each call.
      return new com.dalnolix.opinion.details.presentation.EntityToRateWithOpinionsMapper(answerRatingInjector(), opinionAnswerLabels());
    }

    private com.dalnolix.onboarding.auth.passwordless.login.email.LoginEmailUseCase loginEmailUseCase() {
      // The auth repository result is cast, and a fresh error mapper and the I/O dispatcher are
      // added.
      return new com.dalnolix.onboarding.auth.passwordless.login.email.LoginEmailUseCase(
          (com.dalnolix.onboarding.data.repository.AuthRepository) AppComponentImpl.authRepositoryProvider(appComponentImpl).get(),
          passwordlessErrorMapper(), IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeStateMapper registerCodeStateMapper() {
      // Takes five arguments, including a fresh step validator; the data holder comes from its
      // provider.
      return new com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeStateMapper(registerFlowUseCase(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegisterDataHolder) AppComponentImpl.registerDataHolderProvider(appComponentImpl).get(),
          registerNavigator(), AppComponentImpl.labelsProvider(appComponentImpl), registerStepValidator());
    }

    static com.dalnolix.passivetracking.presentation.onboarding.locktorecent.LockToRecentStrings accessLockToRecentStrings(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.lockToRecentStrings();
    }

    static com.dalnolix.onboarding.auth.passwordless.register.code.RegisterCodeViewModel accessRegisterCodeViewModel(ViewModelCImpl viewModelCImpl) {
      // Each call builds a complete new RegisterCodeViewModel graph.
      return viewModelCImpl.registerCodeViewModel();
    }

    private com.dalnolix.account.domain.AccountStatsUseCase accountStatsUseCase() {
      // The user repository comes from its provider and the stats mapper from
      // accountStatsMapper().
      return new com.dalnolix.account.domain.AccountStatsUseCase(
          (com.dalnolix.onboarding.data.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), accountStatsMapper());
    }

    private com.dalnolix.daily.presentation.results.live.LiveResultsFeatureChecker liveResultsFeatureChecker() {
      // The checker depends only on the feature flags.
      return new com.dalnolix.daily.presentation.results.live.LiveResultsFeatureChecker(
          (com.dalnolix.features.FeatureFlags) AppComponentImpl.featureFlagsProvider(appComponentImpl).get());
    }

    private com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailUseCase registerEmailUseCase() {
      // Takes the same repository, mapper and holder sources as registerCodeVerifier, plus the I/O
      // dispatcher.
      return new com.dalnolix.onboarding.auth.passwordless.register.email.RegisterEmailUseCase(
          (com.dalnolix.onboarding.data.repository.AuthRepository) AppComponentImpl.authRepositoryProvider(appComponentImpl).get(),
          passwordlessErrorMapper(),
          (com.dalnolix.onboarding.auth.passwordless.register.RegisterDataHolder) AppComponentImpl.registerDataHolderProvider(appComponentImpl).get(),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.daily.presentation.results.weighted.WeightedResultsFormatter weightedResultsFormatter() {
      // Gets the number formatter plus the default dispatcher, the same dispatcher source as
      // liveResultsFormatter.
      return new com.dalnolix.daily.presentation.results.weighted.WeightedResultsFormatter(AppComponentImpl.numberFormatter(appComponentImpl),
          DefaultDispatcherFactory.provideDefaultDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    static com.dalnolix.account.presentation.settings.SettingsPresenter accessSettingsPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.settingsPresenter();
    }

    static com.dalnolix.daily.presentation.results.weighted.WeightedResultsPresenter accessWeightedResultsPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.weightedResultsPresenter();
    }

    private com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSearchUseCase listBuilderSearchUseCase() {
      // This method and listBuilderSearchInteractor each create their own SearchResultMapper
      // inline.
      return new com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSearchUseCase(
          (com.dalnolix.survey.data.ListBuilderRepository) AppComponentImpl.listBuilderRepositoryProvider(appComponentImpl).get(),
          new com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper());
    }

    private com.dalnolix.account.presentation.settings.SettingsPresenter settingsPresenter() {
      // Takes the feature flags, the notification settings repository and the app settings, in
      // that order.
      return new com.dalnolix.account.presentation.settings.SettingsPresenter(
          (com.dalnolix.features.FeatureFlags) AppComponentImpl.featureFlagsProvider(appComponentImpl).get(),
          (com.dalnolix.notifications.NotificationSettingsRepository) AppComponentImpl.notificationSettingsRepositoryProvider(appComponentImpl).get(),
          AppComponentImpl.appSettings(appComponentImpl));
    }

    private com.dalnolix.onboarding.auth.passwordless.register.CodeErrorMapper codeErrorMapper() {
      // CodeErrorParser is created inline. RegisterCodeViewModel and LoginCodeViewModel each call
      // this method, so each gets its own mapper.
      return new com.dalnolix.onboarding.auth.passwordless.register.CodeErrorMapper(
          new com.dalnolix.onboarding.auth.passwordless.login.code.CodeErrorParser());
    }

    private com.dalnolix.daily.presentation.results.weighted.WeightedResultsPresenter weightedResultsPresenter() {
      // The daily repository is cast from its provider; the two mappers and the formatter come
      // from their factory methods.
      return new com.dalnolix.daily.presentation.results.weighted.WeightedResultsPresenter(
          (com.dalnolix.daily.domain.DailyRepository) AppComponentImpl.dailyRepositoryProvider(appComponentImpl).get(),
          weightedResultsMapper(), weightedChartMapper(), weightedResultsFormatter());
    }

    static com.dalnolix.init.InitViewModel accessInitViewModel(ViewModelCImpl viewModelCImpl) {
      // Each call builds a new InitViewModel with its own onboarding state use case.
      return viewModelCImpl.initViewModel();
    }

    static com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider accessWidgetStateProvider(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.widgetStateProvider();
    }

    private com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSearchInteractor listBuilderSearchInteractor() {
      // Adds a search query mapper and the I/O dispatcher to the repository and result mapper that
      // the use case also takes.
      return new com.dalnolix.survey.question.listbuilder.presentation.search.domain.ListBuilderSearchInteractor(
          (com.dalnolix.survey.data.ListBuilderRepository) AppComponentImpl.listBuilderRepositoryProvider(appComponentImpl).get(),
          searchQueryMapper(), new com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper(),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.init.InitViewModel initViewModel() {
      // The session repository is fetched through its provider, and the router comes from
      // initRouter().
      return new com.dalnolix.init.InitViewModel(onboardingStateUseCase(), initRouter(),
          (com.dalnolix.onboarding.data.repository.UserSessionRepository) AppComponentImpl.userSessionRepositoryProvider(appComponentImpl).get(),
          IoDispatcherFactory.provideIoDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    private com.dalnolix.opinion.opiniondetails.mappers.OpinionAuthorMapper opinionAuthorMapper() {
      // The author mapper depends only on the current user source.
      return new com.dalnolix.opinion.opiniondetails.mappers.OpinionAuthorMapper(
          (com.dalnolix.user.domain.CurrentUserSource) AppComponentImpl.currentUserSourceProvider(appComponentImpl).get());
    }

    private com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider widgetStateProvider() {
      // The widget repository comes from a direct accessor.
      return new com.dalnolix.home.data.widgets.widgetStateProviders.WidgetStateProvider(AppComponentImpl.widgetRepository(appComponentImpl));
    }

    static com.dalnolix.opinion.opiniondetails.OpinionDetailsPresenter accessOpinionDetailsPresenter(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.opinionDetailsPresenter();
    }

    static com.dalnolix.plus.presentation.rate.RateUiStateHandler accessRateUiStateHandler(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.rateUiStateHandler();
    }

    private com.dalnolix.user.domain.UserRatingsUseCase userRatingsUseCase() {
      // Takes four arguments; answerRatingInjector() builds a new injector for this use case.
      return new com.dalnolix.user.domain.UserRatingsUseCase(
          (com.dalnolix.entity.data.EntityLocalRepository) AppComponentImpl.entityLocalRepositoryProvider(appComponentImpl).get(),
          answerRatingInjector(),
          (com.dalnolix.user.domain.CurrentUserSource) AppComponentImpl.currentUserSourceProvider(appComponentImpl).get(),
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(appComponentImpl).get());
    }

    private com.dalnolix.opinion.opiniondetails.mappers.OpinionDetailsMapper opinionDetailsMapper() {
      // OpinionVoteMapper is created inline, and the date and author mapper factories run on each
      // call.
      return new com.dalnolix.opinion.opiniondetails.mappers.OpinionDetailsMapper(opinionDateMapper(),
          new com.dalnolix.opinion.opiniondetails.OpinionVoteMapper(), AppComponentImpl.avatarMapper(appComponentImpl),
          opinionAuthorMapper(), AppComponentImpl.ratingFormatter(appComponentImpl));
    }

    private com.dalnolix.opinion.opiniondetails.mappers.OpinionDateMapper opinionDateMapper() {
      return new com.dalnolix.opinion.opiniondetails.mappers.OpinionDateMapper(AppComponentImpl.dateFormatter(appComponentImpl),
          AppComponentImpl.numberFormatter(appComponentImpl));
    }

    private com.dalnolix.account.presentation.redeemprogress.RedeemProgressPresenter redeemProgressPresenter() {
      // RewardPointsFormatter is created inline; the dispatcher comes from the computation
      // dispatcher factory.
      return new com.dalnolix.account.presentation.redeemprogress.RedeemProgressPresenter(new com.dalnolix.reward.RewardPointsFormatter(),
          redeemProgressMapper(), redeemThresholdUseCase(),
          ComputationDispatcherFactory.provideComputationDispatcher(AppComponentImpl.appModule(appComponentImpl)));
    }

    static com.dalnolix.opinion.details.domain.OpinionLoader accessOpinionLoader(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.opinionLoader();
    }

    static com.dalnolix.passivetracking.domain.PassiveTrackingUseCase accessPassiveTrackingUseCase(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.passiveTrackingUseCase();
    }

    private com.dalnolix.opinion.details.domain.OpinionAnswersUseCase opinionAnswersUseCase() {
      // The mapper passed here builds its own AnswerRatingInjector, so each use case has its own
      // injector.
      return new com.dalnolix.opinion.details.domain.OpinionAnswersUseCase(
          (com.dalnolix.opinion.OpinionRepository) AppComponentImpl.opinionRepositoryProvider(appComponentImpl).get(),
          entityToRateWithOpinionsMapper());
    }
  }
}
