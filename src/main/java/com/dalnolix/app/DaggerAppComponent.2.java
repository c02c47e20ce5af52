/*
 * Builds the app's object graph by hand. AppComponentImpl holds the module objects and a set of
 * provider fields, which its two init passes fill with switching providers keyed by numeric
 * binding ids. Its build methods make each dependency on demand, either by chaining to other build
 * methods or by reading a provider field. The builders for the retained, activity and fragment
 * levels each collect one required input, check it in build(), and create a child component. That
 * child keeps references to the same parent components rather than copies, so every level reaches
 * the one app-level graph.
 */
package com.dalnolix.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import com.dalnolix.refer.presentation.ShareReceiver;
import java.text.DateFormat;
import java.util.Map;
import okhttp3.Interceptor;
import u0.O_2;

/**
 * All scope implementations are private static nested classes, so only code inside this class can
 * create them, and they connect to each other only through the builders and constructors below.
 */
public abstract class DaggerAppComponent {
  /**
   * Retained-level component. It owns one provider, set up during construction, and hands out
   * ActivityBuilder instances bound to itself and to the shared app component.
   */
  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    /**
     * Assigned once by initialize during construction and read by b(); before that it is null.
     */
    private G.f_2 activityRetainedProvider;

    /**
     * Same object as this, kept as a field so nested providers and builders can be handed the
     * exact component instance they belong to.
     */
    private final ActivityRetainedComponent self = this;

    private final AppComponentImpl appComponent;

    /**
     * appComponent must be assigned before initialize runs, because the switching provider created
     * there captures it.
     */
    private ActivityRetainedComponent(AppComponentImpl appComponent, C.h_2 holder) {
      this.appComponent = appComponent;

      initialize(holder);
    }

    /**
     * Builds the provider with id 0, which RetainedSwitchingProvider.get maps to C.c.a().
     */
    private void initialize(final C.h_2 holder) {
      this.activityRetainedProvider = G.a_2.a(new RetainedSwitchingProvider(appComponent, self, 0));
    }

    @Override
    public A.a_2 a() {
      return new ActivityBuilder(appComponent, self);
    }

    @Override
    public w.a_2 b() {
      return (w.a_2) activityRetainedProvider.get();
    }

    // Creates the binding selected by its id; this component has only binding 0.
    private static final class RetainedSwitchingProvider implements G.f_2 {
      private final AppComponentImpl singletonCImpl;

      private final ActivityRetainedComponent activityRetainedCImpl;

      /**
       * Fixed at construction; every get() call on this provider dispatches on this same value.
       */
      private final int id;

