/*
 * Builds the home widget objects: per-feature providers, the state providers and refreshers they
 * depend on, and the combined provider and refresher that take them all. Each function only passes
 * its arguments on to one construction call, so the caller sets the wiring order. State providers,
 * weight sources and refreshers come first, then the feature providers. Then provideHomeWidgets
 * gathers nine of them into one list that can feed both provideWidgetProviderList and
 * provideWidgetRefresherList. The object holds no state and caches nothing, so sharing an instance
 * depends on the caller passing the same object.
 */
package com.dalnolix.widget

import com.dalnolix.chat.data.ChatViewModel
import com.dalnolix.daily.domain.DailyResultsRepository
import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.home.data.widgets.widgetProviders.CombinedWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.WidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWeightConfigurationProvider
import com.dalnolix.home.data.widgets.widgetProviders.chat.ChatWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWeightStateProvider
import com.dalnolix.home.data.widgets.widgetProviders.daily.DailyWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWeightStateProvider
import com.dalnolix.home.data.widgets.widgetProviders.feed.FeedWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWeightStateProvider
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameWeightConfigurationProvider
import com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWeightConfigurationProvider
import com.dalnolix.home.data.widgets.widgetProviders.passivetracking.PassiveTrackingWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWeightProvider
import com.dalnolix.home.data.widgets.widgetProviders.rewards.RewardsWidgetProvider
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.FlashTaskCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.PaidSurveyCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.ReferralCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselProvider
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskCarouselSource
import com.dalnolix.home.data.widgets.widgetProviders.taskCarousel.TaskWeightProvider
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.ConfigWeightsWidgetState
import com.dalnolix.home.data.widgets.widgetProviders.tasks.plus.PlusWeightsWidgetState
import com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.FeedRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.GetStartedRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.NicknameRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.TaskCarouselRefresher
import com.dalnolix.home.data.widgets.widgetRefreshers.WidgetRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.SurveysWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.TaskCarouselWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyStatusMapper
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.daily.DailyWidgetWeightCalculator
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.CountdownTimer
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.GetStartedWidgetStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.getstarted.mappers.GetStartedMapper
import com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.PassiveTrackingStateProvider
import com.dalnolix.home.data.widgets.widgetStateProviders.passivetracking.TrackingScoreCalculator
import com.dalnolix.home.domain.GetStartedPointsUseCase
import com.dalnolix.home.domain.PointsFlowSource
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.onboarding.data.SelectedRegionSource
import com.dalnolix.passivetracking.data.deactivate.DeactivationStateRepository
import com.dalnolix.passivetracking.data.onboarding.OnboardingStateHolder
import com.dalnolix.passivetracking.domain.PrivacyPauseTimer
import com.dalnolix.plus.data.TaskCarouselMapper
import com.dalnolix.plus.data.DalnoLixPlusRepository2
import com.dalnolix.plus.data.DalnoLixPlusSettingsRepository
import com.dalnolix.reward.domain.PointsWidgetStateProvider
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.user.data.NicknameRepository
import com.dalnolix.user.domain.ObservePointsUseCase
import com.dalnolix.user.domain.RefreshPointsUseCase
import java.text.NumberFormat

object WidgetFactory {

    /**
     * The chat provider takes no refresher, unlike the daily, feed, get-started, nickname and
     * task-carousel providers built here.
     */
    fun provideChatWidgetProvider(
        chatWeightProvider: ChatWeightConfigurationProvider,
        chatRepository: ChatViewModel,
        featuresRepository: FeaturesRepository,
    ) = ChatWidgetProvider(
        chatWeightProvider,
        chatRepository,
        featuresRepository,
    )

