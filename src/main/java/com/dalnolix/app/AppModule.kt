/*
 * Supplies app-wide dependencies through factory methods: coroutine dispatchers and Rx schedulers,
 * a supervised scope, Firebase and analytics clients, logout services, notification helpers, date
 * and number formats, and storage. The class holds no state, so sharing one instance of a result
 * is up to the caller, apart from the library-held objects returned by dispatchers, schedulers and
 * getInstance or from calls. Providers are chained through their parameters, so inputs must be
 * built first: the FirebaseApp before remote config, a NotificationManagerCompat before the three
 * notification helpers, and a Clock plus two DateFormats before the date text formatter.
 */
package com.dalnolix.app

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import android.webkit.CookieManager
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.appsflyer.AppsFlyerLib
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.AppsFlyerTracker
import com.dalnolix.analytics.FirebaseTracker
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.app.logout.FullLogout
import com.dalnolix.app.logout.InitialFlowLauncher
import com.dalnolix.app.logout.SessionClearLogout
import com.dalnolix.app.logout.SessionCleaner
import com.dalnolix.app.logout.LogoutService
import com.dalnolix.app.presentation.DateTextFormatter
import com.dalnolix.auth.domain.UserSession
import com.dalnolix.config.RegionLocaleApplier
import com.dalnolix.notifications.ChannelFactory
import com.dalnolix.notifications.NotificationChannelChecker
import com.dalnolix.notifications.NotificationChannelSetup
import com.dalnolix.notifications.NotificationFactory
import com.dalnolix.notifications.NotificationFetcher
import com.dalnolix.notifications.NotificationRepository
import com.dalnolix.notifications.UsageMonitorNotifier
import java.text.DateFormat
import java.text.NumberFormat
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppModule {

    fun provideBuildConfig(): AppConfig = AppConfigImpl()

    // -------------------------- Dispatchers --------------------------

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * The computation scheduler is bounded to the CPU count, so blocking work belongs on the io
     * scheduler below, whose cached pool grows as needed.
     */
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    fun provideIoScheduler(): Scheduler = Schedulers.io()

    /**
     * Dispatchers.IO shares threads with Default but allows many more of them for blocking calls.
     */
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its siblings. With no
     * dispatcher in the context, launches run on Dispatchers.Default, and every call returns a
     * separate scope.
     */
    fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob())

    // -------------------------- Resources / Context --------------------------

    fun provideResources(context: Context): Resources = context.resources

    /**
     * Returns whatever context RegionLocaleApplier builds from the application, not the
     * application itself.
     */
    fun provideConfiguredContext(application: Application): Context =
        RegionLocaleApplier.applyRegionLocale(application)

    // -------------------------- Firebase --------------------------

    fun provideFirebaseApp(context: Context): FirebaseApp = FirebaseApp.initializeApp(context)!!

    /**
     * Bound to the given FirebaseApp rather than the default instance, so it follows whichever app
     * was initialised and passed in.
     */
    fun provideRemoteConfig(
        firebaseApp: FirebaseApp,
    ): FirebaseRemoteConfig = FirebaseRemoteConfig
        .getInstance(firebaseApp)

    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    // -------------------------- Analytics --------------------------

    fun provideFirebaseAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics): AnalyticsTracker =
        FirebaseTracker(firebaseAnalytics)

    fun provideAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()

    /**
     * Returns the same AnalyticsTracker type as the Firebase-backed provider above, so a caller
     * choosing by type alone cannot tell the two apart.
     */
    fun provideAnalyticsTracker(
        context: Context,
        appsFlyer: AppsFlyerLib
    ): AnalyticsTracker {
        return AppsFlyerTracker(context, appsFlyer)
    }

    // -------------------------- Logout --------------------------

    fun provideSessionClearLogout(
        sessionCleaner: SessionCleaner,
        initialFlowLauncher: InitialFlowLauncher
    ): LogoutService {
        // Gets only the cleaner and launcher, whereas FullLogout below also needs the scope, the
        // session and the repository.
        return SessionClearLogout(sessionCleaner, initialFlowLauncher)
    }

    fun provideFullLogout(
        sessionCleaner: SessionCleaner,
        initialFlowLauncher: InitialFlowLauncher,
        applicationScope: CoroutineScope,
        userSession: UserSession,
        subscriptionService: NotificationRepository
    ): LogoutService {
        // The FullLogout constructor takes initialFlowLauncher last, unlike this method's
        // parameter list. The NotificationRepository is passed as subscriptionService.
        return FullLogout(sessionCleaner, applicationScope, userSession, subscriptionService, initialFlowLauncher)
    }

    // -------------------------- Notifications --------------------------

    fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    fun provideNotificationPublisher(
        notificationFactory: NotificationFactory,
        notificationManager: NotificationManagerCompat
    ): UsageMonitorNotifier {
        return UsageMonitorNotifier(notificationFactory, notificationManager)
    }

    fun provideNotificationRenderer(
        resources: Resources,
        notificationManager: NotificationManagerCompat
    ): NotificationFetcher {
        // ChannelFactory is built here from resources rather than injected, so each call gets its
        // own factory.
        return NotificationChannelSetup(notificationManager, ChannelFactory(resources))
    }

    fun provideNotificationController(
        buildConfigProvider: AppConfig,
        notificationManager: NotificationManagerCompat
    ): NotificationChannelChecker {
        return NotificationChannelChecker(buildConfigProvider, notificationManager)
    }

    // -------------------------- Formats --------------------------

    fun provideDateFormat(context: Context): DateFormat =
        android.text.format.DateFormat.getMediumDateFormat(context)

    /**
     * Date and time both use MEDIUM style in the first configuration locale, whereas
     * provideDateFormat follows the system date setting and shows no time.
     */
    fun provideFullDateFormat(context: Context): DateFormat =
        DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.MEDIUM,
            context.resources.configuration.locales[0]
        )

    /**
     * Both number formats use the JVM default locale at call time, not the configured context. For
     * example, the percent format renders 0.25 as 25% in an English locale.
     */
    fun provideNumberFormat(): NumberFormat = NumberFormat.getNumberInstance()

    fun providePercentFormat(): NumberFormat = NumberFormat.getPercentInstance()

    // -------------------------- Misc --------------------------

    fun providePowerManager(context: Context): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun provideClockHelper(): UserAgentProvider = UserAgentProvider()

    fun provideTimeProvider(): Clock = Clock()

    fun provideLocalStore(
        context: Context
    ): Identifiable = DeviceIdProvider(context)

    /**
     * Both formats share the DateFormat type, so the date-only format must go to dateFormat and
     * the date-time one to fullDateFormat. Swapping them still compiles but changes the output.
     */
    fun provideDateTimeFormatter(
        timeProvider: Clock,
        dateFormat: DateFormat,
        fullDateFormat: DateFormat
    ): DateTextFormatter = DateTextFormatter(
        timeProvider = timeProvider,
        dateFormat = dateFormat,
        fullDateFormat = fullDateFormat
    )

    /**
     * CookieManager is a process-wide singleton, so each call returns the same object.
     */
    fun provideCookieManager(): CookieManager = CookieManager.getInstance()

    /**
     * Every call builds a new Room database object over the file named db.
     * fallbackToDestructiveMigration drops and recreates tables when no migration covers a version
     * change, so stored rows are lost on such upgrades.
     */
    fun provideDatabase(
        context: Context
    ): YGDatabase = Room
        .databaseBuilder(
            context,
            YGDatabase::class.java,
            "db"
        )
        .fallbackToDestructiveMigration()
        .build()

    fun provideReviewManager(context: Context): ReviewManager =
        ReviewManagerFactory.create(context)

    companion object
}