      RetainedSwitchingProvider(AppComponentImpl singletonCImpl, ActivityRetainedComponent activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Any id other than 0 ends in the AssertionError, for example a provider built with id 1
        // throws AssertionError(1) on get().
        switch (id) {
          case 0:
          return C.c.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity needed by an activity component, then creates it with the parent
   * components given at construction.
   */
  private static final class ActivityBuilder implements A.a_2 {
    /**
     * Null until a(...) is called; build() checks it.
     */
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private ActivityBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityBuilder a(Activity activity) {
      // Stores the result of G.e_2.b on the argument, cast back to Activity, and returns this so
      // calls chain as a(activity).build().
      this.activity = (Activity) G.e_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The stored activity is checked against Activity.class before anything is constructed, so a
      // builder whose a(...) was never called reaches this check with null.
      G.e_2.a(activity, Activity.class);
      // The new component gets the same app and retained component objects this builder holds, so
      // graphs built from one builder share parents.
      return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Same pattern as ActivityBuilder one level down: the fragment is the only value supplied later,
   * while the three parent components come from the constructor.
   */
  private static final class FragmentBuilder implements A.c {
    /**
     * Null until a(...) is set; build() checks it before use.
     */
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponent activityRetainedCImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponent activityRetainedCImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBase build() {
      // The check runs before the component is made, so build() without a prior a(fragment) call
      // passes null to it.
      G.e_2.a(fragment, Fragment.class);
      // The fragment component receives all three parents, giving it access to app, retained and
      // activity levels at once.
      return new FragmentComponentImpl(appComponent, activityRetainedCImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentBuilder a(Fragment fragment) {
      // Returns this so the setter can be chained directly into build().
      this.fragment = (Fragment) G.e_2.b(fragment);
      return this;
    }
  }

  /**
   * Builder for the retained component; its only input is the C.h_2 holder.
   */
  private static final class ActivityRetainedBuilder implements A.b_2 {
    private C.h_2 holder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // The holder is checked against C.h_2.class before the component is built, so a missing
      // a(holder) call reaches this check with null.
      G.e_2.a(holder, C.h_2.class);
      return new ActivityRetainedComponent(appComponent, holder);
    }

    @Override
    public ActivityRetainedBuilder a(C.h_2 holder) {
      // Keeps the result of G.e_2.b on the holder and returns this for chaining.
      this.holder = (C.h_2) G.e_2.b(holder);
      return this;
    }
  }

  /**
   * App-wide component. Provider fields give the objects that build methods share, while build
   * methods whose bodies call new produce a separate object on every call, so two callers of such
   * a method never share the result.
   */
  private static final class AppComponentImpl extends SingletonComponentBase {
    /**
     * Each provider field is read through get() and cast to the type the caller expects; a field
     * still null when a build method reads it fails with NullPointerException.
     */
    private G.f_2 dailyResultsRepositoryProvider;
    private G.f_2 chatClientProvider;
    private G.f_2 chatRepositoryProvider;
    private G.f_2 provider77;
    private G.f_2 provider76;
    private G.f_2 provider78;
    private G.f_2 sharedProvider1;
    private G.f_2 provider75;
    private G.f_2 provider80;
    private G.f_2 provider81;
    private G.f_2 provider79;
    private G.f_2 provider82;
    private G.f_2 attitudeViewModelProvider;
    private G.f_2 provider83;
    private G.f_2 sharedProvider2;
    private G.f_2 provider84;
    private G.f_2 provider85;
    private G.f_2 sharedProvider3;
    private G.f_2 provider86;
    private G.f_2 currentUserRepositoryProvider;
    private G.f_2 provider89;
    private G.f_2 provider88;
    private G.f_2 ratingViewModelProvider;
    private G.f_2 provider87;
    private G.f_2 selectQuestionViewModelProvider;
    private G.f_2 provider90;
    private G.f_2 provider91;
    private G.f_2 answerStoreProvider;
    private G.f_2 provider92;
    private G.f_2 listBuilderAnswerViewModelProvider;
    private G.f_2 provider67;
    private G.f_2 answerListBuilderViewModelProvider;
    private G.f_2 provider63;
    private G.f_2 rateViewModelProvider;
    private G.f_2 provider62;
    private G.f_2 sharedProvider4;
    private G.f_2 provider93;
    private G.f_2 sharedProvider5;
    private G.f_2 provider94;
    private G.f_2 sharedProvider6;
    private G.f_2 provider61;
    private G.f_2 selectionRepositoryProvider;
    private G.f_2 provider96;
    private G.f_2 sharedProvider7;
    private G.f_2 provider95;
    private G.f_2 sharedProvider8;
    private G.f_2 provider97;
    private G.f_2 sharedProvider9;
    private G.f_2 provider98;
    private G.f_2 sharedProvider10;
    private G.f_2 provider100;
    private G.f_2 sharedProvider11;
    private G.f_2 sharedProvider12;
    private G.f_2 provider99;
    private G.f_2 remoteConfigProvider;
    private G.f_2 featuresRepositoryProvider;
    private G.f_2 provider102;
    private G.f_2 notificationsManagerProvider;
    private G.f_2 sharedProvider13;
    private G.f_2 provider101;
    private G.f_2 moshiProvider;
    private G.f_2 sharedProvider14;
    private G.f_2 sharedProvider15;
    private G.f_2 userServiceProvider;
    private G.f_2 itemsRepositoryProvider;
    private G.f_2 sharedProvider16;
    private G.f_2 scopeProvider;
    private G.f_2 sharedProvider17;
    private G.f_2 analyticsTrackerProvider;
    private G.f_2 sharedProvider18;
    private G.f_2 sessionTokenProviderProvider;
    private G.f_2 sharedProvider19;
    private G.f_2 sharedProvider20;
    private G.f_2 sharedProvider21;
    private G.f_2 cookieSessionProvider;
    private G.f_2 sharedProvider22;
    private G.f_2 homeWeightsRepositoryProvider;
    private G.f_2 userEventBusProvider;
    /**
     * Passed into every SwitchingProvider so those providers can call back into this component.
     */
    private final AppComponentImpl self = this;
    /**
     * Four modules are kept as fields because build methods call module-based factories long after
     * construction; the auth, reward and notifications modules are only handed to the two init
     * passes.
     */
    private final com.dalnolix.app.AppModule appModule;
    private final D.a_2 applicationContextModule;
    private final com.dalnolix.app.data.StoreModule storeModule;
    private final com.dalnolix.network.NetworkModule networkModule;

    /**
     * Module fields are set first, then the two provider passes run in a fixed order, so anything
     * reached through self during those passes already sees the stored modules.
     */
    private AppComponentImpl(com.dalnolix.app.AppModule appModuleParam, D.a_2 applicationContextModuleParam,
        com.dalnolix.app.data.StoreModule storeModuleParam, com.dalnolix.network.NetworkModule networkModuleParam,
        com.dalnolix.auth.data.AuthDataModule authDataModuleParam,
        com.dalnolix.reward.data.RewardDataModule rewardDataModuleParam,
        com.dalnolix.notifications.NotificationsModule notificationsModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.storeModule = storeModuleParam;
      this.networkModule = networkModuleParam;
      initializeProviders(appModuleParam, applicationContextModuleParam, storeModuleParam, networkModuleParam,
          authDataModuleParam, rewardDataModuleParam, notificationsModuleParam);
      initializeRemainingProviders(appModuleParam, applicationContextModuleParam, storeModuleParam,
          networkModuleParam, authDataModuleParam, rewardDataModuleParam, notificationsModuleParam);
    }

    /**
     * Each call builds its own preferences store and accessibility onboarding service before
     * passing both to the certificate module factory.
     */
    private com.dalnolix.passivetracking.data.onboarding.certificate.CertificateStep buildCertificateStep() {
      return com.dalnolix.passivetracking.data.onboarding.CertificateModule.provideCertificateStep(buildPreferencesStore(),
          buildAccessibilityOnboardingService());
    }

    // Each provider is created from the binding id passed to its switching provider.
    private void initializeProviders(com.dalnolix.app.AppModule appModuleParam, D.a_2 applicationContextModuleParam,
        com.dalnolix.app.data.StoreModule storeModuleParam, com.dalnolix.network.NetworkModule networkModuleParam,
        com.dalnolix.auth.data.AuthDataModule authDataModuleParam,
        com.dalnolix.reward.data.RewardDataModule rewardDataModuleParam,
        com.dalnolix.notifications.NotificationsModule notificationsModuleParam) {
      // Fields are filled in a set order that is not numeric (77, 76, 78, 75, ...), and each
      // field's suffix matches the id given to its SwitchingProvider, e.g. provider77 gets id 77.
      provider77 = G.a_2.a(new SwitchingProvider(self, 77));
      provider76 = G.a_2.a(new SwitchingProvider(self, 76));
      provider78 = G.a_2.a(new SwitchingProvider(self, 78));
      provider75 = G.a_2.a(new SwitchingProvider(self, 75));
      provider80 = G.a_2.a(new SwitchingProvider(self, 80));
      provider81 = G.a_2.a(new SwitchingProvider(self, 81));
      provider79 = G.a_2.a(new SwitchingProvider(self, 79));
      provider82 = G.a_2.a(new SwitchingProvider(self, 82));
      provider83 = G.a_2.a(new SwitchingProvider(self, 83));
      provider84 = G.a_2.a(new SwitchingProvider(self, 84));
      provider85 = G.a_2.a(new SwitchingProvider(self, 85));
      provider86 = G.a_2.a(new SwitchingProvider(self, 86));
      provider89 = G.a_2.a(new SwitchingProvider(self, 89));
      provider88 = G.a_2.a(new SwitchingProvider(self, 88));
      provider87 = G.a_2.a(new SwitchingProvider(self, 87));
      provider90 = G.a_2.a(new SwitchingProvider(self, 90));
      provider91 = G.a_2.a(new SwitchingProvider(self, 91));
      provider92 = G.a_2.a(new SwitchingProvider(self, 92));
      provider67 = G.a_2.a(new SwitchingProvider(self, 67));
      provider63 = G.a_2.a(new SwitchingProvider(self, 63));
      provider62 = G.a_2.a(new SwitchingProvider(self, 62));
      provider93 = G.a_2.a(new SwitchingProvider(self, 93));
      provider94 = G.a_2.a(new SwitchingProvider(self, 94));
      provider61 = G.a_2.a(new SwitchingProvider(self, 61));
      this.provider96 = G.a_2.a(new SwitchingProvider(self, 96));
    }

    /**
     * A new RegionCodeFlow is built on every call, each over the onboarding preferences from its
     * own build call.
     */
    private com.dalnolix.network.RegionCodeFlow buildRegionCodeFlow() {
      return new com.dalnolix.network.RegionCodeFlow(buildOnboardingPreferences());
    }

    /**
     * The chat client comes from chatClientProvider and is cast to K0.x_2 before the chat module
     * turns it into the API.
     */
    private com.dalnolix.chat.data.ChatApi buildChatApi() {
      return com.dalnolix.chat.data.ChatModule.provideChatApi((K0.x_2) chatClientProvider.get());
    }

    /**
     * Second pass; it assigns seven more provider fields (95, 97, 98, 100, 99, 102, 101) after the
     * first pass has finished.
     */
    private void initializeRemainingProviders(com.dalnolix.app.AppModule appModuleParam,
        D.a_2 applicationContextModuleParam, com.dalnolix.app.data.StoreModule storeModuleParam,
        com.dalnolix.network.NetworkModule networkModuleParam, com.dalnolix.auth.data.AuthDataModule authDataModuleParam,
        com.dalnolix.reward.data.RewardDataModule rewardDataModuleParam,
        com.dalnolix.notifications.NotificationsModule notificationsModuleParam) {
      provider95 = G.a_2.a(new SwitchingProvider(self, 95));
      provider97 = G.a_2.a(new SwitchingProvider(self, 97));
      provider98 = G.a_2.a(new SwitchingProvider(self, 98));
      provider100 = G.a_2.a(new SwitchingProvider(self, 100));
      provider99 = G.a_2.a(new SwitchingProvider(self, 99));
      provider102 = G.a_2.a(new SwitchingProvider(self, 102));
      provider101 = G.a_2.a(new SwitchingProvider(self, 101));
    }

    /**
     * Combines the items repository from its provider with a region codec built on each call.
     */
    private com.dalnolix.onboarding.data.RegionSaver buildRegionSaver() {
      return new com.dalnolix.onboarding.data.RegionSaver(
          (com.dalnolix.onboarding.data.repository.ItemsRepository) itemsRepositoryProvider.get(), buildRegionCodec());
    }

    /**
     * Joins three pieces: a chat API built from the chat client, the API config read from
     * networkModule, and a region code flow, each obtained anew on every call.
     */
    private com.dalnolix.chat.data.ChatService buildChatService() {
      return new com.dalnolix.chat.data.ChatService(buildChatApi(),
          com.dalnolix.network.ApiConfigProvider.provideApiConfig(networkModule), buildRegionCodeFlow());
    }

    /**
     * Sets two dependencies on a receiver that was created elsewhere and returns that same object,
     * so callers may use either the argument or the return value.
     */
    private ShareReceiver injectShareReceiver(ShareReceiver receiver) {
      com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectDependency(receiver,
          com.dalnolix.app.ShareDependencyFactory.provide(appModule));
      com.dalnolix.refer.presentation.ShareReceiverFieldInjector.injectShareEventTracker(receiver,
          buildShareEventTracker());
      return receiver;
    }

    /**
     * The selection repository comes from its provider, while the region saver and onboarding
     * preferences are built new for this syncer.
     */
    private com.dalnolix.onboarding.data.repository.RegionSyncer buildRegionSyncer() {
      return new com.dalnolix.onboarding.data.repository.RegionSyncer(
          (com.dalnolix.onboarding.data.repository.SelectionRepository) selectionRepositoryProvider.get(),
          buildRegionSaver(), buildOnboardingPreferences());
    }

    /**
     * Reads the home weights repository from its provider, so every configuration provider built
     * here receives what that provider returns.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWeightConfigurationProvider buildChatWeightConfigurationProvider() {
      return new com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWeightConfigurationProvider(
          (com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get());
    }

    /**
     * Sets seven dependencies on the already created application object in a fixed order, from
     * remote config through scope, and returns the same instance.
     */
    private YGApplication injectYGApplication(YGApplication application) {
      YGApplicationInjector.injectRemoteConfig(application,
          (com.google.firebase.remoteconfig.g_2) remoteConfigProvider.get());
      YGApplicationInjector.injectPassiveTrackingManager(application, buildPassiveTrackingManager());
      YGApplicationInjector.injectNotificationsManager(application,
          (com.dalnolix.notifications.NotificationsManager) notificationsManagerProvider.get());
      YGApplicationInjector.injectAppDomainUseCase(application, buildAppDomainUseCase());
      YGApplicationInjector.injectApplicationDependency(application,
          com.dalnolix.app.ApplicationDependencyFactory.provide(appModule));
      YGApplicationInjector.injectNotificationFetcher(application, buildNotificationFetcher());
      YGApplicationInjector.injectScope(application, (O_2) scopeProvider.get());
      return application;
    }

    /**
     * The answer store comes from answerStoreProvider, so use cases built on separate calls get
     * whatever that provider returns, not a store made here.
     */
    private com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase buildRemoveSelectionUseCase() {
      return new com.dalnolix.survey.question.listbuilder.presentation.search.domain.RemoveSelectionUseCase(
          (com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerStore) answerStoreProvider.get());
    }

    /**
     * Needs the chat weight configuration plus the chat and features repositories, the last two
     * read from their providers.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWidgetProvider buildChatWidgetProvider() {
      return com.dalnolix.widget.ChatWidgetModule.provideChatWidgetProvider(buildChatWeightConfigurationProvider(),
          (com.dalnolix.chat.data.ChatRepository) chatRepositoryProvider.get(),
          (com.dalnolix.features.FeaturesRepository) featuresRepositoryProvider.get());
    }

    /**
     * Uses the current user repository from its provider to build the use case.
     */
    private com.dalnolix.opinion.IsMyOpinionUseCase buildIsMyOpinionUseCase() {
      return new com.dalnolix.opinion.IsMyOpinionUseCase(
          (com.dalnolix.user.domain.CurrentUserRepository) currentUserRepositoryProvider.get());
    }

    /**
     * Resources come from a context built on this call, so each call runs through buildContext.
     */
    private Resources buildResources() {
      return ResourcesFactory.provideResources(appModule, buildContext());
    }

    /**
     * Root of the context chain: the application context from D.b_2.a(applicationContextModule) is
     * passed through ContextFactory with appModule. Resources, the review client, date formats and
     * the data store wrapper are all built on top of it.
     */
    private Context buildContext() {
      return ContextFactory.provideContext(appModule, D.b_2.a(applicationContextModule));
    }

    /**
     * The label source is built on each call and wrapped by a new LabelProvider.
     */
    private com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider buildLabelProvider() {
      return new com.dalnolix.onboarding.auth.passwordless.labels.LabelProvider(buildLabelSource());
    }

    /**
     * Each review client is built from a context obtained on this call.
     */
    private com.google.android.play.core.review.a_2 buildReviewClient() {
      return ReviewClientFactory.provideReviewClient(appModule, buildContext());
    }

    /**
     * Combines the cookie session from its provider with onboarding preferences and a
     * UrlHostParser, both made on each call.
     */
    private com.dalnolix.auth.domain.CookieSessionSetter buildCookieSessionSetter() {
      return new com.dalnolix.auth.domain.CookieSessionSetter(
          (com.dalnolix.auth.domain.CookieSession) cookieSessionProvider.get(), buildOnboardingPreferences(),
          new com.dalnolix.auth.domain.UrlHostParser());
    }

    /**
     * Each call builds its own preferences store, step availability and deactivation repositories,
     * plus a congrats step from CongratsModule, and shares the scope from scopeProvider.
     */
    private com.dalnolix.passivetracking.data.onboarding.locktorecent.LockToRecentStep buildLockToRecentStep() {
      return com.dalnolix.passivetracking.data.onboarding.LockToRecentModule.provideLockToRecentStep(
          buildPreferencesStore(), buildStepAvailableRepository(),
          com.dalnolix.passivetracking.data.onboarding.CongratsModule.provideCongratsStep(),
          buildDeactivationStateRepository(), (O_2) scopeProvider.get());
    }

    /**
     * Both arguments, the weight provider and the points state provider, are built anew for each
     * widget provider.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWidgetProvider buildRewardsWidgetProvider() {
      return com.dalnolix.widget.RewardsWidgetModule.provideRewardsWidgetProvider(buildRewardsWeightProvider(),
          buildPointsWidgetStateProvider());
    }

    /**
     * Wraps the environment source that EnvironmentSourceFactory provides from appModule.
     */
    private AppEnvironment buildAppEnvironment() {
      return new AppEnvironment(EnvironmentSourceFactory.provide(appModule));
    }

    /**
     * Each finisher gets its own user domain service, auth domain service and auth use case from
     * their build methods.
     */
    private com.dalnolix.auth.domain.LoginFinisher buildLoginFinisher() {
      return new com.dalnolix.auth.domain.LoginFinisher(buildUserDomainService(), buildAuthDomainService(),
          buildAuthDomainUseCase());
    }

    /**
     * Combines a user domain repository service built here with the points dependency taken from
     * appModule.
     */
    private com.dalnolix.reward.domain.PointsWidgetStateProvider buildPointsWidgetStateProvider() {
      return com.dalnolix.widget.RewardsModule.providePointsWidgetStateProvider(buildUserDomainRepositoryService(),
          PointsDependencyFactory.provide(appModule));
    }

    /**
     * Uses the home weights repository read from its provider.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWeightStateProvider buildDailyWeightStateProvider() {
      return new com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWeightStateProvider(
          (com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get());
    }

    /**
     * The 6 given to r_2.b matches the six .d entries that follow. Each entry maps a view model
     * class to its provider field, not to an instance, so no view model is obtained while the map
     * is built.
     */
    private Map buildViewModelProviderMap() {
      return com.google.common.collect.r_2.b(6)
          .d(com.dalnolix.survey.question.attitude.presentation.AttitudeSurveyViewModel.class, attitudeViewModelProvider)
          .d(com.dalnolix.feed.presentation.answer.rating.RatingViewModel.class, ratingViewModelProvider)
          .d(com.dalnolix.survey.question.select.presentation.SelectQuestionViewModel.class,
              selectQuestionViewModelProvider)
          .d(com.dalnolix.survey.question.listbuilder.presentation.answer.ListBuilderAnswerViewModel.class,
              listBuilderAnswerViewModelProvider)
          .d(com.dalnolix.survey.question.listbuilder.presentation.answer.AnswerListBuilderViewModel.class,
              answerListBuilderViewModelProvider)
          .d(com.dalnolix.feed.presentation.answer.rating.rate.RateViewModel.class, rateViewModelProvider).a();
    }

    /**
     * Uses the shared home weights repository from its provider, like the other weight providers
     * here.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWeightProvider buildRewardsWeightProvider() {
      return new com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWeightProvider(
          (com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get());
    }

    /**
     * Needs four inputs: the daily weight state, features repository, daily widget state and
     * survey status refresher; only the features repository comes from a provider.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWidgetProvider buildDailyWidgetProvider() {
      return com.dalnolix.widget.DailyWidgetModule.provideDailyWidgetProvider(buildDailyWeightStateProvider(),
          (com.dalnolix.features.FeaturesRepository) featuresRepositoryProvider.get(), buildDailyWidgetStateProvider(),
          buildDailySurveyStatusRefresher());
    }

    /**
     * Each builder gets a region list mapper from its build method and a new RegionFilter.
     */
    private com.dalnolix.onboarding.select.RegionListBuilder buildRegionListBuilder() {
      return new com.dalnolix.onboarding.select.RegionListBuilder(buildRegionListMapper(),
          new com.dalnolix.onboarding.select.RegionFilter());
    }

    /**
     * Builds a battery onboarding step inside this one, so a background step carries the whole
     * battery step chain that its build method creates.
     */
    private com.dalnolix.passivetracking.data.onboarding.background.BackgroundOnboardingStep buildBackgroundOnboardingStep() {
      return com.dalnolix.passivetracking.data.onboarding.BackgroundModule.provideBackgroundStep(buildPreferencesStore(),
          buildStepAvailableRepository(), buildBatteryOnboardingStep(), buildDeactivationStateRepository(),
          (O_2) scopeProvider.get());
    }

    /**
     * The refresh policy is taken from WidgetRefreshPolicyModule directly, while daily results
     * come from their provider.
     */
    private com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher buildDailySurveyStatusRefresher() {
      return com.dalnolix.widget.DailyWidgetRefresherModule.provideDailySurveyStatusRefresher(
          (com.dalnolix.daily.domain.DailyResultsRepository) dailyResultsRepositoryProvider.get(),
          com.dalnolix.widget.WidgetRefreshPolicyModule.provideWidgetRefreshPolicy());
    }

    /**
     * Built from appModule and a context built on this call.
     */
    private DateFormat buildContextDateFormat() {
      return DateFormatFactory.provideDateFormat(appModule, buildContext());
    }

    /**
     * Chain: preferences store, then data store wrapper, then context; every call repeats the
     * whole chain.
     */
    private com.dalnolix.app.data.PreferencesStore buildPreferencesStore() {
      return com.dalnolix.app.data.PreferencesStoreBinding.providePreferencesStore(storeModule, buildDataStoreWrapper());
    }

    /**
     * The weight calculator and status mapper are made new here, while daily results come from
     * their provider.
     */
    private com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetStateProvider buildDailyWidgetStateProvider() {
      return com.dalnolix.widget.DailyWidgetStateModule.provideDailyWidgetStateProvider(
          (com.dalnolix.daily.domain.DailyResultsRepository) dailyResultsRepositoryProvider.get(),
          new com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetWeightCalculator(),
          new com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyStatusMapper(), buildOnboardingPreferences());
    }

    /**
     * Combines the user service from its provider with a preferences store built on this call.
     */
    private com.dalnolix.user.data.NicknameRepository buildNicknameRepository() {
      return new com.dalnolix.user.data.NicknameRepository(
          (com.dalnolix.user.data.UserService) userServiceProvider.get(), buildPreferencesStore());
    }

    /**
     * Each wrapper is built from storeModule and a context obtained on this call.
     */
    private com.dalnolix.app.data.DataStoreWrapper buildDataStoreWrapper() {
      return com.dalnolix.app.data.DataStoreBinding.provideDataStoreWrapper(storeModule, buildContext());
    }

    /**
     * appModule is read into a local once and used twice: as the formatter's module and as the
     * input to DateTextSourceFactory.
     */
    private com.dalnolix.app.presentation.DateTextFormatter buildDateTextFormatter() {
      com.dalnolix.app.AppModule module = appModule;
      return DateTextFormatterFactory.provideDateTextFormatter(module, DateTextSourceFactory.provide(module),
          buildContextDateFormat(), buildDateFormat());
    }

    /**
     * Builds a nickname repository for this loader alone.
     */
    private com.dalnolix.home.domain.getstarted.steploaders.NicknameStepLoader buildNicknameStepLoader() {
      return new com.dalnolix.home.domain.getstarted.steploaders.NicknameStepLoader(buildNicknameRepository());
    }

    /**
     * Wraps the session token provider read from sessionTokenProviderProvider.
     */
    private com.dalnolix.auth.domain.UserSession buildUserSession() {
      return new com.dalnolix.auth.domain.UserSession(
          (com.dalnolix.auth.domain.SessionTokenProvider) sessionTokenProviderProvider.get());
    }

    /**
     * Built over its own preferences store on every call.
     */
    private com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository buildDeactivationStateRepository() {
      return new com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository(buildPreferencesStore());
    }

    /**
     * Uses the home weights repository from its provider.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameWeightConfigurationProvider buildNicknameWeightConfigurationProvider() {
      return new com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameWeightConfigurationProvider(
          (com.dalnolix.home.data.HomeWeightsRepository) homeWeightsRepositoryProvider.get());
    }

    /**
     * Each tracker wraps the analytics tracker read from its provider.
     */
    private com.dalnolix.refer.presentation.ShareEventTracker buildShareEventTracker() {
      return new com.dalnolix.refer.presentation.ShareEventTracker(
          (com.dalnolix.analytics.AnalyticsTracker) analyticsTrackerProvider.get());
    }

    /**
     * Needs six inputs. The paged loader, the answer presenter binding, the answer presenter and
     * the user feature use case come from build methods, the EntityToGridItemMapper is created
     * new, and the list builder dependency comes from ListBuilderDependencyFactory.
     */
    private com.dalnolix.survey.question.listbuilder.presentation.answer.GridAnswerPresenter buildGridAnswerPresenter() {
      return new com.dalnolix.survey.question.listbuilder.presentation.answer.GridAnswerPresenter(buildPagedLoader(),
          ListBuilderDependencyFactory.provide(), buildAnswerPresenterBinding(), buildAnswerPresenter(),
          new com.dalnolix.survey.question.listbuilder.presentation.answer.EntityToGridItemMapper(),
          buildUserFeatureUseCase());
    }

    /**
     * buildNicknameRepository is called here and again inside buildNicknameRefresher, so the
     * widget provider and its refresher hold two separate repositories.
     */
    private com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider buildNicknameRefreshingWidgetProvider() {
      return com.dalnolix.widget.NicknameWidgetModule.provideNicknameWidgetProvider(
          buildNicknameWeightConfigurationProvider(), buildNicknameRepository(), buildNicknameRefresher());
    }

    /**
     * The onboarding data source is created on each call for the saver.
     */
    private com.dalnolix.onboarding.tutorial.PreferenceSaver buildPreferenceSaver() {
      return new com.dalnolix.onboarding.tutorial.PreferenceSaver(createOnboardingDataSource());
    }

    /**
     * Combines onboarding preferences built here with the features repository from its provider.
     */
    private com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository buildExtendedOnboardingStepsRepository() {
      return new com.dalnolix.passivetracking.data.onboarding.ExtendedOnboardingStepsRepository(
          buildOnboardingPreferences(), (com.dalnolix.features.FeaturesRepository) featuresRepositoryProvider.get());
    }

    /**
     * Gets its own nickname repository and the refresh policy from WidgetRefreshPolicyModule.
     */
    private com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher buildNicknameRefresher() {
      return new com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher(buildNicknameRepository(),
          com.dalnolix.widget.WidgetRefreshPolicyModule.provideWidgetRefreshPolicy());
    }

    /**
     * The interceptor is built from networkModule using the Moshi instance and the user event bus
     * read from their providers, cast to the types it needs.
     */
    private Interceptor buildUserInterceptor() {
      return com.dalnolix.network.UserInterceptorProvider.provideUserInterceptor(networkModule,
          (com.squareup.moshi.r_2) moshiProvider.get(),
          (com.dalnolix.suspect.user.data.UserEventBus) userEventBusProvider.get());
    }
  }
}