    /**
     * Assembles the daily provider from a weight source, the features repository, the result of
     * provideDailyWidgetState and the result of provideDailyWidgetRefresher, passed in the order
     * received.
     */
    fun provideDailyWidgetProvider(
        weightProvider: DailyWeightStateProvider,
        featuresRepository: FeaturesRepository,
        stateProvider: DailyWidgetStateProvider,
        dailyWidgetRefresher: DailySurveyStatusRefresher,
    ) = DailyWidgetProvider(
        weightProvider,
        featuresRepository,
        stateProvider,
        dailyWidgetRefresher,
    )

    /**
     * This refresher and the feed refresher both take a SynchronizedRefresher. They share one only
     * when the caller hands the same instance to both, because provideSynchronizedRefresher builds
     * a fresh one on every call.
     */
    fun provideDailyWidgetRefresher(
        dailySurveyStatusRepository: DailyResultsRepository,
        synchronizedRefresher: SynchronizedRefresher,
    ) = DailySurveyStatusRefresher(dailySurveyStatusRepository, synchronizedRefresher)

    /**
     * Daily state combines the results repository with a mapper, a weight calculator and the
     * selected region source, all passed in unchanged order.
     */
    fun provideDailyWidgetState(
        dailySurveyStatusRepository: DailyResultsRepository,
        dailyStatusMapper: DailyStatusMapper,
        dailyWidgetWeightCalculator: DailyWidgetWeightCalculator,
        regionGetter: SelectedRegionSource
    ) = DailyWidgetStateProvider(
        dailySurveyStatusRepository,
        dailyStatusMapper,
        dailyWidgetWeightCalculator,
        regionGetter
    )

    /**
     * The state argument is a SurveysWidgetStateProvider, the same type provideFeedWidgetState
     * returns.
     */
    fun provideFeedWidgetProvider(
        weightProvider: FeedWeightStateProvider,
        featuresRepository: FeaturesRepository,
        feedWidgetStateProvider: SurveysWidgetStateProvider,
        feedWidgetRefresher: FeedRefresher,
    ) = FeedWidgetProvider(
        weightProvider,
        featuresRepository,
        feedWidgetStateProvider,
        feedWidgetRefresher,
    )

    /**
     * Wraps the FeedRepository with the synchronizing helper; sharing that helper with the daily
     * refresher depends on the caller, as noted for provideDailyWidgetRefresher.
     */
    fun provideFeedWidgetRefresher(
        feedLoader: FeedRepository,
        synchronizedRefresher: SynchronizedRefresher,
    ) = FeedRefresher(
        feedLoader,
        synchronizedRefresher,
    )

    /**
     * Feed state is built from SurveyRepository alone; no features repository or refresher reaches
     * it here.
     */
    fun provideFeedWidgetState(
        surveyRepository: SurveyRepository,
    ) = SurveysWidgetStateProvider(
        surveyRepository,
    )

    fun provideGetStartedWidgetProvider(
        weightProvider: GetStartedWeightStateProvider,
        featuresRepository: FeaturesRepository,
        getStartedWidgetStateProvider: GetStartedWidgetStateProvider,
        getStartedWidgetRefresher: GetStartedRefresher
    ) = GetStartedWidgetProvider(
        weightProvider,
        featuresRepository,
        getStartedWidgetStateProvider,
        getStartedWidgetRefresher,
    )

    /**
     * The call passes pointsRefresher fourth and mapper fifth, the reverse of this function's
     * parameter order. Because arguments go in by position, a change to either list must keep each
     * argument in the slot its type expects.
     */
    fun provideGetStartedWidgetState(
        getGetStartedUseCase: PointsFlowSource,
        claimPointsUseCase: GetStartedPointsUseCase,
        homeNotificationUiStateProvider: ItemSetStore,
        mapper: GetStartedMapper,
        pointsRefresher: RefreshPointsUseCase,
        timeLeftCounter: CountdownTimer,
        getStartedStepMediator: GetStartedStepsManager,
    ) = GetStartedWidgetStateProvider(
        getGetStartedUseCase,
        claimPointsUseCase,
        homeNotificationUiStateProvider,
        pointsRefresher,
        mapper,
        timeLeftCounter,
        getStartedStepMediator,
    )

