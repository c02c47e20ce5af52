/*
 * Creates DailySurveyStatusRefresher from DailyResultsRepository and the SynchronizedRefresher
 * type that WidgetRefreshPolicyModule returns, and DailyWidgetModule takes this refresher as its
 * last argument.
 */
package com.dalnolix.widget;

import com.dalnolix.daily.domain.DailyResultsRepository;
import com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher;
import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher;

public abstract class DailyWidgetRefresherModule {
    public static DailySurveyStatusRefresher provideDailyWidgetRefresher(DailyResultsRepository dailyResultsRepository, SynchronizedRefresher synchronizedRefresher) {
        return (DailySurveyStatusRefresher) dagger.internal.Preconditions.checkNotNullFromProvides(WidgetFactory.INSTANCE.provideDailyWidgetRefresher(dailyResultsRepository, synchronizedRefresher));
    }
}
