package com.dalnolix.widget;

import com.dalnolix.daily.domain.DailyResultsRepository;
import com.dalnolix.home.data.widgets.widgetRefreshers.DailySurveyStatusRefresher;
import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher;

public abstract class DailyWidgetRefresherModule implements G.b_2 {
    /**
     * The SynchronizedRefresher is the same type that WidgetRefreshPolicyModule builds, and the
     * feed refresher also receives one.
     */
    public static DailySurveyStatusRefresher provideDailyWidgetRefresher(DailyResultsRepository dailyResultsRepository, SynchronizedRefresher synchronizedRefresher) {
        return (DailySurveyStatusRefresher) G.e_2.f(WidgetFactory.INSTANCE.provideDailyWidgetRefresher(dailyResultsRepository, synchronizedRefresher));
    }
}