    /**
     * Unlike most providers here, the nickname provider gets no FeaturesRepository; it takes
     * NicknameRepository and a NicknameRefresher instead.
     */
    fun provideNicknameWidgetProvider(
        weightProvider: NicknameWeightConfigurationProvider,
        nicknameRepository: NicknameRepository,
        widgetRefresher: NicknameRefresher,
    ) = NicknameRefreshingWidgetProvider(
        weightProvider,
        nicknameRepository,
        widgetRefresher,
    )

    /**
     * Builds passive-tracking state from a pause timer, a score calculator, the onboarding holder
     * and the deactivation repository; providePassiveTrackingWidgetProvider takes the result as
     * its stateProvider.
     */
    fun providePassiveTrackingWidgetState(
        timer: PrivacyPauseTimer,
        passiveTrackingWeightCalculator: TrackingScoreCalculator,
        passiveTrackingStepRepository: OnboardingStateHolder,
        deactivationStateRepository: DeactivationStateRepository,
    ) = PassiveTrackingStateProvider(
        timer,
        passiveTrackingWeightCalculator,
        passiveTrackingStepRepository,
        deactivationStateRepository,
    )

    /**
     * The rewards provider is built from weights and state only, with no FeaturesRepository and no
     * refresher.
     */
    fun provideRewardsWidgetProvider(
        weightProvider: RewardsWeightProvider,
        rewardsWidgetStateProvider: PointsWidgetStateProvider,
    ) = RewardsWidgetProvider(
        weightProvider,
        rewardsWidgetStateProvider,
    )

    /**
     * numberFormat goes first and pointsGetter second, the reverse of the parameter order. The
     * NumberFormat is handed in rather than created here, so its formatting follows whatever
     * instance the caller chose.
     */
    fun provideRewardsWidgetState(
        pointsGetter: ObservePointsUseCase,
        numberFormat: NumberFormat,
    ) = PointsWidgetStateProvider(
        numberFormat,
        pointsGetter,
    )

    /**
     * Returns a new SynchronizedRefresher on every call, so two refreshers share one only if the
     * caller reuses a single result.
     */
    fun provideSynchronizedRefresher() = SynchronizedRefresher()

    /**
     * taskCarouselWeightProvider is passed first although it is the third parameter. The call
     * receives weight source, features repository, state provider and refresher, the same sequence
     * the daily, feed and get-started providers use.
     */
    fun provideTaskCarouselWidgetProvider(
        featuresRepository: FeaturesRepository,
        taskCarouselWidgetStateProvider: TaskCarouselWidgetStateProvider,
        taskCarouselWeightProvider: TaskWeightProvider,
        taskCarouselRefresher: TaskCarouselRefresher,
    ) = TaskCarouselProvider(
        taskCarouselWeightProvider,
        featuresRepository,
        taskCarouselWidgetStateProvider,
        taskCarouselRefresher,
    )

    /**
     * Combines four carousel sources with the features repository. The last is typed as the base
     * TaskCarouselSource, while the other three use specific source types.
     */
    fun provideTaskCarouselWidgetState(
        featuresRepository: FeaturesRepository,
        paidSurveyTaskCarouselProvider: PaidSurveyCarouselSource,
        flashSurveyTasksCarouselProvider: FlashTaskCarouselSource,
        referFriendTaskCarouselProvider: ReferralCarouselSource,
        whatMattersTaskCarouselProvider: TaskCarouselSource,
    ) = TaskCarouselWidgetStateProvider(
        featuresRepository,
        paidSurveyTaskCarouselProvider,
        flashSurveyTasksCarouselProvider,
        referFriendTaskCarouselProvider,
        whatMattersTaskCarouselProvider,
    )

    /**
     * Wraps a provider list, such as the one from provideHomeWidgets, in a single
     * CombinedWidgetProvider; the list is handed over as given, with no filtering here.
     */
    fun provideWidgetProviderList(
        widgetProviders: List<WidgetProvider>
    ) = CombinedWidgetProvider(widgetProviders)

    /**
     * List order differs from parameter order. Nickname comes first, then the Plus carousel, task
     * carousel, daily, rewards, feed, passive tracking and chat, with get-started last. Anything
     * walking the returned list meets the widgets in this sequence, so reordering the listOf
     * arguments changes it, while reordering the parameters does not. Each of the nine parameters
     * appears exactly once.
     */
    fun provideHomeWidgets(
        dailySurveyWidgetProvider: DailyWidgetProvider,
        chatWidgetProvider: ChatWidgetProvider,
        feedWidgetProvider: FeedWidgetProvider,
        taskCarouselWidgetProvider: TaskCarouselProvider,
        rewardsWidgetProvider: RewardsWidgetProvider,
        dalnoLixPlusTaskCarouselWidgetProvider: PlusWeightsWidgetState,
        nicknameWidgetProvider: NicknameRefreshingWidgetProvider,
        passiveTrackingWidgetProvider: PassiveTrackingWidgetProvider,
        getStartedWidgetProvider: GetStartedWidgetProvider
    ): List<WidgetProvider> = listOf(
        nicknameWidgetProvider,
        dalnoLixPlusTaskCarouselWidgetProvider,
        taskCarouselWidgetProvider,
        dailySurveyWidgetProvider,
        rewardsWidgetProvider,
        feedWidgetProvider,
        passiveTrackingWidgetProvider,
        chatWidgetProvider,
        getStartedWidgetProvider,
    )

    /**
     * Takes the same provider list type as provideWidgetProviderList, so one list from
     * provideHomeWidgets can back both the combined provider and this refresher.
     */
    fun provideWidgetRefresherList(
        widgetProviders: List<WidgetProvider>
    ) = WidgetRefresher(widgetProviders)

    /**
     * Builds the state that provideDalnoLixPlusTaskCarouselWidgetProvider receives as
     * widgetStateProvider, passing the mapper first, then the settings and task repositories.
     */
    fun provideDalnoLixPlusWidgetState(
        mapper: TaskCarouselMapper,
        dalnoLixPlusVerifiedRepository: DalnoLixPlusSettingsRepository,
        dalnoLixPlusTaskRepository: DalnoLixPlusRepository2,
    ) = DalnoLixPlusWidgetStateProvider(
        mapper,
        dalnoLixPlusVerifiedRepository,
        dalnoLixPlusTaskRepository,
    )

    /**
     * The result goes into the home widget List<WidgetProvider>, so PlusWeightsWidgetState must be
     * a WidgetProvider. provideDalnoLixPlusWidgetState also takes DalnoLixPlusSettingsRepository and
     * DalnoLixPlusRepository2.
     */
    fun provideDalnoLixPlusTaskCarouselWidgetProvider(
        weightProvider: ConfigWeightsWidgetState,
        featuresRepository: FeaturesRepository,
        dalnoLixPlusVerifiedRepository: DalnoLixPlusSettingsRepository,
        dalnoLixPlusTaskRepository: DalnoLixPlusRepository2,
        widgetStateProvider: DalnoLixPlusWidgetStateProvider
    ) = PlusWeightsWidgetState(
        weightProvider,
        featuresRepository,
        dalnoLixPlusVerifiedRepository,
        dalnoLixPlusTaskRepository,
        widgetStateProvider,
    )

    /**
     * Builds the passive-tracking provider around the state from
     * providePassiveTrackingWidgetState. It gets no refresher, and provideHomeWidgets places it
     * seventh in its list.
     */
    fun providePassiveTrackingWidgetProvider(
        weightProvider: PassiveTrackingWeightConfigurationProvider,
        featuresRepository: FeaturesRepository,
        stateProvider: PassiveTrackingStateProvider,
    ) = PassiveTrackingWidgetProvider(
        weightProvider,
        featuresRepository,
        stateProvider,
    )
}
